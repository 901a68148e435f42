/*
 * Parses the SMS-code response JSON into GetSmsCodeResponse. On malformed input the exception is
 * printed and the partly filled response is returned, so callers never get null.
 */
package com.brameria.oasismedical.login.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.login.response.GetSmsCodeResponse;

/**
 * 短信验证码返回：code、msg、message（失败原因，如"手机号已注册"）、captcha、useinvitecode
 */
public class GetSmsCodeParser extends BaseParser<GetSmsCodeResponse> {

	@Override
	public GetSmsCodeResponse parse(String result) {
		GetSmsCodeResponse response = new GetSmsCodeResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(result);
			response.code = jsonObject.getString(ERROR_CODE);
			response.msg = jsonObject.getString(MSG);
			response.message = jsonObject.getString(MESSAGE);
			// captcha and useinvitecode are read as strings; absent keys stay null.
			response.captcha = jsonObject.getString("captcha");
			response.useinvitecode = jsonObject.getString("useinvitecode");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
