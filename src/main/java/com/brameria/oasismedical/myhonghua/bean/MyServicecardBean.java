/*
 * Serializable holder for one card or order record with public string fields and no methods, so
 * callers read and write fields directly and must parse values such as balance, orderprice or
 * total before any arithmetic.
 */
package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

public class MyServicecardBean implements Serializable {
	private static final long serialVersionUID = 2464595457044723962L;

	public String id;
	public String balance;
	public String cardname;
	public String cardno;
	public String createtimes;
	public String homecarename;
	public String orderprice;
	public String status;
	public String statusname;
	public String total;
	public String trantype;// 充值服务
	public String propertyname;
	public String orderid;
	public String title; // [ "SBJ-02-KF-0040" ]
	public String homecareid;
	public String flg;
	public String orderno; // SBJ-01-HC-0119
	public String statusStr; // 已完成
	public String staffId;
	public String staffType; // 护士

	public String cardid; // 1 表示健康条
	/**
	 * The booking date and the start and end times are separate strings; nothing here joins them
	 * or checks their format.
	 */
	public String bookdate;
	public String starttime;
	public String endtime;
	public String bookedid;
}
