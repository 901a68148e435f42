/*
 * Parses a JSON reply into a ZhuanTiResponse by copying code and msg, then reading a list of
 * LectureItemBean from whichever of two array fields carries the data.
 */
package com.brameria.oasismedical.myshequ.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myshequ.bean.LectureItemBean;
import com.brameria.oasismedical.myshequ.response.ZhuanTiResponse;

/**
 * 切磋 返回响应解析
 * 
 */
public class ZhuanTiTiParser extends BaseParser<ZhuanTiResponse> {

	@Override
	public ZhuanTiResponse parse(String s) {
		ZhuanTiResponse response = null;
		try {
			response = new ZhuanTiResponse();
			JSONObject obj = JSONObject.parseObject(s);
			response.code = obj.getString("code");
			response.msg = obj.getString("msg");
			// Prefers "resultdata", but when StringUtil.isNullOrEmpty holds for it, falls back to
			// "datalist"; for example, {"resultdata":"","datalist":[{...}]} yields the datalist
			// items.
			String tempData = obj.getString(StringUtil.isNullOrEmpty(obj.getString("resultdata")) ? "datalist"
					: "resultdata");
			response.beans = JSONArray.parseArray(tempData, LectureItemBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
