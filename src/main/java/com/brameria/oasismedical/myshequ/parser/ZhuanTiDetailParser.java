/*
 * Turns a topic detail reply into a ZhuanTiDetailResponse. It copies code and msg and parses
 * resultdata as a single LectureItemBean.
 */
package com.brameria.oasismedical.myshequ.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myshequ.bean.LectureItemBean;
import com.brameria.oasismedical.myshequ.response.ZhuanTiDetailResponse;

/**
 * 专题（话题）详情："resultdata" 对象映射为 LectureItemBean。
 */
public class ZhuanTiDetailParser extends BaseParser<ZhuanTiDetailResponse> {

	@Override
	public ZhuanTiDetailResponse parse(String s) {
		ZhuanTiDetailResponse response = null;
		try {
			response = new ZhuanTiDetailResponse();
			JSONObject obj = JSONObject.parseObject(s);
			response.code = obj.getString("code");
			response.msg = obj.getString("msg");
			// resultdata is taken out as a JSON string and then parsed a second time into the bean
			// class, matching fields by name.
			response.bean = JSON.parseObject(obj.getString("resultdata"), LectureItemBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
