/*
 * Serializable unread-message summary in which count and type are ints that read 0 when unset.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 
 * 获取最新消息数
 */
public class GetUnReadMessageBean implements Serializable {

	private static final long serialVersionUID = 7230339867453409472L;

	public String content;//"内容",
	public int count;//"消息数",
	public String timestr;//"时间",
	public int type; //"消息类型"
	
	
}
