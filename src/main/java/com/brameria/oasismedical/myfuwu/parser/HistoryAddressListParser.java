/*
 * Parses the address-history reply into a HistoryAddressListReponse, with code, msg and the
 * "addressList" array as HistoryAddressBean items. Exceptions are printed, and the response built
 * so far is returned.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.HistoryAddressBean;
import com.brameria.oasismedical.myfuwu.response.HistoryAddressListReponse;

public class HistoryAddressListParser extends BaseParser<HistoryAddressListReponse> {

	@Override
	public HistoryAddressListReponse parse(String result) {
		HistoryAddressListReponse reponse = null;
		try {
			reponse = new HistoryAddressListReponse();
			JSONObject jsonObject = JSONObject.parseObject(result);
			reponse.code = jsonObject.getString("code");
			reponse.msg = jsonObject.getString("msg");
			// A missing "addressList" key gives null text, so addressList becomes null rather than
			// empty.
			reponse.addressList = JSON.parseArray(jsonObject.getString("addressList"),HistoryAddressBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reponse;
	}
}
