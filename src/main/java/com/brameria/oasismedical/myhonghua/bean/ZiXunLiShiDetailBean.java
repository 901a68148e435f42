/*
 * Holds the detail of one consultation: its description, check data, a list of image paths and the
 * list of messages as comment item beans. It does not implement Serializable.
 */
package com.brameria.oasismedical.myhonghua.bean;

import java.util.List;

public class ZiXunLiShiDetailBean {
	
	/**
	 * 对话编号
	 */
	public String consultid;
	/**
	 * 提问描述
	 */
	public String consultdesc;
	
	/**
	 * 检查时间
	 */
	public String begintime;
	/**
	 * 检查编号
	 */
	public String medcode;
	/**
	 * 医生名字
	 */
	public String doctorname;
	/**
	 * 图路径数组
	 */
	public List<String> medpath;
	
	/**
	 * 医生id
	 */
	public String staffid;
	/**
	 * 医生类型
	 */
	public String stafftype;
	/**
	 * 详情内容
	 */
	public List<ZiXunLiShiCommentItemBean> details;
	@Override
	public String toString() {
		// The two lists print through their own toString, so each message shows its own short
		// form; staffid and stafftype are left out.
		return "ZiXunLiShiDetailBean [consultid=" + consultid
				+ ", consultdesc=" + consultdesc + ", begintime=" + begintime
				+ ", medcode=" + medcode + ", doctorname=" + doctorname
				+ ", medpath=" + medpath + ", details=" + details + "]";
	}
	
	
}
