/*
 * Serializable holder of three String identifiers tied to a card.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class CardInfoBean implements Serializable{

	private static final long serialVersionUID = 7230339867453409472L;

	public String cardid;
	public String cardno;
	public String cardordersnapid;

}
