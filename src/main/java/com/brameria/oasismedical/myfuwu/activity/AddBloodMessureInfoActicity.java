/*
 * Reuses the weight-recording page as a blood pressure form: flag 2 and two values in mmHg, so the
 * second input stays visible and is required.
 */
package com.brameria.oasismedical.myfuwu.activity;

/**
 * 记录血压：收缩压和舒张压。
 */
public class AddBloodMessureInfoActicity extends AddWeightInfoActicity {

	@Override
	protected int getFlag() {
		return 2;
	}

	@Override
	protected String getTitleText() {
		return "记录血压";
	}

	@Override
	protected String getValueTitle() {
		return "收缩压";
	}

	@Override
	protected String getValue2Title() {
		return "舒张压";
	}

	@Override
	protected String getUnit() {
		return "mmHg";
	}

}
