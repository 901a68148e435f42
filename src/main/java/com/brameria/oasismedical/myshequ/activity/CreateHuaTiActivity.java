/*
 * Lets the logged-in user create a topic from a title and a content field. Tapping the right-hand
 * "创建" text checks the cached userInfo. If nobody is logged in, it opens LoginActivity2 for a
 * result, and onActivityResult reloads userInfo so a later tap can go on. Otherwise it trims and
 * checks both fields, sends a CreateHuaTiRequest, and on completion shows the server message and
 * closes.
 */
package com.brameria.oasismedical.myshequ.activity;

import android.content.Intent;
import android.view.View;

import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.ClearEditText;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myshequ.request.CreateHuaTiRequest;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 创建新话题
 */
public class CreateHuaTiActivity extends BaseActivity {
	@ViewInject(R.id.cet_title)
	ClearEditText cet_title;
	@ViewInject(R.id.cet_content)
	ClearEditText cet_content;
	UserInfo userInfo;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_createhuati);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// userInfo is read once here and refreshed only in onActivityResult, so a login made
		// elsewhere is not seen until then.
		userInfo = SoftApplication.softApplication.getUserInfo();
	}

	@Override
	public void initView() {
		// inject binds the @ViewInject fields; cet_title and cet_content are null until this runs.
		ViewUtils.inject(this);
		setTitle("创建话题");
		setRightText("创建");
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {

		switch (v.getId()) {
		case R.id.ll_right:
			if (userInfo == null) {
				showToast("您还没有登录！");
				TurnToActivityUtils.turnToActivtyForResult(CreateHuaTiActivity.this, LoginActivity2.class, 10001);
			} else {
				String title = cet_title.getText().toString().trim();
				String content = cet_content.getText().toString().trim();
				// Title is checked before content, so with both empty only the title prompt shows
				// and the title gets focus.
				if (StringUtil.isNullOrEmpty(title)) {
					showToast("写点标题吧...");
					cet_title.requestFocus();
					return;
				}
				if (StringUtil.isNullOrEmpty(content)) {
					showToast("写点内容吧...");
					cet_content.requestFocus();
					return;
				}
				createHuaTi(new CreateHuaTiRequest(userInfo.accountid, "1", title, content));
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result, including a cancelled login, re-reads userInfo, which stays null if the
		// login did not happen.
		userInfo = SoftApplication.softApplication.getUserInfo();
	}

	/**
	 * On a network error nothing is shown and the activity stays open, keeping the typed text.
	 */
	public void createHuaTi(BaseRequest request) {
		getNetWorkDate(RequestMaker.getInstance().getCreateHuaTiRequest(request),
				new OnNetWorkComplete<SubBaseResponse>() {
					@Override
					public void onNetError(String msg) {
					}

					@Override
					public void onComplete(SubBaseResponse result) {
						showToast(result.msg);
						finish();
					}
				});

	}

	@Override
	public String ActivityTAG() {
		return "CreateHuaTiActivity";
	}

}
