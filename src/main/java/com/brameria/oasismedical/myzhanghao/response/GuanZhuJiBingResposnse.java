/*
 * Response carrying a list of ChannelItem objects from the drag widget package in beans, with
 * toString printing that list through the list's own formatting.
 */
package com.brameria.oasismedical.myzhanghao.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.widget.dragbean.ChannelItem;

import java.util.List;

public class GuanZhuJiBingResposnse extends BaseResponse {

	private static final long serialVersionUID = -7776465142255510162L;

	public List<ChannelItem> beans;

	@Override
	public String toString() {
		return "GuanZhuJiBingResposnse [beans=" + beans + "]";
	}	
	
}
