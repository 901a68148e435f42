/*
 * Holds one nursing-service product record in public fields. Almost every field is a String, so
 * prices, counts and status arrive and are kept as text. It has no behavior beyond a debug
 * toString.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class HuLiChanPingBean implements Serializable {
	/**
	 * Fixed stream version for Java serialization; changing it makes previously serialized
	 * instances fail to deserialize.
	 */
	private static final long serialVersionUID = -1138691037745257482L;

	public String icon;// 图标地址
	public String name;// 服务名称
	public String price;// 报价
	public String comment;// 评级
	public String createtime;
	public String id;
	public String introduce;
	
	public String oldprice;//  原价格
	public String newprice;//  现价格
	public String  servicenumber; //  服务人数
	public String status; //  状态(0：未开放，1：已开放)
	public String bespeak;//预约次数
	public String bookprice;//预约价
	
	//原价格
	public String oldpriceString;
	//现价格
	public String priceString;
	public String bookedservertime; //  预约建议时间
	public String bookpriceString;

	/**
	 * Prints the fields up to priceString; bookedservertime and bookpriceString do not appear in
	 * the output.
	 */
	@Override
	public String toString() {
		return "HuLiChanPingBean [icon=" + icon + ", name=" + name + ", price=" + price + ", comment=" + comment
				+ ", createtime=" + createtime + ", id=" + id + ", introduce=" + introduce + ", oldprice=" + oldprice
				+ ", newprice=" + newprice + ", servicenumber=" + servicenumber + ", status=" + status + ", bespeak="
				+ bespeak + ", bookprice=" + bookprice + ", oldpriceString=" + oldpriceString + ", priceString="
				+ priceString + "]";
	}



}
