package com.brameria.oasismedical.myshequ.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myshequ.bean.LectureItemBean1;
import com.brameria.oasismedical.myshequ.response.ZhuanTiResponse1;

import java.util.List;

public class ZhuanTiTiParser1 extends BaseParser<ZhuanTiResponse1> {

	@Override
	public ZhuanTiResponse1 parse(String json) {

		ZhuanTiResponse1 obj = null;
		try {
			obj = new ZhuanTiResponse1();
			JSONObject parseObject = JSONObject.parseObject(json);
			obj.code = parseObject.getString("code");
			obj.msg = parseObject.getString("msg");

			// resultdata 为空时改用 datalist
			List<LectureItemBean1> beans = JSONArray.parseArray(parseObject
					.getString(StringUtil.isNullOrEmpty(parseObject.getString("resultdata")) ? "datalist"
							: "resultdata"), LectureItemBean1.class);
			obj.beans = beans;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

}
