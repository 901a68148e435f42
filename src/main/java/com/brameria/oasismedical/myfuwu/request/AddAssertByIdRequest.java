/*
 * Carries four string parameters, accountid, selfid, type and actionid, which the single
 * constructor fills together; toString renders them in one bracketed line.
 */
package com.brameria.oasismedical.myfuwu.request;

import com.brameria.oasismedical.request.BaseRequest;

/**
 * 添加就诊地址
 * 
 */
public class AddAssertByIdRequest extends BaseRequest {
	public String accountid;
	public String selfid;
	public String type;
	public String actionid ;
	
	public AddAssertByIdRequest(String accountid, String selfid, String type, String actionid) {
		this.accountid = accountid;
		this.selfid = selfid;
		this.type = type;
		this.actionid=actionid ;
	}
	@Override
	public String toString() {
		// The actionid value appears under the label "action" in this text.
		return "AddAssertByIdRequest [accountid=" + accountid + ", selfid="
				+ selfid + ", type=" + type + ", action=" + actionid + "]";
	}
}
