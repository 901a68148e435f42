/*
 * Collects the fields of a person record as public strings, with overloaded constructors that fill
 * different subsets. Overloads without a leading int set accountid. Those with a leading int set
 * customerid instead. The two-string form sets only customerid and serviceaddr. Any field a
 * constructor does not assign stays null.
 */
package com.brameria.oasismedical.myfuwu.request;

import com.brameria.oasismedical.request.BaseRequest;

/**
 * 新增就诊人request
 * 
 */
public class AddMemberRequest extends BaseRequest {

	public String accountid;
	public String name;
	public String sex;
	public String birthday;
	public String phone;
	public String mobile;
	public String relationtype;
	public String idcard;
	public String enname;
	public String email;
	public String insurancecomp;
	public String cardno;
	/**
	 * Stored exactly as passed; nothing in this class parses or checks the time string.
	 */
	public String begintime; // 20140102120120
	public String endtime;
	public String quota;
	public String comment;
	public String customerid;

	/**
	 * In this seven-string form the mobile argument is copied into both phone and mobile, so the
	 * two fields start equal.
	 */
	public AddMemberRequest(String accountid, String name, String sex, String birthday, String mobile,
			String relationtype, String idcard) {
		this.accountid = accountid;
		this.name = name;
		this.sex = sex;
		this.birthday = birthday;
		this.phone = mobile;
		this.mobile = mobile;
		this.relationtype = relationtype;
		this.idcard = idcard;
	}

	// 修改就诊人
	public AddMemberRequest(int type, String customerid, String name, String sex, String birthday, String mobile,
			String relationtype, String idcard) {
		this.customerid = customerid;
		this.name = name;
		this.sex = sex;
		this.birthday = birthday;
		this.phone = mobile;
		this.mobile = mobile;
		this.relationtype = relationtype;
		this.idcard = idcard;
	}

	/**
	 * This fourteen-string form adds English name, email, insurance and card fields and a time
	 * window, but sets no idcard.
	 */
	public AddMemberRequest(String accountid, String name, String enname, String sex, String birthday, String mobile,
			String email, String relationtype, String insurancecomp, String cardno, String begintime, String endtime,
			String quota, String comment) {
		this.accountid = accountid;
		this.name = name;
		this.enname = enname;
		this.sex = sex;
		this.birthday = birthday;
		this.phone = mobile;
		this.mobile = mobile;
		this.email = email;
		this.relationtype = relationtype;
		this.insurancecomp = insurancecomp;
		this.cardno = cardno;
		this.begintime = begintime;
		this.endtime = endtime;
		this.quota = quota;
		this.comment = comment;
	}
	/**
	 * This form takes eight strings, with email before idcard, and passes mobile only into phone,
	 * leaving mobile null.
	 */
	public AddMemberRequest(String accountid, String name, String sex, String birthday, String mobile,
			String relationtype, String email,String idcard) {
		this.accountid = accountid;
		this.name = name;
		this.sex = sex;
		this.relationtype = relationtype;
		this.birthday = birthday;
		this.phone = mobile;
		this.email = email;
		this.idcard=idcard ;
	}
    /**
     * 修改就诊人
     */
	public AddMemberRequest(int type,String customerid, String name, String sex, String birthday, String mobile,
			String relationtype, String email,String idcard) {
		
		// Like the eight-string form but keyed by customerid; again only phone receives the mobile
		// argument.
		this.customerid = customerid;
		this.name = name;
		this.sex = sex;
		this.relationtype = relationtype;
		this.birthday = birthday;
		this.phone = mobile;
		this.email = email;
		this.idcard=idcard ;
	}
   /**
    * 修改就诊人
    */
	public AddMemberRequest(int type,String customerid, String name, String enname, String sex, String birthday, String mobile,
			String email, String relationtype, String insurancecomp, String cardno, String begintime, String endtime,
			String quota, String comment) {
		// Keyed by customerid, this form fills the same fields as the fourteen-string one, with
		// phone and mobile both taken from mobile.
		this.customerid = customerid;
		this.name = name;
		this.enname = enname;
		this.sex = sex;
		this.birthday = birthday;
		this.phone = mobile;
		this.email = email;
		this.relationtype = relationtype;
		this.mobile = mobile;
		this.insurancecomp = insurancecomp;
		this.cardno = cardno;
		this.begintime = begintime;
		this.endtime = endtime;
		this.quota = quota;
		this.comment = comment;
	}
 public  String serviceaddr ;
	
	/**
	 * Sets only customerid and serviceaddr; every other field stays null.
	 */
	public AddMemberRequest(String customerid, String serviceaddr) {
		this.customerid = customerid;
		this.serviceaddr = serviceaddr;
	}

}
