/*
 * Pairs a payment log item with its amount, held as a string in amout, as a Serializable bean.
 */
package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

public class PayLog implements Serializable{

	private static final long serialVersionUID = 1L;

	public String item;
	public String amout;

}
