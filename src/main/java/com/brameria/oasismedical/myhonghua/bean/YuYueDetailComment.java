package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

/**
 * A single comment on an appointment, holding the content and its time as text.
 */
public class YuYueDetailComment implements Serializable {

	private static final long serialVersionUID = -7269913854585744405L;
	public String content;
	public String createtime;
/*	content	String	医生评论
	createtime	String	评论时间*/
}
