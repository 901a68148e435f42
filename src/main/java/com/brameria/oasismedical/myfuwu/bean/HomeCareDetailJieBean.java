package com.brameria.oasismedical.myfuwu.bean;

public class HomeCareDetailJieBean {
	
	/**
	 * "id":"ID",
	   "homecareid":"服务项目", 
	   "name": "护理品名称",
	   "introduce": "护理品介绍",
	   "expenses": "护理品价格",
	   "frequency": "次数",
	   "comment": "备注",
	   "updatetime": "更新时间",
	   "createtime": "新增时间"
	 */

	public String id; //"id":"ID",
	public String homecareid; //"homecareid":"服务项目", 
	public String name; //"护理品名称",
	public String introduce; //"护理品介绍",
	public String expenses; //"护理品价格",
	public String frequency; //"次数",
	public String comment; //"备注",
	public String updatetime; //"更新时间",
	public String createtime; //"新增时间"
	/**
	 * icon is not included in toString.
	 */
	public String icon; //"图标"
	@Override
	public String toString() {
		return "HomeCareDetailJieBean [id=" + id + ", homecareid=" + homecareid
				+ ", name=" + name + ", introduce=" + introduce + ", expenses="
				+ expenses + ", frequency=" + frequency + ", comment="
				+ comment + ", updatetime=" + updatetime + ", createtime="
				+ createtime + "]";
	}
	
	



}
