/*
 * Carries paging values as strings, which the one constructor sets and toString prints without
 * conversion or checks.
 */
package com.brameria.oasismedical.myfuwu.request;

import com.brameria.oasismedical.request.BaseRequest;

public class MingYiFengCaiRequest extends BaseRequest {
	public String pagesize;
	public String pagenum;
	public MingYiFengCaiRequest(String pagesize,String pagenum){
		this.pagesize = pagesize;
		this.pagenum = pagenum;
	}
	@Override
	public String toString() {
		return "pagesize=["+pagesize+"pagenum="+pagenum+"]";
	}
}
