/*
 * Extends the base code and message with a single ServiceDateBean held in data.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.ServiceDateBean;

/**
 * 服务器日期（今天、明天）。
 */
public class ServiceDateReponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public ServiceDateBean data;

}
