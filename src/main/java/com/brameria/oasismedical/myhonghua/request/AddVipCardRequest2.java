/*
 * Holds the account id, card number and password for binding a card, filled once by the
 * constructor.
 */
package com.brameria.oasismedical.myhonghua.request;

import com.brameria.oasismedical.request.BaseRequest;

public class AddVipCardRequest2 extends BaseRequest {

	public String  accountid;//":"accountid",  //账户ID
	public String  cardno;//":"cardno",  //卡号
	public String  password;//":"password"  //密码
	
	/**
	 * All three parameters are Strings, so the order (accountid, cardno, password) must be kept at
	 * call sites.
	 */
	public AddVipCardRequest2(String accountid, String cardno, String password) {
		super();
		this.accountid = accountid;
		this.cardno = cardno;
		this.password = password;
	}
	


	@Override
	public String toString() {
		return "AddVipCardRequest2 [accountid=" + accountid + ", cardno="
				+ cardno + ", password=" + password + "]";
	}

}
