/*
 * Serializable value object for a selectable scoring tag, exposing its three String fields through
 * plain getters and setters; the id and score stay text even when they hold numbers.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 健康资产加分/减分的可选标签（"data"数组的一项）。
 */
public class AssertTagViewBean implements Serializable {

	/**
	 * A fixed serial version keeps serialized copies readable across builds while the fields stay
	 * the same.
	 */
	private static final long serialVersionUID = 1L;

	/** 标签id（数字），选中后回传 */
	private String actionid;
	/** 标签文字 */
	private String comment;
	/** 分数 */
	private String score;

	public String getActionid() {
		return actionid;
	}

	public void setActionid(String actionid) {
		this.actionid = actionid;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

}
