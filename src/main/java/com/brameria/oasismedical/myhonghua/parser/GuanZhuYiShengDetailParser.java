/*
 * Maps a JSON response text onto a GuanZhuYiShengDetailReponse, binding the data object to one
 * YiShengItemBeanDetail.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBeanDetail;
import com.brameria.oasismedical.myhonghua.response.GuanZhuYiShengDetailReponse;

public class GuanZhuYiShengDetailParser extends
		BaseParser<GuanZhuYiShengDetailReponse> {

	@Override
	public GuanZhuYiShengDetailReponse parse(String result) {
		GuanZhuYiShengDetailReponse response = null;
		try {
			response = new GuanZhuYiShengDetailReponse();
			JSONObject json = JSONObject.parseObject(result);
			response.code = json.getString("code");
			response.msg = json.getString("msg");
			// The data value is read back as text and parsed again into the bean. A failure here
			// is printed and leaves data at its default, while code and msg stay set.
			response.data=JSONObject.parseObject(json.getString("data"), YiShengItemBeanDetail.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	
}
