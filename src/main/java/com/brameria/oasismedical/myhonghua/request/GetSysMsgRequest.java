/*
 * Holds a paged message-list query: account id, page size, page number and message type, all set
 * by the constructor.
 */
package com.brameria.oasismedical.myhonghua.request;

import com.brameria.oasismedical.request.BaseRequest;

public class GetSysMsgRequest extends BaseRequest{
	public String accountid;//账号ID
	public String pagesize;//每页数量
	public String pagenum;//页码
	public String totype;
	/**
	 * Paging values stay Strings, so no range check is made here.
	 */
	public GetSysMsgRequest(String accountid, String pagesize, String pagenum,String totype) {
		super();
		this.accountid = accountid;
		this.pagesize = pagesize;
		this.pagenum = pagenum;
		this.totype=totype;
	}
	@Override
	public String toString() {
		return "GetSysMsgRequest [accountid=" + accountid + ", pagesize="
				+ pagesize + ", pagenum=" + pagenum + ", totype=" + totype
				+ "]";
	}
}
