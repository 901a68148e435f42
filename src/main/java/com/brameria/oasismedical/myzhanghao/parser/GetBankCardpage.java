/*
 * Turns a JSON reply into a GetBankCardPageRespone, copying code and msg and reading data as a
 * list of BankCardBean. Any exception is printed and swallowed. The response object already exists
 * by then, so the caller gets it with whichever fields were set before the failure.
 */
package com.brameria.oasismedical.myzhanghao.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myzhanghao.bean.BankCardBean;
import com.brameria.oasismedical.myzhanghao.response.GetBankCardPageRespone;

public class GetBankCardpage extends BaseParser<GetBankCardPageRespone>{
	@Override
	public GetBankCardPageRespone parse(String json) {

			GetBankCardPageRespone bankCardRespone = null;

			try {
				bankCardRespone = new GetBankCardPageRespone();
				JSONObject jsonObject = JSONObject.parseObject(json);
				bankCardRespone.code = jsonObject.getString("code");
				bankCardRespone.msg = jsonObject.getString("msg");
				bankCardRespone.data = JSON.parseArray(jsonObject.getString("data"),BankCardBean.class);			
			} catch (Exception e) {
				e.printStackTrace();
			}

			return bankCardRespone;
	}

}
