/*
 * Pairs a single ZhiFuMingXiDetail in data with a list of ZhiFuMingXiDetail_1 in datalist, over
 * BaseResponse.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.ZhiFuMingXiDetail;
import com.brameria.oasismedical.myhonghua.bean.ZhiFuMingXiDetail_1;

import java.util.List;

public class ZhiFuMingXiDetailResponse extends BaseResponse {
	private static final long serialVersionUID = -2265295346972187389L;
	public List<ZhiFuMingXiDetail_1> datalist;
	public ZhiFuMingXiDetail data;
	/**
	 * Prints data before datalist, the reverse of declaration order; either shows null when unset.
	 */
	@Override
	public String toString() {
		return "ZhiFuMingXiDetailResponse [data=" + data + ", datalist="
				+ datalist + "]";
	}
	
	
}
