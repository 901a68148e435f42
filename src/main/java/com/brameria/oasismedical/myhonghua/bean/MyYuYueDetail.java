/*
 * Holds the full detail of one appointment: patient, doctor, clinic, addresses, order and payment
 * data. These are public fields that callers fill and read directly. Unlike
 * AppintmentRegisterListBean and HomeCareListBean, where paystatus is an int, here it is a String
 * and tips is a boxed Double, so both are null rather than 0 until set. toString covers the fields
 * through isprepay; paystatus, tips, orderidstr and trantype are not printed.
 */
package com.brameria.oasismedical.myhonghua.bean;

import java.util.List;

public class MyYuYueDetail {
	public String preorderid;// 预约单单号
	public String begintime;
	public String endtime;
	public String customername;
	public String customersexcode;
	public String customerbirthday;
	public String insurancecomp;// 凡享预约服务的保险
	public String cardno;
	public String clinicid;
	public String deptname;
	public String staffname;// 医生名称
	public String symptomdesc;// 描述病情
	public String medcode;// 医生工号
	public String customerid;
	public String staffid;// 医生id
	public String preordertype;
	public String stafftype;// 医生级别
	public String status;// 订单状态
	public String comment;// 备注
	public String operatorid;
	public String operatortype;
	public String accountid;
	public String createtime;
	public String customermobile;
	public String id;// signedid
	
	/**
	 * The only collection field. It stays null when never set, and toString prints it through the
	 * list's own form, for example [a, b].
	 */
	public List<String> medpath;
	public String ordertime;
	public String clinicname;// 诊所名称
	public String serviceaddr;// 服务地址
	public String bookaddress;// 地址
	public String address;// 会诊地址
	public String orderid;// 订单id
	public String isprepay; //0 全价 1，半价
	public String paystatus; // 0 待支付 1 已付费 2未付费
	/**
	 * A boxed Double, so unboxing it into a double while it is still null throws a
	 * NullPointerException.
	 */
	public Double tips;
	public String orderidstr;
	public String trantype; //trantype 2 视频会诊   trantype 3图文会诊
	@Override
	public String toString() {
		return "MyYuYueDetail [preorderid=" + preorderid + ", begintime="
				+ begintime + ", endtime=" + endtime + ", customername="
				+ customername + ", customersexcode=" + customersexcode
				+ ", customerbirthday=" + customerbirthday
				+ ", insurancecomp=" + insurancecomp + ", cardno=" + cardno
				+ ", clinicid=" + clinicid + ", deptname=" + deptname
				+ ", staffname=" + staffname + ", symptomdesc=" + symptomdesc
				+ ", medcode=" + medcode + ", customerid=" + customerid
				+ ", staffid=" + staffid + ", preordertype=" + preordertype
				+ ", stafftype=" + stafftype + ", status=" + status
				+ ", comment=" + comment + ", operatorid=" + operatorid
				+ ", operatortype=" + operatortype + ", accountid=" + accountid
				+ ", createtime=" + createtime + ", customermobile="
				+ customermobile + ", id=" + id + ", medpath=" + medpath
				+ ", ordertime=" + ordertime + ", clinicname=" + clinicname
				+ ", serviceaddr=" + serviceaddr + ", bookaddress="
				+ bookaddress + ", address=" + address + ", orderid=" + orderid
				+ ", isprepay=" + isprepay + "]";
	}


	
	
}
