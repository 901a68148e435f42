/*
 * Builds a PictureResponse holding code, msg and the "datalist" array turned into a list of
 * PagerItemBean.
 */
package com.brameria.oasismedical.main.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.main.bean.PagerItemBean;
import com.brameria.oasismedical.main.response.PictureResponse;

public class PictureParser extends BaseParser<PictureResponse> {

	@Override
	public PictureResponse parse(String json) {
		PictureResponse response = null;
		try {
			response = new PictureResponse();
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			// Each array element becomes one PagerItemBean, with fields matched by name and kept
			// in the array's order.
			response.beans = JSONArray.parseArray(jsonObject.getString("datalist"), PagerItemBean.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
