/*
 * A month calendar dialog whose whole layout is built in code: arrows with a month label, a
 * Sunday-first week header, and a seven-column day grid. Each refresh overload turns its own value
 * type into Cell rows and passes them to render. render redraws the grid and records showYear and
 * showMouth, which changeMonth reads to work out the next month. A changed month is redrawn at
 * once with no day data, and the caller is expected to call refresh again with the real data.
 */
package com.brameria.oasismedical.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.oasismedical.widget.vo.CalendarDateVo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 按月显示的日历对话框。
 * 点左右箭头翻月时回调 onCalendarPagerChange，由调用方查询该月可预约的日子后调用 refresh；
 * 只有可选的日子能点，点中后回调 onDayChoose（月份从 1 开始）。
 */
public class CalendarDialog extends Dialog {

	/**
	 * Sunday comes first, matching the seven columns of both grids.
	 */
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };

	/**
	 * Can be null; every callback checks it first.
	 */
	private final CalendarNeedInter calendarNeedInter;
	private final TextView tv_month;
	private final GridLayout grid_days;
	/** 当前显示的年、月（月从 1 开始） */
	private int showYear;
	/**
	 * Written only by render.
	 */
	private int showMouth;

	public CalendarDialog(Context context, CalendarNeedInter calendarNeedInter) {
		super(context);
		this.calendarNeedInter = calendarNeedInter;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		float density = context.getResources().getDisplayMetrics().density;
		// Converts 12dp to pixels for the title and the padding around the dialog.
		int padding = (int) (12 * density);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(padding, padding, padding, padding);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		bg.setCornerRadius(8 * density);
		root.setBackground(bg);

		LinearLayout title = new LinearLayout(context);
		title.setGravity(Gravity.CENTER_VERTICAL);
		TextView tv_prev = createCell(context, "<", padding);
		TextView tv_next = createCell(context, ">", padding);
		tv_month = createCell(context, "", padding);
		title.addView(tv_prev);
		// Zero width with weight 1 lets the month label fill the space between the two arrows.
		title.addView(tv_month, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		title.addView(tv_next);
		root.addView(title);

		GridLayout week = new GridLayout(context);
		week.setColumnCount(7);
		for (String w : WEEK) {
			week.addView(createCell(context, w, padding / 2), cellParams());
		}
		root.addView(week);

		grid_days = new GridLayout(context);
		grid_days.setColumnCount(7);
		root.addView(grid_days);

		tv_prev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeMonth(-1);
			}
		});
		tv_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeMonth(1);
			}
		});

		setContentView(root);
		if (getWindow() != null) {
			// A transparent window lets the rounded white background show its corners.
			getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		}
		// Draws once during construction, so showYear and showMouth are set before any arrow can
		// be tapped.
		refresh(new CalendarDateVo(new Date(), null, null));
	}

	/**
	 * Builds every text cell: arrows, week labels and days.
	 */
	private static TextView createCell(Context context, String text, int padding) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(padding, padding, padding, padding);
		return tv;
	}

	/**
	 * Zero width with column weight 1 makes the seven columns equal. A new object is returned each
	 * time because one LayoutParams cannot serve two views.
	 */
	private static GridLayout.LayoutParams cellParams() {
		GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
				GridLayout.spec(GridLayout.UNDEFINED, 1f));
		lp.width = 0;
		return lp;
	}

	/** 翻到前一个月（-1）或后一个月（1） */
	private void changeMonth(int offset) {
		Calendar calendar = Calendar.getInstance();
		// Converts the 1-based month to Calendar's 0-based month and uses day 1, so adding a month
		// cannot overflow a short month. December plus 1 becomes January of the next year, with
		// mouth 1.
		calendar.set(showYear, showMouth - 1, 1, 0, 0, 0);
		calendar.add(Calendar.MONTH, offset);
		int year = calendar.get(Calendar.YEAR);
		int mouth = calendar.get(Calendar.MONTH) + 1;
		// Redraws at once with empty data, before the callback, so the caller's later refresh
		// replaces it.
		refresh(new CalendarDateVo(calendar.getTime(), null, null));
		if (calendarNeedInter != null) {
			calendarNeedInter.onCalendarPagerChange(year, mouth, calendar.getTime());
		}
	}

	/** 按给定的月份数据重画日历 */
	public void refresh(CalendarDateVo vo) {
		List<Cell> cells = new ArrayList<Cell>();
		// Cells keep the order of vo.day, and that order sets their places in the grid.
		for (CalendarDateVo.CalendarDayVo dayVo : vo.day) {
			cells.add(new Cell(dayVo.day, dayVo.dayNumber, dayVo.isSelect, dayVo.isCanSelect, 0));
		}
		render(vo.year, vo.mouth, cells);
	}

	/** 按给定的月份数据重画日历，有预约的日子下方显示红点（bookedflag）或绿点（bookedflag2） */
	public void refresh(com.brameria.oasismedical.myfuwu.bean.CalendarDateVo vo) {
		List<Cell> cells = new ArrayList<Cell>();
		for (com.brameria.oasismedical.myfuwu.bean.CalendarDateVo.CalendarDayVo dayVo : vo.day) {
			// Red wins when both flags are set; 0 means no dot.
			int dot = dayVo.bookedflag ? Color.RED : (dayVo.bookedflag2 ? Color.parseColor("#00CD72") : 0);
			cells.add(new Cell(dayVo.day, dayVo.dayNumber, dayVo.isSelect, dayVo.isCanSelect, dot));
		}
		render(vo.year, vo.mouth, cells);
	}

	/** 日历中的一格 */
	private static class Cell {
		final int day;
		final String dayNumber;
		final boolean isSelect;
		final boolean isCanSelect;
		/** 日期下方圆点的颜色，0 为不显示 */
		final int dotColor;

		Cell(int day, String dayNumber, boolean isSelect, boolean isCanSelect, int dotColor) {
			this.day = day;
			this.dayNumber = dayNumber;
			this.isSelect = isSelect;
			this.isCanSelect = isCanSelect;
			this.dotColor = dotColor;
		}
	}

	private void render(final int year, final int mouth, List<Cell> cells) {
		showYear = year;
		showMouth = mouth;
		tv_month.setText(year + "年" + mouth + "月");
		// Removes the old cells so that they do not pile up on each refresh.
		grid_days.removeAllViews();
		float density = getContext().getResources().getDisplayMetrics().density;
		int padding = (int) (8 * density);
		for (final Cell cellVo : cells) {
			TextView cell = createCell(getContext(), cellVo.dayNumber, padding);
			// The selected look overrides the selectable color, and cells that are neither are
			// grey.
			if (cellVo.isSelect) {
				cell.setTextColor(Color.WHITE);
				GradientDrawable selected = new GradientDrawable();
				selected.setShape(GradientDrawable.OVAL);
				selected.setColor(Color.parseColor("#3775F6"));
				cell.setBackground(selected);
			} else if (cellVo.isCanSelect) {
				cell.setTextColor(Color.parseColor("#3775F6"));
			} else {
				cell.setTextColor(Color.parseColor("#BBBBBB"));
			}
			if (cellVo.dotColor != 0) {
				GradientDrawable dot = new GradientDrawable();
				dot.setShape(GradientDrawable.OVAL);
				dot.setColor(cellVo.dotColor);
				int size = (int) (4 * density);
				dot.setSize(size, size);
				// The dot sits under the number as a bottom compound drawable, and setSize gives
				// it the intrinsic bounds this call uses.
				cell.setCompoundDrawablesWithIntrinsicBounds(null, null, null, dot);
			}
			// Only selectable cells get a listener. The year and month captured here are the ones
			// shown when the grid was drawn.
			if (cellVo.isCanSelect) {
				cell.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (calendarNeedInter != null) {
							calendarNeedInter.onDayChoose(year, mouth, cellVo.day);
						}
					}
				});
			}
			grid_days.addView(cell, cellParams());
		}
	}

	public interface CalendarNeedInter {
		/** 选中了某一天，mouth 从 1 开始 */
		void onDayChoose(int year, int mouth, int day);

		/** 翻到了另一个月，changedate 为该月 1 号 */
		void onCalendarPagerChange(int year, int mouth, Date changedate);
	}
}
