/*
 * Serializable summary of pressure readings: result, title, type, and the highest and lowest
 * values as strings.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class PressureBean implements Serializable {
	private static final long serialVersionUID = -6746239383L;

	 public String result;
	 public String title;
	 public String highest;
	 public String type;
	 public String lowest;
	/**
	 * The printed text is labelled Pressure.
	 */
	@Override
	public String toString() {
		return "Pressure [result=" + result + ", title=" + title
				+ ", highest=" + highest + ", type=" + type + ", lowest="
				+ lowest + "]";
	}
	 
	 
}
