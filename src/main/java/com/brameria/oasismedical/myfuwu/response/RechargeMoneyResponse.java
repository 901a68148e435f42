/*
 * Wraps one WXPayBean as payData on a BaseResponse subclass.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

import net.sourceforge.simcpux.WXPayBean;

public class RechargeMoneyResponse extends BaseResponse {
	
	
	public WXPayBean payData;

}
