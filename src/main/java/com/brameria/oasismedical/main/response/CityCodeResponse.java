/*
 * Response whose areacode field holds the city code the server returns for a city name.
 */
package com.brameria.oasismedical.main.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

/**
 * 城市名称转换得到的城市code
 */
public class CityCodeResponse extends BaseResponse {
	private static final long serialVersionUID = -2712848096117540373L;

	public String areacode;

}
