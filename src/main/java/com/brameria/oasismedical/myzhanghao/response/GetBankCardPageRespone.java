/*
 * Response produced by GetBankCardpage; data carries the parsed BankCardBean list alongside the
 * inherited code and msg.
 */
package com.brameria.oasismedical.myzhanghao.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myzhanghao.bean.BankCardBean;

import java.util.List;

/**
 *我的银行卡响应
 */
public class GetBankCardPageRespone extends BaseResponse{

	private static final long serialVersionUID = -1386814035086452988L;
	
	public List<BankCardBean> data;

}
