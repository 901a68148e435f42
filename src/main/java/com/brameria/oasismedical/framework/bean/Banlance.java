/*
 * Holds the balance query reply: an integer code, a message, and a nested data object whose
 * available balance is kept as a string.
 */
package com.brameria.oasismedical.framework.bean;

/**
 * 余额查询（base/balance/getBalance）的返回。
 */
public class Banlance {

	/**
	 * Unlike BaseResponse, the code here is an int.
	 */
	private int code;

	private String message;

	private DataBean data;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public DataBean getData() {
		return data;
	}

	public static class DataBean {

		/** 可用余额 */
		private String availableBalance;

		public String getAvailableBalance() {
			return availableBalance;
		}
	}

}
