package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/** 查詢訂單集合實體類 **/
public class Order implements Serializable {
	private static final long serialVersionUID = 1L;
	public String actualprice; // "订单实际需支付金额" : 实收金额+余额支付金额
	public String cardid; // "会员卡卡号"
	public String cardname; // "会员卡类型" : 金卡或者银卡
	public String createtime; // "订单创建时间"
	public String orderchannel; // "订单渠道"
	public String orderno; // "订单号"：映射ordercode的值
	public String orderprice; // "订单金额"
	public String paystatus; // "当前预约订单是否已被支付"
	/**
	 * trantype is a string code, so comparisons must use "10", "20" and so on.
	 */
	public String trantype;//订单状态：10、待评价；20、待支付（挂号）；30、待服务；40、待复检；50、待接诊；60、待取药；70、待分诊；80、异常
}
