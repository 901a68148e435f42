/*
 * Extends BaseResponse with a public doctorTimeList of DoctorCalendarTimeBean entries from the
 * myfuwubean package, read directly by callers.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwubean.DoctorCalendarTimeBean;

import java.util.List;

public class DoctorWorkHomeCalendarTimeResponse extends BaseResponse{
	private static final long serialVersionUID = -2761569257778186070L;
	public List<DoctorCalendarTimeBean> doctorTimeList;
}
