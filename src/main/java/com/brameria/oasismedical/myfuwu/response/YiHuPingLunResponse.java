/*
 * Wraps a list of YiShengPingLunItemBean entries in beans on a BaseResponse subclass.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.YiShengPingLunItemBean;

import java.util.List;

public class YiHuPingLunResponse extends BaseResponse {

	private static final long serialVersionUID = 6300437524309598302L;
	public List<YiShengPingLunItemBean> beans;

}
