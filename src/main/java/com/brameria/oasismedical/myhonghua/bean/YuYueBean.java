/*
 * Holds one appointment order: times, addresses, customer details, the worker's name and title,
 * price and status, all as public String fields. It is Serializable, so a whole order can be
 * handed to another screen.
 */
package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

public class YuYueBean implements Serializable{
	/**
	 * 订单id 订单编号
	 */
	public String id;
	public String preorderid;

	/**
	 * 开始时间
	 */
	public String begintime;

	/**
	 * 预约地址
	 */
	public String bookaddress;

	public String endtime;

	/**
	 * 预约人名字
	 */
	public String customername;

	public String customerid;

	public String customermobile;

	/**
	 * 医生名称
	 */
	public String name;

	/**
	 * 职称
	 */
	public String prof;

	/**
	 * 医生编码
	 */
	public String codevalue;

	/**
	 * 诊所名称
	 */
	public String clinicname;

	/**
	 * 服务地址
	 */
	public String serviceaddr;

	public String address;

	/**
	 * 金额
	 */
	public String price;

	public String comments;

	/**
	 * 状态 0 待接单 1 已接单 2 正在执行
	 */
	public String status;
	/**
	 * Version id fixed at 1, so serialized copies keep matching as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 部门名称
	 */
	public String deptname;
	/**
	 * 预约人生日
	 */
	public String customerbirthday;
	/**
	 * 预约人性别
	 */
	public String sex;
	@Override
	public String toString() {
		// Lists all twenty fields in declaration order.
		return "YuYueBean [id=" + id + ", preorderid=" + preorderid
				+ ", begintime=" + begintime + ", bookaddress=" + bookaddress
				+ ", endtime=" + endtime + ", customername=" + customername
				+ ", customerid=" + customerid + ", customermobile="
				+ customermobile + ", name=" + name + ", prof=" + prof
				+ ", codevalue=" + codevalue + ", clinicname=" + clinicname
				+ ", serviceaddr=" + serviceaddr + ", address=" + address
				+ ", price=" + price + ", comments=" + comments + ", status="
				+ status + ", deptname=" + deptname + ", customerbirthday="
				+ customerbirthday + ", sex=" + sex + "]";
	}
	
	
}
