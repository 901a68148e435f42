/*
 * Adds to BaseResponse one public UpdateVideoRecordBean field, null until something assigns it.
 */
package com.brameria.oasismedical.im.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.im.bean.UpdateVideoRecordBean;

/**
 * 更新视频记录时返回的数据
 * 
 */
public class UpdateVideoRecordResponse extends BaseResponse {

	public UpdateVideoRecordBean mUpdateVideoRecordBean;
	
}
