/*
 * Holds a list of PayVipCardItemBean in beans over BaseResponse; the one public field has no
 * initializer, so it starts null.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.PayVipCardItemBean;

import java.util.List;

/**
 * @Description:  VIP会籍卡支付时的套餐列表,预约项目界面,分配医师界面
 */

public class PayVipCardResponse extends  BaseResponse{
	
	private static final long serialVersionUID = 7365745782904635683L;
    public List<PayVipCardItemBean> beans;
}
