/*
 * Extends BaseResponse with two public payload fields: a single BcakCardDataBean in result and a
 * list of BcakCardListBean entries in list.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.BcakCardDataBean;
import com.brameria.oasismedical.myfuwu.bean.BcakCardListBean;

import java.util.List;

public class BackCardResponse extends BaseResponse{
private static final long serialVersionUID = -5055223278179827263L;
	
	public BcakCardDataBean result;
	public List<BcakCardListBean> list;
}
