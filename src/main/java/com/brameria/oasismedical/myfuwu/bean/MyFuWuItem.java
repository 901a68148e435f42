/*
 * Serializable service item with a title, department, image resource id and an appointment count
 * kept both as a String and as an int.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class MyFuWuItem implements Serializable {
	private static final long serialVersionUID = 2454373669557976884L;
	public String title;
	public String Keshi;
	public String yuyueNum1;//预约次数
	public int imgResId;
	public int yuyueNum;
}
