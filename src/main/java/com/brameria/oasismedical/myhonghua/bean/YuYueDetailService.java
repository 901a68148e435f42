/*
 * Serializable record for one booked service, covering customer and nurse contacts, start and
 * finish coordinates, times, operator, payment and service status, and pricing. Most fields are
 * strings; only serviceprice and servicetotal are doubles, so those two read 0.0 until assigned
 * while the strings read null. toString lists all 29 fields for logging.
 */
package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

public class YuYueDetailService implements Serializable {

	private static final long serialVersionUID = -9092794583316195310L;

	/**
	 * All four coordinate fields are strings, so callers parse them before any numeric use; null
	 * or empty values pass through unchecked.
	 */
	public String beginlatitude; // 起搏纬度
	public String beginlongitude; // 起搏经度
	public String begintime; // 服务开始时间
	public String bookedid; // booked主键
	public String clinicid; // 医院id
	public String createtime; // createtime
	public String customerbirthday; // 病人生日 Long
	public String customerid; // 用户id
	public String customermobile; // 病人电话
	public String customername; // 病人名字
	public String customersexcode; // 病人性别
	public String endtime; // 服务结束时间
	public String finishlatitude; // 完成纬度
	public String finishlongitude; // 完成经度
	public String id;
	public String nurseid; // 护士id
	public String nursemobile; // 护士电话
	public String nursename; // 护士姓名
	public String operatorid; // 操作者id
	public String operatortype; // 操作者type
	public String orderid; // 预约单号
	public String paymentstatus; // 付款状态
	public String phone; // 服务电话
	public String serviceid; // serviceid
	public String servicetype; // 服务类型
	/**
	 * As primitives these cannot be null, so a missing price and a real zero price both read 0.0
	 * and cannot be told apart here.
	 */
	public double serviceprice; // 单价
	public double servicetotal; // 服务数量
	public String status; // 服务状态
	public String updatetime; // 更新时间

	@Override
	public String toString() {
		// String concatenation turns unset string fields into the text null and unset doubles into
		// 0.0, so this method does not throw on a partly filled record.
		return "YuYueDetailService [beginlatitude=" + beginlatitude
				+ ", beginlongitude=" + beginlongitude + ", begintime="
				+ begintime + ", bookedid=" + bookedid + ", clinicid="
				+ clinicid + ", createtime=" + createtime
				+ ", customerbirthday=" + customerbirthday + ", customerid="
				+ customerid + ", customermobile=" + customermobile
				+ ", customername=" + customername + ", customersexcode="
				+ customersexcode + ", endtime=" + endtime
				+ ", finishlatitude=" + finishlatitude + ", finishlongitude="
				+ finishlongitude + ", id=" + id + ", nurseid=" + nurseid
				+ ", nursemobile=" + nursemobile + ", nursename=" + nursename
				+ ", operatorid=" + operatorid + ", operatortype="
				+ operatortype + ", orderid=" + orderid
				+ ", paymentstatus=" + paymentstatus + ", phone=" + phone
				+ ", serviceid=" + serviceid + ", servicetype=" + servicetype
				+ ", serviceprice=" + serviceprice + ", servicetotal="
				+ servicetotal + ", status=" + status + ", updatetime="
				+ updatetime + "]";
	}

}
