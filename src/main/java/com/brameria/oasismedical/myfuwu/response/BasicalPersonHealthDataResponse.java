/*
 * Holds one BasicalPersonHealthDataBean as data and prints it through toString.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.BasicalPersonHealthDataBean;

public class BasicalPersonHealthDataResponse extends BaseResponse {

	private static final long serialVersionUID = -43350484585313582L;
	
	public BasicalPersonHealthDataBean data;
	
	
	@Override
	public String toString() {
		// Uses the bean's own toString, and an unset bean prints as "data=null".
		return "BasicalPersonHealthDataResponse [data=" + data + "]";
	}


	

}
