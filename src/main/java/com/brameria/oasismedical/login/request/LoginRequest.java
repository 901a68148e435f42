/*
 * Holds the login fields as public strings, filled by the constructor after BaseRequest's own
 * constructor has run.
 */
package com.brameria.oasismedical.login.request;

import com.brameria.oasismedical.request.BaseRequest;

/**
 * 手机号+密码登录，password为MD5后的密码
 */
public class LoginRequest extends BaseRequest {

	public String mobile;
	public String password;
	public String latitude;
	public String longitude;

	public LoginRequest(String mobile, String password, String latitude, String longitude) {
		super();
		this.mobile = mobile;
		this.password = password;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public String toString() {
		// The text includes mobile and both coordinates but leaves password out.
		return "LoginRequest [mobile=" + mobile + ", latitude=" + latitude + ", longitude=" + longitude + "]";
	}
}
