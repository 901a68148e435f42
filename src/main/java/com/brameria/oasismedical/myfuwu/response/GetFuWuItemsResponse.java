/*
 * Holds the HuLiFuWuBean entries as an ArrayList in dataList, so callers get indexed access
 * without converting.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.HuLiFuWuBean;

import java.util.ArrayList;

public class GetFuWuItemsResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	public ArrayList<HuLiFuWuBean> dataList;
}
