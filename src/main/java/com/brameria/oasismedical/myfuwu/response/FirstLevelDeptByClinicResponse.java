/*
 * Extends BaseResponse with a public datalist of FirstLevelDeptByClinicBean entries from the
 * myfuwubean package.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwubean.FirstLevelDeptByClinicBean;

import java.util.List;

public class FirstLevelDeptByClinicResponse  extends BaseResponse {
	
	private static final long serialVersionUID = 5667053950901080913L;
	public List<FirstLevelDeptByClinicBean> datalist;
}
