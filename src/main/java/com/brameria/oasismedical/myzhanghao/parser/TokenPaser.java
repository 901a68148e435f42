/*
 * Parses a JSON body into TokenResponse. Code and msg are copied, then the data object is read
 * back as text and bound to a TokenBean that holds token and is_expert. Exceptions are printed and
 * swallowed, so fields after the failing step stay null.
 */
package com.brameria.oasismedical.myzhanghao.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myzhanghao.bean.TokenBean;
import com.brameria.oasismedical.myzhanghao.response.TokenResponse;

public class TokenPaser extends BaseParser<TokenResponse> {

	@Override
	public TokenResponse parse(String paramString) {
		TokenResponse response = null;
		try {
			response = new TokenResponse();
			JSONObject jsonObject = JSONObject.parseObject(paramString);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			String data = jsonObject.getString("data");
			response.data = JSON.parseObject(data, TokenBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
