/*
 * Adds one ZhenSuoCommBean, in the field named bean, to the base code and message.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.ZhenSuoCommBean;

/**
 * 诊所评价（"data"对象）。
 */
public class ZhenSuoCommResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public ZhenSuoCommBean bean;

}
