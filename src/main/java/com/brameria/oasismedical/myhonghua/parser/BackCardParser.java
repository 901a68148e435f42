/*
 * Maps a reply into a BackCardResponse from the myfuwu package. It takes code and msg, a
 * "cancelReasonList" array of BcakCardListBean items, and a "data" object as BcakCardDataBean.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.BcakCardDataBean;
import com.brameria.oasismedical.myfuwu.bean.BcakCardListBean;
import com.brameria.oasismedical.myfuwu.response.BackCardResponse;

public class BackCardParser extends BaseParser<BackCardResponse> {

	@Override
	public BackCardResponse parse(String responseJSON) {
		BackCardResponse response = null;
		try {
			JSONObject object = null;
			response = new BackCardResponse();
			object = JSONObject.parseObject(responseJSON);
			response.code = object.getString("code");
			response.msg = object.getString("msg");
			// The list is read before "data", so a missing "cancelReasonList" throws here and
			// leaves result unset even when "data" is present.
			response.list = JSON.parseArray(object.getJSONArray("cancelReasonList").toString(), BcakCardListBean.class);
			response.result = JSONObject.parseObject(object.getString("data"), BcakCardDataBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
