/*
 * Carries one EventBean in bean over BaseResponse; it has no methods and no serialVersionUID of
 * its own.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.EventBean;

/**  
 * 描述::交费成功事件
 */
public class EventResponse extends BaseResponse {

	public EventBean bean;
}
