/*
 * Parses a reply keyed by status, message and results into a DoctorWorkHomeAddressResponse,
 * binding the "results" array to BookListBean items in bookList.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.response.DoctorWorkHomeAddressResponse;
import com.brameria.oasismedical.myfuwubean.BookListBean;

public class DoctorWorkHomeAddressParser extends
		BaseParser<DoctorWorkHomeAddressResponse> {
	@Override
	public DoctorWorkHomeAddressResponse parse(String json) {
		// The response is created before the try, so the caller gets a non-null object even when
		// the text cannot be parsed; the failure is only printed.
		DoctorWorkHomeAddressResponse response = new DoctorWorkHomeAddressResponse();
		try {
			JSONObject job = JSONObject.parseObject(json);
			response.status = job.getString("status");
			response.message = job.getString("message");
			response.bookList = JSON.parseArray(job.getString("results"),
					BookListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
