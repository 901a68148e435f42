/*
 * Serializable value object whose four public String fields are read and written directly; the
 * score stays text.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 健康资产动态：好友的一次点评（"actions"数组的一项）。
 */
public class AssertActionsListItemBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 头像 */
	public String iconpath;
	/** 昵称 */
	public String name;
	/** 点评内容 */
	public String comment;
	/** 分数 */
	public String score;

}
