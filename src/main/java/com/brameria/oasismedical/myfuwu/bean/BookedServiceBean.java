/*
 * Serializable holder for one booked service response. It carries a code and msg, the booking and
 * its person, lists of supplies and images, a receipt, unpaid amounts and a few loose String
 * fields. Every nested type is a public inner class filled only through its public fields.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;
import java.util.List;

public class BookedServiceBean implements Serializable {

	private static final long serialVersionUID = 7230339867453409472L;

	public Booked booked;
	public User user;
	/**
	 * Both lists are null until assigned; nothing here creates an empty list.
	 */
	public List<SuppliesList> suppliesList;
	public List<ImageList> imgList;
	public int code;
	public String msg;
	public Receipt receipt;
	public String unpaidtotal;
	public UnpaidExpenses unpaidExpenses;
	public String remainingTime;
	public String motifytimes;
	public String bookType;

	/**
	 * These inner classes are not static and implement Serializable themselves, so a filled
	 * instance can be serialized.
	 */
	public class SuppliesList implements Serializable {
		public String bookedid;
		public String createtime;
		public String id;
		public String suppliesamount;
		public String suppliesid;
		public String suppliesmeaureunit;
		public String suppliesname;
		/**
		 * suppliesprice is a float while suppliesamount stays a String, so a line total needs the
		 * amount parsed first.
		 */
		public float suppliesprice;
		public String suppliesspecification;
		public String suppliesunit;
		public String tag;
		public String updatetime;
	}

	public class Booked implements Serializable {
		public String accountid;
		public String begintime;
		public String chargemoney;
		public String city;
		public String homecarebookedid;
		public String homecarebookedname;
		public String isprepay;
		public String orderid;
		public String orderidstr;
		public String ordertime;
		public String patientid;
		/**
		 * paystatus and status are ints, each paired with a String name field beside it.
		 */
		public int paystatus;
		public String paystatusname;
		public String preorderid;
		public String staffid;
		public String stafftype;
		public int status;
		public String statusname;
		public String symptomdesc;
		public String trantype;
	}

	public class ImageList implements Serializable {
		public String imgurl;
		public String smallImgUrl;
	}

	public class User implements Serializable {
		public String age;
		public String birthdaystr;
		public String bookaddress;
		public String customermobile;
		public String customername;
		public String customersexcode;
		public String detailaddress;
		public String isselfcare;
		public String mapaddress;

	}

	public class Receipt implements Serializable {
		public String begintime;
		public String duration;
		public String endtime;
		public String overtimeprice;
		public String payableamount;
		public String serviceprice;
		public String supplies;
		/**
		 * tips is a boxed Double and can be null, so unboxing it straight into a double throws
		 * NullPointerException when it is absent.
		 */
		public Double tips;
		public String total;
	}

	public class UnpaidExpenses implements Serializable {
		public String unpaidovertimeprice;
		public String unpaidserviceprice;
		public String unpaidsupplies;

	}
}
