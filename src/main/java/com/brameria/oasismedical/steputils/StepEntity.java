/*
 * Carries one day's row between StepDataDao and StepService. Both fields are strings because the
 * steps column is TEXT, so readers parse steps themselves, as StepService does with a fallback to
 * 0.
 */
package com.brameria.oasismedical.steputils;

/**
 * 一天的步数：日期（TimeUtil.getCurrentDate的格式）和步数
 */
public class StepEntity {

	private String curDate;
	private String steps;

	public StepEntity() {
	}

	public StepEntity(String curDate, String steps) {
		this.curDate = curDate;
		this.steps = steps;
	}

	public String getCurDate() {
		return curDate;
	}

	public void setCurDate(String curDate) {
		this.curDate = curDate;
	}

	public String getSteps() {
		return steps;
	}

	public void setSteps(String steps) {
		this.steps = steps;
	}

	@Override
	public String toString() {
		return "StepEntity [curDate=" + curDate + ", steps=" + steps + "]";
	}
}
