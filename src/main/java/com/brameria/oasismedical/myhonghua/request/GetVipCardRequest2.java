/*
 * Holds an account id with page size and page number, all as Strings, for a paged card query
 * without homecareid.
 */
package com.brameria.oasismedical.myhonghua.request;

import com.brameria.oasismedical.request.BaseRequest;

public class GetVipCardRequest2 extends BaseRequest {
	public String accountid ;//	":"accountid", //账户ID
	public String pagesize;//	":"pagesize",  //页数
	public String pagenum;//		":"pagenum"//页码
				
	/**
	 * Arguments follow field order: accountid, pagesize, pagenum.
	 */
	public GetVipCardRequest2(String accountid, String pagesize, String pagenum) {
		super();
		this.accountid = accountid;
		this.pagesize = pagesize;
		this.pagenum = pagenum;
	}

	@Override
	public String toString() {
		return "GetVipCardRequest2 [accountid=" + accountid + ", pagesize="
				+ pagesize + ", pagenum=" + pagenum + "]";
	}

}
