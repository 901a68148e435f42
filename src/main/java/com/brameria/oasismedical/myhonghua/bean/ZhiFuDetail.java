/*
 * Holds the reply of an Alipay payment request: a success flag, the payment content and its
 * signature.
 */
package com.brameria.oasismedical.myhonghua.bean;

/**
 * 支付宝支付返回数据
 */
public class ZhiFuDetail {
	/**
	 * 是否成功
	 */
	public String is_success;
	/**
	 * 支付宝支付内容
	 */
	public String content;
	/**
	 * 支付宝签名
	 */
	public String sign;
	
	@Override
	public String toString() {
		return "ZhiFuDetail [is_success=" + is_success + ", content=" + content
				+ ", sign=" + sign + "]";
	}
}
