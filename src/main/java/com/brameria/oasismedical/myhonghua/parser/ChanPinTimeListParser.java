/*
 * Maps a JSON response text onto a ChanPinTimeResPonse. It copies code and msg and turns the
 * datalist array into YiShengRiChengBean items.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.YiShengRiChengBean;
import com.brameria.oasismedical.myfuwu.response.ChanPinTimeResPonse;

public class ChanPinTimeListParser extends BaseParser<ChanPinTimeResPonse> {

	@Override
	public ChanPinTimeResPonse parse(String result) {
		ChanPinTimeResPonse response=null;
		try {
			response=new ChanPinTimeResPonse();
			JSONObject json=JSONObject.parseObject(result);
			response.code=json.getString("code");
			response.msg=json.getString("msg");
			// If datalist is absent, getString gives null and toString throws. The empty catch
			// below swallows that without logging, so datalist stays unset while code and msg stay
			// filled.
			response.datalist=JSON.parseArray(json.getString("datalist").toString(), YiShengRiChengBean.class);
		} catch (Exception e) {
		}
		return response;
	}

}
