/*
 * Extends BaseResponse with a datalist of DoctorOrNurseByIdBeanBean entries and a getday accessor
 * that returns null instead of throwing.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.DoctorOrNurseByIdBeanBean;

import java.util.List;

public class DoctorOrNurseScheduleByIdResponse extends BaseResponse{
	private static final long serialVersionUID = 6482909914235548759L;
	public List<DoctorOrNurseByIdBeanBean> datalist;


	/**
	 * Example: with three entries, getday(3) or getday(-1) returns null, as does any index while
	 * datalist is null.
	 */
	public DoctorOrNurseByIdBeanBean getday(int index) {
		try {
			return datalist.get(index);
		} catch (Exception e) {
			// no list or index out of range
			return null;
		}

	}

}
