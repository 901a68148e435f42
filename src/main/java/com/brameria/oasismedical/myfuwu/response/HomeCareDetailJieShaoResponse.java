/*
 * Wraps one HomeCareDetailJieBean, held in the public bean field, on a BaseResponse subclass.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.HomeCareDetailJieBean;

public class HomeCareDetailJieShaoResponse extends BaseResponse {

	private static final long serialVersionUID = -2988908175162314170L;

	public HomeCareDetailJieBean bean;

}
