/*
 * Parses a reply into a DoctorCallUserResponse, binding the object under the data key to a
 * DoctorCallUserBean next to the code and msg strings.
 */
package com.pridatec.im.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.pridatec.im.response.DoctorCallUserResponse;
import com.pridatec.im.vo.DoctorCallUserBean;

public class DoctorCallUserParser extends BaseParser<DoctorCallUserResponse>
{

	@Override
	public DoctorCallUserResponse parse(String json)
	{
		DoctorCallUserResponse response=new DoctorCallUserResponse();
		try
		{
			JSONObject jsonObject = JSON.parseObject(json);
			response.code=jsonObject.getString(BaseParser.ERROR_CODE);
			response.msg=jsonObject.getString(BaseParser.MSG);
			// The nested object is turned back into JSON text and parsed again so fastjson can
			// bind it to the bean class.
			response.mDoctorCallUserBean=JSON.parseObject(jsonObject.getJSONObject("data").toJSONString(),DoctorCallUserBean.class);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return response;
	}

}
