/*
 * Request body for registration carrying the mobile, captcha, two password entries and an invite
 * code exactly as given; nothing here compares pwd1 with pwd2.
 */
package com.brameria.oasismedical.login.request;

import com.brameria.oasismedical.request.BaseRequest;

public class RegisterRequest extends BaseRequest {

	public String mobile;
	public String captcha;
	public String pwd1;
	public String pwd2;
	
	public String useinvitecode;

	public RegisterRequest(String mobile, String captcha, String pwd1, String pwd2,String useinvitecode) {
		this.mobile = mobile;
		this.captcha = captcha;
		this.pwd1 = pwd1;
		this.pwd2 = pwd2;
		this.useinvitecode = useinvitecode;
	}

	@Override
	public String toString() {
		// Leaves out useinvitecode.
		return "RegisterRequest [mobile=" + mobile + ", captcha=" + captcha + ", pwd1=" + pwd1 + ", pwd2=" + pwd2 + "]";
	}
}
