/*
 * Wraps one MineHomePageBean as data on a BaseResponse subclass.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.MineHomePageBean;

public class MineHomePageResponse extends BaseResponse {

	private static final long serialVersionUID = 681654161743392884L;
	
	public MineHomePageBean data;

}
