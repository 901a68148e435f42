/*
 * Holds one row of the consultation history list, with open or closed state and unread count. It
 * is Serializable, so a row can be passed to the detail screen.
 */
package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

public class ZiXunLiShiItemBean implements Serializable{

	private static final long serialVersionUID = 3065144636429645283L;
	/**
	 * id
	 */
	public String id;
	/**
	 * 会话编号
	 */
	public String consultid;
	
	/**
	 * 员工id
	 */
	public String staffed;
	/**
	 * 提问描述
	 */
	public String consultdesc;
	/**
	 * 检查时间
	 */
	public String begintime;
	/**
	 * 状态
	 */
	public String status;
	/**
	 * 0--已关闭，1-- 未关闭 (未关闭才能聊天)
	 */
	public int isclosed;

	/**
	 * Held as text, so a number badge has to parse it first.
	 */
	public String unreadnum;
	/**
	 * 医生名字
	 */
	public String doctorname;

	@Override
	public String toString() {
		// Leaves out isclosed, unreadnum and doctorname.
		return "ZiXunLiShiItemBean [id=" + id + ", consultid=" + consultid
				+ ", staffed=" + staffed + ", consultdesc=" + consultdesc
				+ ", begintime=" + begintime + ", status=" + status + "]";
	}
	
	
}
