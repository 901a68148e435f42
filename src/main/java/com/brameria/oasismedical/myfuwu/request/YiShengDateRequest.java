/*
 * Holds schedule lookup values: account, staff type, doctor or staff id, clinic id and booked
 * time, with each constructor filling a different subset.
 */
package com.brameria.oasismedical.myfuwu.request;

import com.brameria.oasismedical.request.BaseRequest;

/**
 * docId=10015&stafftype=8
 * 获取医生的排班和客服人员的排班
 */
public class YiShengDateRequest extends BaseRequest {
	public YiShengDateRequest(String accountid, String stafftype) {
		super();
		this.accountid = accountid;
		this.stafftype = stafftype;
	}
	public YiShengDateRequest(String docId) {
		super();
		// A single string argument is taken as docId and stored in doctorid.
		this.doctorid = docId;
	}
	

	public YiShengDateRequest(String booktime, String stafftype, String staffid) {
		super();
		this.bookedtime = booktime;
		this.stafftype = stafftype;
		this.staffid = staffid;
	}

	public YiShengDateRequest(String stafftype, String doctorid, String booktime, String cilicid) {
		super();
		this.stafftype = stafftype;
		// In this form the doctorid argument is stored in staffid, not in the doctorid field.
		this.staffid = doctorid;
		this.cilicid = cilicid;
		this.bookedtime = booktime;
	}
	public String accountid;



	public String stafftype;



	public String doctorid;
	public String detailid;
	public String bookedtime;
	public String staffid;
	public String cilicid;
	@Override
	public String toString() {
		// bookedtime, staffid and cilicid are not shown in this text.
		return "YiShengDateRequest [accountid=" + accountid + ", stafftype="
				+ stafftype + ", doctorid=" + doctorid + ", detailid="
				+ detailid + "]";
	}
	

}
