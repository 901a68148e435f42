/*
 * Holds one GetMyMessageBean in result, the single-item form of the list that GetMyMessageResponse
 * carries.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.GetMyMessageBean;

public class GetMessageInfoResponse extends BaseResponse{
	private static final long serialVersionUID = -5055223278179827263L;
	public GetMyMessageBean result;
}
