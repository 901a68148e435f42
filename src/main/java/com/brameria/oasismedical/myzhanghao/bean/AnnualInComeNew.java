/*
 * Serializable holder for one income entry with four public string fields; toString prints
 * content, title and ttreatmentid.
 */
package com.brameria.oasismedical.myzhanghao.bean;

import java.io.Serializable;

public class AnnualInComeNew implements Serializable {

	private static final long serialVersionUID = -2745374383135674467L;
	public String content;
	public String title;
	public String ttreatmentid;
	public String amount;

	@Override
	public String toString() {
		return "AnnualIncomeNew [content=" + content + ", title=" + title + ", ttreatmentid=" + ttreatmentid + "]";
	}

}
