/*
 * Parses the reply listing home-care nurse orders into a MyHomeCareNurseOrderReponse. After code
 * and msg are copied, the results array is bound to a list of MyHomeCareNurseOrderBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.MyHomeCareNurseOrderBean;
import com.brameria.oasismedical.myfuwu.response.MyHomeCareNurseOrderReponse;

public class MyHomeCareNurseOrderParser extends BaseParser<MyHomeCareNurseOrderReponse>
{

	@Override
	public MyHomeCareNurseOrderReponse parse(String json)
	{
		MyHomeCareNurseOrderReponse myHomeCareNurseOrderReponse = null;
		try
		{
			myHomeCareNurseOrderReponse = new MyHomeCareNurseOrderReponse();
			JSONObject object = JSONObject.parseObject(json);
			myHomeCareNurseOrderReponse.code = object.getString("code");
			myHomeCareNurseOrderReponse.msg = object.getString("msg");
			// results is read as text and parsed as an array. An absent key gives a null list
			// rather than an exception.
			myHomeCareNurseOrderReponse.myHomeCareNurseOrderBeanList = JSON.parseArray(object
					.getString("results"), MyHomeCareNurseOrderBean.class);
		}
		catch (Exception e)
		{
			// A malformed body or results value ends here, and the response returns with whatever
			// was set before.
			e.printStackTrace();
		}
		return myHomeCareNurseOrderReponse;
	}
}
