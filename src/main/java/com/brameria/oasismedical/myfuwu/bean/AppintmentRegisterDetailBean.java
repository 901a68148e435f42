/*
 * Holds the detail of one booking as two nested parts, the booking record and a customer, exposed
 * only as public fields with no methods. Both nested classes are inner rather than static, so each
 * of their instances keeps a reference to an enclosing AppintmentRegisterDetailBean and cannot be
 * created without one.
 */
package com.brameria.oasismedical.myfuwu.bean;

public class AppintmentRegisterDetailBean {

	public BookedBean booked;
	public Customer customer;
	
	/**
	 * Every field here is a String, including times, amounts such as chargemoney and paidfee, and
	 * coordinates, so any numeric or date use needs parsing; begintime and begintimeStr are
	 * separate fields and are not kept in step by this class.
	 */
	public class BookedBean{
		public String accountid;
		public String age;
		public String begintime;
		public String begintimeStr;
		public String bookDate;
		public String bookaddress;
		public String bookedStatus;
		public String chargemoney;
		public String checkassessment;
		public String city;
		public String citybymap;
		public String clinicid;
		public String clinicname;
		public String contactmobile;
		public String createtime;
		public String customerbirthday;
		public String customerid;
		public String customermobile;
		public String customername;
		public String customersexcode;
		public String deadline;
		public String endtime;
		public String endtimeStr;
		public String frompf;
		public String homecarebookedname;
		public String homecareid;
		public String homecarename;
		public String homecarenameid;
		public String id;
		public String isprepay;
		public String issendout;
		public String latitude;
		public String longitude;
		public String mapaddress;
		public String motifyconfirm;
		public String motifytimes;
		public String operatorid;
		public String operatortype;
		public String orderid;
		public String orderidstr;
		public String ordertime;
		public String paidfee;
		public String patientid;
		public String paystatus;
		public String preorderid;
		public String preorderidstr;
		public String preordertype;
		public String servicetime;
		public String setout;
		public String staffid;
		public String staffidstr;
		public String staffname;
		public String stafftype;
		public String status;
		public String statusname;
		public String tips;
		public String trantype;
		public String updatetime;
	}

	/**
	 * Customer fields are also all Strings, and its latitude, longitude and status are fields of
	 * their own, apart from the same-named fields of the booking record.
	 */
	public class Customer{
		public String accountid;
		public String age;
		public String birthday;
		public String createtime;
		public String customerid;
		public String id;
		public String latitude;
		public String longitude;
		public String mobile;
		public String name;
		public String phone;
		public String relationtype;
		public String sexcode;
		public String status;
		public String updatetime;
	}
}
