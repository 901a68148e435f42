/*
 * Picks a date range through chained system dialogs: a date dialog for the start, then one for the
 * end, each followed by a time dialog unless showSpecificTime(false) was called. Callbacks pass
 * each value on, the start stays in a closure, and the two parts are joined and sent to the
 * ResultHandler.
 */
package com.brameria.oasismedical.widget;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 选择一段日期：先选开始日期，再选结束日期，两者都在构造时给的范围内。
 * 结果为 "开始 结束"，每个日期为 yyyy-MM-dd（showSpecificTime(true) 时为 yyyy-MM-dd HH:mm）。
 */
public class CustomDatePicker {

	/**
	 * Shared static instances used on the main thread by the dialogs' callbacks.
	 */
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
	private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	private final Activity context;
	private final ResultHandler handler;
	private final Date startDate;
	private final Date endDate;
	/**
	 * Defaults to true, so a time dialog follows each date unless it is turned off.
	 */
	private boolean showSpecificTime = true;
	private boolean isLoop = true;

	/**
	 * @param startDate 可选范围的开始，格式 yyyy-MM-dd HH:mm
	 * @param endDate   可选范围的结束，格式 yyyy-MM-dd HH:mm
	 */
	public CustomDatePicker(Activity context, ResultHandler handler, String startDate, String endDate) {
		this.context = context;
		this.handler = handler;
		this.startDate = parse(startDate);
		this.endDate = parse(endDate);
	}

	/**
	 * Tries date and time first, because the date-only pattern would also accept a date-time
	 * string and drop its time. Text that fits neither gives the current time.
	 */
	private static Date parse(String time) {
		try {
			return TIME_FORMAT.parse(time);
		} catch (ParseException e) {
			try {
				return DATE_FORMAT.parse(time);
			} catch (ParseException e1) {
				return new Date();
			}
		}
	}

	/** 是否还要选时和分 */
	public void showSpecificTime(boolean show) {
		this.showSpecificTime = show;
	}

	/** 是否允许循环滚动（系统日期选择器自带范围限制，这里只记下设置） */
	public void setIsLoop(boolean isLoop) {
		this.isLoop = isLoop;
	}

	/** 以 time（yyyy-MM-dd 开头）为初始值打开选择器 */
	public void show(String time) {
		// Both dialogs open at this same initial value; the end dialog does not start from the
		// chosen start.
		final Calendar initial = Calendar.getInstance();
		initial.setTime(parse(time));
		pick(initial, "请选择开始日期", new OnPicked() {
			@Override
			public void onPicked(final String start) {
				pick(initial, "请选择结束日期", new OnPicked() {
					@Override
					public void onPicked(String end) {
						// With times, the result holds three spaces, as in "yyyy-MM-dd HH:mm
						// yyyy-MM-dd HH:mm". handler must be non-null.
						handler.handle(start + " " + end);
					}
				});
			}
		});
	}

	private interface OnPicked {
		void onPicked(String value);
	}

	private void pick(final Calendar initial, String title, final OnPicked onPicked) {
		DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				final Calendar chosen = Calendar.getInstance();
				// Keeps the initial hour and minute, which fill in the time dialog below.
				chosen.set(year, month, dayOfMonth, initial.get(Calendar.HOUR_OF_DAY), initial.get(Calendar.MINUTE));
				if (!showSpecificTime) {
					onPicked.onPicked(DATE_FORMAT.format(chosen.getTime()));
					return;
				}
				new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						chosen.set(Calendar.HOUR_OF_DAY, hourOfDay);
						chosen.set(Calendar.MINUTE, minute);
						onPicked.onPicked(TIME_FORMAT.format(chosen.getTime()));
					}
				}, chosen.get(Calendar.HOUR_OF_DAY), chosen.get(Calendar.MINUTE), true).show();
			}
		}, initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
		dialog.setTitle(title);
		// The range comes from the constructor's two dates, and the system picker enforces it.
		dialog.getDatePicker().setMinDate(startDate.getTime());
		dialog.getDatePicker().setMaxDate(endDate.getTime());
		dialog.show();
	}

	public interface ResultHandler {
		void handle(String time);
	}
}
