/*
 * Adds to BaseResponse one public PrivateDoctorGetUserInfoBean field.
 */
package com.brameria.oasismedical.im.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.im.bean.PrivateDoctorGetUserInfoBean;

/**
 * 私人医生的个人信息
 * 
 */
public class PrivateDoctorGetUserInfoResponse extends BaseResponse {
	/**
	 * Java serialization compares this fixed value when reading; it matches
	 * PrivateDoctorUserServiceDataResponse.
	 */
	private static final long serialVersionUID = -7919125164856181095L;
	public PrivateDoctorGetUserInfoBean privateDoctorGetUserInfoBean;

}
