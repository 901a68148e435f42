/*
 * Holds one entry of the scrolling picture-news list as twenty public String fields. These cover a
 * picture address with its width, height, position and type, a link target, sort and status
 * values, and the owning clinic id. Because width, height and sort are strings too, readers must
 * parse them before doing any arithmetic or ordering. Any field never assigned reads as null.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 新闻index实体类， 运营-新闻动态那边进来的，滚动图片新闻。
 *
 */
public class ClinicNewsIndexBean implements Serializable {

	private static final long serialVersionUID = 1202760055470L;
	public String cataname;
	public String catatype;
	public String city;
	public String clienttype;
	public String clinicid;  //域Id
	public String createtime;
	public String groupid;
	public String id;
	public String iscomm;
	public String linkurl;   //跳转地址
	public String parainfo;
	public String picaddr;  //图片链接
	public String picheighth;
	public String picposition;
	public String pictype;
	public String picwidth;
	public String sort;
	public String status;
	public String title;
	public String typecode;
	
	/**
	 * Prints all twenty fields; picaddr appears after picwidth rather than in declaration order.
	 */
	@Override
	public String toString() {
		return "ClinicNewsIndexBean [cataname=" + cataname + ", catatype="
				+ catatype + ", city=" + city + ", clienttype=" + clienttype
				+ ", clinicid=" + clinicid + ", createtime=" + createtime
				+ ", groupid=" + groupid + ", id=" + id + ", iscomm=" + iscomm
				+ ", linkurl=" + linkurl + ", parainfo=" + parainfo
				+ ", picheighth=" + picheighth + ", picposition=" + picposition
				+ ", pictype=" + pictype + ", picwidth=" + picwidth
				+ ", picaddr=" + picaddr + ", sort=" + sort + ", status="
				+ status + ", title=" + title + ", typecode=" + typecode + "]";
	}
	
}
