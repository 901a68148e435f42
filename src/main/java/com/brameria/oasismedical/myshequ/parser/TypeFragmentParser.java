/*
 * Turns a category product reply into a TypeFragmentResponse. It copies code and msg, then asks
 * fastjson to build a TypeFragmentBean list from the datalist text.
 */
package com.brameria.oasismedical.myshequ.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myshequ.bean.TypeFragmentBean;
import com.brameria.oasismedical.myshequ.response.TypeFragmentResponse;

/**
 * 分类产品列表解析："datalist" 数组映射为 TypeFragmentBean 列表。
 */
public class TypeFragmentParser extends BaseParser<TypeFragmentResponse> {

	@Override
	public TypeFragmentResponse parse(String s) {
		TypeFragmentResponse response = null;
		// The response is created inside the try, but as its first step, so a malformed reply
		// still yields an object. The exception is only printed, and fields after the failing step
		// stay unset.
		try {
			response = new TypeFragmentResponse();
			JSONObject obj = JSONObject.parseObject(s);
			response.code = obj.getString("code");
			response.msg = obj.getString("msg");
			response.datalist = JSONArray.parseArray(obj.getString("datalist"), TypeFragmentBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
