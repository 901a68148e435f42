/*
 * Extends BaseResponse with three public fields: a BookedServiceBean result, a CardInfoBean, and
 * an unpaidtotal kept as a String rather than a number.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.BookedServiceBean;
import com.brameria.oasismedical.myfuwu.bean.CardInfoBean;

public class BookedServiceResponse extends BaseResponse{
	private static final long serialVersionUID = -5055223278179827263L;
	public BookedServiceBean result;
	public CardInfoBean cardInfoBean;
	public String unpaidtotal;
}
