/*
 * Response carrying a list of MyZhuanTiItemBean entries; toString embeds the list's own toString,
 * or "null" when the list is unset.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.MyZhuanTiItemBean;

import java.util.List;

public class MyGuanZhuZhuanTiResponse extends BaseResponse {

	private static final long serialVersionUID = -345265007683612209L;
	public List<MyZhuanTiItemBean> beans;

	@Override
	public String toString() {
		return "MyGuanZhuZhuanTiResponse [beans=" + beans + "]";
	}

}
