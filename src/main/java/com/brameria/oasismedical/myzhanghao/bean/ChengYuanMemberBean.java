/*
 * Serializable holder for one member's personal details and three appointment strings, with two
 * selection flags. getOrder and setOrder expose the int relationtype under the name order, as a
 * boxed Integer.
 */
package com.brameria.oasismedical.myzhanghao.bean;

import java.io.Serializable;

public class ChengYuanMemberBean implements Serializable {

	private static final long serialVersionUID = -2766918272539878175L;
	public String age;
	public String customerid;
	public String idcard;
	/**
	 * Starts false, as does isselected by default; nothing here changes either flag.
	 */
	public boolean isChoose = false;
	public boolean isselected;
	public String mobile;
	public String name;
	public String phone;
	public int relationtype;
	public String serviceaddr;
	public String sexcode;
	public String staffid;
	public String yuyuedizhi;
	public String yuyuekeshi;
	public String yuyuetime;

	@Override
	public String toString() {
		return "ChengYuanMemberBean [customerid=" + customerid + ", name=" + name + ", serviceaddr=" + serviceaddr + ", sexcode=" + sexcode + ", idcard=" + idcard + ", isChoose=" + isChoose
				+ ", relationtype=" + relationtype + ", phone=" + phone + ", mobile=" + mobile + ", staffid=" + staffid + ", yuyuedizhi=" + yuyuedizhi + ", yuyuetime=" + yuyuetime
				+ ", yuyuekeshi=" + yuyuekeshi + ", isselected=" + isselected + "]";
	}

	/**
	 * Boxes the int relationtype, so the result is never null.
	 */
	public Integer getOrder() {
		return relationtype;
	}

	/**
	 * Unboxes into the int field, so passing null throws NullPointerException.
	 */
	public void setOrder(Integer relationtype) {
		this.relationtype = relationtype;
	}
}
