/*
 * Wraps a single ChartLineDataBean in a public field of a BaseResponse subclass.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.ChartLineDataBean;

public class ChartLineDataResponse extends BaseResponse {

	private static final long serialVersionUID = -5753247468960295059L;
	
	public ChartLineDataBean chartLineDataBean;


}
