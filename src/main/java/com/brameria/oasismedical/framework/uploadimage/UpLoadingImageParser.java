/*
 * Builds the UpLoadingImageResponse that upLoadingImage casts to, filling the code, msg and
 * head_url.
 */
package com.brameria.oasismedical.framework.uploadimage;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;

/**
 * 解析上传头像（修改资料）的返回：head_url为头像地址。
 */
public class UpLoadingImageParser extends BaseParser<UpLoadingImageResponse> {

	@Override
	public UpLoadingImageResponse parse(String result) {
		UpLoadingImageResponse response = new UpLoadingImageResponse();
		// Any error is caught and the response is still returned, so upLoadingImage reports
		// success even when head_url stayed null.
		try {
			JSONObject jsonObject = JSONObject.parseObject(result);
			response.code = jsonObject.getString(ERROR_CODE);
			response.msg = jsonObject.getString(MSG);
			response.head_url = jsonObject.getString("head_url");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
