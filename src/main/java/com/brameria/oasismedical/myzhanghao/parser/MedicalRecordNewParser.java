/*
 * Reads a JSON reply into a BingLingMessageResponse, filling code, msg and two AnnualInComeNew
 * lists taken from the advices and erms arrays. The response is created before parsing, so it is
 * never null. Only JSONException is caught, so any other exception reaches the caller.
 */
package com.brameria.oasismedical.myzhanghao.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myshequ.response.BingLingMessageResponse;
import com.brameria.oasismedical.myzhanghao.bean.AnnualInComeNew;

import java.util.ArrayList;

public class MedicalRecordNewParser extends BaseParser<BingLingMessageResponse> {

	@Override
	public BingLingMessageResponse parse(String json) {
		BingLingMessageResponse bingLingRespone = new BingLingMessageResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			bingLingRespone.code = jsonObject.getString("code");
			bingLingRespone.msg = jsonObject.getString("msg");
			// The cast needs the parsed list to be an ArrayList; otherwise a ClassCastException
			// escapes the catch.
			bingLingRespone.advices = (ArrayList<AnnualInComeNew>) JSON.parseArray(jsonObject.getString("advices"),AnnualInComeNew.class);
			bingLingRespone.ermsmessage = (ArrayList<AnnualInComeNew>) JSON.parseArray(jsonObject.getString("erms"),AnnualInComeNew.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return bingLingRespone;
	}

}
