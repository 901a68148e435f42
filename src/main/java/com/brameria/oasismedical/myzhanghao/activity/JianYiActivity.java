/*
 * Collects a free-text feedback message and a 1–3 rating from a radio group, then submits both
 * with the logged-in user's account id. The rating is updated by the radio listener set up in
 * initView. The submit button validates the text before yiJian posts the request. A successful
 * reply shows the server's message and closes the screen.
 */
package com.brameria.oasismedical.myzhanghao.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.ClearEditText;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myzhanghao.request.FanKuiYiJianRequest;
import com.brameria.oasismedical.request.BaseRequest;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class JianYiActivity extends BaseActivity {
	@ViewInject(R.id.edt_content)
	ClearEditText edt_content;
	@ViewInject(R.id.rb_1)
	RadioGroup rb_1;
	private String accountid;
	UserInfo userInfo;
	/**
	 * Rating sent with the feedback. It stays "1" until the radio listener reports rb_2 or rb_3,
	 * which set it to "2" or "3"; any other checked id leaves it unchanged.
	 */
	String ratelevel = "1";
	/**
	 * Fixed account type passed unchanged to every FanKuiYiJianRequest built here.
	 */
	String accountType = "1007";
	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_jianyi);
	}

	@Override
	public void onClickEvent(View v) {

		switch (v.getId()) {
		case R.id.button1:// 点击提交
			// The text is sent as typed, without trimming. Whether blank input counts as empty is
			// left to StringUtil.isNullOrEmpty.
			String trim = edt_content.getText().toString();
			if (StringUtil.isNullOrEmpty(trim)) {
				showToast("写点什么吧！");
				return;
			}
			// userInfo is read once in initView. When no user is logged in, the request still goes
			// out with an empty account id rather than being blocked.
			if (userInfo != null) {
				accountid = userInfo.accountid;
			} else {
				accountid = "";
			}
			yiJian(new FanKuiYiJianRequest(accountid, ratelevel,
					trim,accountType));
			break;
		}
	}

	@Override
	public void initView() {
		ViewUtils.inject(this);
		setTitle("意见反馈");
		findViewById(R.id.button1).setOnClickListener(JianYiActivity.this);
		rb_1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_1:
					ratelevel = "1";
					break;
				case R.id.rb_2:
					ratelevel = "2";
					break;
				case R.id.rb_3:
					ratelevel = "3";
					break;
				}
			}
		});
		userInfo = SoftApplication.softApplication.getUserInfo();
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void dealLogicAfterInitView() {

	}

	// 意见反馈
	public void yiJian(BaseRequest mBaseRequest) {
		showProgressDialog("正在提交");
		getNetWorkDate(RequestMaker.getInstance().getYiJianRequest(
				mBaseRequest), new OnNetWorkComplete<SubBaseResponse>() {

			@Override
			public void onNetError(String error) {
			}

			@Override
			public void onComplete(SubBaseResponse result) {
				// Whatever message the server returns is shown, and the form closes regardless of
				// its content.
				showToast(result.msg);
				finish();
			}
		});
	}

	@Override
	public String ActivityTAG() {
		return "JianYiActivity";
	}
}
