package com.brameria.oasismedical.myhonghua.bean;

/**
 * A charge line. It is not Serializable, unlike its sibling beans, so it cannot be put into a
 * Bundle as is.
 */
public class ZhiFuMingXiDetail_1 {

	/*
	*chargemoney	String	金额
	id	String	记录ID
	itemname	String	项目名称
	orderid	String	订单id
	paytime	String	支付时间
	paytype	String	支付方式
	price	String	价格
	quantity	String	数量
	spec	String	详细
	unit	String	单位
	itemtype	String	服务类型	0-服务收费   1-子项目收费*/
	public String chargemoney;
	public String id;
	public String itemname;
	public String orderid;
	public String paytime;
	public String paytype;
	public String price;
	public String quantity;
	public String spec;
	public String unit;
	/**
	 * "0" marks a service charge and "1" a sub-item charge.
	 */
	public String itemtype;

}
