/*
 * Has the same shape as FirstLevelDeptByClinicResponse, but its datalist holds
 * FirstLevelDeptByClinicBean1 entries instead.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwubean.FirstLevelDeptByClinicBean1;

import java.util.List;

public class FirstLevelDeptByClinicResponse1  extends BaseResponse {
	
	private static final long serialVersionUID = 5667053950901080913L;
	public List<FirstLevelDeptByClinicBean1> datalist;
}
