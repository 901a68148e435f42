/*
 * Holds two identifiers, accountid and selfid, which its only constructor sets together and
 * toString echoes.
 */
package com.brameria.oasismedical.myfuwu.request;

import com.brameria.oasismedical.request.BaseRequest;

//获取地址
public class GetPlaceListRequest extends BaseRequest{

	/**
	 * 获取地址
	 */
	public String accountid;
	public String selfid;
	
	public GetPlaceListRequest(String accountid, String selfid) {
		this.accountid = accountid;
		this.selfid = selfid;
	}
	@Override
	public String toString() {
		return "GetPlaceListRequest [accountid=" + accountid + ", selfid="
				+ selfid + "]";
	}
}
