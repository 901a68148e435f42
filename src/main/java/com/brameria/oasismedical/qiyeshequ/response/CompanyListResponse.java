/*
 * Response bean that adds to BaseResponse the list of Company objects parsed from the data field;
 * toString prints only that list.
 */
package com.brameria.oasismedical.qiyeshequ.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.login.bean.Company;

import java.util.List;

public class CompanyListResponse extends BaseResponse {


	private static final long serialVersionUID = 3047849663550153424L;
	public List<Company> data;
	
	
	@Override
	public String toString() {
		return "CompanyListResponse [data=" + data + "]";
	}
	
	

	
}
