/*
 * Holds a card number with paging values for a paged pay-log query.
 */
package com.brameria.oasismedical.myhonghua.request;

import com.brameria.oasismedical.request.BaseRequest;

public class GetVipCardPayLogRequest extends BaseRequest {
	public String  cardno   ;//":"cardno", //卡号
	public String  pagesize;//":"pagesize",//页数
	public String  pagenum;//":"pagenum"//页码
	
	/**
	 * Parameters run (cardno, pagenum, pagesize), the reverse of the field order. Callers must
	 * pass the page number before the size, or the two values swap without any error.
	 */
	public GetVipCardPayLogRequest(String cardno, String pagenum,
			String pagesize) {
		super();
		this.cardno = cardno;
		this.pagesize = pagesize;
		this.pagenum = pagenum;
	}

	@Override
	public String toString() {
		return "GetVipCardPayLogRequest [cardno=" + cardno + ", pagesize="
				+ pagesize + ", pagenum=" + pagenum + "]";
	}
	
}
