/*
 * Parses a reply into a GetInfoResponse, binding the object under the resultdata key to a Pinfo.
 */
package com.pridatec.im.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.pridatec.im.response.GetInfoResponse;
import com.pridatec.im.vo.Pinfo;

public class GetInfoByPhoneParser extends BaseParser<GetInfoResponse>
{

	@Override
	public GetInfoResponse parse(String json)
	{
		 GetInfoResponse response = new GetInfoResponse();
		 JSONObject jsonObject;
		try
		{
			jsonObject = JSON.parseObject(json);
			response.code = jsonObject.getString(ERROR_CODE);
			response.msg=jsonObject.getString(MSG);
			response.pi=JSON.parseObject(jsonObject.getJSONObject(resultdata).toJSONString(), Pinfo.class);
			return response;
		} catch (JSONException e)
		{
			// On a JSONException the trace is printed and the response keeps only the fields set
			// before the failure, e.g. code and msg but a null pi.
			e.printStackTrace();
		}
		 
		
		return response;
	}
	
	

}
