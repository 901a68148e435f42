/*
 * Reads JSON text into a PhysicalSignResponse: first code and msg, then four nested objects
 * (weight, pressure, temperature, bloodSugar), each mapped to its own bean class.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.BloodSugarBean;
import com.brameria.oasismedical.myfuwu.bean.PressureBean;
import com.brameria.oasismedical.myfuwu.bean.TemperatureBean;
import com.brameria.oasismedical.myfuwu.bean.WeightBean;
import com.brameria.oasismedical.myfuwu.response.PhysicalSignResponse;

public class PhysicalSignParser extends BaseParser<PhysicalSignResponse> {

	@Override
	public PhysicalSignResponse parse(String JosNObjStrData) {
		PhysicalSignResponse response = null;
		try {
			response = new PhysicalSignResponse();
			JSONObject jsonObject = JSONObject.parseObject(JosNObjStrData);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");

			// The four readings are parsed one after another in one try block, so a failure stops
			// the rest. For example, if "pressure" cannot map to PressureBean, weight is set while
			// temperature and bloodSugar stay unassigned.
			response.weight = JSONObject.parseObject(jsonObject.getString("weight"), WeightBean.class);

			response.pressure = JSONObject.parseObject(jsonObject.getString("pressure"), PressureBean.class);

			response.temperature = JSONObject.parseObject(jsonObject.getString("temperature"), TemperatureBean.class);

			response.bloodSugar = JSONObject.parseObject(jsonObject.getString("bloodSugar"), BloodSugarBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
