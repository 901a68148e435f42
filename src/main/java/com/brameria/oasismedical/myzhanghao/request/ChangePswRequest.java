/*
 * Request body for a password change, holding the account id, the current password and the new one
 * as public fields.
 */
package com.brameria.oasismedical.myzhanghao.request;

import com.brameria.oasismedical.request.BaseRequest;

public class ChangePswRequest extends BaseRequest {
	/**
	 *  "accountid": "", 帐户id
"oldpwd": "", 原始密码
"newpwd1": "" 新密码
	 */
	public String accountid;//": "", 帐户id

	public String oldpwd;// 原始密码

	public String newpwd1;//": "" 新密码

	/**
	 * Stores the three values as given, with no check for null or empty strings.
	 */
	public ChangePswRequest(String accountid, String oldpwd, String newpwd1) {
		this.accountid = accountid;
		this.oldpwd = oldpwd;
		this.newpwd1 = newpwd1;
	}

	@Override
	public String toString() {
		return "ChangePswRequest [accountid=" + accountid + ", oldpwd=" + oldpwd + ", newpwd1=" + newpwd1 + "]";
	}

	
	
}
