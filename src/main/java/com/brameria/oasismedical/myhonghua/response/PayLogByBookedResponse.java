/*
 * Holds a list of PayLog entries in data over BaseResponse, with serialVersionUID fixed at 1L.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.PayLog;

import java.util.List;

public class PayLogByBookedResponse extends BaseResponse{

	private static final long serialVersionUID = 1L;
	public List<PayLog> data;
}
