/*
 * Plain record of one schedule slot: id, catalog, type, and begin and end times as strings.
 */
package com.brameria.oasismedical.myfuwu.bean;

public class ChooseYuYueDateItem {
	public String id;
	public String catalog;	//	   "catalog": "子资源目录",
	public String begintime;	//	   "begintime": "日程开始时间 格式$HH:mm:ss",
	public String endtime;	//	   "endtime": "日程结束时间 格式$HH:mm:ss",
	public String type;
	/**
	 * Leaves type out of the printed text.
	 */
	@Override
	public String toString() {
		return "ChooseYuYueDateItem [id=" + id + ", catalog=" + catalog
				+ ", begintime=" + begintime + ", endtime=" + endtime + "]";
	}
	
	
}
