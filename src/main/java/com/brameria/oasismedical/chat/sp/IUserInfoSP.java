/*
 * Declares storage for a user's Pinfo profile and Company record, each keyed by a phone string,
 * with the company also looked up by an id.
 */
package com.brameria.oasismedical.chat.sp;

import com.brameria.oasismedical.login.bean.Company;
import com.brameria.oasismedical.myshequ.bean.Pinfo;

public interface IUserInfoSP {
	void saveUserInfo(Pinfo userInfo);

	Pinfo getUserInfo(String phone);

	void saveUserCompany(Company company, String phone);

	Company getUserCompany(String Id, String phone);
}
