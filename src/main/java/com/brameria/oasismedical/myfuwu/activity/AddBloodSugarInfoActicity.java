/*
 * Reuses the weight-recording page with flag 3 for a single blood sugar value in mmol/L; the
 * second input stays hidden.
 */
package com.brameria.oasismedical.myfuwu.activity;

/**
 * 记录血糖。
 */
public class AddBloodSugarInfoActicity extends AddWeightInfoActicity {

	@Override
	protected int getFlag() {
		return 3;
	}

	@Override
	protected String getTitleText() {
		return "记录血糖";
	}

	@Override
	protected String getValueTitle() {
		return "血糖";
	}

	@Override
	protected String getUnit() {
		return "mmol/L";
	}

}
