/*
 * Response bean adding one Company, which stays null unless the response's data field parses to a
 * Company.
 */
package com.brameria.oasismedical.qiyeshequ.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.login.bean.Company;

public class VerfiyInviteCodeResponse extends BaseResponse {


	private static final long serialVersionUID = 8203538470170574324L;
	public Company company;

	
	
	

	
}
