package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.YuYueMemberBean;
import com.brameria.oasismedical.myfuwu.response.ChengYuanDetailBeanResponse;

public class ChengYuanDetailParser extends BaseParser<ChengYuanDetailBeanResponse>
{

	@Override
	public ChengYuanDetailBeanResponse parse(String paramString)
	{
		// The response is returned even if parsing fails partway through.
		ChengYuanDetailBeanResponse response = null;
		try
		{
			response = new ChengYuanDetailBeanResponse();
			JSONObject object = JSONObject.parseObject(paramString);
			response.code = object.getString("code");
			response.msg = object.getString("msg");
			response.bean = JSONObject.parseObject(object.getString("data"), YuYueMemberBean.class);

			// The check looks at the insurance key inside data, and the values are read from
			// data.insurance and copied onto bean. If bean is null, the exception is caught.
			if (object.getJSONObject("data").containsKey("insurance"))
			{
				JSONObject insurance = object.getJSONObject("data").getJSONObject("insurance");
				response.bean.begintime = insurance.getString("begintime");
				response.bean.endtime = insurance.getString("endtime");
				response.bean.quota = insurance.getString("quota");
				response.bean.comment = insurance.getString("comment");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return response;
	}

}
