/*
 * Parses the mall topic reply into a ZhuanTiMenuResponse, copying msg and code and binding the
 * dataList array to ZhuantiBean items.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.ZhuantiBean;
import com.brameria.oasismedical.myfuwu.response.ZhuanTiMenuResponse;

import java.util.ArrayList;

/**
 * 商城专题
 * 
 */
public class SubjectParser extends BaseParser<ZhuanTiMenuResponse>
{

	@Override
	public ZhuanTiMenuResponse parse(String jsonString)
	{

		ZhuanTiMenuResponse response = new ZhuanTiMenuResponse();
		try
		{
			JSONObject jsonObject = JSON.parseObject(jsonString);
			response.msg = jsonObject.getString("msg");
			response.code = jsonObject.getString("code");
			// The cast needs the returned list to be an ArrayList. Any failure here is swallowed
			// by the empty catch, leaving dataList unset.
			response.dataList = (ArrayList<ZhuantiBean>) JSONObject.parseArray(jsonObject.getString("dataList"),
					ZhuantiBean.class);

		}
		catch (Exception e)
		{
		}
		return response;
	}

}
