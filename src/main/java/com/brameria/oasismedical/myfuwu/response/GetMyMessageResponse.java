/*
 * Holds GetMyMessageBean entries as a list in result, while GetMessageInfoResponse uses the same
 * bean type for a single item.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.GetMyMessageBean;

import java.util.List;

public class GetMyMessageResponse extends BaseResponse{

	private static final long serialVersionUID = -5055223278179827263L;
	public List<GetMyMessageBean> result;
}
