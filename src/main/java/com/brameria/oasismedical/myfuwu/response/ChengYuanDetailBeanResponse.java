/*
 * Extends BaseResponse with one YuYueMemberBean in the public field bean; toString wraps that
 * bean's own toString output in the class name.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.YuYueMemberBean;

public class ChengYuanDetailBeanResponse extends BaseResponse{

	private static final long serialVersionUID = 7939680735734069949L;
	
	public YuYueMemberBean bean;

	@Override
	public String toString() {
		return "ChengYuanDetailBeanResponse [bean=" + bean + "]";
	}
	
}
