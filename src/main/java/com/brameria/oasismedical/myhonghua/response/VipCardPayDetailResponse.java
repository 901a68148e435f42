/*
 * Carries one VipCardItemBean2, not a list, in the public field beans, over BaseResponse, with no
 * methods.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.VipCardItemBean2;

/**
 * 服务套餐明细界面
 * @ClassName: VipCardPayDetailResponse
 * 
 */
public class VipCardPayDetailResponse extends BaseResponse{
	private static final long serialVersionUID = -1689466659055394874L;
	public VipCardItemBean2 beans;
}
