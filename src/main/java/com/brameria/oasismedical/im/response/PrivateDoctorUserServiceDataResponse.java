/*
 * Adds to BaseResponse one public PrivateDoctorUserServiceDataBean field.
 */
package com.brameria.oasismedical.im.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.im.bean.PrivateDoctorUserServiceDataBean;

/**
 * 私人医生返回的用户的服务数据
 * 
 */
public class PrivateDoctorUserServiceDataResponse extends BaseResponse {
	/**
	 * Java serialization compares this fixed value when reading; it matches
	 * PrivateDoctorGetUserInfoResponse.
	 */
	private static final long serialVersionUID = -7919125164856181095L;
	
	public PrivateDoctorUserServiceDataBean privateDoctorUserServiceDataBean;

}
