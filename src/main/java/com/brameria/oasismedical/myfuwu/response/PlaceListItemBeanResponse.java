/*
 * Uses PlaceListBean both singly in data and as a list in dataList, so one class can serve a
 * single-place reply and a list reply.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.PlaceListBean;

import java.util.List;

public class PlaceListItemBeanResponse extends BaseResponse {
	private static final long serialVersionUID = 2383527593472933128L;
	public PlaceListBean data; //我的场景详情界面
	public List<PlaceListBean> dataList; //场景集合数据
	/**
	 * Prints dataList before data, which is the reverse of the order the fields are declared in.
	 */
	@Override
	public String toString() {
		return "PlaceListItemBeanResponse [dataList=" + dataList + ", data=" + data + "]";
	}
	
}
