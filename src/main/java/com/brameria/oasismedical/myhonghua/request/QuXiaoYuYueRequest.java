/*
 * Describes an action on a booking: which booking, who acts, the action type and the new status.
 */
package com.brameria.oasismedical.myhonghua.request;

import com.brameria.oasismedical.request.BaseRequest;

public class QuXiaoYuYueRequest extends BaseRequest {
	public String preorderid;
	public String opt;
	public String begintime;
	public String endtime;
	public String accountid;  //操作人id
	public String actiontype;  //'操作类型
	public String status;  //预约状态


	/**
	 * Only four fields are set here. Opt, begintime and endtime stay null unless assigned
	 * directly.
	 */
	public QuXiaoYuYueRequest(String preorderid, String accountid,
			String actiontype, String status) {
		super();
		this.preorderid = preorderid;
		this.accountid = accountid;
		this.actiontype = actiontype;
		this.status=status;
	}

	@Override
	public String toString() {
		return "QuXiaoYuYueRequest [preorderid=" + preorderid + ", opt=" + opt
				+ "]";
	}


}
