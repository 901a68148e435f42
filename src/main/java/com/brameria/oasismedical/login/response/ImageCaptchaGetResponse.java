/*
 * Response to an image captcha request; the captcha itself comes in data as an ImageCaptchaBean.
 */
package com.brameria.oasismedical.login.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.login.bean.ImageCaptchaBean;

public class ImageCaptchaGetResponse extends BaseResponse {
	private static final long serialVersionUID = -4489932693364435752L;
	public ImageCaptchaBean data;
}
