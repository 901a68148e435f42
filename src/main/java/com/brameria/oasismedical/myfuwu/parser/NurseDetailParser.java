/*
 * Parses a nurse order detail reply into a NurseDetailResponse. It fills the strings code, msg,
 * cancelFlg, bookeddate and notice, and the int payStatus. The data and hisList arrays become
 * lists of NurseDetailBean and NurseDetailHisBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.NurseDetailBean;
import com.brameria.oasismedical.myfuwu.bean.NurseDetailHisBean;
import com.brameria.oasismedical.myfuwu.response.NurseDetailResponse;

import java.util.ArrayList;

public class NurseDetailParser extends BaseParser<NurseDetailResponse>
{

	@Override
	public NurseDetailResponse parse(String json)
	{
		// The response is created before the try, so this method never returns null.
		NurseDetailResponse detailResponse = new NurseDetailResponse();
		try
		{
			JSONObject jsonObject = JSONObject.parseObject(json);

			detailResponse.code = jsonObject.getString("code");
			detailResponse.msg = jsonObject.getString("msg");
			detailResponse.cancelFlg = jsonObject.getString("cancelFlg");
			// The data and hisList arrays are dereferenced without a check. If either is missing,
			// the call on it throws here, and bookeddate, notice and payStatus are never read.
			detailResponse.data = (ArrayList<NurseDetailBean>) JSON.parseArray(jsonObject.getJSONArray("data")
					.toJSONString(), NurseDetailBean.class);
			detailResponse.hisList = (ArrayList<NurseDetailHisBean>) JSON.parseArray(jsonObject.getJSONArray("hisList")
					.toJSONString(), NurseDetailHisBean.class);
			detailResponse.bookeddate = jsonObject.getString("bookeddate");
			detailResponse.notice = jsonObject.getString("notice");
			// getIntValue yields 0 when payStatus is absent, so a reply without it looks the same
			// as one carrying 0.
			detailResponse.payStatus = jsonObject.getIntValue("payStatus");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return detailResponse;
	}

}
