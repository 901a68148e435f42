/*
 * Response holder filled by SubBaseParser, adding data, results and a cancel warning to the base
 * code and message.
 */
package com.brameria.oasismedical.framework.bean;

/**
 * 通用返回：除code、msg外，带有status、data和results。
 */
public class SubBaseResponse extends BaseResponse {
	private static final long serialVersionUID = 2652417353361582117L;

	/**
	 * This field hides BaseResponse.status, so code that holds the object as a BaseResponse reads
	 * the base field, not this one.
	 */
	public String status;

	public String data;

	public double results;

	public String cancelWarningMessage;

	@Override
	public String toString() {
		return "SubBaseResponse [code=" + code + ", msg=" + msg + ", status="
				+ status + ", data=" + data + ", results=" + results + ", cancelWarningMessage=" + cancelWarningMessage + "]";
	}

}
