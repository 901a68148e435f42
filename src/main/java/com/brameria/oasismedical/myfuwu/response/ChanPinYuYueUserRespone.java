/*
 * Extends BaseResponse with a single public data field holding a ChanPinYuYueBean.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.ChanPinYuYueBean;

public class ChanPinYuYueUserRespone extends BaseResponse {

	private static final long serialVersionUID = -8094761213191058705L;
	public ChanPinYuYueBean data;
	
}
