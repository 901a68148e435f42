package com.brameria.oasismedical.myshequ.bean;

/**
 * A single chat message or conversation row. The numeric codes are documented on each field.
 */
public class MyMessage {

	public String jid;

	public String userHeader;

	/** 文字消息或图片消息(1文字，2图片,3系统) */
	public int msgFromType;

	/** -1对别人消息 ,1自己消息 */
	public int msgType;

	/** 消息体结构内容 */
	public String content;

	/** 多人聊时显示名称 */
	public String name;

	/** 消息时间 */
	public String time;

	/** 未读消息数量 */
	public int unReadCount;

}
