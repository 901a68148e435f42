/*
 * Parses a reply into a DoctorCommentReponse by copying code and msg and binding the "comments"
 * array to DoctorCommentBean items in list.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.DoctorCommentBean;
import com.brameria.oasismedical.myhonghua.response.DoctorCommentReponse;

public class DoctorCommentParser extends BaseParser<DoctorCommentReponse>{

	@Override
	public DoctorCommentReponse parse(String paramString) {
		DoctorCommentReponse reponse = null;
		try {
			reponse = new DoctorCommentReponse();
			JSONObject json = JSONObject.parseObject(paramString);
			
			reponse.code = json.getString("code");
			reponse.msg = json.getString("msg");
			// This uses the same key and bean type as ClinicUserCommentParser but stores the
			// result in a field named list. On failure, list stays unset.
			reponse.list = JSON.parseArray(json.getString("comments"),DoctorCommentBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reponse;
	}

}
