/*
 * Holds the parameters for choosing a booking date. Account, date and customer come from the
 * constructor, while stafftype starts with a fixed default.
 */
package com.brameria.oasismedical.myfuwu.request;

import com.brameria.oasismedical.request.BaseRequest;

/**
 * 选择预约日期的请求参看
 *
 */
public class ChooseYuYueDateRequest extends BaseRequest {
	public String accountid;
	public String stafftype = "1005";
	public String setdate;
	public String staffid; //选择预约日期 参数可不传
	public String customerid;

	public ChooseYuYueDateRequest(String accountid, String setdate,String customerid) {
		this.accountid = accountid;
		this.customerid = customerid;
		this.setdate = setdate;
	}

	/**
	 * toString lists accountid, stafftype, setdate and staffid but not customerid.
	 */
	@Override
	public String toString() {
		return "ChooseYuYueDateRequest [accountid=" + accountid
				+ ", stafftype=" + stafftype + ", setdate=" + setdate
				+ ", staffid=" + staffid + "]";
	}

}
