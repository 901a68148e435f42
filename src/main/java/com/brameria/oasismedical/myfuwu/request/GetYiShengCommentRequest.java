/*
 * Carries staffid and opt for a doctor-comment request. Both are set by the constructor and
 * printed by toString.
 */
package com.brameria.oasismedical.myfuwu.request;

import com.brameria.oasismedical.request.BaseRequest;

/**
 * 获取医生评论
 */
public class GetYiShengCommentRequest extends BaseRequest {
	public String staffid;
	public String opt;

	public GetYiShengCommentRequest(String staffid, String opt) {
		this.staffid = staffid;
		this.opt = opt;
	}

	@Override
	public String toString() {
		return "GetYiShengCommentRequest [staffid=" + staffid + ", opt=" + opt
				+ "]";
	}

}
