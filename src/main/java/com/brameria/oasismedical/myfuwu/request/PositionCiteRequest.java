/*
 * Carries an account id with a latitude and longitude for a location request. All three are
 * strings set by the constructor and printed by toString.
 */
package com.brameria.oasismedical.myfuwu.request;

import com.brameria.oasismedical.request.BaseRequest;

/**
 * 定位请求
 *
 */
public class PositionCiteRequest extends BaseRequest{

	public String accountid;
	public String latitude;//纬度
	public String longitude;//经度
	public PositionCiteRequest(String accountid,String latitude,String longitude) {
		super();
		this.accountid = accountid;
		this.latitude = latitude;
		this.longitude = longitude;
	}
	@Override
	public String toString() {
		return "PositionCiteRequest [accountid=" + accountid + ", latitude="
				+ latitude + ", longitude=" + longitude + "]";
	}
	
}
