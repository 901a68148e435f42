/*
 * Response whose payload is one ShengMingBean held in the public field bean rather than data.
 */
package com.brameria.oasismedical.myzhanghao.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myzhanghao.bean.ShengMingBean;

public class ShengMingResponse extends BaseResponse {
	private static final long serialVersionUID = -7175467093699297480L;

	public ShengMingBean bean;
	
}
