/*
 * Reads five option arrays from one reply into a GetShopMallFilterResponse. The "pricescop" array
 * becomes ShopMallFilterPrice items, "servicecata" becomes ShopMallFilterItem items, and
 * "servicetime", "cityscop" and "servicefrequency" share the ShopMallFilter type. The arrays are
 * parsed in a fixed order inside one try whose catch is empty.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.ShopMallFilter;
import com.brameria.oasismedical.myfuwu.bean.ShopMallFilterItem;
import com.brameria.oasismedical.myfuwu.bean.ShopMallFilterPrice;
import com.brameria.oasismedical.myfuwu.response.GetShopMallFilterResponse;

import java.util.ArrayList;

public class GetShopMallFilterParser extends BaseParser<GetShopMallFilterResponse> {

	@Override
	public GetShopMallFilterResponse parse(String paramString) {
		GetShopMallFilterResponse response = new GetShopMallFilterResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(paramString);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			// Each array must be present, because getJSONArray returns null for a missing key and
			// toString then throws. For example, if "servicecata" is absent, listPrice is filled
			// but listItem, listTime, listCity and listFrequence keep their constructed values,
			// and nothing is logged.
			response.listPrice = (ArrayList<ShopMallFilterPrice>) JSONArray.parseArray(jsonObject
					.getJSONArray("pricescop").toString(), ShopMallFilterPrice.class);
			response.listItem = (ArrayList<ShopMallFilterItem>) JSONArray.parseArray(jsonObject
					.getJSONArray("servicecata").toString(), ShopMallFilterItem.class);
			// Time, city and frequency entries all bind to ShopMallFilter, so their JSON objects
			// are matched by the same field names.
			response.listTime = (ArrayList<ShopMallFilter>) JSONArray.parseArray(jsonObject
					.getJSONArray("servicetime").toString(), ShopMallFilter.class);
			response.listCity = (ArrayList<ShopMallFilter>) JSONArray.parseArray(jsonObject
					.getJSONArray("cityscop").toString(), ShopMallFilter.class);
			response.listFrequence = (ArrayList<ShopMallFilter>) JSONArray.parseArray(jsonObject
					.getJSONArray("servicefrequency").toString(), ShopMallFilter.class);
		} catch (Exception e) {

		}
		return response;
	}

}
