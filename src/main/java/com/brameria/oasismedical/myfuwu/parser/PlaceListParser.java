/*
 * Parses the local activity list reply into a PlaceListItemBeanResponse, the same response type
 * PlaceInfoItemParser fills. The rankAssets array becomes dataList and the data object becomes
 * data, both typed as PlaceListBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.PlaceListBean;
import com.brameria.oasismedical.myfuwu.response.PlaceListItemBeanResponse;

/**
 * 首页-地方活动列表解析
 */
public class PlaceListParser extends BaseParser<PlaceListItemBeanResponse> {

	@Override
	public PlaceListItemBeanResponse parse(String json) {
		PlaceListItemBeanResponse placeListBeanResponse =null;
		try
		{
			placeListBeanResponse = new PlaceListItemBeanResponse();
			JSONObject jsonObject = JSONObject.parseObject(json);
			placeListBeanResponse.code = jsonObject.getString("code");
			placeListBeanResponse.msg = jsonObject.getString("msg");
			// rankAssets is parsed before data, so a malformed rankAssets value throws and leaves
			// data unset. A missing rankAssets key only leaves dataList null.
			placeListBeanResponse.dataList = JSONObject.parseArray(jsonObject.getString("rankAssets"), PlaceListBean.class);
			placeListBeanResponse.data = JSONObject.parseObject(jsonObject.getString("data"), PlaceListBean.class);
		}
		catch (Exception e)
		{
		  // Failures are printed, and the response keeps whatever code, msg or list was read
		  // first.
		  e.printStackTrace();
		}
		return placeListBeanResponse;
	}
}
