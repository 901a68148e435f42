/*
 * Extends BaseResponse with a single public data field holding a DoctorIntroduceBean.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.DoctorIntroduceBean;

public class DoctorIntroduceResponse extends BaseResponse {
	
	private static final long serialVersionUID = 4985938291792775490L;
	public DoctorIntroduceBean data;

}
