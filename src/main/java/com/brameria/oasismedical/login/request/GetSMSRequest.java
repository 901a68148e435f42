/*
 * Request body asking for an SMS code for a mobile number; each constructor sets mobile plus at
 * most one of channel or type, and captchaVerification is added later through its setter.
 */
package com.brameria.oasismedical.login.request;

import com.brameria.oasismedical.request.BaseRequest;

public class GetSMSRequest extends BaseRequest {

	/**
	 * Stays 0 unless the mobile-and-int constructor is used.
	 */
	public int type;
	public String mobile;
	public String captchaVerification;
	public String channel;

	public GetSMSRequest(String mobile,String appChannel) {
		this.mobile = mobile;
		this.channel = appChannel;
	}
	
	public GetSMSRequest(String mobile) {
		this.mobile = mobile;
	}
	
	public GetSMSRequest(String mobile,int type) {
		this.mobile = mobile;
		this.type = type;
	}

	public String getCaptchaVerification() {
		return captchaVerification;
	}

	public void setCaptchaVerification(String captchaVerification) {
		this.captchaVerification = captchaVerification;
	}
}
