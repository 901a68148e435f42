/*
 * Reads JSON text into a PopularServiceResponse with msg, code and the "dataList" array mapped to
 * PopularServiceBean objects held as an ArrayList.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.PopularServiceBean;
import com.brameria.oasismedical.myfuwu.response.PopularServiceResponse;

import java.util.ArrayList;

public class PopularServiceParser extends BaseParser<PopularServiceResponse>{
	@Override
	public PopularServiceResponse parse(String JosNObjStrData) {
		PopularServiceResponse response = new PopularServiceResponse();
		// Exceptions are swallowed without any output, so the caller can see a failure only
		// through fields left unassigned. The response is built before the try, so it is never
		// null.
		try {
			JSONObject jsonObject = JSON.parseObject(JosNObjStrData);
			response.msg=jsonObject.getString("msg");
			response.code=jsonObject.getString("code");
			response.dataList=(ArrayList<PopularServiceBean>) JSONObject.parseArray(jsonObject.getString("dataList"), PopularServiceBean.class);
		} catch (Exception e) {
		}
		return response;
	}

}
