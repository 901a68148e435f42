package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.VipCardItemBean2;

import java.util.List;

/**
 * VIP会籍卡套餐界面
 * @ClassName: VipCardResponse2
 * 
 */
public class VipCardResponse2 extends  BaseResponse{
	
	/**
	 * Same version id as VipCardResponse; also keeps data as a raw string.
	 */
	private static final long serialVersionUID = 7697388953420008837L;
	public List<VipCardItemBean2> beans;
	public String data;
}
