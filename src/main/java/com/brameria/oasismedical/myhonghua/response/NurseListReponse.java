/*
 * Holds a datalist of DocOrNurseInfoBean and a size string over BaseResponse.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.DocOrNurseInfoBean;

import java.util.List;

public class NurseListReponse extends BaseResponse {

	private static final long serialVersionUID = -8690756618636933442L;
	public List<DocOrNurseInfoBean> datalist;
	/**
	 * Held as text; nothing here ties it to datalist's actual length.
	 */
	public String size;
	/**
	 * Prints datalist and size only.
	 */
	@Override
	public String toString() {
		return "NurseListReponse [datalist=" + datalist + ", size=" + size
				+ "]";
	}
	
}
