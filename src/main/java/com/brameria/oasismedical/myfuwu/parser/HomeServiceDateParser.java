/*
 * Reads JSON text into a HomeServiceDateReponse. It takes five top-level strings (code, msg,
 * doctornum, nursenum, clinic) and maps the "dataList" value to a single HomePageFragmentInfoBean.
 * Fields are filled in order, and any exception is printed and swallowed, so a failure on dataList
 * still returns the five strings already set.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.HomePageFragmentInfoBean;
import com.brameria.oasismedical.myfuwu.response.HomeServiceDateReponse;

public class HomeServiceDateParser extends BaseParser<HomeServiceDateReponse> {

	@Override
	public HomeServiceDateReponse parse(String JosNObjStrData) {
		HomeServiceDateReponse reponse = null;
		try {
			reponse = new HomeServiceDateReponse();
			JSONObject jsonObject = JSONObject.parseObject(JosNObjStrData);
			reponse.code = jsonObject.getString("code");
			reponse.msg = jsonObject.getString("msg");
			reponse.doctornum = jsonObject.getString("doctornum");
			reponse.nursenum = jsonObject.getString("nursenum");
			reponse.clinic = jsonObject.getString("clinic");
			reponse.homePageFragmentInfoBean = JSONObject.parseObject(jsonObject.getString("dataList"),
					HomePageFragmentInfoBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reponse;
	}

}
