/*
 * Response carrying two card numbers as strings, a club card and a bank card; toString prints
 * both, so whatever they hold appears in that text.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

/**
 * 个人或者银行卡卡号
 *
 * @className MyCardResponse
 */
public class MyCardResponse extends BaseResponse {

	private static final long serialVersionUID = 367370814248518682L;
	public String clubCardNumber; // 会员卡号
	public String bankCardNumber; // 银行卡号

	@Override
	public String toString() {
		return "MyCardResponse [clubCardNumber=" + clubCardNumber + ", bankCardNumber=" + bankCardNumber + "]";
	}

}
