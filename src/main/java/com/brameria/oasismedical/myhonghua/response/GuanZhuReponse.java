/*
 * Groups two lists, datalist of YiShengItemBean and datalist2 of DocOrNurseInfoBean, with a size
 * string and a nested DataBean holding one groupid, over BaseResponse.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.DocOrNurseInfoBean;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;

import java.util.List;

public class GuanZhuReponse extends BaseResponse {

	private static final long serialVersionUID = -8690756618636933442L;
	public List<YiShengItemBean> datalist;
	public String size;
	public List<DocOrNurseInfoBean> datalist2;
	public DataBean data;
	
	/**
	 * Static nested, so a DataBean can be created without a GuanZhuReponse instance.
	 */
	public static class DataBean {
		public String groupid;
		@Override
		public String toString() {
			return "DataBean [groupid=" + groupid + "]";
		}
	}
	/**
	 * Prints both lists, size and data; data appears via DataBean's toString, or null.
	 */
	@Override
	public String toString() {
		return "GuanZhuReponse [datalist=" + datalist + ", size=" + size
				+ ", dataList2=" + datalist2 + ", data=" + data + "]";
	}
}
