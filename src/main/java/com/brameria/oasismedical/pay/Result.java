package com.brameria.oasismedical.pay;

import android.text.TextUtils;

/**
 * 支付宝支付结果: reads the string that PayTask.pay returns, made of key={value} parts separated by
 * ";" (resultStatus={9000};memo={...};result={...}), and keeps the status code.
 * "9000" is paid, "8000" is waiting for confirmation, anything else is not paid.
 */
public class Result {
	/**
	 * Stays null for empty input or when no part starts with resultStatus.
	 */
	public String resultStatus;

	public Result(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		String[] resultParams = rawResult.split(";");
		for (String resultParam : resultParams) {
			resultParam = resultParam.trim();
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = getValue(resultParam, "resultStatus");
			}
		}
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		// Takes the text between the first "key={" and the last "}" of the part:
		// "resultStatus={9000}" gives "9000".
		return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
	}
}
