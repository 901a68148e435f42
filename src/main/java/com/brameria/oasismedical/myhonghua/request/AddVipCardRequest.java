/*
 * Carries the five string fields needed to add a card: customer id, card type, card number, status
 * and holder. They are set together by the constructor, and toString prints them for logging.
 */
package com.brameria.oasismedical.myhonghua.request;

import com.brameria.oasismedical.request.BaseRequest;

public class AddVipCardRequest extends BaseRequest {
	public String  customerid;//":"accountid",  //账户ID
	public String  cardtype;//":"cardtype",  //卡类型
	public String  cardno;//":"cardno",  //卡号
	public String  status;//":"status",  //状态
	public String  cardholder;//":"cardholder"  //持卡人
	
	/**
	 * Arguments are taken in field order, all as Strings, so swapping two of them compiles
	 * silently.
	 */
	public AddVipCardRequest(String customerid, String cardtype, String cardno,
			String status, String cardholder) {
		super();
		this.customerid = customerid;
		this.cardtype = cardtype;
		this.cardno = cardno;
		this.status = status;
		this.cardholder = cardholder;
	}

	@Override
	public String toString() {
		return "AddVipCardRequest [" +
				", customerid=" + customerid + ", cardtype="
				+ cardtype + ", cardno=" + cardno + ", status=" + status
				+ ", cardholder=" + cardholder + "]";
	}

}
