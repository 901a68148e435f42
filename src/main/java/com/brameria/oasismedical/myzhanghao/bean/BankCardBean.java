/*
 * Plain holder for one bank card record, with eight public string fields and no checks on their
 * values; toString prints all eight in declaration order.
 */
package com.brameria.oasismedical.myzhanghao.bean;

public class BankCardBean {

	public String accountid;
	public String bankname;
	public String cardno;
	public String createtime;
	public String id;
	public String personname;
	public String type;
	public String updatetime;

	@Override
	public String toString() {
		return "bankCardBean [accountid=" + accountid + ", bankname=" + bankname + ", cardno=" + cardno + ", createtime=" + createtime + ", id=" + id + ", personname="
				+ personname + ", type=" + type + ", updatetime=" + updatetime + "]";
	}

}
