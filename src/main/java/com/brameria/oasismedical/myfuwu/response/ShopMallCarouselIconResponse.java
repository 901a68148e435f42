/*
 * Adds to the base code and message a list of ShopMallCarouselIconBean, one per slide, in the
 * field named list.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.ShopMallCarouselIconBean;

import java.util.List;

/**
 * 商城轮播图（"carousel"数组）。
 */
public class ShopMallCarouselIconResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public List<ShopMallCarouselIconBean> list;

}
