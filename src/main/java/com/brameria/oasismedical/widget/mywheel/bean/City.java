/*
 * Mutable record with public fields only, and no methods or validation.
 */
package com.brameria.oasismedical.widget.mywheel.bean;

/**
 * 城市：名称、编码，以及所属省份的编码 relevance_id。
 */
public class City {
	public String name;
	public String code;
	public int relevance_id;
}
