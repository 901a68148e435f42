/*
 * Carries a list of KeFuItemBean entries in beans on a BaseResponse subclass.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.KeFuItemBean;

import java.util.List;

public class KeFuResponse extends BaseResponse {
	
	private static final long serialVersionUID = -4950932398059040526L;
	
	public List<KeFuItemBean> beans;

	@Override
	public String toString() {
		// Returns fixed text and leaves beans out entirely.
		return "KeFuResponse []";
	}
	
	

}
