/*
 * Holds one product listed for a clinic as public String fields. Price, original price, discount
 * and sales count are kept as text, so any arithmetic needs the caller to parse them first.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 诊所列表的传过来的各个product
 */
public class ClinicProductListBean implements Serializable {

	private static final long serialVersionUID = -4863791926648279210L;
	public String clinicid;//诊所域
	public String purCount;//销售量
	public String id;//商品id
	public String title;//标题
	public String deptid;
	public String price;//现价
	public String original;//原价
	public String suitperson;//适合人群
	public String imgurl;//图片地址

	public String discount;//折扣
	/**
	 * ishot starts as an empty string rather than null, so a fresh instance can be compared
	 * without a null check; a later assignment can still set it to null.
	 */
	public String ishot = "";//是否热销
	public String relationtype;
	public String producttype; // productType
	public String channelClinicId;
	public String homecareid;
	public String homecaretypeid;

	public String propertyname;//产品性质
	public String producttypename;//产品性质
	public String detailurl;
    
	
	/**
	 * Prints clinicid through producttype, each value wrapped in single quotes.
	 */
	@Override
	public String toString() {
		return "ClinicProductListBean{" +
				"clinicid='" + clinicid + '\'' +
				", purCount='" + purCount + '\'' +
				", id='" + id + '\'' +
				", title='" + title + '\'' +
				", deptid='" + deptid + '\'' +
				", price='" + price + '\'' +
				", original='" + original + '\'' +
				", suitperson='" + suitperson + '\'' +
				", imgurl='" + imgurl + '\'' +
				", discount='" + discount + '\'' +
				", ishot='" + ishot + '\'' +
				", relationtype='" + relationtype + '\'' +
				", producttype='" + producttype + '\'' +
				'}';
	}
}
