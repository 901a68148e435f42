package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

/**
 * 只带 code 和 msg 的通用返回。
 */
public class CommonResponse extends BaseResponse {

	/**
	 * Adds no fields; code and msg come from BaseResponse.
	 */
	private static final long serialVersionUID = 1L;

}
