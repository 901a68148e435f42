/*
 * Maps the login response JSON onto LoginResponse: top-level strings are copied one by one, and
 * the data and company values become UserInfo and Company. A parse error is printed and the fields
 * set so far are returned, which is why callers check for code "0" and a non-null userInfo.
 */
package com.brameria.oasismedical.login.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.login.bean.Company;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.login.response.LoginResponse;

/**
 * 登录返回：code、msg、token、ACCESS_TOKEN、环信账号密码、腾讯IM的appId/userId/userSign、
 * 企业(company)，用户信息在data中
 */
public class LoginParser extends BaseParser<LoginResponse> {

	@Override
	public LoginResponse parse(String result) {
		LoginResponse response = new LoginResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(result);
			response.code = jsonObject.getString(ERROR_CODE);
			response.msg = jsonObject.getString(MSG);
			response.token = jsonObject.getString(TOKEN);
			response.ACCESS_TOKEN = jsonObject.getString("ACCESS_TOKEN");
			response.hxaccount = jsonObject.getString("hxaccount");
			response.hxpassword = jsonObject.getString("hxpassword");
			response.tencentImAppId = jsonObject.getString("tencentImAppId");
			response.tencentImUserId = jsonObject.getString("tencentImUserId");
			response.tencentImUserSign = jsonObject.getString("tencentImUserSign");
			// A missing data entry leaves userInfo null, which WeiXinLoginActivity and
			// OneClickLoginUtils treat as a failed login.
			response.userInfo = JSON.parseObject(jsonObject.getString(data), UserInfo.class);
			// company also uses an inherited key constant and stays null when that entry is
			// absent.
			response.company = JSON.parseObject(jsonObject.getString(company), Company.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
