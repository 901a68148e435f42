/*
 * Holds department, work-year, name and head values as Strings.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class PhoneWriteDoctorInfomationBean implements Serializable {


	private static final long serialVersionUID = 7230339867453409472L;
	public String  deptname,
 workyear,
			  name, head  ; 
	 
}
