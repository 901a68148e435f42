/*
 * Serializable weight summary: result, title, type, and the highest, lowest and nearest values as
 * strings.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class WeightBean implements Serializable {
	private static final long serialVersionUID = -671246239383L;

	 public String result;
	 public String title;
	 public String highest;
	 public String type;
	 public String lowest;
	 public String nearest;
	/**
	 * Labelled Weight in the printed text, with nearest last.
	 */
	@Override
	public String toString() {
		return "Weight [result=" + result + ", title=" + title + ", highest="
				+ highest + ", type=" + type + ", lowest=" + lowest
				+ ", nearest=" + nearest + "]";
	}
	 
	 
}
