/*
 * Serializable message record whose public fields are filled directly, with booking details nested
 * in a Detail object.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 
 * 我的消息
 */
public class GetMyMessageBean implements Serializable {

	private static final long serialVersionUID = 7230339867453409472L;
	public String content;
	public String createtime;
	public String id;
	public String readstatus;
	/**
	 * Detail is a non-static inner class; it is Serializable and is written with its enclosing message.
	 */
	public Detail detail;
	public String title;
	public String totype;
	public String type;
	public String typeicon;
	public String typename;
	public String updatetime;
	public String name;
	/**
	 * mold is an int that reads 0 when unset, and neither mold nor name appears in toString.
	 */
	public int mold;

	@Override
	public String toString() {
		// Appends detail through its own toString, which Detail does not override, so it prints as
		// a class name with a hash code, or as null.
		return "GetMyMessageBean [content=" + content + ", createtime="
				+ createtime + ", id=" + id + ", readstatus=" + readstatus
				+ ", title=" + title + ", totype=" + totype + ", type=" + type
				+ ", typeicon=" + typeicon + ", typename=" + typename
				+ ", updatetime=" + updatetime + ", detail=" + detail + "]";
	}




	/**
	 * As an inner class, a Detail can only be created through an existing message, as in
	 * message.new Detail().
	 */
	public class Detail implements Serializable {
		public String bookedtime;
		public String clinicaddress;
		public String clinicname;
		public String homecareicon;
		public String homecarename;
		public String staffname;
		public String stafftype;
		public String updatetime;
	}
}
