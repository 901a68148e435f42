/*
 * Holds one period of step statistics as public fields, plus a nested beanList of the same type.
 * It extends BaseResponse, and @Id marks steps as the id column for the xUtils database layer.
 * StatisticsView reads steps and count from it.
 */
package com.brameria.oasismedical.myzhanghao.activity.step;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.lidroid.xutils.db.annotation.Id;

import java.util.ArrayList;
import java.util.List;

public class StatisticBean extends BaseResponse{
	private static final long serialVersionUID = 1L;
	@Id
	public int steps=0;
	public int calorie;
	public int miles;
	public String speed;
	public List<StatisticBean> beanList = new ArrayList<StatisticBean>();
	/**
	 * StatisticsView.getBean matches count - 1 to the chart column index, so count is a 1-based
	 * column position.
	 */
	public int count;
	public String ji;
	public String yue;
	public float percent;
	public String recordDate;
	public int zhouji;
	public String credits;
	/**
	 * Sets seven fields; count, percent, zhouji and credits keep their defaults.
	 */
	public StatisticBean(int steps, int miles, String speed, String recordDate,
			int calorie, String ji, String yue) {
		super();
		this.steps = steps;
		this.miles = miles;
		this.speed = speed;
		this.recordDate = recordDate;
		this.calorie = calorie;
		this.ji = ji;
		this.yue = yue;
	}
	public StatisticBean() {
		super();
	}
	
	
	@Override
	public String toString() {
		return "StatisticBean [steps=" + steps + ", miles=" + miles + ", speed=" + speed + ", recordDate=" + recordDate
				+ ", calorie=" + calorie + ", ji=" + ji + ", Yue=" + yue + "]";
	}
}
