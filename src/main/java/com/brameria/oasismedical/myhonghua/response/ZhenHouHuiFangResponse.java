/*
 * Response carrying a list of ZhenHouHuiFangItemBean entries; toString embeds the list's own
 * toString, or "null" when the list is unset.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.ZhenHouHuiFangItemBean;

import java.util.List;

public class ZhenHouHuiFangResponse extends BaseResponse {

	private static final long serialVersionUID = -6702303591185007255L;
	public List<ZhenHouHuiFangItemBean> beans;

	@Override
	public String toString() {
		return "ZhenHouHuiFangResponse [beans=" + beans + "]";
	}

}
