/*
 * Adds one list of PopItemBean filter entries to the base code and message; all kinds of condition
 * share that single list.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.PopItemBean;

import java.util.List;

/**
 * 医生列表的筛选条件（专业、科室、疾病、地区）。
 */
public class SearchConditionResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public List<PopItemBean> dataList;

}
