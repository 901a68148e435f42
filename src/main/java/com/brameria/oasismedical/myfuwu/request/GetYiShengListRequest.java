/*
 * Gathers query values for a doctor list: paging, location, keyword, department, professional and
 * home-care ids, customer and name. Each constructor assigns only its own subset; strings it skips
 * stay null and pagesize and pagenum stay 0. Several overloads start with int and String
 * parameters, so the argument order chooses the overload and decides where each value is stored.
 */
package com.brameria.oasismedical.myfuwu.request;

import com.brameria.oasismedical.request.BaseRequest;

public class GetYiShengListRequest extends BaseRequest {

	/**
	 * keyword=test&pagesize=10&pagenum=1&professionalid=20150421115101
	 * 获取医生的列表
	 */
	public String subjecttype;
	/**
	 * With no initialiser this is 0 for the no-argument and customer-and-name forms.
	 */
	public int pagesize;
	public int pagenum;
	public String city;
	public String name;
	public String dept;
	public String distance;
	public String longitude;
	public String latitude;
	public String deptid;
	public String hosid;

	public String homecareid;
	public String prefessionalid;
	public String keyword;
	public String customerid;

	public GetYiShengListRequest() {
	}

	public GetYiShengListRequest(String customerid, String name) {
		this.name = name;
		this.customerid = customerid;
	}

	/**
	 * Takes pagesize, then pagenum, then name before customerid, the reverse of the two-string
	 * form.
	 */
	public GetYiShengListRequest(int pagesize, int pagenum, String name, String customerid) {
		this.name = name;
		this.customerid = customerid;
		this.pagenum = pagenum;
		this.pagesize = pagesize;
	}

	// 带经纬度
	public GetYiShengListRequest(int pagesize, int pagenum, String distance, String longitude, String latitude,
			String homecareid, String professionalid) {
		// This seven-argument form sets coordinates, distance and both ids; city and keyword stay
		// null.
		this.pagesize = pagesize;
		this.pagenum = pagenum;
		this.distance = distance;
		this.longitude = longitude;
		this.latitude = latitude;
		this.homecareid = homecareid;
		this.prefessionalid = professionalid;
	}

	/**
	 * pagesize leads and pagenum is third; the int, String, int, String shape keeps this form
	 * apart from the int, int, String, String one.
	 */
	public GetYiShengListRequest(int pagesize, String professionalid, int pagenum, String keyword) {
		this.pagesize = pagesize;
		this.prefessionalid = professionalid;
		this.keyword = keyword;
		this.pagenum = pagenum;
	}

	public GetYiShengListRequest(int pagesize, int pagenum, String distance, String longitude, String latitude,
			String homecareid, String professionalid, String keyword, String city) {
		// This nine-argument form extends the seven-argument one with keyword and city, given in
		// that order.
		this.pagesize = pagesize;
		this.pagenum = pagenum;
		this.distance = distance;
		this.longitude = longitude;
		this.latitude = latitude;
		this.homecareid = homecareid;
		this.prefessionalid = professionalid;
		this.city = city;
		this.keyword = keyword;
	}

	public GetYiShengListRequest(int pagesize, int pagenum, String distance, String longitude, String latitude,
			String professionalid, String keyword, String city) {
		// This eight-argument form omits homecareid; professionalid, keyword and city follow the
		// coordinates.
		this.pagesize = pagesize;
		this.pagenum = pagenum;
		this.distance = distance;
		this.longitude = longitude;
		this.latitude = latitude;
		this.prefessionalid = professionalid;
		this.city = city;
		this.keyword = keyword;
	}

	/**
	 * subjecttype=99&pagesize=5& pagenum=1&city=北京市&keyword=&dept=&distance=
	 */
	public GetYiShengListRequest(String subjecttype, int pagesize, int pagenum, String city, String keyword,
			String dept, String distance, String longitude, String latitude, String operator_hosid) {
		super();
		// operator_hosid ends up in hosid, which no other constructor sets.
		this.subjecttype = subjecttype;
		this.pagesize = pagesize;
		this.pagenum = pagenum;
		this.city = city;
		this.keyword = keyword;
		this.dept = dept;
		this.distance = distance;
		this.longitude = longitude;
		this.latitude = latitude;
		this.hosid = operator_hosid;
	}
	public GetYiShengListRequest(String subjecttype, int pagesize, int pagenum, String city, String keyword,
			String dept, String distance, String longitude, String latitude) {
		super();
		// Same as the ten-argument form but without hosid, which stays null.
		this.subjecttype = subjecttype;
		this.pagesize = pagesize;
		this.pagenum = pagenum;
		this.city = city;
		this.keyword = keyword;
		this.dept = dept;
		this.distance = distance;
		this.longitude = longitude;
		this.latitude = latitude;
	}

	@Override
	public String toString() {
		// Prints all fifteen fields declared in this class.
		return "GetYiShengListRequest [subjecttype=" + subjecttype + ", pagesize=" + pagesize + ", pagenum=" + pagenum
				+ ", city=" + city + ", name=" + name + ", dept=" + dept + ", distance=" + distance + ", longitude="
				+ longitude + ", latitude=" + latitude + ", deptid=" + deptid + ", hosid=" + hosid + ", homecareid="
				+ homecareid + ", prefessionalid=" + prefessionalid + ", keyword=" + keyword + ", customerid="
				+ customerid + "]";
	}

}
