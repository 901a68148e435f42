/*
 * Turns a JSON reply into a PrefessionalListReponse, copying code and msg and converting the
 * dataList array into PrefessionalBean objects.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.PrefessionalBean;
import com.brameria.oasismedical.myfuwu.response.PrefessionalListReponse;

import java.util.ArrayList;

/**
 * 医生，护士信件banner解析，list解析
 */
public class ShopMailBannerForDoctorAndNurseParser extends BaseParser<PrefessionalListReponse>{



	@Override
	public PrefessionalListReponse parse(String jsonValue) {
		PrefessionalListReponse response = null;
		try {
			response = new PrefessionalListReponse();
			JSONObject json = JSONObject.parseObject(jsonValue);
			response.code = json.getString("code");
			response.msg = json.getString("msg");
			// The key here is dataList with a capital L, unlike the datalist key read by the other
			// parsers. If it is absent, dataArray is null, the next line throws, and the response
			// comes back without dataList.
			JSONArray dataArray  = json.getJSONArray("dataList");
			response.dataList = (ArrayList<PrefessionalBean>) JSON.parseArray(dataArray.toJSONString(),PrefessionalBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
