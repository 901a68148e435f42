/*
 * Serializable reply envelope for an image captcha call, holding a reply code and message plus a
 * WordCaptchaGetIt payload in repData.
 */
package com.brameria.oasismedical.login.bean;

import com.lannorio.imagecaptcha.model.WordCaptchaGetIt;

import java.io.Serializable;

public class ImageCaptchaBean implements Serializable {

	private static final long serialVersionUID = -1025336445272553240L;
	public String repCode;
	public String repMsg;
	public WordCaptchaGetIt repData;

}
