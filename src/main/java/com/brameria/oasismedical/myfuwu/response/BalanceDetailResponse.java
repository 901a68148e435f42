/*
 * Extends BaseResponse with a public data field holding a list of BalanceDetailBean entries.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.BalanceDetailBean;

import java.util.List;

public class BalanceDetailResponse extends BaseResponse{
	
	public List<BalanceDetailBean> data;

}
