/*
 * Rating request with an account id, a rating level and an account type, each a string passed
 * straight through the constructor.
 */
package com.brameria.oasismedical.myzhanghao.request;

import com.brameria.oasismedical.request.BaseRequest;

//评分请求对象
public class PingFenRequest extends BaseRequest {
	/**
	 * "accountid": "", 账户ID
		"ratelevel": "" 评分等级
	 */
	public String accountid;//": "", 账户ID

	public String ratelevel;// 评分等级
	
	/**
	 * Absent from the Javadoc key list; supplied as the third constructor argument.
	 */
	public String accountType;

	@Override
	public String toString() {
		return "PingFenRequest [accountid=" + accountid + ", ratelevel="
				+ ratelevel + ", accountType=" + accountType + "]";
	}

	public PingFenRequest(String accountid, String ratelevel,String accountType) {
		super();
		this.accountid = accountid;
		this.ratelevel = ratelevel;
		this.accountType=accountType;
	}
	

}
