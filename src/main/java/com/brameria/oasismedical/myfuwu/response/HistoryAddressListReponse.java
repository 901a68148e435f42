/*
 * Holds a list of HistoryAddressBean entries in the public addressList field of a BaseResponse
 * subclass.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.HistoryAddressBean;

import java.util.List;

public class HistoryAddressListReponse extends BaseResponse {

	private static final long serialVersionUID = -7261017396479844133L;
	
	public List<HistoryAddressBean> addressList;

}
