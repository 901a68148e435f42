/*
 * Builds a ZhenSuoListRespon from a reply that carries its list under "datalist". Each element is
 * bound to YiShengItemBean, a bean from the myfuwu package, and code and msg are copied as
 * strings.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.myhonghua.response.ZhenSuoListRespon;

/*
 * 获取诊所列表
 */
public class ZhenSuoListParser extends BaseParser<ZhenSuoListRespon> {

	@Override
	public ZhenSuoListRespon parse(String result) {
		ZhenSuoListRespon response = null;
		try {
			response = new ZhenSuoListRespon();
			JSONObject jsonObject = JSONObject.parseObject(result);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			// If "datalist" is missing or fails to parse, dataList stays unset, but code and msg
			// set above are kept.
			response.dataList = JSONArray.parseArray(jsonObject.getString("datalist"), YiShengItemBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}
}
