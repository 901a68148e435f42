/*
 * Mutable record with public fields only, and no methods or validation.
 */
package com.brameria.oasismedical.widget.mywheel.bean;

/**
 * 省份：名称、编码；relevance_id 为 0 表示顶级。
 */
public class Province {
	public String name;
	public String code;
	public int relevance_id;
}
