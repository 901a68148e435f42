/*
 * Parses a nursing product detail reply into a HuLiChanPingResponse. code, msg and count are
 * copied as strings and the data object becomes a HuLiChanPingBean. An optional datalist array
 * becomes a list of HuLiChanPinXiangQingLieBiaoBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.HuLiChanPinXiangQingLieBiaoBean;
import com.brameria.oasismedical.myfuwu.bean.HuLiChanPingBean;
import com.brameria.oasismedical.myfuwu.response.HuLiChanPingResponse;

public class HuLiChanPingXiangQingParser extends BaseParser<HuLiChanPingResponse>
{

	@Override
	public HuLiChanPingResponse parse(String json)
	{
		HuLiChanPingResponse resPonse = null;
		try
		{
			resPonse = new HuLiChanPingResponse();
			JSONObject jsonObject = JSONObject.parseObject(json);
			resPonse.code = jsonObject.getString("code");
			resPonse.msg = jsonObject.getString("msg");
			resPonse.count = jsonObject.getString("count");
			resPonse.data = JSON.parseObject(jsonObject.getString("data"), HuLiChanPingBean.class);
			// The null check lets a reply without datalist parse through, leaving datalist unset
			// instead of throwing. A present array is written back to text and parsed again to
			// bind it to the bean class.
			if (jsonObject.getJSONArray("datalist") != null)
			{
				String string = jsonObject.getJSONArray("datalist").toJSONString();
				resPonse.datalist = JSONArray.parseArray(string, HuLiChanPinXiangQingLieBiaoBean.class);
			}
		}
		catch (Exception e)
		{
			// If data is malformed, the exception skips the datalist step, but code, msg and count
			// stay filled.
			e.printStackTrace();
		}
		return resPonse;
	}

}
