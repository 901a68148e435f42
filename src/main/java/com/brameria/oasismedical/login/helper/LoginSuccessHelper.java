/*
 * Writes one successful login response into SoftApplication and SharedPrefHelper, starts the IM
 * login on a background thread, and posts the "abs" and "login_finish" EventBus events last.
 * Callers must pass a response whose userInfo is non-null, since its fields are read without
 * checks.
 */
package com.brameria.oasismedical.login.helper;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.login.response.LoginResponse;
import com.pridatec.im.util.LoginUtil;
import com.pridatec.oasismedical.util.StringUtil;

import java.net.URLEncoder;

import org.simple.eventbus.EventBus;

/**
 * 登录成功后保存登录信息：与注册登录、微信绑定登录保存的内容相同，
 * 另外打开自动登录，保存请求头用的token名称和值，以及腾讯IM的appId/userId/userSign。
 */
public class LoginSuccessHelper {

	/**
	 * @param activity 当前界面，用来上传位置信息；为null时不上传
	 * @param t 登录返回，code为"0"且userInfo不为空
	 * @param account 用户输入的手机号
	 */
	public static void saveLoginInfo(BaseActivity activity, final LoginResponse t, String account) {
		final UserInfo userInfo = t.userInfo;
		SharedPrefHelper sp = SharedPrefHelper.getInstance();
		// 将用户信息保存到SoftApplication中
		SoftApplication.softApplication.setUserInfo(userInfo);
		// 记录用户已经登录
		sp.setWhetherLogin(1);
		sp.setPhoneNumber(userInfo.mobile);
		sp.setPassword(userInfo.password);
		sp.setCurrenthxaccount(t.hxaccount);
		sp.setCurrenthxpassword(t.hxpassword);
		// 极光推送别名
		LoginBizUtil.initJpush(SoftApplication.softApplication, userInfo.mobile, null);
		// The static token is set before the IM thread starts and before the events are posted.
		SoftApplication.token = t.token;

		// 登录环信
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The IM login runs only when both the hx account and the password are present.
				// Its callbacks are empty, so an IM failure does not affect this login.
				if (!StringUtil.isNullOrEmpty(t.hxaccount) && !StringUtil.isNullOrEmpty(t.hxpassword)) {
					SoftApplication.softApplication.loginIm(t.hxaccount, t.hxpassword,
							new LoginUtil.onLoginCallBack() {
								@Override
								public void OnError(int code, String msg) {
								}

								@Override
								public void onSuccess() {
								}
							}, userInfo.accountid, userInfo.enname);
				}
			}
		}).start();

		sp.setCurrentAccount(account);
		SoftApplication.softApplication.setLoginStatus(true);
		sp.setUserToken(t.token);
		try {
			// The user is stored as URL-encoded JSON. If encoding throws, the stored user info is
			// left unchanged and the remaining steps still run.
			sp.setUserInfo(URLEncoder.encode(JSONObject.toJSONString(userInfo), "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 如果有公司，则将公司也保存
		if (StringUtil.isNotNull(userInfo.companyid)) {
			// Saved only when userInfo.companyid is set; t.company can still be null if the
			// response had no company object.
			sp.saveUserCompany(t.company);
		}
		// 下次启动时自动登录（MainActivity）
		sp.setAutoLogin(true);
		// 请求头和H5的cookie用的登录标识
		if (!StringUtil.isNullOrEmpty(t.ACCESS_TOKEN)) {
			// Written only when the response has an ACCESS_TOKEN; otherwise the previously saved
			// name and value stay as they were.
			sp.setUserTokenName("ACCESS_TOKEN");
			sp.setUserHeaderToken(t.ACCESS_TOKEN);
		}
		// 腾讯IM账号（SDKInitUtil登录腾讯IM时读取）
		if (!StringUtil.isNullOrEmpty(t.tencentImUserId)) {
			// All three IM values are written once the user id is present, even if appId or sign
			// is empty.
			sp.setTencentImAppId(t.tencentImAppId);
			sp.setTencentImUserId(t.tencentImUserId);
			sp.setTencentImUserSign(t.tencentImUserSign);
		}
		// 上传地理位置信息
		if (activity != null) {
			// Skipped when activity is null, as in the one-key login path.
			activity.upLocationPositonInfo();
		}
		EventBus.getDefault().post(true, "abs");
		EventBus.getDefault().post(true, "login_finish");
	}
}
