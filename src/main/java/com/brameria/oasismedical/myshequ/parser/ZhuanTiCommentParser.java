package com.brameria.oasismedical.myshequ.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myshequ.bean.ZhuanTiCommentItemBean;
import com.brameria.oasismedical.myshequ.response.ZhuanTiCommentResponse;

import java.util.List;

public class ZhuanTiCommentParser extends BaseParser<ZhuanTiCommentResponse> {

	@Override
	public ZhuanTiCommentResponse parse(String json) {

		ZhuanTiCommentResponse obj = null;
		try {
			obj = new ZhuanTiCommentResponse();
			JSONObject parseObject = JSONObject.parseObject(json);
			obj.code = parseObject.getString("code");
			obj.msg = parseObject.getString("msg");

			List<ZhuanTiCommentItemBean> beans = JSON.parseArray(parseObject.getString("resultdata"),
					ZhuanTiCommentItemBean.class);
			obj.beans = beans;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

}
