/*
 * Holds one entry of treatment id, title and content strings; toString prints all three.
 */
package com.brameria.oasismedical.myhonghua.bean;

public class Erms {
	// "erm": [ { treatmentid, title, content } ], }
	public String treatmentid;
	public String title;
	public String content;
	@Override
	public String toString() {
		return "Erms [treatmentid=" + treatmentid + ", title=" + title + ", content=" + content + "]";
	}
	
	
	

}
