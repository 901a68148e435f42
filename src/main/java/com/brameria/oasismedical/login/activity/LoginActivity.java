/*
 * Overrides only loginFinish, so every successful login path of the parent screen ends here with
 * code 10001 and then close().
 */
package com.brameria.oasismedical.login.activity;

/**
 * 登录（与WeiXinLoginActivity相同的登录界面）。登录成功返回结果码10001。
 */
public class LoginActivity extends WeiXinLoginActivity {

	@Override
	protected void loginFinish() {
		setResult(10001);
		close();
	}

	@Override
	public String ActivityTAG() {
		return "LoginActivity";
	}
}
