/*
 * Response carrying a single ChengYuanBingLiDetail bean in a public field; toString embeds that
 * bean's own toString, or "null" when it is unset.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.ChengYuanBingLiDetail;

/**
 * 成员病历详情
 * 
 */
public class ChengYuanBingLiDetailResponse extends BaseResponse {

	private static final long serialVersionUID = -5917725375993469624L;

	public ChengYuanBingLiDetail bean;

	@Override
	public String toString() {
		return "ChengYuanBingLiDetailResponse [bean=" + bean + "]";
	}

}
