/*
 * Adds a list of ZhuantiBean entries to the base code and message, typed as ArrayList rather than
 * List.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.ZhuantiBean;

import java.util.ArrayList;

/**
 * 专题菜单（"dataList"数组）。
 */
public class ZhuanTiMenuResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public ArrayList<ZhuantiBean> dataList;

}
