/*
 * Holds a dataList of CouponInfo over BaseResponse, with public fields and no methods.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.CouponInfo;

import java.util.List;

public class CouponInfoResponse extends BaseResponse{
	public List<CouponInfo> dataList;
	/**
	 * Fixed at 1L; changing it stops earlier serialized instances from being read.
	 */
	private static final long serialVersionUID = 1L;
	
}
