/*
 * Request body for logging in with a mobile number and verification code. The second constructor
 * also carries hxaccount and hxpassword, while latitude, longitude and key stay null unless
 * assigned directly.
 */
package com.brameria.oasismedical.login.request;

import com.brameria.oasismedical.request.BaseRequest;

public class NewLoginRequest extends BaseRequest{

	public String mobile;
	public String verifyCode;
	public String latitude = null;
	public String longitude = null;
	public String key; // 一些自定义key类型

	public String hxaccount;
	public String hxpassword;

	public NewLoginRequest(String mobile, String verifyCode) {
		super();
		this.mobile = mobile;
		this.verifyCode = verifyCode;
	}

	public NewLoginRequest(String mobile, String verifyCode,String hxaccount,String hxpassword) {
		super();
		this.mobile = mobile;
		this.verifyCode = verifyCode;
		this.hxaccount = hxaccount;
		this.hxpassword = hxpassword;
	}

	@Override
	public String toString() {
		// Prints the mobile, code, location and key, but not hxaccount or hxpassword.
		return "LoginRequest [mobile=" + mobile + ", verifyCode=" + verifyCode + ", latitude=" + latitude + ", longitude=" + longitude + ", key=" + key + "]";
	}
}
