/*
 * Turns the raw body into text before handing it to onText, decoding with the given charset, or
 * UTF-8 by default.
 */
package com.ralvevan.jianyansdk.http;

import java.io.UnsupportedEncodingException;

public abstract class TextResponseCallback extends ResponseCallback {
	private String charset = null;
	
	public TextResponseCallback(String charset) {
		this.charset = charset;
	}
	
	public TextResponseCallback() {
		this("utf-8");
	}

	public abstract void onText(String content);

	@Override
	public void onSuccess(byte[] content) {
		try {
			onText(new String(content, charset));
		} catch (UnsupportedEncodingException e) {
			onFailure(e.toString());
		}
	}

}
