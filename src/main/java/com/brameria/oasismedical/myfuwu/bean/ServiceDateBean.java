/*
 * Holds a service date and a text flag that tells whether that date is today or tomorrow.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class ServiceDateBean implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * Kept as a String, so checks compare the text "true" or "false" rather than a boolean.
	 */
	public String tomm; //今天=true,明天=false
	public String resultdate;//当前日期

	@Override
	public String toString()
	{
		return "ServiceDateBean [tomm=" + tomm + ", resultdate=" + resultdate + "]";
	}
	
}
