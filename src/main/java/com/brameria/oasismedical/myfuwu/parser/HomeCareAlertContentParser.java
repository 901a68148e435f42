/*
 * Turns the JSON reply for a home-care alert into a HomeCareAlertContentReponse. The top-level
 * code and msg are copied as strings, and the nested data object is bound to a
 * HomeCareAlertContentBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.HomeCareAlertContentBean;
import com.brameria.oasismedical.myfuwu.response.HomeCareAlertContentReponse;

/**
 * 
 *    描述:   首页-家庭护理 -首页  点击 提醒  解析类
 */
public class HomeCareAlertContentParser extends BaseParser<HomeCareAlertContentReponse>
{

	@Override
	public HomeCareAlertContentReponse parse(String json)
	{
		HomeCareAlertContentReponse homeCareAlertContentReponse = null;
		try
		{
			// The response is created inside the try, so a failure while reading the text still
			// returns it with only the fields set before the throw.
			homeCareAlertContentReponse = new HomeCareAlertContentReponse();
			JSONObject object = JSONObject.parseObject(json);
			homeCareAlertContentReponse.code = object.getString("code");
			homeCareAlertContentReponse.msg = object.getString("msg");
			// The data value is taken back out as text and parsed again into the bean type. When
			// the key is absent, that text is null and the bean stays null without an exception.
			homeCareAlertContentReponse.homeCareAlertContentBean = JSON.parseObject(object.getString("data"),
					HomeCareAlertContentBean.class);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return homeCareAlertContentReponse;
	}
}
