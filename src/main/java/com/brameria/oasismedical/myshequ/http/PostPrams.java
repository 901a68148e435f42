/*
 * Insertion-ordered form fields; putting an existing name replaces its value but keeps its first
 * position.
 */
package com.brameria.oasismedical.myshequ.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * POST 表单参数（按加入顺序）
 */
public class PostPrams
{
	private Map<String, String> params = new LinkedHashMap<String, String>();

	public void put(String name, String value)
	{
		params.put(name, value);
	}

	public Map<String, String> getParams()
	{
		return params;
	}
}
