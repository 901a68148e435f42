/*
 * Extends BaseResponse with a public datalist of YiShengRiChengBean entries; the field name uses a
 * lower-case l, unlike sibling types that use dataList.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.YiShengRiChengBean;

import java.util.List;

public class ChanPinTimeResPonse extends BaseResponse {

	private static final long serialVersionUID = -4335047984585313582L;
	public List<YiShengRiChengBean> datalist;
	
}
