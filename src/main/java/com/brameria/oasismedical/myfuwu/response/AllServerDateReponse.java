/*
 * Carries a list of AllServerDateBean entries in a public field, next to whatever BaseResponse
 * supplies.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.AllServerDateBean;

import java.util.List;

public class AllServerDateReponse extends BaseResponse {

	private static final long serialVersionUID = -2777506481919037208L;
	
	/**
	 * No default list is created, so this stays null until assigned.
	 */
	public List<AllServerDateBean> allServerDateBean;

}
