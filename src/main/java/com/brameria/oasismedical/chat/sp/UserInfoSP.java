/*
 * Implements IUserInfoSP as a lazily created singleton that opens one SharedPreferences handle
 * when it is constructed. Callers reach it through getInstance, so every call in the process
 * shares that same handle.
 */
package com.brameria.oasismedical.chat.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.login.bean.Company;
import com.brameria.oasismedical.myshequ.bean.Pinfo;

public class UserInfoSP implements IUserInfoSP {

	/**
	 * Opened once in the constructor, so it stays bound to whichever context the first getInstance
	 * call supplied.
	 */
	private SharedPreferences sp;
	private static UserInfoSP userInfoSP;
	private static Company company;

	private UserInfoSP(Context mContext) {
		// All data goes to the private "UserInfoSP" preferences file.
		// every caller passes null: the application's context is used then
		sp = (mContext != null ? mContext : SoftApplication.softApplication).getSharedPreferences("UserInfoSP", Context.MODE_PRIVATE);
	}

	/**
	 * Only the first call's context matters; on later calls the argument is ignored and the stored
	 * instance comes back.
	 */
	public static UserInfoSP getInstance(Context mContext) {

		if (userInfoSP == null) {
			userInfoSP = new UserInfoSP(mContext);
		}
		return userInfoSP;
	}

	@Override
	public void saveUserInfo(Pinfo userInfo) {
		if (userInfo != null && TextUtils.isEmpty(userInfo.usermobile)) {

		}

	}

	@Override
	public void saveUserCompany(Company company, String id) {
		if (company != null && !TextUtils.isEmpty(company.id)) {
			if (company != null && TextUtils.isEmpty(id)) {
			}
		}
	}

	@Override
	public Company getUserCompany(String Id, String phone) {
		return null;
	}

	@Override
	public Pinfo getUserInfo(String phone) {
		return null;
	}
}
