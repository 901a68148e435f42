/*
 * Mutable record with public fields only, and no methods or validation.
 */
package com.brameria.oasismedical.widget.mywheel.bean;

/**
 * 区县：名称、编码，以及所属城市的编码 relevance_id。
 */
public class County {
	public String name;
	public String code;
	public int relevance_id;
}
