/*
 * Base for parsed server replies, which parsers fill by assigning these public fields directly.
 */
package com.brameria.oasismedical.framework.bean;

import java.io.Serializable;

/**
 * 服务器返回数据的基类：code为"0"表示成功，msg为提示信息。
 */
public class BaseResponse implements Serializable {
	private static final long serialVersionUID = -3440061414071692254L;

	public String code;

	public String msg;

	/** 部分接口（会诊、PHP接口）以status/message/errorCode/error返回结果 */
	public String status;

	public String message;

	/**
	 * errorCode is a primitive int, so it reads 0 when it was never set.
	 */
	public int errorCode;

	public String error;

}
