/*
 * Carries one ZiXunLiShiDetailBean in ziXunDetail over BaseResponse.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.ZiXunLiShiDetailBean;

/**  
 * 描述：我的咨询记录详情
 */
public class ZiXunDetailResponse extends BaseResponse {
	private static final long serialVersionUID = 1851510138395309189L;
	public ZiXunLiShiDetailBean ziXunDetail;
	/**
	 * Shows only ziXunDetail, through that bean's own toString, or null when it was never
	 * assigned.
	 */
	@Override
	public String toString() {
		return "ZiXunDetailResponse [ziXunDetail=" + ziXunDetail + "]";
	}

}
