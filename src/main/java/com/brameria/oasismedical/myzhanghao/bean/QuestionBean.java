/*
 * name, url and id have plain getters and setters. resId is a public field with no accessor and
 * stays 0 unless assigned directly.
 */
package com.brameria.oasismedical.myzhanghao.bean;

/**
 * 意见反馈的问题分类：id、图标地址、本地图标和名称
 */
public class QuestionBean {

	private String id;
	private String url;
	private String text;
	public int resId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
