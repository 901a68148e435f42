/*
 * Holds one membership card payment log entry as plain public String fields. It does not implement
 * Serializable, unlike the card bean.
 */
package com.brameria.oasismedical.myhonghua.bean;

/**
 * 会员卡支付记录
 */
public class VipCardPayLogBean {
	/**
	 * 账户id
	 */
	public String accountid;
	/**
	 * 会员卡号
	 */
	public String cardno;
	/**
	 * 卡id
	 */
	public String id;

	/**
	 * 金额
	 */
	public String money;

	/**
	 * 订单id
	 */
	public String orderid;

	/**
	 * 服务名称
	 */
	public String servername;

	/**
	 * 支付类型 1 充值 2 消费
	 */
	public String paytype;
	/**
	 * 支付时间
	 */
	public String updatetime;
	/**
	 * 详情
	 */
	public String prof;

	/**
	 * 创建时间
	 */
	public String createtime;

	@Override
	public String toString() {
		// Covers all ten fields of the entry.
		return "VipCardPayLogBean [accountid=" + accountid + ", cardno="
				+ cardno + ", createtime=" + createtime + ", id=" + id
				+ ", money=" + money + ", orderid=" + orderid + ", servername="
				+ servername  + ", paytype="
				+ paytype + ", updatetime=" + updatetime
				+ ", prof=" + prof + "]";
	}

}
