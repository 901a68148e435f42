/*
 * Serializable holder for a channel id and name, read and written only through plain getters and
 * setters.
 */
package com.brameria.oasismedical.widget.dragbean;

import java.io.Serializable;

/**
 * 关注的疾病频道，字段名与服务器 datalist 中的 key 一致。
 */
public class ChannelItem implements Serializable {

	/**
	 * A fixed version id keeps serialized instances readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
