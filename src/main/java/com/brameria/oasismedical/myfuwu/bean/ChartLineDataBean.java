/*
 * Serializable holder of chart series, with one string list each for dates, weight, high and low
 * pressure, blood sugar and temperature.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;
import java.util.List;

public class ChartLineDataBean implements Serializable {
	private static final long serialVersionUID = 2802099467841628537L;
	public  List<String> weightList;
	public  List<String> dateList;
	public  List<String> highPressureList; 
	public  List<String> lowPressureList;
	public  List<String> bloodSugarList;
	public  List<String> temperatureList;
	
	/**
	 * Each list prints through its own toString, so a null list shows as null and an empty one as
	 * [].
	 */
	@Override
	public String toString() {
		return "ChartLineDataBean [weightList=" + weightList + ", dateList="
				+ dateList + ", highPressureList=" + highPressureList
				+ ", lowPressureList=" + lowPressureList + ", bloodSugarList="
				+ bloodSugarList + ", temperatureList=" + temperatureList + "]";
	}
	
	
	
	 
	 
}
