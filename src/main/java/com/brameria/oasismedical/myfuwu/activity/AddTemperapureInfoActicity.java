/*
 * Reuses the weight-recording page with flag 4 for a single temperature value in ℃; the second
 * input stays hidden.
 */
package com.brameria.oasismedical.myfuwu.activity;

/**
 * 记录体温。
 */
public class AddTemperapureInfoActicity extends AddWeightInfoActicity {

	@Override
	protected int getFlag() {
		return 4;
	}

	@Override
	protected String getTitleText() {
		return "记录体温";
	}

	@Override
	protected String getValueTitle() {
		return "体温";
	}

	@Override
	protected String getUnit() {
		return "℃";
	}

}
