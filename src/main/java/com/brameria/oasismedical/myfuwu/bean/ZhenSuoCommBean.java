/*
 * Holds one clinic entry: id, background picture, display name and intro, all as Strings. The
 * class is not Serializable.
 */
package com.brameria.oasismedical.myfuwu.bean;

/**
 * 诊所的item
 */
public class ZhenSuoCommBean 
{

	public String id; // 诊所的id
	public String backgroundpic;// 图片
	public String name;//显示的文字
	public String intro; // 诊所的简介

	@Override
	public String toString()
	{
		// Prints all four fields in declaration order.
		return "ZhenSuoCommBean [id=" + id + ", backgroundpic=" + backgroundpic + ", name=" + name + ", intro=" + intro + "]";
	}


}
