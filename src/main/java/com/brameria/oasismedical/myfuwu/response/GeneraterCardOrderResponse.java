/*
 * Holds one ShopMallCardOrderBean in result, the card order built by the call.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.ShopMallCardOrderBean;

public class GeneraterCardOrderResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;
	public ShopMallCardOrderBean result;
}
