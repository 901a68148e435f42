/*
 * Holds a list of ZhenSuoListBean entries as datalist and renders it through toString.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.ZhenSuoListBean;

import java.util.List;

public class ZhenSuoListResponse extends BaseResponse {

	private static final long serialVersionUID = 4599151491130424478L;
	
	public List<ZhenSuoListBean> datalist;

	@Override
	public String toString() {
		// Builds the text from the list's own toString, and a null list prints as "datalist=null".
		return "ZhenSuoListResponse [datalist=" + datalist + "]";
	}

}
