/*
 * Title and content text pair, not Serializable, with a toString that prints both fields.
 */
package com.brameria.oasismedical.myhonghua.bean;

public class VipCardDetailBean {

	public String content;
	public String title;
	@Override
	public String toString() {
		return "VipCardDetailBean [content=" + content + ", title=" + title + "]";
	}
}
