/*
 * Pairs two parts of one reply: a list of GetPhoneDoctorTypeBean entries in list and one
 * PhoneWriteDoctorInfomationBean in account, and either stays null if the reply leaves it unset.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.GetPhoneDoctorTypeBean;
import com.brameria.oasismedical.myfuwu.bean.PhoneWriteDoctorInfomationBean;

import java.util.List;

public class GetPhoneDoctorTypeResponse extends BaseResponse {
	private static final long serialVersionUID = -5055223278179827263L;
	public List<GetPhoneDoctorTypeBean> list;
	public PhoneWriteDoctorInfomationBean account;
}
