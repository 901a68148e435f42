/*
 * Extends BaseResponse with a public doctorCalendarList of DoctorCalendarListBean entries from the
 * myfuwubean package.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwubean.DoctorCalendarListBean;

import java.util.List;

public class DoctorWorkHomeCalendarResponse extends BaseResponse{
	private static final long serialVersionUID = -6230441337452880086L;
	public List<DoctorCalendarListBean> doctorCalendarList;
}
