/*
 * Carries a product-detail reply: the inherited status fields plus the card data that
 * PrdDetailParser binds from the prdCard key.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.PrdCardInfoBean;

/**
 * 商品详情的返回结果
 * 
 * @className:PrdDetailResponse
 */
public class PrdDetailResponse extends BaseResponse
{

	private static final long serialVersionUID = -8607754925083011301L;
	public PrdCardInfoBean prdcardinfo;

}
