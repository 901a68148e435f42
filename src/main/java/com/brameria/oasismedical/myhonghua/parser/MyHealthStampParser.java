/*
 * Turns a reply into a MyHealthStampResponse holding code, msg and the "dataList" array as
 * MyHealthStampBean items.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.MyHealthStampBean;
import com.brameria.oasismedical.myhonghua.response.MyHealthStampResponse;

import java.util.ArrayList;

/**
 *@content    获取优惠券列表返回数据解析
 */
public class MyHealthStampParser extends BaseParser<MyHealthStampResponse>{

	@Override
	public MyHealthStampResponse parse(String responseJSON) {
		MyHealthStampResponse response = null;
		try {
			JSONObject object = null;
			response = new MyHealthStampResponse();
			object = JSONObject.parseObject(responseJSON);
			response.code = object.getString("code");
			response.msg = object.getString("msg");  
			// The list from parseArray is cast to a raw ArrayList to fit the field. A missing
			// "dataList" key throws at toString instead, and the catch leaves dataList unassigned.
			response.dataList = (ArrayList) JSON.parseArray(object.getJSONArray("dataList").toString(), MyHealthStampBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
