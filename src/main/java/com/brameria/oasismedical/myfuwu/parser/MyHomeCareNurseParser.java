/*
 * Parses the reply for managing the user's care companions into a MyHomeCareNurseReponse. code and
 * msg are copied, and the results array becomes a list of MyHomeCareNurse.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.MyHomeCareNurse;
import com.brameria.oasismedical.myfuwu.response.MyHomeCareNurseReponse;

/**
 *    描述:  我的伴护人员管理解析类
 */
public class MyHomeCareNurseParser extends BaseParser<MyHomeCareNurseReponse>
{

	@Override
	public MyHomeCareNurseReponse parse(String json)
	{
		MyHomeCareNurseReponse myHomeCareNurseReponse = null;
		try
		{
			myHomeCareNurseReponse = new MyHomeCareNurseReponse();
			JSONObject object = JSONObject.parseObject(json);
			myHomeCareNurseReponse.code = object.getString("code");
			myHomeCareNurseReponse.msg = object.getString("msg");
			// The list comes from the results key, not a key named after the field. When results
			// is missing, the list is null.
			myHomeCareNurseReponse.myHomeCareNurseList = JSON.parseArray(object.getString("results"),
					MyHomeCareNurse.class);
		}
		catch (Exception e)
		{
			// Failures are only printed. The returned object may hold code and msg without a list.
			e.printStackTrace();
		}
		return myHomeCareNurseReponse;
	}

}
