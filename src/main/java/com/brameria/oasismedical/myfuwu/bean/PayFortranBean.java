/*
 * Wraps the third-party payment details from a payment response in a single WXPayBean field.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

import net.sourceforge.simcpux.WXPayBean;

/**
 * 所有支付接口返回数据的二级解析bean类
 *
 */
public class PayFortranBean implements Serializable{
	
	
	//    thirdpayinfo (第三方支付信息) -----微信支付信息
	private static final long serialVersionUID = -2485512607203727484L;
	/**
	 * Serializing this bean while this field is non-null requires WXPayBean to be Serializable.
	 */
	public WXPayBean thirdpayinfo;  //微信的支付字段名称

	@Override
	public String toString() {
		return "PayFortranBean{" +
				"thirdpayinfo=" + thirdpayinfo +
				'}';
	}
}
