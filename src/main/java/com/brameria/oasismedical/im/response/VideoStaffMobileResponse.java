/*
 * Adds to BaseResponse one public VideoStaffMobileBean field, null until something assigns it.
 */
package com.brameria.oasismedical.im.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.im.bean.VideoStaffMobileBean;

/**
 * 机构详情的APP呼叫坐席 机构详情的电话咨询 
 * 
 */
public class VideoStaffMobileResponse extends BaseResponse {
	public VideoStaffMobileBean mVideoStaffMobileBean;   //机构详情的APP咨询
}
