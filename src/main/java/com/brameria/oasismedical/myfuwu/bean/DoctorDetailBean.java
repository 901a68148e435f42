package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 医生详情
 * 
 */
public class DoctorDetailBean implements Serializable {

	/**
	 * Serializable instances written with this value can only be read back while the class keeps
	 * this same value and a compatible field set.
	 */
	private static final long serialVersionUID = 7230339867453409472L;

	public String prof;// 医师头销
	public String name;// 医生名
	public String oldprice;// 原有价格
	public String head;// 头像
	public String bookprice;// 预约价格
	public float average;// 评论分数
	public String comments;// 评论
	public String bespeak;// 能否有效预约
	public String deptname;// 科室名称
	public String doctorid;// 医生id
	public String hospital;// 医院
	public int followstatus;
	public String language;// 语言
	/**
	 * Cliniclist is a non-static inner class, so each element holds a hidden reference to an
	 * enclosing DoctorDetailBean.
	 */
	public List<Cliniclist> cliniclist;// 诊所列表
	public String expertise;// 专长
	public String bookstatus;// 预约状况
	public String workdate;
	public String attitudetype;
	public String medeffect;
	public List<String> depts;// 科室列表


	@Override
	public String toString() {
		return "DoctorDetailBean [doctorid=" + doctorid + ", followstatus="
				+ followstatus + ", workdate=" + workdate + ", bookstatus="
				+ bookstatus + ", bookprice=" + bookprice + ", prof=" + prof
				+ ", name=" + name + ", bespeak=" + bespeak + ", head=" + head
				+ ", comments=" + comments + ", average=" + average
				+ ", hospital=" + hospital + ", oldprice=" + oldprice
				+ ", cliniclist=" + cliniclist + ", deptname=" + depts
				+ ", language=" + language + ", expertise=" + expertise + "]";
	}




	/**
	 * Inner class that is Serializable, so a non-empty cliniclist is written along with the
	 * outer bean.
	 */
	public class Cliniclist implements Serializable {
		public String clinicid; // "诊所ID",
		public String name; // "诊所名称",
		public String address; // "地址",
	}
}
