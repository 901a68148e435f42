/*
 * A Serializable record of one reply under a thread. It pairs its own id with threadid and keeps
 * the floor number and the timestamps as Strings.
 */
package com.brameria.oasismedical.myshequ.bean;

import java.io.Serializable;

/**
 * 具体专题跟帖
 */
public class ZhuanTiCommentItemBean implements Serializable {

	private static final long serialVersionUID = 569535939739252049L;
	public String accountid;
	public String accounttype;// 1杏耳值
	public String content;
	public String createtime;
	public String updatetime;
	public String username;
	public String userhead;
	public String usertype;//用户类型
	/**
	 * Kept as a String, so ordering replies by floor needs parsing; sorting the text would put
	 * "10" before "9".
	 */
	public String num;// 楼号

	public String threadid;
	public String id;

	@Override
	public String toString() {
		return "ZhuanTiCommentItemBean [accountid=" + accountid + ", accounttype=" + accounttype + ", content="
				+ content + ", createtime=" + createtime + ", updatetime=" + updatetime + ", username=" + username
				+ ", userhead=" + userhead + ", usertype=" + usertype + ", num=" + num + ", threadid=" + threadid
				+ ", id=" + id + "]";
	}

}
