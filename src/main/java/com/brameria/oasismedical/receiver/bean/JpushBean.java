/*
 * Holds three public string fields (opt, bookedId and orderId) with no behaviour.
 */
package com.brameria.oasismedical.receiver.bean;

public class JpushBean {
	public String opt;
	public String bookedId;
	public String orderId;
}
