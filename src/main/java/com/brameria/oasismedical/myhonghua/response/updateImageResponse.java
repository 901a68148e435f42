/*
 * Holds a public imageUrls list of strings over BaseResponse, with no methods.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

import java.util.List;

public class updateImageResponse extends BaseResponse {

	/**
	 * Same value as MyYuYueDetailResponse; checked per class, so no clash.
	 */
	private static final long serialVersionUID = -6563864056438884941L;
	public List<String> imageUrls ;
	
}
