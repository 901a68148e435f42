/*
 * Holds one hot service product as Strings, including price, original price and purchase count.
 * Any numeric comparison or sum needs parsing first, and unset fields are null.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 热门服务S类
 */
public class PopularServiceBean implements Serializable
{
	private static final long serialVersionUID = 1231243234234L;
	public String id;// 产品id
	public String imgfromid;// 所属服务表的id
	public String purCount; // 购买次数
	public String title;// 主标题(服务名称)
	public String price;// 价格
	public String discount;// 优惠信息
	public String isrecommend;// 是否推荐
	public String propertyname;// 适合人群的经纬描述
	public String original;// 原价
	public String suitperson;// 适合人群编码
	public String servicefreqname;
	public String imgurl;
	public String relationtype;
	/**
	 * Codes are compared as text, so a check must match "1" or "2" rather than an int.
	 */
	public String catalog;//1视频，2图文
	public String producttype;//服务类型1健康卡，2休闲卡，3健康服务，4护理服务
	public String ishot;
	public String homecareid;

	@Override
	public String toString()
	{
		// Prints a subset of the fields; catalog, producttype, discount, relationtype, ishot and
		// homecareid are left out.
		return "PopularServiceBean [id=" + id + ", imgfromid=" + imgfromid + ", purCount=" + purCount + ", title=" + title + ", price=" + price
				+ ", isrecommend=" + isrecommend + ", original=" + original + ", propertyname=" + propertyname + ", suitperson=" + suitperson
				+ ", servicefreqname=" + servicefreqname + ", imgurl=" + imgurl + "]";
	}
}
