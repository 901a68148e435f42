/*
 * Carries one nursing product listing, with each attribute kept as a String in a public field that
 * callers read and write directly.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class HuLiFuWuBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 护理产品id
	 */
	public String id;
	/**
	 * 护理产品名称
	 */
	public String title;
	/**
	 * 护理产品价格
	 */
	public String price;
	/**
	 * 护理产品分类描述
	 */
	public String catalogname;
	/**
	 * 护理人性别描述
	 */
	public String propertyname;
	/**
	 * 护理时间描述
	 */
	public String servicetimename;
	/**
	 *  护理频率描述
	 */
	public  String servicefreqname;
	/**
	 * 护理产品图片地址
	 */
	public String imgurl;
	/**
	 * 护理订单ID
	 */
	public String homecareid;
	
	public String original;//原价
	/**
	 * 产品详情url
	 */
	public String detailurl;
	
	public String purCount;
	
	
	
	/**
	 * Output covers only id, title, price, catalogname, servicetimename, servicefreqname and
	 * imgurl; propertyname, homecareid, original, detailurl and purCount are left out.
	 */
	@Override
	public String toString() {
		return "HuLiFuWuBean [id=" + id + ", title=" + title + ", price=" + price + ", catalogname=" + catalogname
				+ ", servicetimename=" + servicetimename + ", servicefreqname=" + servicefreqname + ", imgurl="
				+ imgurl + "]";
	}
	
}
