/*
 * Gathers eight separately typed public fields over BaseResponse: a MyYuYueDetail, a YuYueBean,
 * and the booked, receipt, comment, user, record and yuyuebean parts. Nothing links them, so a
 * caller that fills only some leaves the others null.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.MyYuYueDetail;
import com.brameria.oasismedical.myhonghua.bean.MyYuYueItemBean;
import com.brameria.oasismedical.myhonghua.bean.YuYueBean;
import com.brameria.oasismedical.myhonghua.bean.YuYueDetailBooked;
import com.brameria.oasismedical.myhonghua.bean.YuYueDetailComment;
import com.brameria.oasismedical.myhonghua.bean.YuYueDetailReceipt;
import com.brameria.oasismedical.myhonghua.bean.YuYueDetailReport;
import com.brameria.oasismedical.myhonghua.bean.YuYueDetailUser;

/**
 * 我的预约详情
 */
public class MyYuYueDetailResponse extends BaseResponse {

	private static final long serialVersionUID = -6563864056438884941L;
	public MyYuYueDetail bean;
	public YuYueBean result;
	public YuYueDetailBooked booked;
	public YuYueDetailReceipt receipt;
	public YuYueDetailComment comment;
	public YuYueDetailUser user;
	/**
	 * Typed YuYueDetailReport but named record, and toString labels it record.
	 */
	public YuYueDetailReport record;
	public MyYuYueItemBean yuyuebean;
	/**
	 * Lists all eight fields in declaration order; any unset one prints as null.
	 */
	@Override
	public String toString() {
		return "MyYuYueDetailResponse [bean=" + bean + ", result=" + result
				+ ", booked=" + booked + ", receipt=" + receipt + ", comment="
				+ comment + ", user=" + user + ", record=" + record
				+ ", yuyuebean=" + yuyuebean + "]";
	}
	
   
}
