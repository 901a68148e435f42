/*
 * Holds a list of HomecareBeans as data and renders it through toString.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.HomecareBeans;

import java.util.List;

public class HomecareListReponse extends BaseResponse {

	private static final long serialVersionUID = 7327255223986920616L;
	public List<HomecareBeans> data;
	
	@Override
	public String toString() {
		// Builds the text from the list's own toString, and a null list shows as "data=null".
		return "PlaceIndexListReponse [data=" + data + "]";
	}

}
