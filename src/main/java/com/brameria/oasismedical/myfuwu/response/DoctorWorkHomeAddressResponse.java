/*
 * Extends BaseResponse with a public bookList of BookListBean entries, taken from the myfuwubean
 * package rather than myfuwu.bean.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwubean.BookListBean;

import java.util.List;

public class DoctorWorkHomeAddressResponse extends BaseResponse {
	private static final long serialVersionUID = -5246835159817284704L;
	public List<BookListBean> bookList;
}
