/*
 * Serializable holder for one order's payment record, covering amounts, payer details, payment and
 * settlement type, status and timestamps, all kept as strings. toString prints all 21 fields in
 * alphabetical order, which differs from the declaration order, so id appears after customerid in
 * logs.
 */
package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

public class YuYueDetailOrder implements Serializable {

	private static final long serialVersionUID = -7655273263467730761L;

	public String id;
	/**
	 * Money amounts are strings, so any sum or comparison needs parsing first; null or empty
	 * values are not rejected here.
	 */
	public String actualmoney;
	/**
	 * The same bookedid field name also appears on YuYueDetailService and MyServicecardBean.
	 */
	public String bookedid;
	public String chargemoney;
	public String createtime;
	public String customerid;
	public String orderid;
	public String ordername;
	public String ordertime;
	public String ordertype;

	public String payid;
	public String paymobile;
	public String payname;

	public String paytype;
	public String settlementtype;
	public String status;
	public String updatetime;
	public String paytime;
	public String serviceprice;
	public String servicetotal;
	public String serviceid;

	@Override
	public String toString() {
		return "YuYueDetailOrder [actualmoney=" + actualmoney + ", bookedid=" + bookedid + ", chargemoney=" + chargemoney + ", createtime="
				+ createtime + ", customerid=" + customerid + ", id=" + id + ", orderid=" + orderid + ", ordername=" + ordername + ", ordertime="
				+ ordertime + ", ordertype=" + ordertype + ", payid=" + payid + ", paymobile=" + paymobile + ", payname=" + payname + ", paytime="
				+ paytime + ", paytype=" + paytype + ", serviceid=" + serviceid + ", serviceprice=" + serviceprice + ", servicetotal=" + servicetotal
				+ ", settlementtype=" + settlementtype + ", status=" + status + ", updatetime=" + updatetime + "]";
	}

}
