/*
 * Converts a msg/code reply into a GetShopMallTitleResponse whose "dataList" array becomes an
 * ArrayList of ShopMallTitleBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.ShopMallTitleBean;
import com.brameria.oasismedical.myfuwu.response.GetShopMallTitleResponse;

import java.util.ArrayList;

public class GetShopMallTitleParser extends BaseParser<GetShopMallTitleResponse> {

	@Override
	public GetShopMallTitleResponse parse(String paramString) {
		GetShopMallTitleResponse response = new GetShopMallTitleResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(paramString);
			response.msg = jsonObject.getString("msg");
			response.code = jsonObject.getString("code");
			// A missing "dataList" makes getJSONArray return null, so toString throws. The empty
			// catch then returns the response with msg and code set but no list, and nothing is
			// logged.
			response.dataList = (ArrayList<ShopMallTitleBean>) JSONArray.parseArray(jsonObject
					.getJSONArray("dataList").toString(), ShopMallTitleBean.class);
		} catch (Exception e) {

		}
		return response;
	}

}
