/*
 * Reads JSON text into a MyServiceResponse with code, msg and the "prdCardList" array mapped to
 * MyServiceBean objects.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.response.MyServiceResponse;
import com.brameria.oasismedical.myzhanghao.bean.MyServiceBean;

import java.util.ArrayList;

public class MyServiceParser extends BaseParser<MyServiceResponse>{

	@Override
	public MyServiceResponse parse(String JosNObjStrData) {
		MyServiceResponse response = null;
		try {
			response=new MyServiceResponse();
			JSONObject jsonObject=JSONObject.parseObject(JosNObjStrData);
			response.code=jsonObject.getString("code");
			response.msg=jsonObject.getString("msg");
			// The array is re-serialised, and the list is cast to ArrayList for the field. If
			// "prdCardList" is absent, toString throws and dataList is left unassigned.
			response.dataList = (ArrayList<MyServiceBean>) JSON.parseArray(jsonObject.getJSONArray("prdCardList").toString(), MyServiceBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
