/*
 * Carries a list of ChooseYuYueDateItem entries in beans, with a toString that renders the list.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.ChooseYuYueDateItem;

import java.util.List;

public class ChooseYuYueDateResponse extends BaseResponse {
	private static final long serialVersionUID = 2776281032627249590L;

	
	public List<ChooseYuYueDateItem> beans;

	@Override
	public String toString() {
		// Each item appears through its own toString, and an unset list prints as "beans=null".
		return "ChooseYuYueDateResponse [beans=" + beans + "]";
	}
	
	
	
}
