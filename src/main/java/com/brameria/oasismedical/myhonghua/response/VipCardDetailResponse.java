/*
 * Response holding a list of VipCardDetailBean entries in the public beans field, with no
 * overrides of its own.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.VipCardDetailBean;

import java.util.List;

/**
 * vip卡信息返回参数
 *
 * @className VipCardDetailResponse
 */
public class VipCardDetailResponse extends BaseResponse {
	private static final long serialVersionUID = 7697388953420008837L;
	public List<VipCardDetailBean> beans;
}
