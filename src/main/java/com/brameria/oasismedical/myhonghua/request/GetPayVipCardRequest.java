/*
 * Carries an account id with paging values, all as Strings, for a paged card query.
 */
package com.brameria.oasismedical.myhonghua.request;

import com.brameria.oasismedical.request.BaseRequest;

public class GetPayVipCardRequest extends BaseRequest {
	public String pagesize;
	public String pagenum;
	public String accountId;

	/**
	 * The account id comes first here, although its field is declared last.
	 */
	public GetPayVipCardRequest(String accountId, String pagesize,
			String pagenum) {
		super();
		this.accountId = accountId;
		this.pagesize = pagesize;
		this.pagenum = pagenum;
	}

	@Override
	public String toString() {
		return "GetPayVipCardRequest [accountId=" + accountId + ", pagesize="
				+ pagesize + ", pagenum=" + pagenum + "]";
	}

}
