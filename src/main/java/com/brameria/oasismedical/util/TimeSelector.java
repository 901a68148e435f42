/*
 * Offers a two-wheel dialog for picking one time slot between a start and an end time. The
 * constructor steps from start to end by the given number of minutes and groups the slots by
 * calendar day into days and slots. show builds a day wheel and a time wheel, and setTimes refills
 * the time wheel whenever the day changes. Confirming passes the chosen slot to the handler as
 * "yyyy-MM-dd HH:mm:ss".
 */
package com.brameria.oasismedical.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 在开始时间和结束时间之间按固定间隔（分钟）选择一个时间点。
 * 左边选日期，右边选当天可选的时刻；确定后回调 "yyyy-MM-dd HH:mm:ss"。
 */
public class TimeSelector {

	private static final SimpleDateFormat PARSE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private static final SimpleDateFormat RESULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("MM月dd日 EEE");
	private static final SimpleDateFormat HOUR_FORMAT = new SimpleDateFormat("HH:mm");

	private final Activity context;
	private final ResultHandler handler;
	/** 每一天可选的时间点，和 days 一一对应 */
	private final List<List<Date>> slots = new ArrayList<List<Date>>();
	/**
	 * Display labels for the day wheel; index i of days matches index i of slots.
	 */
	private final List<String> days = new ArrayList<String>();

	/**
	 * @param startDate 开始时间 yyyy-MM-dd HH:mm
	 * @param endDate   结束时间 yyyy-MM-dd HH:mm
	 * @param minute    相邻两个可选时间的间隔（分钟）
	 */
	public TimeSelector(Activity context, ResultHandler handler, String startDate, String endDate, int minute) {
		this.context = context;
		this.handler = handler;
		try {
			// An unparseable start or end is caught below and leaves both lists empty, so show
			// then does nothing.
			Date start = PARSE_FORMAT.parse(startDate);
			Date end = PARSE_FORMAT.parse(endDate);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(start);
			String lastDay = null;
			// The end time counts as a slot when it falls exactly on a step. Example: from 23:30
			// to 00:30 the next day in 30-minute steps gives 23:30 on the first day, then 00:00
			// and 00:30 on the second.
			while (!calendar.getTime().after(end)) {
				String day = DAY_FORMAT.format(calendar.getTime());
				// A new day begins whenever the formatted day label differs from the previous
				// slot's label.
				if (!day.equals(lastDay)) {
					days.add(day);
					slots.add(new ArrayList<Date>());
					lastDay = day;
				}
				slots.get(slots.size() - 1).add(calendar.getTime());
				// An interval of zero or less is treated as one minute, so the loop always moves
				// forward and ends.
				calendar.add(Calendar.MINUTE, Math.max(minute, 1));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	public void show() {
		// With no slots, such as a start after the end or a failed parse, no dialog is shown.
		if (days.isEmpty()) {
			return;
		}
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER);
		final NumberPicker dayPicker = new NumberPicker(context);
		final NumberPicker timePicker = new NumberPicker(context);
		dayPicker.setWrapSelectorWheel(false);
		// Old display values are cleared before the range is set, as setTimes also does below.
		dayPicker.setDisplayedValues(null);
		dayPicker.setMinValue(0);
		dayPicker.setMaxValue(days.size() - 1);
		dayPicker.setDisplayedValues(days.toArray(new String[0]));
		timePicker.setWrapSelectorWheel(false);
		// The time wheel starts with the first day's slots to match the day wheel's initial value
		// of 0.
		setTimes(timePicker, 0);
		dayPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				setTimes(timePicker, newVal);
			}
		});
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		layout.addView(dayPicker, lp);
		layout.addView(timePicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

		new AlertDialog.Builder(context)
				.setTitle("选择时间")
				.setView(layout)
				.setNegativeButton("取消", null)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The day wheel value indexes slots, and the time wheel value indexes that
						// day's list; setTimes resets the time wheel to 0 on every day change, so
						// the index stays in range.
						Date chosen = slots.get(dayPicker.getValue()).get(timePicker.getValue());
						handler.handle(RESULT_FORMAT.format(chosen));
					}
				})
				.show();
	}

	private void setTimes(NumberPicker timePicker, int dayIndex) {
		// Each day has at least one slot, because a day is only added along with its first time,
		// so values.length - 1 is never negative.
		List<Date> times = slots.get(dayIndex);
		String[] values = new String[times.size()];
		for (int i = 0; i < times.size(); i++) {
			values[i] = HOUR_FORMAT.format(times.get(i));
		}
		// 先清掉旧的显示值，避免新的最大值比旧数组长
		timePicker.setDisplayedValues(null);
		timePicker.setMinValue(0);
		timePicker.setMaxValue(values.length - 1);
		timePicker.setDisplayedValues(values);
		timePicker.setValue(0);
	}

	public interface ResultHandler {
		void handle(String time);
	}
}
