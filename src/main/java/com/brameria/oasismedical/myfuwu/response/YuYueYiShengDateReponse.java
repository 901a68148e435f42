/*
 * Wraps one YuYueYiShengDateBean as bean and prints it through toString.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.YuYueYiShengDateBean;

public class YuYueYiShengDateReponse extends BaseResponse {

	private static final long serialVersionUID = -5059122964550166514L;

	public YuYueYiShengDateBean bean;

	@Override
	public String toString() {
		// An unset bean prints as "bean=null".
		return "YuYueYiShengDateReponse [bean=" + bean + "]";
	}
	
}
