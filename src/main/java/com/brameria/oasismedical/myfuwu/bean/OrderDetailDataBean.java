/*
 * Holds an order-detail response: balance and count fields at the top level, plus a nested
 * OrderInfo with the order's own amounts and flags.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class OrderDetailDataBean implements Serializable {

	private static final long serialVersionUID = -6628372453184297187L;
//	balance(业务相关余额)   cardcount(卡数量)   companyBalance(企业统筹金额，不需要业务相关可不用)
//	coupcount(优惠券数量)   orderInfo(订单实体类)    trantype(订单状态) 
	
	public String balance;
	public int cardcount;
	public String companyBalance;
	public String coupcount;
	/**
	 * OrderInfo is a non-static inner class, so each instance keeps a reference to an enclosing
	 * OrderDetailDataBean and is serialized along with it.
	 */
	public OrderInfo orderInfo;
	public String trantype;

	/** 查询订单详情数据实体类 */
	public class OrderInfo implements Serializable {

//		chargeamount(订单实际需支付金额)   isusecoup （是否使用优惠券）    message（描述）    orderDesc(订单描述)  
//		orderId(订单主ID)    paidfee(订单已付金额)  successFlag(是否添加成功标示符 )  templateid(医生LOGO)
		
		public String chargeamount;
		public String isusecoup;
		public String message;
		public String orderDesc;
		public String orderId;
		public String paidfee;
		public String successFlag;
		public String templateid;

		public String getTemplateid() {
			return templateid;
		}

		public void setTemplateid(String templateid) {
			this.templateid = templateid;
		}
		
		/**
		 * Primitive double, reading 0.0 when unset.
		 */
		public  double  tips;

	}

}
