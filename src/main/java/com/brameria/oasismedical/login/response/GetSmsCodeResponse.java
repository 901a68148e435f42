/*
 * Response to an SMS code request, holding a message, a captcha and an invite code; toString shows
 * only the last two.
 */
package com.brameria.oasismedical.login.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

public class GetSmsCodeResponse extends BaseResponse{

	private static final long serialVersionUID = 4481657865404487705L;
	public String message;
	public String captcha;
	public String useinvitecode;
	@Override
	public String toString() {
		return "GetSmsCodeResponse [captcha=" + captcha + ", useinvitecode=" + useinvitecode + "]";
	}
}
