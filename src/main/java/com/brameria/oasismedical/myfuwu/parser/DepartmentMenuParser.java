/*
 * Parses a reply into a DepartmentMenuResponse, with code and msg as strings and the "datalist"
 * array as DepartmentMenuBean items in dataList.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.DepartmentMenuBean;
import com.brameria.oasismedical.myfuwu.response.DepartmentMenuResponse;

import java.util.ArrayList;

public class DepartmentMenuParser extends BaseParser<DepartmentMenuResponse>{

	@Override
	public DepartmentMenuResponse parse(String paramString) {
		DepartmentMenuResponse response = null;
		try {
			response = new DepartmentMenuResponse();
			JSONObject json = JSONObject.parseObject(paramString);
			
			response.code = json.getString("code");
			response.msg = json.getString("msg");
			// The list from parseArray is cast to ArrayList before it is stored. If the cast or
			// the parse throws, the handler below prints it and dataList stays unset.
			response.dataList = (ArrayList)JSONArray.parseArray(json.getString("datalist"),DepartmentMenuBean.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
