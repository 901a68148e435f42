/*
 * Plain holder for one topic row. Fields are public and also have getters and setters, so direct
 * field access and accessor calls read and write the same value; nothing is validated or
 * converted, and every value, pv and createtime included, is a String.
 */
package com.brameria.oasismedical.myshequ.bean;

/**
 * 话题（群组）条目：服务器列表 resultdata 中的一项，也存入本地表 group_info3。
 */
public class TopicBean {

	public String id;
	public String name;
	public String accountid;
	public String content;
	public String pv;
	public String type;
	public String createtime;
	public String roomjid;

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

	public String getAccountid() {
		return accountid;
	}

	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPv() {
		return pv;
	}

	public void setPv(String pv) {
		this.pv = pv;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getRoomjid() {
		return roomjid;
	}

	public void setRoomjid(String roomjid) {
		this.roomjid = roomjid;
	}

	@Override
	public String toString() {
		// Lists all eight fields, printing null ones as "null", so a logged bean shows the whole
		// row as parsed.
		return "TopicBean [id=" + id + ", name=" + name + ", accountid=" + accountid + ", content=" + content
				+ ", pv=" + pv + ", type=" + type + ", createtime=" + createtime + ", roomjid=" + roomjid + "]";
	}

}
