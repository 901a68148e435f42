/*
 * Response carrying a list of HelpBean entries in beans; toString shows the list, printing null
 * when no list was set.
 */
package com.brameria.oasismedical.myzhanghao.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myzhanghao.bean.HelpBean;

import java.util.List;

public class HelpResponse extends BaseResponse {

	
	private static final long serialVersionUID = -5632937817408560810L;

	public List<HelpBean> beans;

	@Override
	public String toString() {
		return "HelpResponse [beans=" + beans + "]";
	}
	
}
