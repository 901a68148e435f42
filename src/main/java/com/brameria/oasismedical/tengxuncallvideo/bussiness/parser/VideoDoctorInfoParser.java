/*
 * Turns a JSON string into a VIdeoDoctorInfoResponse using fastjson: one DoctorBean from the
 * "doctor" key and a ListBean list from the "list" key.
 */
package com.brameria.oasismedical.tengxuncallvideo.bussiness.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.model.DoctorBean;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.model.ListBean;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.response.VIdeoDoctorInfoResponse;

/**
 * 视频医生信息
 */
public class VideoDoctorInfoParser extends BaseParser<VIdeoDoctorInfoResponse> {
	
	@Override
	public VIdeoDoctorInfoResponse parse(String result) {
		// The response is created before any parsing, so a failure still returns an object, not
		// null. Its fields stay null from the failing step onward.
		VIdeoDoctorInfoResponse response = null;
		try {
			response = new VIdeoDoctorInfoResponse();
			JSONObject object = JSONObject.parseObject(result);
			response.doctor = JSONObject.parseObject(object.getString("doctor"), DoctorBean.class);		
			// If this step throws, a doctor already parsed on the line above stays set.
			response.list = JSONObject.parseArray(object.getString("list"), ListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
