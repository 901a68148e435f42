/*
 * Response bean wrapping one ZiXunLiShiCommentItemBean in bean, adding no behavior to
 * BaseResponse.
 */
package com.brameria.oasismedical.myshequ.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.ZiXunLiShiCommentItemBean;

public class ZiXunCommentResponse extends BaseResponse {
	private static final long serialVersionUID = 442852315707566520L;
	public ZiXunLiShiCommentItemBean bean;
}
