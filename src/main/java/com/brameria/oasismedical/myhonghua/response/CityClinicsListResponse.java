/*
 * Holds a list of CityClinicsListBean in the public field data, over BaseResponse.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.CityClinicsListBean;

import java.util.List;

/**
 * 同城诊所查询response
 * @ClassName: CityClinicsListResponse
 * 
 */
public class CityClinicsListResponse extends  BaseResponse{

	
	private static final long serialVersionUID = 681654161743392884L;
	
	/**
	 * No initializer, so it stays null until assigned rather than starting as an empty list.
	 */
	public List<CityClinicsListBean> data;

}
