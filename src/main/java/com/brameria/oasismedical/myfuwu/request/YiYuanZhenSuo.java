/*
 * Carries a paged query by city and account, with all four fields set by the constructor.
 */
package com.brameria.oasismedical.myfuwu.request;

import com.brameria.oasismedical.request.BaseRequest;

public class YiYuanZhenSuo extends BaseRequest {
	public String city;
	public int pagenum;
	public int pagesize;
	public String accountid;
	/**
	 * The argument order is city, pagenum, pagesize, accountid: page number comes before page
	 * size, the reverse of ZhenSuoYiShengRequest.
	 */
	public YiYuanZhenSuo(String city, int pagenum, int pagesize,
			String accountid) {
		this.city = city;
		this.pagenum = pagenum;
		this.pagesize = pagesize;
		this.accountid = accountid;
	}
	@Override
	public String toString() {
		return "YiYuanZhenSuo [city=" + city + ", pargenum=" + pagenum
				+ ", pagesize=" + pagesize + ", accountid=" + accountid + "]";
	}
	
	
}
