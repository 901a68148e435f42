/*
 * Holds an account id and a message-type code for an unread-message query, both set by the
 * constructor.
 */
package com.brameria.oasismedical.myhonghua.request;

import com.brameria.oasismedical.request.BaseRequest;

public class GetMyUnReadSysMsgRequest extends BaseRequest{
	public String accountid ;
	public String totype;//1 我的消息 2系统消息',
	
	/**
	 * Arguments run accountid then totype, both Strings.
	 */
	public GetMyUnReadSysMsgRequest(String accountid, String totype) {
		super();
		this.accountid = accountid;
		this.totype = totype;
	}
	@Override
	public String toString() {
		return "GetMyUnReadSysMsgRequest [accountid=" + accountid + ", totype="
				+ totype + "]";
	}
	
}
