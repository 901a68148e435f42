/*
 * Response carrying a list of ZhiFuMingXiItemBean entries; toString embeds the list's own
 * toString, or "null" when it is unset.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.ZhiFuMingXiItemBean;

import java.util.List;

public class ShouZhiMingXiReponse extends BaseResponse {

	private static final long serialVersionUID = -8690756618636933442L;
	public List<ZhiFuMingXiItemBean> beans;

	@Override
	public String toString() {
		return "ShouZhiMingXiReponse [beans=" + beans + "]";
	}

}
