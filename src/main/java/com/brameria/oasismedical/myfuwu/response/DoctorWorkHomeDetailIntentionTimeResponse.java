/*
 * Adds no fields to BaseResponse; its toString prints the inherited code and msg values, so only
 * those two appear in its string form.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

public class DoctorWorkHomeDetailIntentionTimeResponse  extends BaseResponse{
	private static final long serialVersionUID = -3882103511347949050L;

	@Override
	public String toString() {
		return "DoctorWorkHomeDetailIntentionTimeResponse [code=" + code + ", msg=" + msg + "]";
	}
	 
}
