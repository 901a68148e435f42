/*
 * Parses a payment reply into a PayFortranResponse. code and msg are copied, and the data object
 * is bound to a PayFortranBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.PayFortranBean;
import com.brameria.oasismedical.myfuwu.response.PayFortranResponse;

public class PayFortranParser extends BaseParser<PayFortranResponse> {

	@Override
	public PayFortranResponse parse(String json) {
		PayFortranResponse payFortranResponse = null;
		try {
			payFortranResponse = new PayFortranResponse();
			JSONObject jsonObject = JSONObject.parseObject(json);
			payFortranResponse.code = jsonObject.getString("code");
			payFortranResponse.msg = jsonObject.getString("msg");
			// data is read as text and parsed into the bean. A missing key leaves data null rather
			// than raising.
			payFortranResponse.data = JSON.parseObject(jsonObject.getString("data"), PayFortranBean.class);
		} catch (Exception e) {
			// A body that is not a JSON object ends here, and the response is returned with no
			// fields set.
			e.printStackTrace();
		}
		return payFortranResponse;
	}

}
