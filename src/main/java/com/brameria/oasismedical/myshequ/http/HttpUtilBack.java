/*
 * Declares success and failure callbacks, each carrying a flag string.
 */
package com.brameria.oasismedical.myshequ.http;

public interface HttpUtilBack
{
	public abstract void onSuccess(String data, String flag);

	public abstract void onfail(String flag, int tag);
}
