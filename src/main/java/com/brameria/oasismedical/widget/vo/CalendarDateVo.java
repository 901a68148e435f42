/*
 * Models one month of a calendar widget as a grid of up to 42 day cells, 6 rows of 7, for drawing.
 * The constructor finds the month of the given date, its length and the weekday of the 1st. It
 * then builds one CalendarDayVo per cell, leaving the cells before the 1st and after the last day
 * blank. Each real day gets flags for today, selectable and selected, and a sixth row that would
 * be entirely blank is dropped.
 */
package com.brameria.oasismedical.widget.vo;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CalendarDateVo implements Serializable
{
	private static final long serialVersionUID = -3781342721911123964L;
	/**
	 * title文字
	 */
	public int year;
	public int mouth;
	/**
	 * 1号所在的位置
	 */
	public int index;
	public List<CalendarDayVo> day;

	/**
	 * @param date 绘制日历的日期
	 * @param canSelectDate 可供选择的时间 整数
	 * @param selectDate 已选择的时间 yyyy-mm-dd
	 */
	public CalendarDateVo(Date date, List<Integer> canSelectDate,String selectDate)
	{
		// These stay 0 when selectDate is null or does not parse as year-month-day, which later
		// turns on the "select today" fallback.
		int selectYear=0;
		int selectMouth=0;
		int selectDay=0;
		if(selectDate!=null){
			try {
				selectYear=Integer.parseInt(selectDate.split("-")[0]);
				selectMouth=Integer.parseInt(selectDate.split("-")[1]);
				selectDay=Integer.parseInt(selectDate.split("-")[2]);
			} catch (Exception e) {
				Log.e("CalendarDateVo","select Date is Not yyyy-mm-dd");
			}
		}
		// The caller's list is sorted in place and matched entries are removed from it further
		// down, so the list it passed is consumed.
		if(canSelectDate!=null){
			Collections.sort(canSelectDate);
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// 月内日期是从1号开始的,这里要置为1号
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		year = calendar.get(Calendar.YEAR);
		mouth = calendar.get(Calendar.MONTH) + 1;

		// 获取月内第一天
		index = calendar.get(Calendar.DAY_OF_WEEK)-1;

		// 月内最后一天
		int lastDay = 30;
		// The month is 1-based here, so February is case 2. Leap years follow the Gregorian rule,
		// for example 2000 gives 29 days and 1900 gives 28.
		switch (mouth) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			lastDay=31;
			break;
		case 2:
			if(year%4==0&&year%100!=0||year%400==0){
				lastDay=29;
			}else{
				lastDay=28;
			}
			
			break;
		case 4:
		case 6:
		case 9:
		case 11:
		default:
			lastDay=30;
			break;
		}

		// 获取今天和所在月
		Calendar calendarA = Calendar.getInstance();
		calendarA.setTime(new Date());

		day = new ArrayList<CalendarDayVo>();
		// Cell i holds day i - index. For a month whose 1st is a Wednesday, DAY_OF_WEEK is 4, so
		// index is 3: cells 1 to 3 stay blank and cell 4 is day 1.
		for (int i = 1; i <= 42; i++)
		{
			CalendarDayVo calendarDayVo = new CalendarDayVo();
			if(i<=index||i-index>lastDay){
				calendarDayVo.day = 0;
				calendarDayVo.dayNumber="";
			}else{
				// 获取是否为当天
				if(calendarA.get(Calendar.DAY_OF_MONTH)+index == i&&calendarA.get(Calendar.MONTH)+1==mouth&&calendarA.get(Calendar.YEAR)==year)
				{
					calendarDayVo.isToday = true;
				}
				// The days arrive in ascending order and the list is sorted, so only its head
				// needs comparing. A match removes that entry, which makes the next value the
				// head.
				if(canSelectDate!=null&&canSelectDate.size()!=0){
					if(canSelectDate.get(0)+index== i){
						canSelectDate.remove(0);
						calendarDayVo.isCanSelect = true;
					}
				}
				
				// 获取是否为已选择的那天
				if(selectYear * selectMouth * selectDay == 0){
					if(calendarDayVo.isToday&&calendarDayVo.isCanSelect){
						calendarDayVo.isSelect = true;
					}
				}else{
					// With a parsed date, a day is marked selected only when it is also
					// selectable. Otherwise nothing in this month is selected.
					if(index+selectDay == i&&selectYear==year&&selectMouth==mouth&&calendarDayVo.isCanSelect)
					{
						calendarDayVo.isSelect = true;
					}
				}
				
				calendarDayVo.day= i-index;
				calendarDayVo.dayNumber=(i-index)+"";
			}
			day.add(calendarDayVo);
		}
		// 最后一行全为空时去掉这一行
		if (42-lastDay-index>=7)
		{
			// This removes the last seven cells, positions 41 down to 35. For example, a 28-day
			// February with index 0 leaves 42 - 28 - 0 = 14 blank cells, so one row goes.
			for(int i=1;i<8;i++){
				day.remove(42-i);
			}
		}
	}

	/**
	 * 日期内部数据(jdk的很多状态从1开始计数,有些从0)
	 */
	public class CalendarDayVo implements Serializable
	{
	    public String other;
		/**
		 * 是否为当天
		 */
		public boolean isToday = false;
		/**
		 * 日期号
		 */
		public int day;

		/**
		 * Empty string for blank padding cells, where day is 0.
		 */
		public String dayNumber;
		/**
		 * 是否是已选择的那天
		 */
		public boolean isSelect = false;
		/**
		 * 是否可供选择
		 */
		public boolean isCanSelect = false;
	}
}
