/*
 * Serializable summary of blood-sugar readings: a result, title, type and the highest and lowest
 * values, all as strings.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class BloodSugarBean implements Serializable {
	/**
	 * Keeps stored instances readable after the class changes.
	 */
	private static final long serialVersionUID = -6712429383L;
	
	 public String result;
	 public String title;
	 public String highest;
	 public String type;
	 public String lowest;
	@Override
	public String toString() {
		return "BloodSugarBean [result=" + result + ", title=" + title
				+ ", highest=" + highest + ", type=" + type + ", lowest="
				+ lowest + "]";
	}
	 
	
	

}
