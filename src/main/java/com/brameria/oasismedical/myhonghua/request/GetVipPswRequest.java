/*
 * Wraps one card number as the request's only field.
 */
package com.brameria.oasismedical.myhonghua.request;

import com.brameria.oasismedical.request.BaseRequest;

/*
 * 获取医保卡密码
 */
public class GetVipPswRequest extends BaseRequest {
	public String cardno;

	public GetVipPswRequest(String cardno) {
		super();
		this.cardno = cardno;
	}

}
