/*
 * Pairs a treatment id with a treatmentxd string.
 */
package com.brameria.oasismedical.myhonghua.bean;

public class AdvicesKuang {
	public String treatmentid;
	public String treatmentxd;

	
}
