/*
 * Serializable temperature summary with a result, title, type and four separate temperature
 * readings, all as strings.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class TemperatureBean implements Serializable {
		private static final long serialVersionUID = -67124629383L;

		 public String result;
		 public String title;
		 public String temperature1;
		 public String temperature2;
		 public String temperature3;
		 public String temperature4;
		 public String type;
		/**
		 * Prints under the label Temperature, with the readings in order from one to four.
		 */
		@Override
		public String toString() {
			return "Temperature [result=" + result + ", title=" + title
					+ ", temperature1=" + temperature1 + ", temperature2="
					+ temperature2 + ", temperature3=" + temperature3
					+ ", temperature4=" + temperature4 + ", type=" + type + "]";
		}
		 
		 

	}
