/*
 * Wraps a list of GetHospitalBean entries in dataList, one per hospital returned.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.GetHospitalBean;

import java.util.List;

public class GetHospitalResponse extends BaseResponse{
	public List<GetHospitalBean> dataList;
}
