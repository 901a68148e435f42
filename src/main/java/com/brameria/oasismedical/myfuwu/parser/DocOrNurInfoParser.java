/*
 * Builds a DocOrNurInfoResponse from a reply. Code and msg are copied, the "data" object is bound
 * to a DocOrNurseInfoBean with its "cliniclist" rebound as ClinicItemBean items, and the top-level
 * "schedulestatus" is copied into that bean. The bean must be built first for that last step to
 * apply.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.ClinicItemBean;
import com.brameria.oasismedical.myfuwu.bean.DocOrNurseInfoBean;
import com.brameria.oasismedical.myfuwu.response.DocOrNurInfoResponse;

public class DocOrNurInfoParser extends BaseParser<DocOrNurInfoResponse> {

	@Override
	public DocOrNurInfoResponse parse(String paramString) {
		DocOrNurInfoResponse  docOrNurInfoResponse = null;
		try {
			docOrNurInfoResponse=new DocOrNurInfoResponse();
			JSONObject object = JSONObject.parseObject(paramString);
			docOrNurInfoResponse.code=object.getString("code");
			docOrNurInfoResponse.msg=object.getString("msg");
			
			// If "data" is absent, getJSONObject returns null and the detail is left unset.
			// Only JSONException is caught, so the null is checked here.
			if(object.getJSONObject("data")!=null){
			docOrNurInfoResponse.data=JSON.parseObject(object.getJSONObject("data").toJSONString(), DocOrNurseInfoBean.class);
			// cliniclist is parsed on its own and replaces whatever the bean binding put in that
			// field. A missing array leaves the bound value as it is.
			if(object.getJSONObject("data").getJSONArray("cliniclist")!=null){
				docOrNurInfoResponse.data.cliniclist = JSON.parseArray(object.getJSONObject("data").getJSONArray("cliniclist").toJSONString(),ClinicItemBean.class);
			}
			}
			
			if(object.getString("schedulestatus")!=null){
				// schedulestatus sits at the top level of the reply, not inside data, so it is
				// dropped when data is absent.
				if(docOrNurInfoResponse.data!=null){
					docOrNurInfoResponse.data.schedulestatus = object.getString("schedulestatus");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return docOrNurInfoResponse;
	} 

}
