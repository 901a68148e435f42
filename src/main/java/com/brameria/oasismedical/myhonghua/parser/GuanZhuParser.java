/*
 * Fills a GuanZhuReponse from a reply. Code, msg and size are copied as strings, the "datalist"
 * array is bound twice to two bean types, and the "data" object is bound to the response's nested
 * DataBean.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.DocOrNurseInfoBean;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.myhonghua.response.GuanZhuReponse;

public class GuanZhuParser extends BaseParser<GuanZhuReponse> {
	@Override
	public GuanZhuReponse parse(String responseJSON) {
		GuanZhuReponse response = null;
		try {
			JSONObject object = null;
			response = new GuanZhuReponse();
			object = JSONObject.parseObject(responseJSON);
			response.code = object.getString("code");
			response.msg = object.getString("msg");
			response.size = object.getString("size");
			response.datalist = JSONArray.parseArray(object.getString("datalist"), YiShengItemBean.class);
			// The same "datalist" text is parsed again into DocOrNurseInfoBean items, so datalist
			// and datalist2 hold two typed views of one array.
			response.datalist2 = JSONArray.parseArray(object.getString("datalist"), DocOrNurseInfoBean.class);
			response.data = JSONArray.parseObject(object.getString("data"), GuanZhuReponse.DataBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
