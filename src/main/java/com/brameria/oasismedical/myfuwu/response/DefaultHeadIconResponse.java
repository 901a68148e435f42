/*
 * Extends BaseResponse with a single propertyvalue string; toString prints that value, or null
 * when it was never set.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

public class DefaultHeadIconResponse  extends BaseResponse{
	private static final long serialVersionUID = 821222086671780L;
	public String propertyvalue;
	
	@Override
	public String toString() {
		return "DefaultHeadIconResponse [propertyvalue=" + propertyvalue + "]";
	}
}
