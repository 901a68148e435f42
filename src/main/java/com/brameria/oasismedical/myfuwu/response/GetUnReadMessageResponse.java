/*
 * Holds the unread message entries as a list of GetUnReadMessageBean in result and adds nothing
 * else.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.GetUnReadMessageBean;

import java.util.List;

public class GetUnReadMessageResponse extends BaseResponse{
	private static final long serialVersionUID = -5055223278179827263L;
	public List<GetUnReadMessageBean> result;
}
