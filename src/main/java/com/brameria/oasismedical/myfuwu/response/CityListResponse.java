/*
 * Extends BaseResponse with two public fields declared as concrete ArrayList types: datalist of
 * CityListBean entries and hotList of CityGridViewBean entries.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.CityGridViewBean;
import com.brameria.oasismedical.myfuwu.bean.CityListBean;

import java.util.ArrayList;

public class CityListResponse  extends BaseResponse {
	private static final long serialVersionUID = 2776232627249590L;
	
	public ArrayList<CityListBean> datalist;
	public ArrayList<CityGridViewBean> hotList;

}
