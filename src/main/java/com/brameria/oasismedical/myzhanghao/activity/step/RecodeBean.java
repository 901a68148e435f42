/*
 * Serializable per-account exercise record stored through xUtils with accountid as its key, and
 * read back by DBDao.getCacheDB. toString lists every field.
 */
package com.brameria.oasismedical.myzhanghao.activity.step;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

public class RecodeBean implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Because this is the key, the table holds one row per account.
	 */
	@Id
	public String accountid;
	public String type;
	public double miles;
	public int steps;
	public String speed;
	public float calorie;
	public String img;
	public String targetSteps;
	public int isBasicCompleted;
	public int credits;
	public String date;

	@Override
	public String toString() {
		return "RecodeBean [accountid=" + accountid + ", type=" + type
				+ ", miles=" + miles + ", steps=" + steps + ", speed=" + speed
				+ ", calorie=" + calorie + ", img=" + img + ", targetSteps="
				+ targetSteps + ", isBasicCompleted=" + isBasicCompleted
				+ ", credits=" + credits + ", date=" + date + "]";
	}

}
