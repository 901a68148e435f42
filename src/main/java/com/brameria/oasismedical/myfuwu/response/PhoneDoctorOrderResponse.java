/*
 * Holds phone doctor orders as PhoneDoctorOrderBean entries in result, plus three read-status
 * strings for calls, payments and evaluations.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.PhoneDoctorOrderBean;

import java.util.ArrayList;

public class PhoneDoctorOrderResponse extends BaseResponse {
	private static final long serialVersionUID = -5055223278179827263L;
	public ArrayList<PhoneDoctorOrderBean> result;
	//未读消息
	 public String callreadstatus;
	 public String paymentreadstatus;
	 public String evaluatereadstatus;
}
