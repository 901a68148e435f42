/*
 * Holds two lists of the same schedule bean, each filled from a different array, on top of the
 * base code and message.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.YiShengRiChengBean;

import java.util.List;

/**
 * 医生/护士的日程（可预约时间段）。
 */
public class YiShengRiChengResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	/** "datalist"数组 */
	public List<YiShengRiChengBean> beans;
	/** "schedules"数组 */
	public List<YiShengRiChengBean> beans2;

}
