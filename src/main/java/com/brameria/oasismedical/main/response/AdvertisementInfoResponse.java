/*
 * Response whose advertising field carries the advertisement details, on top of what BaseResponse
 * already holds.
 */
package com.brameria.oasismedical.main.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.main.bean.AdvertisementInfoBean;

/**
 * 广告信息
 */
public class AdvertisementInfoResponse extends BaseResponse {
	private static final long serialVersionUID = 6021375284771230415L;

	public AdvertisementInfoBean advertising;

}
