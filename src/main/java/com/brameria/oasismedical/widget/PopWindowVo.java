/*
 * One item of a two-level pick list: id, fid and content are fixed at construction, and only the
 * select flag can change afterwards.
 */
package com.brameria.oasismedical.widget;

/**
 * 两级选择弹窗中的一项：fid 为上一级的 id，一级项的 fid 为 "0"。
 */
public class PopWindowVo {

	private String id;
	private String fid;
	private String content;
	/**
	 * The only field with a setter, so an item's selection can be toggled in place.
	 */
	private boolean select;

	public PopWindowVo(String id, String fid, String content, boolean select) {
		this.id = id;
		this.fid = fid;
		this.content = content;
		this.select = select;
	}

	public String getId() {
		return id;
	}

	public String getFid() {
		return fid;
	}

	public String getContent() {
		return content;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
