/*
 * Holds the values for creating a booking: customer, staff, clinic or schedule, time window and
 * descriptive text. Service-address and contact fields are filled only by direct assignment. There
 * is a no-argument constructor and two populated forms, and each leaves the fields it does not
 * take as null. The class implements Serializable with a fixed version id.
 */
package com.brameria.oasismedical.myfuwu.request;

import com.brameria.oasismedical.request.BaseRequest;

import java.io.Serializable;

public class ShengChengYuYueDanRequest extends BaseRequest implements
		Serializable {

	/**
	 * A fixed id stops Java serialization from rejecting stored instances after compatible field
	 * changes; changing the value makes earlier serialized forms unreadable.
	 */
	private static final long serialVersionUID = -3527756706479488464L;
	/**
	 * 通用挂号
	 */
	public String customerid;
	public String scheduleid;
	public String stafftype;
	public String staffid;
	public String bookdate;
	public String preordertype;
	public String bookaddress;
	public String clinicname;

	public ShengChengYuYueDanRequest() {
	}

	public String clinicid;
	public String begintime;
	public String endtime;
	public String deptname;
	public String staffname;
	public String symptomdesc;
	public String describes;
	public String homecareid;
	public String staffaccountid;

	// 通用挂号
	public ShengChengYuYueDanRequest(String customerid, String staffid, String clinicid, String begintime,
			String endtime, String preordertype, String stafftype, String deptname, String staffname,
			String symptomdesc, String describes, String homecareid, String staffaccountid) {

		// This thirteen-argument form sets staff, clinic, time window, department and
		// descriptions; scheduleid, bookdate and bookaddress stay unset.
		this.customerid = customerid;
		this.staffid = staffid;
		this.clinicid = clinicid;
		this.begintime = begintime;
		this.endtime = endtime;
		this.preordertype = preordertype;
		this.stafftype = stafftype;
		this.deptname = deptname;
		this.staffname = staffname;
		this.symptomdesc = symptomdesc;
		this.describes = describes;
		this.homecareid = homecareid;
		this.staffaccountid = staffaccountid;
	}

	/**
	 * These map address, contact, customer detail and coordinate fields have no constructor
	 * parameter; callers assign them directly.
	 */
	public String mapaddress;
	public String isselfcare;
	public String contact;
	public String contactmobile;
	public String customername;
	public String customermobile;
	public String customerbirthday;
	public String customersexcode;
	public String provincebymap;
	public String citybymap;
	public String districtbymap;
	public String serviceaddr;
	public String segid;
	public String latitude;
	public String longitude;

	// accountid is inherited from BaseRequest
	public ShengChengYuYueDanRequest(String accountid, String customerid, String scheduleid, String stafftype,
			String staffid, String bookdate, String preordertype, String bookaddress) {

		super();
		// This form sets account, schedule, date and address but no clinic or time window.
		this.accountid = accountid;
		this.customerid = customerid;
		this.scheduleid = scheduleid;
		this.stafftype = stafftype;
		this.staffid = staffid;
		this.bookdate = bookdate;
		this.preordertype = preordertype;
		this.bookaddress = bookaddress;
	}

}
