/*
 * Turns a JSON reply into a ClnicUserCommentResponse by copying code and msg and binding the
 * "comments" array to DoctorCommentBean items. The response is built before parsing, so callers
 * always get a non-null object.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.DoctorCommentBean;
import com.brameria.oasismedical.myfuwu.response.ClnicUserCommentResponse;

public class ClinicUserCommentParser extends BaseParser<ClnicUserCommentResponse>{

	@Override
	public ClnicUserCommentResponse parse(String paramString) {
		ClnicUserCommentResponse clnicUserCommentResponse=new ClnicUserCommentResponse();
		// Any failure is printed and swallowed. Fields set before the error keep their values, so
		// a bad "comments" array still leaves code and msg filled.
		try {
			JSONObject obj=JSONObject.parseObject(paramString);
			clnicUserCommentResponse.code=obj.getString("code");
			clnicUserCommentResponse.msg=obj.getString("msg");
			clnicUserCommentResponse.comments=JSONArray.parseArray(obj.getString("comments"),DoctorCommentBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return clnicUserCommentResponse;
	}

}
