package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class HuLiChanPinXiangQingLieBiaoBean implements Serializable{
	
	/**
	 *  "id": "ID",
    "content": "图文内容",
    "createtime": "创建日期",
    "title": "标题",
    "updatetime": "修改日期",
    "homecareid": "护命品ID"
	 */
	private static final long serialVersionUID = -6591692846639090802L;
	
	public String id; // "id": "ID"
	public String content; // "图文内容",
	public String createtime; // "createtime":"创建日期",
	/**
	 * homecareid links this entry to its care product.
	 */
	public String homecareid; // "homecareid":"护命品ID"
	public String title; // "title":"标题"
	public String updatetime; // "updatetime":"修改日期"
	@Override
	public String toString() {
		return "HuLiChanPinXiangQingLieBiaoBean [content=" + content
				+ ", createtime=" + createtime + ", homecareid=" + homecareid
				+ ", id=" + id + ", title=" + title + ", updatetime="
				+ updatetime + "]";
	}
	

}
