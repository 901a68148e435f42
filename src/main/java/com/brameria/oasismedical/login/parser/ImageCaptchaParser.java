/*
 * Parses the image-captcha get and check response into ImageCaptchaGetResponse, turning the nested
 * data value into an ImageCaptchaBean. Parse errors are printed and the partly filled response is
 * still returned, never null.
 */
package com.brameria.oasismedical.login.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.login.bean.ImageCaptchaBean;
import com.brameria.oasismedical.login.response.ImageCaptchaGetResponse;

/**
 * 图形验证码的获取和校验返回：code、msg，data中为repCode、repMsg和repData
 */
public class ImageCaptchaParser extends BaseParser<ImageCaptchaGetResponse> {

	@Override
	public ImageCaptchaGetResponse parse(String result) {
		ImageCaptchaGetResponse response = new ImageCaptchaGetResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(result);
			response.code = jsonObject.getString(ERROR_CODE);
			response.msg = jsonObject.getString(MSG);
			// data is the inherited key constant. A missing entry leaves response.data null, and a
			// malformed one throws into the catch above.
			response.data = JSON.parseObject(jsonObject.getString(data), ImageCaptchaBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
