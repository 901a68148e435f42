/*
 * Holds one CityItemBean in city as the whole reply.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.CityItemBean;

/**
 * 定位城市
 *
 */
public class PositionCityReponse extends BaseResponse {
	private static final long serialVersionUID = 4860485180593580983L;
	public CityItemBean city;
	/**
	 * Prints only the city bean through its own toString and leaves any BaseResponse fields out.
	 */
	@Override
	public String toString() {
		return "PositionCityReponse [city=" + city + "]";
	}
}
