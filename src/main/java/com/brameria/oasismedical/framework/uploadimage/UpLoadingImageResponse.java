/*
 * Response bean for an image upload carrying the returned head image URL, which toString includes.
 */
package com.brameria.oasismedical.framework.uploadimage;

import com.brameria.oasismedical.framework.bean.BaseResponse;

public class UpLoadingImageResponse extends BaseResponse {
	private static final long serialVersionUID = 1747569043717239435L;
	public String head_url;

	@Override
	public String toString() {
		return "UpLoadingImageResponse [head_url=" + head_url + "]";

	}

}
