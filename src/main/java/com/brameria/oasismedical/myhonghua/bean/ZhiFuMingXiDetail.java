/*
 * Holds one payment detail line of an order, with the charge, service and supply costs, the total
 * and the payment types. It is Serializable, so it can be passed between screens.
 */
package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

public class ZhiFuMingXiDetail implements Serializable{
	private static final long serialVersionUID = 6033597045556473374L;
	/**
	 * 订单id
	 */
	public String orderid;
	/**
	 * 预约订单id
	 */
	public String bookedid;
	/**
	 * 金额
	 */
	public String chargemoney;
	/**
	 * 项目id
	 */
	public String id;
	/**
	 * 项目名称
	 */
	public String itemname;
	/**
	 * 支付类型
	 */
	public String paytype;
	/**
	 * 支付类型名称
	 */
	public String paytypevalue;

	/**
	 * 收费时间
	 */
	public String receipttime;
	
	/**
	 * 线下支付类型 0 未付 1 现金 2 刷卡 3 汇票
	 */
	public String type;
	
	/**
	 * 服务费用
	 */
	public String serviceprice;
	
	/**
	 * 材料费
	 */
	public String supplies;
	
	/**
	 * 总金额
	 */
	public String total;

	
	
	@Override
	public String toString() {
		// Prints the money and type fields; bookedid, paytypevalue and receipttime are left out of
		// the text.
		return "ZhiFuMingXiDetail [chargemoney=" + chargemoney + ", id=" + id
				+ ", itemname=" + itemname + ", orderid="
				+ orderid + ", paytype=" + paytype
				+ ", type=" + type + ", serviceprice=" + serviceprice
				+ ", supplies=" + supplies + ", total=" + total + "]";
	}
	
	
}
