/*
 * Holds a list of VipCardPayLogBean in beans over BaseResponse; with no methods, callers assign
 * and read the list directly, and it starts null.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.VipCardPayLogBean;

import java.util.List;

/**
 * VIP预约列表
 * @ClassName: VipCardPayLoglResponse
 * 
 */
public class VipCardPayLoglResponse extends BaseResponse{
	
	private static final long serialVersionUID = 8441983382150108658L;
	public List<VipCardPayLogBean> beans;
}
