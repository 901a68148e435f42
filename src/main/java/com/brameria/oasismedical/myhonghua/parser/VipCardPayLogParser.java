/*
 * Turns a card pay-log reply into a VipCardPayLoglResponse. The code and msg members are copied as
 * strings, and the "data" array is bound into a list of VipCardPayLogBean entries.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.VipCardPayLogBean;
import com.brameria.oasismedical.myhonghua.response.VipCardPayLoglResponse;

/*
 * 
 * 获取医保卡消费记录
 */
public class VipCardPayLogParser extends BaseParser<VipCardPayLoglResponse> {

	@Override
	public VipCardPayLoglResponse parse(String result) {
		VipCardPayLoglResponse response = null;
		try {
			response = new VipCardPayLoglResponse();
			JSONObject jsonObject = JSONObject.parseObject(result);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			// "data" is read back as text and then parsed a second time as an array. If it fails
			// to parse, beans stays unset while code and msg keep their values.
			response.beans = JSONArray.parseArray(jsonObject.getString("data"), VipCardPayLogBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

}
