/*
 * Wraps a list of AllergicMedicalHistoryInfoBean records in the public datalist field of a
 * BaseResponse subclass.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.AllergicMedicalHistoryInfoBean;

import java.util.List;

public class AllergicMedicalHistoryInfoResponse extends BaseResponse {

	private static final long serialVersionUID = 7267811090171613203L;

	/**
	 * No default list is created, so this is null until assigned.
	 */
	public List<AllergicMedicalHistoryInfoBean> datalist;

}
