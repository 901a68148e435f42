/*
 * One pager image item with its clinic id, time, image address and url; PictureParser builds a
 * list of these from "datalist".
 */
package com.brameria.oasismedical.main.bean;

public class PagerItemBean {
	public String clinicid;//诊所id
	public String createtime;//时间
	public String id;//id
	public String img;//图片地址
	public String url;

	@Override
	public String toString() {
		return "PagerItemBean [clinicid=" + clinicid + ", createtime=" + createtime + ", id=" + id + ", img=" + img + ", url=" + url + "]";
	}

}
