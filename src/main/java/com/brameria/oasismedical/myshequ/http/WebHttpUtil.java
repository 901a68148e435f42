/*
 * Stores an Android Context given at construction and declares no methods.
 */
package com.brameria.oasismedical.myshequ.http;

import android.content.Context;

/**
 * 对于web请求的封装
 * 
 */
public class WebHttpUtil
{
	private Context context;

	public WebHttpUtil(Context context)
	{
		this.context = context;
	}

}
