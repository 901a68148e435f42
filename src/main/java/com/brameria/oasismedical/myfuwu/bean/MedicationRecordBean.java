/*
 * Serializable medication record holding a start time, an end time and an ArrayList of
 * drug-history entries.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MedicationRecordBean implements Serializable {
	private static final long serialVersionUID = 54846903067049L;
	
	public String endtime;//结束时间
	public String starttime;//开始时间
	public ArrayList<DrugHistoryBean> drugsHistoryList;//用药记录集合
	
	/**
	 * The list prints through ArrayList.toString, which calls each entry's toString.
	 */
	@Override
	public String toString() {
		return "MedicationRecordBean [endtime=" + endtime + ", starttime="
				+ starttime + ", drugsHistoryList=" + drugsHistoryList + "]";
	}
	
}
