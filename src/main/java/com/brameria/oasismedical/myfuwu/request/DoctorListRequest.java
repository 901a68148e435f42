/*
 * Carries doctor-list query values: city code, clinic, department and paging, plus doctor name and
 * coordinates for name searches. Two constructors fill these subsets. The no-argument one leaves
 * paging at 1 and 10 and everything else null.
 */
package com.brameria.oasismedical.myfuwu.request;

import com.brameria.oasismedical.request.BaseRequest;

/**
 * city=beijing&pagesize=1&pagenum=10&deptid=32
 * 
 */
public class DoctorListRequest extends BaseRequest {

	public String citycode;
	public String clinicid;
	public int pagenum = 1;
	public int pagesize = 10;
	public String deptid;

	private String paratype;

	/**
	 * 根据地址获取医生列表
	 */
	public DoctorListRequest(String citycode, String clinicid, int pagenum, int pagesize, String deptid, String paratype) {
		this.citycode = citycode;
		this.clinicid = clinicid;
		this.pagenum = pagenum;
		this.pagesize = pagesize;
		this.deptid = deptid;
		this.paratype = paratype;
	}
	/**
	 * doctornmae=&citycode=beijing&clinicid=444&pagesize=10&pagenum=1&deptid=&longitude=&latitude=
	 * 根据医生姓名搜索
	 */
	public String doctorname ;
	public String longitude ;
	public String latitude ;
	/**
	 * Callers must pass latitude before longitude; the body assigns each to its matching field, so
	 * swapped arguments swap the coordinates.
	 */
	public DoctorListRequest(String doctorname, String citycode2, String clinicid2, int pagenum2, int pagesize2, String deptid2,
			String latitude,String longitude) {
		this.doctorname = doctorname;
		this.citycode = citycode2;
		this.clinicid = clinicid2;
		this.pagenum = pagenum2;
		this.pagesize = pagesize2;
		this.deptid = deptid2;
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public DoctorListRequest() {
		super();
	}

	@Override
	public String toString() {
		// The name-search fields doctorname, longitude and latitude are not included in this text.
		return "DoctorListRequest [citycode=" + citycode + ", clinicid=" + clinicid + ", pagenum=" + pagenum
				+ ", pagesize=" + pagesize + ", deptid=" + deptid + "]";
	}
	
	
}
