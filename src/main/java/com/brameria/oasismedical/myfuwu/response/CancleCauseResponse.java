/*
 * Extends BaseResponse with a CancleCauseBean result, a list of CancleCause1Bean entries in
 * cancelBookedReasonList, and two String fields, returntimes and iscard, both held as text.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.CancleCause1Bean;
import com.brameria.oasismedical.myfuwu.bean.CancleCauseBean;

import java.util.List;

public class CancleCauseResponse extends BaseResponse{
	private static final long serialVersionUID = -5055223278179827263L;
	public CancleCauseBean result;
	public List<CancleCause1Bean> cancelBookedReasonList;
	public String returntimes;
	public String iscard;
}
