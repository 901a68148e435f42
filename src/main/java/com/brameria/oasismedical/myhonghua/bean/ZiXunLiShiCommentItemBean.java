/*
 * Holds one message in a consultation thread: who wrote it, the text, a doctor name, an avatar and
 * the time. It is Serializable and is nested in the consultation detail bean.
 */
package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

public class ZiXunLiShiCommentItemBean implements Serializable{

	private static final long serialVersionUID = 6451461944604802299L;
	/**
	 * id
	 */
	public String id;
	/**
	 * 用户id
	 */
	public String userid;
	
	/**
	 * 用户类型
	 */
	public String usertype;
	/**
	 * 内容
	 */
	public String content;
	/**
	 * 医生名字
	 */
	public String doctorname;
	
	/**
	 * 头像
	 */
	public String icon;
	/**
	 * 时间
	 */
	public String createtime;
	@Override
	public String toString() {
		// Prints id, userid, usertype, content and createtime; doctorname and icon are left out.
		return "ZiXunLiShiCommentItemBean [id=" + id + ", userid=" + userid
				+ ", usertype=" + usertype + ", content=" + content
				+ ", createtime=" + createtime + "]";
	}
	
	
}
