/*
 * Request body asking for a new word-click image captcha for a mobile number.
 */
package com.brameria.oasismedical.login.request;

import com.brameria.oasismedical.request.BaseRequest;

public class ImageCaptchaGetRequest extends BaseRequest {

	public String mobile;
	public String captchaType="CLICK_WORD";

	public ImageCaptchaGetRequest(String mobile) {
		this.mobile = mobile;
	}
}
