/*
 * Describes one coupon or stamp. amount is an int that reads 0 until set; everything else,
 * including times, count and minimum amount, is a string. toString prints every field except type
 * and minamount.
 */
package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

public class MyHealthStampBean implements Serializable {

	private static final long serialVersionUID = 2376612L;
	public int amount;
	public String availableUrl;// 优惠券图标可用
	public String type;

	public String enableUrl;// 优惠券图标不可用
	public String endtime;
	public String flag;
	public String id;
	public String instruction;// 说明
	public String name;
	public String starttime;
	public String useservice;
	public String num;
	public String minamount;

	@Override
	public String toString() {
		return "MyHealthStampBean [amount=" + amount + ", availableUrl="
				+ availableUrl + ", enableUrl=" + enableUrl + ", endtime="
				+ endtime + ", flag=" + flag + ", id=" + id + ", instruction="
				+ instruction + ", name=" + name + ", starttime=" + starttime
				+ ", useservice=" + useservice + ", num=" + num + "]";
	}
	
	
}
