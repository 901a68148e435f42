/*
 * Carries one BaoXianDetailBean in the public field bean, on top of what BaseResponse holds.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.BaoXianDetailBean;

public class BaoXianDetailResponse extends BaseResponse {
	private static final long serialVersionUID = 6260489909428149768L;
	public BaoXianDetailBean bean;
	/**
	 * Prints only bean, through its own toString; an unset bean shows as null.
	 */
	@Override
	public String toString() {
		return "BaoXianDetailResponse [bean=" + bean + "]";
	}
	
}
