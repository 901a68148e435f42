/*
 * Request body that sends the user's click points for a word-click image captcha, linked to a
 * mobile number.
 */
package com.brameria.oasismedical.login.request;

import com.brameria.oasismedical.request.BaseRequest;

public class ImageCaptchaCheckRequest extends BaseRequest {

	public String pointJson;
	public String mobile;
	public String token;
	public String captchaType="CLICK_WORD";

	public ImageCaptchaCheckRequest(String captchaVerification,String pointJson,String mobile) {
		this.pointJson = pointJson;
		// The captchaVerification argument is stored under the name token.
		this.token = captchaVerification;
		this.mobile = mobile;
	}
}
