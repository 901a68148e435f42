/*
 * Holds one advice entry as four public strings: treatment id, amount, unit and content. toString
 * prints all four.
 */
package com.brameria.oasismedical.myhonghua.bean;

public class Advices {
	// "advices": [ { treatmentid, amount, unit, content } ],
	public String treatmentid;
	public String amount;
	public String unit;
	public String content;

	@Override
	public String toString() {
		return "Advices [treatmentid=" + treatmentid + ", amount=" + amount + ", unit=" + unit + ", content=" + content
				+ "]";
	}
	
}
