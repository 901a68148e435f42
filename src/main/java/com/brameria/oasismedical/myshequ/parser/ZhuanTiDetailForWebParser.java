/*
 * Parses a JSON reply into a ZhuanTiDetailForWebResponse: code, msg and infourl are copied as
 * strings, and the "dissertation" object is bound to a ZhuanTiDetailForWeb bean.
 */
package com.brameria.oasismedical.myshequ.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myshequ.bean.ZhuanTiDetailForWeb;
import com.brameria.oasismedical.myshequ.response.ZhuanTiDetailForWebResponse;

public class ZhuanTiDetailForWebParser extends BaseParser<ZhuanTiDetailForWebResponse> {

	@Override
	public ZhuanTiDetailForWebResponse parse(String s) {
		ZhuanTiDetailForWebResponse response = null;
		try {
			response = new ZhuanTiDetailForWebResponse();
			JSONObject obj = JSONObject.parseObject(s);
			response.code = obj.getString("code");
			response.msg = obj.getString("msg");
			response.infourl = obj.getString("infourl");
			// The nested object is read back as a string and parsed again into the bean; if any
			// step fails, the fields set before the failure are kept and the rest stay unset.
			response.dissertation = JSON.parseObject(obj.getString("dissertation"), ZhuanTiDetailForWeb.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
