/*
 * Holds one recall entry's detail as six string fields, including recalldesc and satisfaction,
 * with a toString printing all of them; unlike ZhenHouHuiFangItemBean it is not Serializable.
 */
package com.brameria.oasismedical.myhonghua.bean;

public class ZhenHouHuiFangDetail {

	public String id;
	public String recalltime;
	public String customname;
	public String doctorname;
	public String recalldesc;
	public String satisfaction;

	@Override
	public String toString() {
		return "ZhenHouHuiFangDetail [id=" + id + ", recalltime=" + recalltime
				+ ", customname=" + customname + ", doctorname=" + doctorname
				+ ", recalldesc=" + recalldesc + ", satisfaction="
				+ satisfaction + "]";
	}

}
