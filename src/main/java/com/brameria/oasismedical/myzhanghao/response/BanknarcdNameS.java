/*
 * Response carrying one extra string field, banlname, beyond what BaseResponse holds.
 */
package com.brameria.oasismedical.myzhanghao.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

public class BanknarcdNameS extends  BaseResponse {

	private static final long serialVersionUID = 5466750961990064971L;
	
	public String banlname;//": "", 银行名称

}
