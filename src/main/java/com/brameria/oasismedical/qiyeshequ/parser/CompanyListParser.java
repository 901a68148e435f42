/*
 * Turns a JSON response string into a CompanyListResponse holding code, msg and the data array
 * bound to a list of Company objects.
 */
package com.brameria.oasismedical.qiyeshequ.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.login.bean.Company;
import com.brameria.oasismedical.qiyeshequ.response.CompanyListResponse;

public class CompanyListParser extends BaseParser<CompanyListResponse>{

	@Override
	public CompanyListResponse parse(String s) {
		CompanyListResponse companyListResponse = null;
		try {
			companyListResponse = new CompanyListResponse();
			 
            JSONObject jsonObject = JSONObject.parseObject(s);
            
            companyListResponse.code = jsonObject.getString("code");
            companyListResponse.msg = jsonObject.getString("msg");
            // The data value is read back as text and parsed again as an array, one Company per
            // element.
            companyListResponse.data =  JSONArray.parseArray(jsonObject.getString("data"), Company.class);
            
               
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Exceptions are only printed, so callers get the response with just the fields set before
		// the failure.
		return companyListResponse;
	}

}
