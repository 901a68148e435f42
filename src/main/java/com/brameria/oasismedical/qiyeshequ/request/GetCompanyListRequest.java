/*
 * Serializable request that holds only paging values as strings.
 */
package com.brameria.oasismedical.qiyeshequ.request;

import com.brameria.oasismedical.request.BaseRequest;

import java.io.Serializable;

public class GetCompanyListRequest extends BaseRequest implements Serializable{


	private static final long serialVersionUID = -1958895064819028415L;
	public String pagesize;
	public String pagenum;
	
	


	public GetCompanyListRequest() {
		super();
		// Defaults to page 1 with 30 entries per page; both public fields can be changed
		// afterwards.
		pagesize = "30";
		pagenum = "1";
		
	}

	@Override
	public String toString() {
		return "GetCompanyDoctorRequest [ pagesize=" + pagesize + ", pagenum=" + pagenum + "]";
	}

	
	
	
}
