/*
 * A Serializable system-message record whose natural order puts the newest createtime first. This
 * lets Collections.sort or a sorted collection list messages from latest to oldest.
 */
package com.brameria.oasismedical.myshequ.bean;

import java.io.Serializable;

public class SysMessageBean implements Serializable,Comparable<Object>{

	private static final long serialVersionUID = 23782645196659118L;

	public String accountid;
	public String busynessid;
	public String comment;
	public String content;
	public String createtime;
	public String id;
	public String readstatus;
	public String title;
	public String totype;
	public String type;
	public String picurl;
	public String typename;
	public String updatetime;
	public String url;

	@Override
	public String toString() {
		// Prints picurl under the label typeicon.
		return "SysMessageBean [accountid=" + accountid + ", busynessid=" + busynessid + ", comment=" + comment
				+ ", content=" + content + ", createtime=" + createtime + ", id=" + id + ", readstatus=" + readstatus
				+ ", title=" + title + ", totype=" + totype + ", type=" + type + ", typeicon=" + picurl + ", typename="
				+ typename + ", updatetime=" + updatetime + ", url=" + url + "]";
	}

	// 实现排序接口方法(按时间降序)
	@Override
	public int compareTo(Object anotherJPushMessageBean) {
		// 创建时间
		String createtime2 = ((SysMessageBean) anotherJPushMessageBean).createtime;
		// The operands are swapped, which gives descending order. The comparison is plain text, so
		// it is chronological only when all timestamps share one fixed-width format: "9" sorts
		// after "10". A null createtime on either side throws NullPointerException, and passing
		// any other type throws ClassCastException.
		return createtime2.compareTo(createtime);
	}

}
