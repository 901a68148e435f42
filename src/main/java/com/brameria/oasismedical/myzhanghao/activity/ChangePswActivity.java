/*
 * Lets a logged-in user change their password. initView injects the three input fields and
 * captures the current user once. The button click validates the inputs, MD5-hashes them and
 * passes the old and new hashes to changePsw, which sends them with the account id. A non-null
 * reply ends the session, clears the stored password and sends the user to the login screen.
 */
package com.brameria.oasismedical.myzhanghao.activity;

import android.content.Intent;
import android.view.View;

import com.pridatec.oasismedical.util.CrcUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.VerifyCheck;
import com.pridatec.oasismedical.widget.ClearEditText;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.contant.Constants;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myzhanghao.request.ChangePswRequest;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ChangePswActivity extends BaseActivity {
	@ViewInject(R.id.clearEditText1)
	ClearEditText clearEditText1;
	@ViewInject(R.id.clearEditText2)
	ClearEditText clearEditText2;
	@ViewInject(R.id.clearEditText3)
	ClearEditText clearEditText3;
	UserInfo userInfo;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_change_psw);
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		setTitle("修改密码");
		// Must run before the annotated ClearEditText fields are used, since they are only set
		// once xUtils injects them.
		ViewUtils.inject(this);
		findViewById(R.id.button1).setOnClickListener(this);
		// A snapshot taken once; later clicks use this value rather than a fresh read from
		// SoftApplication.
		userInfo = SoftApplication.softApplication.getUserInfo();
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public String ActivityTAG() {
		return "ChangePswActivity";
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.button1:

			if (userInfo == null) {
				showToast("您还没有登录！");
				startActivityForResult(new Intent(this,
						WeiXinLoginActivity.class), 10001);
				return;
			}

			// Inputs are trimmed, so an entry of only spaces counts as empty. Checks run in order:
			// old present, new present, new passes VerifyCheck.isPaswOk, confirmation equal to
			// new. The first failure shows its message, focuses that field and stops, and a new
			// password that fails the format check is also cleared.
			String password1 = clearEditText1.getText().toString().trim();
			String password2 = clearEditText2.getText().toString().trim();
			String password3 = clearEditText3.getText().toString().trim();
			if (StringUtil.isNullOrEmpty(password1)) {
				showToast(Constants.NO_OLD_PSW);
				clearEditText1.requestFocus();
				return;
			}
			if (StringUtil.isNullOrEmpty(password2)) {
				showToast(Constants.NO_NEW_PSW);
				clearEditText2.requestFocus();
				return;
			}
			if (!VerifyCheck.isPaswOk(password2)) {
				showToast(Constants.ERROR_PSW);
				clearEditText2.setText("");
				clearEditText2.requestFocus();
				return;
			}
			if (!password2.equals(password3)) {
				showToast(Constants.NO_SAME_PSW);
				clearEditText3.requestFocus();
				return;
			}
			try {

				// Hashes replace the plain text before changePsw is called; if hashing throws, the
				// exception is printed and no request is made.
				password1 = CrcUtil.MD5(password1);
				password2 = CrcUtil.MD5(password2);
				password3 = CrcUtil.MD5(password3);
				changePsw(password1, password2);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}

	public void changePsw(String password1, String password2) {
		showProgressDialog("正在修密码");
		getNetWorkDate(RequestMaker.getInstance().getChangePswRequest(
				new ChangePswRequest(userInfo.accountid, password1, password2)),
				new OnNetWorkComplete<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse result) {
						// Runs for any non-null response and shows its msg. After quit() the saved
						// password is blanked and the login screen opens with the extra from=2.
						if (result != null) {
							showToast(result.msg);
							SoftApplication.softApplication.quit();
							Intent intent = new Intent();
							SharedPrefHelper.getInstance().setPassword("");
							intent.putExtra("from", 2);
							TurnToActivityUtils.turnToActivty(
									ChangePswActivity.this, intent,
									WeiXinLoginActivity.class);

						}
					}

					@Override
					public void onNetError(String error) {
						// On failure the fields keep what was typed and focus returns to the
						// old-password field.
						clearEditText1.requestFocus();
						showToast(error);
					}
				});
	}

}
