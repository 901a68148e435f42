/*
 * Holds a parsed doctor-info result: one DoctorBean and a ListBean list, both filled by
 * VideoDoctorInfoParser and null when parsing fails.
 */
package com.brameria.oasismedical.tengxuncallvideo.bussiness.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.model.DoctorBean;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.model.ListBean;

import java.util.List;

public class VIdeoDoctorInfoResponse extends BaseResponse {

	public static final long serialVersionUID = 4985938291792775490L;
	public List<ListBean> list;
	public DoctorBean doctor;
}
