/*
 * Holds one OrderReplaceInformationBean under the short field name bean and nothing else.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.OrderReplaceInformationBean;

public class OrderReplaceInformationResponse extends BaseResponse {
	private static final long serialVersionUID = 7939680735734069949L;
	public OrderReplaceInformationBean bean;
}
