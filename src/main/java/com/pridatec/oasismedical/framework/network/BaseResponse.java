/*
 * Serializable base for server responses: status code, "0" by default, and a message.
 */
package com.pridatec.oasismedical.framework.network;

import java.io.Serializable;

public abstract class BaseResponse implements Serializable {
	private static final long serialVersionUID = 5375804597574885028L;

	public String code="0";

	public String msg;
}
