/*
 * Turns the JSON reply of an image upload into an updateImageResponse, copying status and message
 * and reading the image paths under results.imageMaterial.
 */
package com.brameria.oasismedical.myhuizhen.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.response.updateImageResponse;

/**
 * 图片上传
 */
public class GroupupdateImageParser extends BaseParser<updateImageResponse>{
	@Override
	public updateImageResponse parse(String json) {
		updateImageResponse bean = new updateImageResponse();
		// Any parse failure is printed and the bean is still returned, keeping whatever fields
		// were set before the failure and leaving the rest at their defaults.
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			bean.status=jsonObject.getString("status");
			bean.message=jsonObject.getString("message");
			JSONObject jsonObject2 = jsonObject.getJSONObject("results");
			String parseString = jsonObject2.getString("imageMaterial");//图片路径
			// imageMaterial is itself a JSON array string, so it is parsed a second time into a
			// list of path strings.
			bean.imageUrls=JSON.parseArray(parseString, String.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}
}
