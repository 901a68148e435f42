/*
 * Adds the WXPayBean for a payment, in the field named data, to the base code and message.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

import net.sourceforge.simcpux.WXPayBean;

/**
 * 微信支付预支付参数（"resultdata"对象）。
 */
public class WXPyReponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public WXPayBean data;

}
