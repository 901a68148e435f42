/*
 * Turns a reply string into an AdvertisementInfoResponse: code and msg come from the top level,
 * and the nested "advertising" object is mapped onto AdvertisementInfoBean.
 */
package com.brameria.oasismedical.main.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.main.bean.AdvertisementInfoBean;
import com.brameria.oasismedical.main.response.AdvertisementInfoResponse;

public class AdvertisementInfoParser extends BaseParser<AdvertisementInfoResponse> {

	@Override
	public AdvertisementInfoResponse parse(String json) {
		// The response is created before the try block, so a parse failure still returns an
		// object, with whatever fields were set before the exception.
		AdvertisementInfoResponse response = new AdvertisementInfoResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			response.advertising = JSONObject.parseObject(jsonObject.getString("advertising"), AdvertisementInfoBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
