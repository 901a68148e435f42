/*
 * Holds one Company record, a type from the login package, in data.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.login.bean.Company;

public class GetUserCompanyInfoResponse extends BaseResponse{
	public Company data;
}
