/*
 * Response whose payload is one TokenBean in data, extending BaseResponse with no other members.
 */
package com.brameria.oasismedical.myzhanghao.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myzhanghao.bean.TokenBean;

public class TokenResponse extends BaseResponse {

	private static final long serialVersionUID = -1377831115994948393L;
	public TokenBean data;
}
