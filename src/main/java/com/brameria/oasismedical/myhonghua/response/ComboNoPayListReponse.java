/*
 * Holds a list of ComboNoPayListBean in data over BaseResponse; its serialVersionUID repeats
 * ComboListReponse's, which serialization allows since it checks per class.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.ComboNoPayListBean;

import java.util.List;

public class ComboNoPayListReponse extends BaseResponse {

	private static final long serialVersionUID = -8690756618636933442L;
	public List<ComboNoPayListBean> data;
	
}
