/*
 * Groups a charge amount, an order id, a name and an order name as Strings.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class PhoneCancleCauseBean implements Serializable {


	private static final long serialVersionUID = 7230339867453409472L;
	public String chargemoney,   orderid, name 	,ordername;
	 
}
