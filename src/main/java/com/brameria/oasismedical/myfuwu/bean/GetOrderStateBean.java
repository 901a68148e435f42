/*
 * Serializable record of a care booking order's state, with public String fields.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 护理预约订单状态查询
 * 
 * 
 */
public class GetOrderStateBean implements Serializable {
	private static final long serialVersionUID = 7230339867453409472L;
	public String customeName;//"病人姓名",
	public String homecareName;//"护理项目名称",
	/**
	 * operate is a String code from 1 to 4, so a private order has to be matched as the text "3".
	 */
	public String operate;//"1-护理预约，2-危重急救 ,3-私人订单,4-主治医生",
	public String showContent;//"病情描述",
	public String orderid;  // "orderid":"订单ID",
    public String createtime;  //   "createtime":"创建日期",
}
