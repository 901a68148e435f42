/*
 * An order record that links doctor, nurse and staff details held as Strings with status, finish,
 * call and order-type codes held as ints.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class PhoneDoctorOrderBean implements Serializable {


	private static final long serialVersionUID = 7230339867453409472L;
	public int finishstatus,	callstatus ;//finishstatus=1已完成
			public String  deptname,
			 doctorname,
			 hospital, chargemoney, nursename  ; 
	
	public String specification, specificationtype,staffid,stafftype,
	 orderid;

	
	public int  status; 
	public String statusname, name,head;
		public int ordertype;

	

	/**
	 * Prints the doctor, status, name, specification, order, head, department, hospital and charge
	 * fields; finishstatus, callstatus, nursename, staffid, stafftype and ordertype are not shown.
	 */
	@Override
	public String toString() {
		return "PhoneDoctorOrderBean [doctorname=" + doctorname + ", statusname=" + statusname + ", status=" + status
				+ ", name=" + name + ", specification=" + specification + ", specificationtype=" + specificationtype
				+ ", orderid=" + orderid + ", head=" + head + ", deptname=" + deptname + ", hospital=" + hospital
				+ ", chargemoney=" + chargemoney + "]";
	}

	 

}
