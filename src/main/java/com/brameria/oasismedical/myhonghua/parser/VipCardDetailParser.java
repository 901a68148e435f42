/*
 * Maps a JSON response text onto a VipCardDetailResponse, turning the datalist array into
 * VipCardDetailBean items in beans.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.VipCardDetailBean;
import com.brameria.oasismedical.myhonghua.response.VipCardDetailResponse;

public class VipCardDetailParser extends BaseParser<VipCardDetailResponse> {

	@Override
	public VipCardDetailResponse parse(String result) {
		VipCardDetailResponse response = null;
		try {
			response = new VipCardDetailResponse();
			JSONObject json = JSONObject.parseObject(result);
			response.code = json.getString("code");
			response.msg = json.getString("msg");
			// Unlike the top-level fields, this step builds typed beans from the array text. A
			// mismatch is caught and printed, leaving beans at its default while code and msg
			// remain set.
			response.beans = JSONArray.parseArray(json.getString("datalist"),
					VipCardDetailBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
