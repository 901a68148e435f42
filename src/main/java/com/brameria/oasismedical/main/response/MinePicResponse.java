/*
 * Response whose data string field carries a picture address.
 */
package com.brameria.oasismedical.main.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

/**
 * 图片地址
 */
public class MinePicResponse extends BaseResponse {
	private static final long serialVersionUID = 3355904542170718850L;

	public String data;

}
