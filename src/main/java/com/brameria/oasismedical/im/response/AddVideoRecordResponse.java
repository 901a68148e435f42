/*
 * Adds to BaseResponse one public AddVideoRecordBean field, null until something assigns it.
 */
package com.brameria.oasismedical.im.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.im.bean.AddVideoRecordBean;

/**
 * 创建视频时返回的已视频id
 * 
 */
public class AddVideoRecordResponse extends BaseResponse {

	public AddVideoRecordBean mAddVideoRecordBean;
	
}
