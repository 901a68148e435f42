/*
 * Identifies a payment detail by id, with an optional booking id and an opt value.
 */
package com.brameria.oasismedical.myhonghua.request;

import com.brameria.oasismedical.request.BaseRequest;

public class ZhiFuMingXiDetailRequest extends BaseRequest {
	public String id;
	public String opt;
	public String bookedid;

	public ZhiFuMingXiDetailRequest(String id, String bookedid, String opt) {
		super();
		this.id = id;
		this.bookedid = bookedid;
		this.opt = opt;
	}

	@Override
	public String toString() {
		return "ZhiFuMingXiDetailRequest [receiptid=" + id + "]";
	}

	/**
	 * This constructor stores the preorder id in id and leaves bookedid null.
	 */
	public ZhiFuMingXiDetailRequest(String preorderid, String opt) {
		super();
		this.id = preorderid;
		this.opt = opt;
	}

}
