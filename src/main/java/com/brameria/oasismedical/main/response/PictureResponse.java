/*
 * Response carrying the carousel pictures as a list of PagerItemBean entries in its beans field.
 */
package com.brameria.oasismedical.main.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.main.bean.PagerItemBean;

import java.util.List;

/**
 * 轮播图片列表
 */
public class PictureResponse extends BaseResponse {
	private static final long serialVersionUID = 8874405376519216214L;

	public List<PagerItemBean> beans;

}
