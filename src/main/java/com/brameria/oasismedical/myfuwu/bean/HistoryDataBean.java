/*
 * Serializable holder of three string lists for family, allergy and past history entries.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;
import java.util.List;

public class HistoryDataBean implements Serializable {

	private static final long serialVersionUID = 1266440642433974293L;

	public List<String> family;
	public List<String> allergy;
	public List<String> past;
}
