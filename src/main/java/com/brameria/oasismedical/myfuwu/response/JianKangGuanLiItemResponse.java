/*
 * Holds a list of JianKangGuanLiItem entries as items and renders it in toString.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.JianKangGuanLiItem;

import java.util.List;

public class JianKangGuanLiItemResponse extends BaseResponse {

	private static final long serialVersionUID = -1203084858499890512L;
	public List<JianKangGuanLiItem> items;

	@Override
	public String toString() {
		// A null list prints as "items=null" rather than failing.
		return "JianKangGuanLiItemResponse [items=" + items + "]";
	}
	

}
