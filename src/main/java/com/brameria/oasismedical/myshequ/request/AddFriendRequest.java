package com.brameria.oasismedical.myshequ.request;

import com.brameria.oasismedical.request.BaseRequest;

/**
 * Fields 1 describe the friend being added who approves the request, fields 2 the user who
 * applied.
 */
public class AddFriendRequest extends BaseRequest {
	public String id;// 必须 会话id（群id或者个人id）
	public String usermobile1;// 必须 申请通过个人手机号
	public String usermobile2;// 必须 主动申请个人手机号
	public String accountid1;// 必须 被加好友id号
	public String name1;// 必须 被加好友姓名
	public String accountid2;// 必须 主动申请个人id号
	public String name2;// 必须 主动申请个人名称
	public String usertype1;// 必须 被加好友用户类型
	public String usertype2;// 必须 主动申请好友用户类型
	/**
	 * Carries the accept or reject choice for the pending request.
	 */
	public String opt;// 必须 同意或者 拒绝

	/**
	 * Arguments are taken positionally in field order; swapping the 1 and 2 groups reverses who
	 * applied and who approves.
	 */
	public AddFriendRequest(String id, String usermobile1, String usermobile2, String accountid1, String name1,
			String accountid2, String name2, String usertype1, String usertype2, String opt) {
		super();
		this.id = id;
		this.usermobile1 = usermobile1;
		this.usermobile2 = usermobile2;
		this.accountid1 = accountid1;
		this.name1 = name1;
		this.accountid2 = accountid2;
		this.name2 = name2;
		this.usertype1 = usertype1;
		this.usertype2 = usertype2;
		this.opt = opt;
	}

}
