/*
 * One item of a regional indicator list: ten String fields describing an indicator, built either
 * empty or from all ten values at once.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 地区指标列表item
 *
 */
public class PlaceIndexListItemBean implements Serializable {
	
	/**
	 * Fixed serialization version; changing it stops previously serialized instances from being
	 * read.
	 */
	private static final long serialVersionUID = 1L;
//	organizationid：机构代码
//	createtime：创建时间
//	activeid  if type = 4  ：是qualityIndexId（指标ID）
//	id:	ID
//	actionid：指标类型（1：实际消耗率、2：实际交付率、3：理论合规率、4：医疗服务指标）
//	name：中文 ： 名称
//	iconpath：中文 ：图标地址
//	reciveid：中文 ： 每个指标的管理范围
//	activetime：中文 ： 生效日期
//	type：中文：指标类型（1：预算目标、2：合同价、3、准入药品、4、医疗服务指标（接口）、5、转诊率、6、基指标、7、预结算预存核查、8、基银比、9现金、10法人、11成本管理
	
	public  String    actionid;//actionid：指标类型（1：实际消耗率、2：实际交付率、3：理论合规率、4：医疗服务指标）
	public  String    activeid;//activeid          if type = 4  ：是qualityIndexId（指标ID）
	public  String    comment;
	public  String    createtime;       //activetime：生效日期
	public  String    iconpath; //图标地址
	public  String    id;//ID
	public  String    name;//name：指标名称
	public  String    reciveid;//organizationid：代码
	public  String    score;//activeid          if type = 4  ：是得分
	public  String    type;//type：（1：预算目标、2：合同价、3、准入药品、4、医疗服务指标（接口）、5、转诊率、6、基指标、7、预结算预存核查、8、基银比、9现金、10法人、11成本管理
	@Override
	public String toString() {
		return "PlaceIndexListItemBean [actionid=" + actionid + ", activeid=" + activeid + ", comment=" + comment
				+ ", createtime=" + createtime + ", iconpath=" + iconpath + ", id=" + id + ", name=" + name
				+ ", reciveid=" + reciveid + ", score=" + score + ", type=" + type + "]";
	}
	
	
	/**
	 * All ten parameters are Strings in field declaration order, so swapping two arguments still
	 * compiles but stores values in the wrong fields. Callers must pass actionid, activeid,
	 * comment, createtime, iconpath, id, name, reciveid, score and type in that order.
	 */
	public PlaceIndexListItemBean(String actionid, String activeid, String comment, String createtime, String iconpath,
			String id, String name, String reciveid, String score, String type) {
		super();
		this.actionid = actionid;
		this.activeid = activeid;
		this.comment = comment;
		this.createtime = createtime;
		this.iconpath = iconpath;
		this.id = id;
		this.name = name;
		this.reciveid = reciveid;
		this.score = score;
		this.type = type;
	}
	/**
	 * Must be declared explicitly, because declaring the full constructor removes Java's implicit
	 * no-argument one; every field stays null here.
	 */
	public PlaceIndexListItemBean() {
	}

}
