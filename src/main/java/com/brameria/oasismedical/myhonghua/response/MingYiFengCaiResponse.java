/*
 * Response wrapping one MyYuYueDetail bean in a public field, with a toString that prints the bean
 * inside a bracketed label.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.MyYuYueDetail;

/**
 * 对象的详情响应实体类
 */
public class MingYiFengCaiResponse extends BaseResponse {
	private static final long serialVersionUID = -3941050637209254789L;
	public MyYuYueDetail bean;

	@Override
	public String toString() {
		return "MyYuYueDetailResponse [bean=" + bean + "]";
	}

}
