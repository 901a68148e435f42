/*
 * Holds one unsettled private-order entry as public String fields, with money amounts such as
 * expenses and paidmoney kept as text; the class does not implement Serializable.
 */
package com.brameria.oasismedical.myfuwu.bean;

/**
 * 私人订单未结算详情
 *
 */
public class GetNoPayOrderBean  {

	public String bookedid;

	/**
	 * bookedidStr and orderidStr sit beside bookedid and orderid, and nothing here keeps each pair
	 * in step.
	 */
	public String bookedidStr;


	public String createtime;


	public String expenses;


	public String feetype;


	public String frequency;


	public String homecareid;

	public String name;


	public String orderid;

	public String orderidStr;


	public String orderseq;


	public String paidmoney;


	public String paystatus;


	public String updatetime;

	@Override
	public String toString() {
		// Quotes every value, so a null prints as 'null' inside quotes.
		return "GetNoPayOrderBean{" +
				"bookedid='" + bookedid + '\'' +
				", bookedidStr='" + bookedidStr + '\'' +
				", createtime='" + createtime + '\'' +
				", expenses='" + expenses + '\'' +
				", feetype='" + feetype + '\'' +
				", frequency='" + frequency + '\'' +
				", homecareid='" + homecareid + '\'' +
				", name='" + name + '\'' +
				", orderid='" + orderid + '\'' +
				", orderidStr='" + orderidStr + '\'' +
				", orderseq='" + orderseq + '\'' +
				", paidmoney='" + paidmoney + '\'' +
				", paystatus='" + paystatus + '\'' +
				", updatetime='" + updatetime + '\'' +
				'}';
	}
}
