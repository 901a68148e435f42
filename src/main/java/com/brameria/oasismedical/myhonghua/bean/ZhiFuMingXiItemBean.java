package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

/**
 * A payment record line. status holds the online state (9 means paid), while type holds the
 * offline method.
 */
public class ZhiFuMingXiItemBean implements Serializable{

	private static final long serialVersionUID = 6524359991159655315L;
	/**
	 * id
	 */
	public String id;
	/**
	 * 项目名称
	 */
	public String itemname;
	/**
	 * 创建时间
	 */
	public String createtime;

	/**
	 * 付款时间
	 */
	public String paytime;

	/**
	 * 收费时间
	 */
	public String receipttime;
	/**
	 * 收费金额
	 */
	public String chargemoney;
	/**
	 * 支付类型
	 */
	public String paytype;
	/**
	 * 收费单位id
	 */
	public String billid;
	
	/**
	 * 线下支付类型
	 */
	public String type;
	/**
	 * 员工id
	 */
	public String staffid;
	/**
	 * 员工名称
	 */
	public String staffname;
	/**
	 * 员工 type
	 */
	public String prof;
	/**
	 * 员工nurseid
	 */
	public String nurseid;

	/**
	 * 线下支付类型
	 */
	public String paytypevalue;
	/**
	 * 预约订单id
	 */
	public String bookedid;
	
	/**
	 * 订单id
	 */
	public String orderid;
	/**
	 * 线上支付类型   支付状态 0 未支付 1 待支付 2 支付异常 3 取消支付 9 已支付
	 */
	public String status;

	/**
	 * The label reads receiptid but shows the id field; only five of the fields are printed.
	 */
	@Override
	public String toString() {
		return "ZhiFuMingXiItemBean [receiptid=" + id + ", itemname="
				+ itemname + ", receipttime=" + receipttime + ", chargemoney="
				+ chargemoney + ", paytype=" + paytype + "]";
	}
	
	
}
