/*
 * Reads JSON text into a RechargeMoneyResponse, copying code and msg and mapping the nested
 * "payData" object to a WXPayBean. Exceptions are printed and swallowed, so a payData that cannot
 * map still returns the response with code and msg set.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.response.RechargeMoneyResponse;

import net.sourceforge.simcpux.WXPayBean;

public class RechargeMoneyParser extends BaseParser<RechargeMoneyResponse> {

	@Override
	public RechargeMoneyResponse parse(String JosNObjStrData) {
		RechargeMoneyResponse response = null;
		try {
			response = new RechargeMoneyResponse();
			JSONObject jsonObject = JSONObject.parseObject(JosNObjStrData);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			response.payData = JSONObject.parseObject(jsonObject.getString("payData"), WXPayBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
