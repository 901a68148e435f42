/*
 * Feedback request carrying an account id, a rating level, the feedback text and an account type,
 * all strings filled by the constructor.
 */
package com.brameria.oasismedical.myzhanghao.request;

import com.brameria.oasismedical.request.BaseRequest;

public class FanKuiYiJianRequest extends BaseRequest {
	/**
	 * "accountid": "", 帐户id
"ratelevel": "", 评分等级
"content": "" 意见内容
	 */
	public String accountid;//": "", 帐户id

	public String ratelevel;// 评分等级

	public String content;//": "" 意见内容
	/**
	 * Not in the key list of the Javadoc above; set from the fourth constructor argument.
	 */
	public String accountType;

	@Override
	public String toString() {
		return "FanKuiYiJianRequest [accountid=" + accountid + ", ratelevel=" + ratelevel + ", content=" + content + ", accountType=" + accountType + "]";
	}

	public FanKuiYiJianRequest(String accountid, String ratelevel, String content,String accountType) {
		super();
		this.accountid = accountid;
		this.ratelevel = ratelevel;
		this.content = content;
		this.accountType=accountType;
	}
	

}
