/*
 * Response carrying the file address in data, as filled by LoadFileParser.
 */
package com.brameria.oasismedical.tengxuncallvideo.bussiness.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

public class LoadFileResponse extends BaseResponse {

	/**
	 * 文件地址
	 */
	public String data;

}
