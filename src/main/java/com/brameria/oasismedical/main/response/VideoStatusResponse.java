/*
 * Response whose int data field holds the video consultation count.
 */
package com.brameria.oasismedical.main.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

/**
 * 视频问诊数量
 */
public class VideoStatusResponse extends BaseResponse {
	private static final long serialVersionUID = 1539276113606617723L;

	public int data;

}
