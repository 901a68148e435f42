/*
 * Holds a single card number string, with no other state.
 */
package com.brameria.oasismedical.myhonghua.bean;

public class ClubCardBean{
	public String cardno;
	
}
