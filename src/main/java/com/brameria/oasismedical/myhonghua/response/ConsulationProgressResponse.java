/*
 * Holds a results list of ConsulationProgressBean over BaseResponse, with no methods.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.ConsulationProgressBean;

import java.util.List;

/**
 * 咨询进度题目及答案
 * 
 */
public class ConsulationProgressResponse extends BaseResponse{
	public List<ConsulationProgressBean> results;

	/**
	 * Its place after the field has no effect, and the value matching other results-list responses
	 * is allowed per class.
	 */
	private static final long serialVersionUID = 912558822523194458L;
	
}
