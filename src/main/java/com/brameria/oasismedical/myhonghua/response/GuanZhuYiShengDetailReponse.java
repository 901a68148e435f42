/*
 * Response holding one YiShengItemBeanDetail in the public data field; toString wraps that value's
 * own text in a bracketed label.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBeanDetail;

public class GuanZhuYiShengDetailReponse extends BaseResponse {

	private static final long serialVersionUID = -8690756618636933442L;
	public YiShengItemBeanDetail data;

	@Override
	public String toString() {
		return "GuanZhuHuShiDetailReponse [data=" + data + "]";
	}

}
