/*
 * Carries the single homecareid parameter for a home-care detail request, set once by the
 * constructor.
 */
package com.brameria.oasismedical.myfuwu.request;

import com.brameria.oasismedical.request.BaseRequest;

/**
 * 家政健康详情请求参数
 */
public class GetHomeCareDetailRequest extends BaseRequest {
	/** 家政工Id */
	public String homecareid;

	public GetHomeCareDetailRequest(String homecareid) {
		this.homecareid = homecareid;
	}

}
