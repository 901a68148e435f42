/*
 * Stores a point as latitude and longitude text plus an address string; coordinates are not parsed
 * or checked here.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class LocationInfo implements Serializable {
	public String latitude;
	public String longitude;
	public String address;
	
	
	@Override
	public String toString() {
		return "LocationInfo [address=" + address + ", latitude=" + latitude + ", longitude=" + longitude + "]";
	}

	private static final long serialVersionUID = 7648080625496744201L;
	
}
