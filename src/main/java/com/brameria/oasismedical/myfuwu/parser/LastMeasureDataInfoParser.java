/*
 * Reads JSON text into a LastMeasureDataInfoResponse, copying code and msg and mapping the
 * "datalist" array to LastMeasureDataInfoBean objects in lastMeasureDataList. Any exception is
 * printed and swallowed, so a list that fails to parse leaves code and msg filled and
 * lastMeasureDataList unassigned.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.LastMeasureDataInfoBean;
import com.brameria.oasismedical.myfuwu.response.LastMeasureDataInfoResponse;

public class LastMeasureDataInfoParser extends BaseParser<LastMeasureDataInfoResponse>{

	@Override
	public LastMeasureDataInfoResponse parse(String JosNObjStrData) {
		LastMeasureDataInfoResponse response = null;
		try {
			response=new LastMeasureDataInfoResponse();
			JSONObject jsonObject=JSONObject.parseObject(JosNObjStrData);
			response.code=jsonObject.getString("code");
			response.msg=jsonObject.getString("msg");
			response.lastMeasureDataList=JSONArray.parseArray(jsonObject.getString("datalist"), LastMeasureDataInfoBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
