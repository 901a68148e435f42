/*
 * Carries the nine string fields that describe an insurance record: owner, names, insurer, policy
 * number, validity range, quota and note. All are set by one constructor, and toString prints them
 * for logging.
 */
package com.brameria.oasismedical.myhonghua.request;

import com.brameria.oasismedical.request.BaseRequest;

/*
 * 我的保险
 */
public class MyBaoXianRequest extends BaseRequest {
	/**
	 * Each value is stored as a String exactly as given, with no date or number parsing.
	 */
	public String customerid;//": 	"customerid",	//账户ID
	public String name;//": 	"name",		//保险名称
	public String enname;//": 	"enname",		//英文名称
	public String insurancecomp;//":	"insurancecomp", //保险公司
	public String cardno	;//":"cardno",		//保单编号
	public String begintime;//":	"begintime",		//	有效期从
	public String endtime ;//":	"endtime",		//		至
	public String quota;//":	"quota",			//	额度
	public String comment;//":	"comment",		//	备注

	/**
	 * All nine parameters are Strings in field order, so two values passed in the wrong places
	 * still compile. Begintime, endtime and quota are kept unparsed.
	 */
	public MyBaoXianRequest(String customerid, String name, String enname,
			String insurancecomp, String cardno, String begintime,
			String endtime, String quota, String comment) {
		super();
		this.customerid = customerid;
		this.name = name;
		this.enname = enname;
		this.insurancecomp = insurancecomp;
		this.cardno = cardno;
		this.begintime = begintime;
		this.endtime = endtime;
		this.quota = quota;
		this.comment = comment;
	}

	@Override
	public String toString() {
		return "MyBaoXianRequest [ customerid="
				+ customerid + ", name=" + name + ", enname=" + enname
				+ ", insurancecomp=" + insurancecomp + ", cardno=" + cardno
				+ ", begintime=" + begintime + ", endtime=" + endtime
				+ ", quota=" + quota + ", comment=" + comment + "]";
	}

}
