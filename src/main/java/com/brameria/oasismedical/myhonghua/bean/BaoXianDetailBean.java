/*
 * Holds the details of one insurance record as eleven public string fields, and extends
 * BaseRequest so it can be used wherever that type is expected. The nine-argument constructor
 * fills every field except id and customerid, which stay null until assigned directly. The
 * no-argument constructor leaves all eleven fields null. toString prints every field in
 * declaration order.
 */
package com.brameria.oasismedical.myhonghua.bean;

import com.brameria.oasismedical.request.BaseRequest;

public class BaoXianDetailBean extends BaseRequest {

	public String id;
	public String insuranceid;
	public String customerid;
	public String name;
	public String enname;
	public String insurancecomp;
	public String cardno;
	public String begintime;
	public String endtime;
	public String quota;
	public String comment;
	@Override
	public String toString() {
		return "BaoXianDetailBean [id=" + id + ", insuranceid=" + insuranceid + ", customerid=" + customerid
				+ ", name=" + name + ", enname=" + enname + ", insurancecomp=" + insurancecomp + ", cardno=" + cardno
				+ ", begintime=" + begintime + ", endtime=" + endtime + ", quota=" + quota + ", comment=" + comment
				+ "]";
	}
	public BaoXianDetailBean(String insuranceid, String name, String enname,
			String insurancecomp, String cardno, String begintime,
			String endtime, String quota, String comment) {
		super();
		this.insuranceid = insuranceid;
		this.name = name;
		this.enname = enname;
		this.insurancecomp = insurancecomp;
		this.cardno = cardno;
		this.begintime = begintime;
		this.endtime = endtime;
		this.quota = quota;
		this.comment = comment;
	}
	public BaoXianDetailBean() {
		super();
	}

	

}
