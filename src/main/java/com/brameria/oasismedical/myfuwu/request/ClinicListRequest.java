/*
 * Holds search parameters for a clinic list: name, coordinates, region, department and paging.
 * Each constructor fills a different subset. Constructors that take no paging values keep the
 * defaults of page 1 and page size 10.
 */
package com.brameria.oasismedical.myfuwu.request;

import com.brameria.oasismedical.request.BaseRequest;

public class ClinicListRequest extends BaseRequest {
	/**
	 * city=beijin&pagesize=10&pagenum=1&hospitalname=地坛医院&longitude=&latitude=
	 */
	public String city;
	/**
	 * These defaults apply when a constructor takes no paging values; they match the numbers in
	 * the example query above.
	 */
	public int pagenum = 1;
	public int pagesize = 10;
	public String hospitalname;
	public String longitude;
	public String latitude;
	public String deptid;
	public String province;

	public ClinicListRequest(String hospitalname, int pagenum, int pagesize, String longitude, String latitude) {
		this.pagenum = pagenum;
		this.pagesize = pagesize;
		this.longitude = longitude;
		this.latitude = latitude;
		this.hospitalname = hospitalname;
	}

	public ClinicListRequest(String hospitalname, int pagenum, int pagesize, String longitude, String latitude,
			String city, String province) {
		this.pagenum = pagenum;
		this.pagesize = pagesize;
		this.longitude = longitude;
		this.latitude = latitude;
		this.city = city;
		this.province=province ;
		this.hospitalname = hospitalname;
	}
  //地址
	public ClinicListRequest(String hospitalname, String longitude, String latitude) {

		// Only name and coordinates are set; paging stays at 1 and 10, and city, province and
		// deptid stay null.
		this.longitude = longitude;
		this.latitude = latitude;
		this.hospitalname = hospitalname;
	}
  //地址
	public ClinicListRequest(String deptid, String hospitalname, String longitude, String latitude, String city,
			String pro, boolean isCity) {
		// Sets the same fields as the search form below plus deptid; paging keeps its defaults.
		this.longitude = longitude;
		this.latitude = latitude;
		this.city = city;
		this.deptid = deptid;
		this.province = pro;
		this.hospitalname = hospitalname;
	}
    //搜索
	public ClinicListRequest(String hospitalname, String longitude, String latitude, String city, String pro,
			boolean isCity) {

		this.longitude = longitude;
		this.latitude = latitude;
		this.city = city;
		this.province = pro;
		this.hospitalname = hospitalname;
	}

	@Override
	public String toString() {
		// Only paging, coordinates, city and province appear in this text; hospitalname and deptid
		// are left out.
		return "ClinicListRequest [pagenum=" + pagenum + ", pagesize=" + pagesize + ", longitude=" + longitude
				+ ", latitude=" + latitude + ", city=" + city + ", province=" + province + "]";
	}

}
