/*
 * Pairs a type code with a balance, both kept as strings, in a Serializable holder with no
 * behaviour.
 */
package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

/**
 * 支付方式的的bean
 */
@SuppressWarnings("unused")
public class JointPayBean  implements Serializable{

	private static final long serialVersionUID = -688275511385929790L;
	public String typecode;
	public String balance;
}
