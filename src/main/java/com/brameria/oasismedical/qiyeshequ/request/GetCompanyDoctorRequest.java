/*
 * Holds customer and company ids plus paging values, all as public strings, for a request;
 * toString lists all four.
 */
package com.brameria.oasismedical.qiyeshequ.request;

import com.brameria.oasismedical.request.BaseRequest;

import java.io.Serializable;

public class GetCompanyDoctorRequest extends BaseRequest implements Serializable{


	private static final long serialVersionUID = -1958895064819028415L;
	public String customerid;
	public String companyid;

	public String pagesize;
	public String pagenum;
	
	

	public GetCompanyDoctorRequest(String customerid, String companyid) {
		super();
		this.customerid = customerid;
		this.companyid = companyid;
		// Paging defaults to page 1 with 30 entries per page; callers can overwrite the public
		// fields before the request is used.
		pagesize="30";
		pagenum="1";
		
	}

	@Override
	public String toString() {
		return "GetCompanyDoctorRequest [customerid=" + customerid + ", companyid=" + companyid + ", pagesize=" + pagesize + ", pagenum=" + pagenum + "]";
	}

	
	
	
}
