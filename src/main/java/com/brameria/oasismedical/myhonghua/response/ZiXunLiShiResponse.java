/*
 * Response carrying a list of ZiXunLiShiItemBean entries; toString embeds the list's own text
 * inside a bracketed label.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.ZiXunLiShiItemBean;

import java.util.List;

public class ZiXunLiShiResponse extends BaseResponse {

	private static final long serialVersionUID = 782599864372129632L;
	public List<ZiXunLiShiItemBean> beans;

	@Override
	public String toString() {
		return "ZiXunLiShiResponse [beans=" + beans + "]";
	}

}
