/*
 * Uses the parent's whole login screen. Its loginFinish also brings MainActivity to the front when
 * the fromhome extra is "1", then closes as usual.
 */
package com.brameria.oasismedical.login.activity;

import android.content.Intent;

import com.brameria.oasismedical.main.MainActivity;

/**
 * 登录（与WeiXinLoginActivity相同的登录界面）。登录成功返回结果码10001。
 * 从首页进入时（extra "fromhome"为"1"），登录成功后回到首页。
 */
public class LoginActivity2 extends WeiXinLoginActivity {

	private String fromhome;

	@Override
	public void dealLogicBeforeInitView() {
		super.dealLogicBeforeInitView();
		// Runs after the parent's setup, so the parent still reads its own from extra.
		fromhome = getIntent().getStringExtra("fromhome");
	}

	@Override
	protected void loginFinish() {
		setResult(10001);
		if ("1".equals(fromhome)) {
			Intent intent = new Intent(this, MainActivity.class);
			// CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and removes
			// the activities above it, instead of starting a second copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}
		close();
	}

	@Override
	public String ActivityTAG() {
		return "LoginActivity2";
	}
}
