/*
 * Holds the post id, the signed-in account id, the topic type and the follow state of a post
 * detail request, with a toString that prints all four.
 */
package com.brameria.oasismedical.myshequ.request;

import com.brameria.oasismedical.request.BaseRequest;

public class GetZhuanTiDetailRequest extends BaseRequest {
	public String id;// 非空 话题顺序号（主贴顺序号）
	public String accountid;// 非空 登录用户 accountid
	public String type;// 非空 话题类型
	public String followtype;// 非空 关注类型 0 未关注 1 关注

	/**
	 * Values are stored as given, and nothing is checked against the non-empty notes.
	 */
	public GetZhuanTiDetailRequest(String id, String accountid,String type,String followtype) {
		super();
		this.id = id;
		this.accountid = accountid;
		this.type=type;
		this.followtype=followtype;
	}

	@Override
	public String toString() {
		return "GetZhuanTiDetailRequest [id=" + id + ", accountid=" + accountid + ", type=" + type + ", followtype="
				+ followtype + "]";
	}

}
