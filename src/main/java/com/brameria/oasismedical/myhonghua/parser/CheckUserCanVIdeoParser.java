/*
 * Reads a reply into a CheckUserCanVIdeoResponse. Code, msg and the isVideoMember flag stay as
 * strings, and the "clubCard" array is bound to ClubCardBean items.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.ClubCardBean;
import com.brameria.oasismedical.myhonghua.response.CheckUserCanVIdeoResponse;

public class CheckUserCanVIdeoParser extends BaseParser<CheckUserCanVIdeoResponse>{
	 @Override
	    public CheckUserCanVIdeoResponse parse(String responseString) {

	        CheckUserCanVIdeoResponse response = null;

	        try {
	            response = new CheckUserCanVIdeoResponse();
	            JSONObject jsonObject = JSON.parseObject(responseString);
	            response.code = jsonObject.getString("code");
	            response.msg = jsonObject.getString("msg");
	            response.isVideoMember = jsonObject.getString("isVideoMember");
	            // The array is taken as a raw string here, so a missing "clubCard" key passes null
	            // to parseArray, which fastjson answers with null rather than an exception.
	            response.mClubCardBeanList = JSON.parseArray(jsonObject.getString("clubCard"), ClubCardBean.class);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }

	        return response;
	    }
}
