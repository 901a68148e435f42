/*
 * Holds a list of PhoneCancleCause1Bean cancel reasons and one PhoneCancleCauseBean result, which
 * use two different bean types.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.PhoneCancleCause1Bean;
import com.brameria.oasismedical.myfuwu.bean.PhoneCancleCauseBean;

import java.util.List;

public class PhoneCancleCauseResponse extends BaseResponse {
	private static final long serialVersionUID = -5055223278179827263L;
	public List<PhoneCancleCause1Bean> cancelBookedReasonList;
	public PhoneCancleCauseBean result;
}
