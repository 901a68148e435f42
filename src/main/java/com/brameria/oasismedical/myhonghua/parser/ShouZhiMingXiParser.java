/*
 * Maps a JSON response text onto a ShouZhiMingXiReponse, turning datalist into ZhiFuMingXiItemBean
 * items in beans.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.ZhiFuMingXiItemBean;
import com.brameria.oasismedical.myhonghua.response.ShouZhiMingXiReponse;

public class ShouZhiMingXiParser extends BaseParser<ShouZhiMingXiReponse> {

	@Override
	public ShouZhiMingXiReponse parse(String result) {
		ShouZhiMingXiReponse response = null;
		try {
			response = new ShouZhiMingXiReponse();
			JSONObject json = JSONObject.parseObject(result);
			response.code = json.getString("code");
			response.msg = json.getString("msg");
			response.beans=JSONArray.parseArray(json.getString("datalist"), ZhiFuMingXiItemBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The response is returned even after an exception, so callers must check its fields
		// rather than expect a thrown error. A body that fails to parse as a JSON object leaves
		// code and msg unset too.
		return response;
	}

}
