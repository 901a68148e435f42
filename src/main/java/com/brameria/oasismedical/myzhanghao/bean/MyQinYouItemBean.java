/*
 * Plain holder for a list item's header image, name and message strings; toString prints all
 * three.
 */
package com.brameria.oasismedical.myzhanghao.bean;

public class MyQinYouItemBean {
	public String headerImg;
	public String msg;
	public String name;

	@Override
	public String toString() {
		return "MyQinYouItemBean [headerImg=" + headerImg + ", name=" + name + ", msg=" + msg + "]";
	}

}
