/*
 * Wraps a public results list of AppintmentRegisterListBean over BaseResponse; there are no
 * methods, so callers assign and read it directly.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.AppintmentRegisterListBean;

import java.util.List;

public class AppintmentRegisterListResponse extends BaseResponse {

	private static final long serialVersionUID = 912558822523194458L;
	
	public List<AppintmentRegisterListBean> results;
}
