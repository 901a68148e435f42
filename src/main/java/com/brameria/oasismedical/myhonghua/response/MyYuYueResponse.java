/*
 * Response carrying a list of MyYuYueItemBean entries; toString embeds the list's own text inside
 * a bracketed label.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.MyYuYueItemBean;

import java.util.List;

public class MyYuYueResponse extends BaseResponse {

	private static final long serialVersionUID = 1830339910420575762L;
	public List<MyYuYueItemBean> beans;

	@Override
	public String toString() {
		return "MyYuYueResponse [beans=" + beans + "]";
	}

}
