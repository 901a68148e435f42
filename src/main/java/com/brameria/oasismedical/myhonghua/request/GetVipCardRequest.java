/*
 * Holds an account id, a homecareid and paging values for a paged card query.
 */
package com.brameria.oasismedical.myhonghua.request;

import com.brameria.oasismedical.request.BaseRequest;

public class GetVipCardRequest extends BaseRequest {
	public String accountid ;//	":"accountid", //账户ID
	public String pagesize;//	":"pagesize",  //页数
	public String pagenum;//		":"pagenum",//页码
	public String homecareid;
				
	/**
	 * The order is (accountid, homecareid, pagesize, pagenum). Since all four are Strings, a
	 * misplaced argument still compiles.
	 */
	public GetVipCardRequest(String accountid, String homecareid,
			String pagesize, String pagenum) {
		super();
		this.accountid = accountid;
		this.pagesize = pagesize;
		this.pagenum = pagenum;
		this.homecareid = homecareid;
	}

	@Override
	public String toString() {
		return "GetVipCardRequest2 [accountid=" + accountid + ", pagesize="
				+ pagesize + ", pagenum=" + pagenum + ", homecareid="
				+ homecareid + "]";
	}

}
