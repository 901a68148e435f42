/*
 * Holds a list of VipCardItemBean in beans over BaseResponse.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.VipCardItemBean;

import java.util.List;

/**
 * VIP会籍卡套餐界面
 * @ClassName: VipCardResponse
 * 
 */
public class VipCardResponse extends  BaseResponse{
	
	
	/**
	 * VipCardResponse2 uses this same value; serialization checks it per class name, so the two do
	 * not clash.
	 */
	private static final long serialVersionUID = 7697388953420008837L;
	public List<VipCardItemBean> beans;
}
