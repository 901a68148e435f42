/*
 * Describes one event with start, end, create and update times, a URL and a boolean status. It
 * extends BaseResponse, so it can be used wherever that type is expected. status reads false until
 * set.
 */
package com.brameria.oasismedical.myhonghua.bean;

import com.brameria.oasismedical.framework.bean.BaseResponse;

public class EventBean extends BaseResponse{
	public String createtime;
	public String endtime;
	public String id;
	public String starttime;
	public boolean status;
	public String updatetime;
	public String url;

	@Override
	public String toString() {
		return "EventBean [createtime=" + createtime + ", endtime=" + endtime + ", id=" + id + ", starttime="
				+ starttime + ", status=" + status + ", updatetime=" + updatetime + ", url=" + url + "]";
	}
	
}
