/*
 * Reads the VIP card reply into a MyVipCardResponse. code, msg and buyClubCardUrl come from the
 * top level as strings, and the userClubCards array becomes a list of MyVipCardBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.MyVipCardBean;
import com.brameria.oasismedical.myfuwu.response.MyVipCardResponse;

/**
 * 我的VIP会员卡
 */
public class MyVipCardParser extends BaseParser<MyVipCardResponse> {

	@Override
	public MyVipCardResponse parse(String json) {
		MyVipCardResponse MyVipCardResponse = null;
		try {
			// The response is built inside the try, so a malformed body returns it with only the
			// fields read before the failure.
			MyVipCardResponse = new MyVipCardResponse();
			JSONObject object = JSONObject.parseObject(json);
			MyVipCardResponse.code = object.getString("code");
			MyVipCardResponse.msg = object.getString("msg");
			MyVipCardResponse.buyClubCardUrl = object.getString("buyClubCardUrl");
			// A missing userClubCards key leaves the card list null while the URL and status
			// fields remain usable.
			MyVipCardResponse.userClubCards = JSON.parseArray(object.getString("userClubCards"), MyVipCardBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return MyVipCardResponse;
	}

}
