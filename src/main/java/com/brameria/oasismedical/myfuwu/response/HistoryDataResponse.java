/*
 * Wraps one HistoryDataBean in a public field of a BaseResponse subclass.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.HistoryDataBean;

public class HistoryDataResponse extends BaseResponse {

	private static final long serialVersionUID = -1864870538847227737L;

	public HistoryDataBean historyDataBean;


}
