/*
 * Turns a JSON response string into a VerfiyInviteCodeResponse, copying code and msg and binding
 * the data object to a single Company.
 */
package com.brameria.oasismedical.qiyeshequ.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.login.bean.Company;
import com.brameria.oasismedical.qiyeshequ.response.VerfiyInviteCodeResponse;

public class VerfiyInviteCodeParser extends BaseParser<VerfiyInviteCodeResponse>{

	@Override
	public VerfiyInviteCodeResponse parse(String s) {
		VerfiyInviteCodeResponse verfiyInviteCodeResponse = null;
		try {
			verfiyInviteCodeResponse = new VerfiyInviteCodeResponse();
			 
            JSONObject jsonObject = JSONObject.parseObject(s);
            
            verfiyInviteCodeResponse.code = jsonObject.getString("code");
            verfiyInviteCodeResponse.msg = jsonObject.getString("msg");
           
            // The data text is parsed once for this check and again for the assignment, so company
            // stays null when parsing yields null.
            if(null!=JSONObject.parseObject(jsonObject.getString("data"), Company.class)){
            	verfiyInviteCodeResponse.company =  JSONObject.parseObject(jsonObject.getString("data"), Company.class);
            }
            
               
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Exceptions are printed, and the partly filled response is still returned.
		return verfiyInviteCodeResponse;
	}

}
