/*
 * Plain record of one care item's id, name, introduction, type, cost, frequency, remark,
 * timestamps and care-type id, all as strings.
 */
package com.brameria.oasismedical.myfuwu.bean;

/**
 * Holds the same fields as HomecareBeans, but it is not Serializable and has no selection flag.
 */
public class HushiLiBiaoMessage {
	public String id;	//	 "id": "ode4dfz5xpr25g3ne7a82",
	public String name;	//	  "name": "心电监测",
	public String introduce;	//	  "introduce": "一般的心电监测，每天一次",
	public String typeid;	//	  "typeid": "1",
	public String expenses;	//	  "expenses": "0",
	public String frequency;	//	  "frequency": "",
	public String comment;	//	  "comment": "",
	public String createtime;	//	  "createtime": "2016-03-04 00:00:00.0",
	public String updatetime;	//	  "updatetime": "2016-03-04 00:00:00.0",
	public String homecareid;	//	  护理类型ID
	/**
	 * Prints its fields in the same order as HomecareBeans.
	 */
	@Override
	public String toString() {
		return "HushiLiBiaoMessage [comment=" + comment + ", createtime="
				+ createtime + ", expenses=" + expenses + ", frequency="
				+ frequency + ", homecareid=" + homecareid + ", id=" + id
				+ ", introduce=" + introduce + ", name=" + name + ", typeid="
				+ typeid + ", updatetime=" + updatetime + "]";
	}
	
	
}
