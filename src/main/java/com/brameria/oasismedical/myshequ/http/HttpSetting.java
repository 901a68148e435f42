package com.brameria.oasismedical.myshequ.http;

/**
 * http配置类
 */
public class HttpSetting
{
	// http最大线程数量
	public static int maxHttpThread = 5;
}
