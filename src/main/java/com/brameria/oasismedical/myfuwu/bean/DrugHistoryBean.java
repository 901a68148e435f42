/*
 * Serializable drug-history record whose public String fields are filled directly.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class DrugHistoryBean implements Serializable{
	private static final long serialVersionUID = 54846949L;
	public String endtime;
	public String starttime;
	public String drugitemfreq;
	public String drugitemname;
	public String drugitemquota;
	public String id;
	
	
	/**
	 * Leaves every field null until it is assigned.
	 */
	public 	DrugHistoryBean(){}
	/**
	 * Takes endtime before starttime, so swapping the arguments swaps the period; the drug name,
	 * frequency, quota and id stay null.
	 */
	public DrugHistoryBean(String endtime, String starttime) {
		this.endtime = endtime;
		this.starttime = starttime;
	}
	
	@Override
	public String toString() {
		return "DrugHistoryBean [endtime=" + endtime + ", starttime="
				+ starttime + ", drugitemfreq=" + drugitemfreq
				+ ", drugitemname=" + drugitemname + ", drugitemquota="
				+ drugitemquota + ", id=" + id + "]";
	}
	
	
	

}
