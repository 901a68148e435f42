/*
 * Extends the base reply with profile and account figures. Every amount and count is a String, so
 * callers add units or parse the values themselves.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

/**
 * 我的页面的用户信息：头像、名字、余额、会员等级和各类卡券数量。
 */
public class UserInfoResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public String userName;
	public String headIcon;
	/** 余额 */
	public String balance;
	/** 企业余额 */
	public String companybalance;
	/** 会员等级 */
	public String vipLevel;
	/** 优惠券数量 */
	public String couponCount;
	/** 套餐卡数量 */
	public String packCardCount;
	/** 会员卡数量 */
	public String clubCardCount;

}
