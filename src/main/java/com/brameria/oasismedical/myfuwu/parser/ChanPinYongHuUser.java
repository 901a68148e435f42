/*
 * Turns a reply into a ChanPinYuYueUserRespone by copying code and msg and mapping the data object
 * onto a ChanPinYuYueBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.ChanPinYuYueBean;
import com.brameria.oasismedical.myfuwu.response.ChanPinYuYueUserRespone;

public class ChanPinYongHuUser extends BaseParser<ChanPinYuYueUserRespone>
{

	@Override
	public ChanPinYuYueUserRespone parse(String paramString)
	{
		ChanPinYuYueUserRespone respone = null;
		try
		{
			respone = new ChanPinYuYueUserRespone();
			JSONObject jObject = JSONObject.parseObject(paramString);
			respone.code = jObject.getString("code");
			respone.msg = jObject.getString("msg");
			// data is parsed from its text form, after code and msg are already stored.
			respone.data = JSON.parseObject(jObject.getString("data"),ChanPinYuYueBean.class);
		}
		catch (Exception e)
		{
			// A failure is printed and the partly filled response is returned.
			e.printStackTrace();
		}
		return respone;
	}
}
