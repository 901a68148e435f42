/*
 * Request body for logging in with a mobile number and verification code. Depending on the
 * constructor, it also carries either an openid or an hxaccount and hxpassword pair, and the
 * fields the constructor does not set stay null.
 */
package com.brameria.oasismedical.login.request;

import com.brameria.oasismedical.request.BaseRequest;

public class NewLoginWeiXinRequest extends BaseRequest{

	public String mobile;
	public String verifyCode;
	public String latitude = null;
	public String longitude = null;
	public String key; // 一些自定义key类型

	public String openid;

	public String hxaccount;
	public String hxpassword;

	public NewLoginWeiXinRequest(String mobile, String verifyCode,String openid) {
		super();
		this.mobile = mobile;
		this.verifyCode = verifyCode;
		this.openid = openid;
	}

	public NewLoginWeiXinRequest(String mobile, String verifyCode,String hxaccount,String hxpassword) {
		super();
		this.mobile = mobile;
		this.verifyCode = verifyCode;
		this.hxaccount = hxaccount;
		this.hxpassword = hxpassword;
	}

	@Override
	public String toString() {
		// Labelled LoginRequest, and leaves out openid, hxaccount and hxpassword.
		return "LoginRequest [mobile=" + mobile + ", verifyCode=" + verifyCode + ", latitude=" + latitude + ", longitude=" + longitude + ", key=" + key + "]";
	}
}
