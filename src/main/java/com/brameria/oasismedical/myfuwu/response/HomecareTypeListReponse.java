/*
 * Holds a list of HomecareTypeBean entries as data and renders it through toString.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.HomecareTypeBean;

import java.util.List;

public class HomecareTypeListReponse extends BaseResponse {

	private static final long serialVersionUID = 4937916370210236064L;
	public List<HomecareTypeBean> data;
	
	@Override
	public String toString() {
		// Builds the text from the list's own toString, and a null list shows as "data=null".
		return "PlaceIndexListReponse [data=" + data + "]";
	}

}
