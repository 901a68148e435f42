/*
 * Holds a results list of HomeCareListBean over BaseResponse; there are no methods, so callers
 * assign and read results directly.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.HomeCareListBean;

import java.util.List;

/**
 * @Description: 上门护理列表
 */

public class HomeCareListResponse extends BaseResponse {

	private static final long serialVersionUID = 912558822523194458L;
	
	public List<HomeCareListBean> results;
}
