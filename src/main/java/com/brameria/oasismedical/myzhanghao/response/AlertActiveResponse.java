/*
 * Response whose payload is a single UserAlertActiveBean in the public data field.
 */
package com.brameria.oasismedical.myzhanghao.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myzhanghao.bean.UserAlertActiveBean;

public class AlertActiveResponse extends BaseResponse {

	public UserAlertActiveBean data;
		
}
