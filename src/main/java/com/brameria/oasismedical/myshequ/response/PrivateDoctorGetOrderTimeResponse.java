package com.brameria.oasismedical.myshequ.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

/**   
* @description: 获取预约时间段 
*/
public class PrivateDoctorGetOrderTimeResponse extends BaseResponse {
	/**
	 * 返回数据
	 */
	public String privateDoctorGetOrderTimeBean;
}
