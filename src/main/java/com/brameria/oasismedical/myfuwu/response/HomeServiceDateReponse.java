/*
 * Bundles a HomePageFragmentInfoBean with three string fields, doctornum, nursenum and clinic, on
 * a BaseResponse subclass.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.HomePageFragmentInfoBean;

public class HomeServiceDateReponse extends BaseResponse {

	private static final long serialVersionUID = 6272820826131145187L;
	
	public HomePageFragmentInfoBean homePageFragmentInfoBean;
	/**
	 * These three are held as plain text and are not parsed or checked here.
	 */
	public String doctornum;
	public String nursenum;
	public String clinic;

}
