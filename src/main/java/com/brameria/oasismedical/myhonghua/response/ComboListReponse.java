/*
 * Holds a list of ComboListBean, from the myfuwu bean package, in userPackCards over BaseResponse,
 * with no methods.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.ComboListBean;

import java.util.List;

public class ComboListReponse extends BaseResponse {

	private static final long serialVersionUID = -8690756618636933442L;
	public List<ComboListBean> userPackCards;
	
}
