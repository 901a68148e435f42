/*
 * Fixed 42-cell month grid for picking a booking date. The constructor works out the shown month
 * from the given date plus jumpYear and jumpMonth, then fills each cell with a yyyy-MM-dd date,
 * starting from the Sunday on or before the 1st. getView greys cells that lie outside the month or
 * are missing from okDate, labels today, and highlights choosePos while haschoose is set. It also
 * stores whether a cell can be chosen as a Boolean tag under R.id.tag_first. The setters change
 * state without refreshing.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.oasismedical.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 按天选择的月历：6 行 7 列，从星期日开始；每格的日期是 yyyy-MM-dd。只有落在可预约日期
 * （setOkYuYueDate）里的本月日期可以选，每格在 R.id.tag_first 上标记能否选择。
 */
public class CalendarViewByDayAdapter extends BaseAdapter {

	/**
	 * Six weeks of seven days fit any month: a 31-day month starting on Saturday ends in cell 36.
	 */
	private static final int CELL_COUNT = 42;

	private Context context;
	private Resources res;
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private String[] dayNumber = new String[CELL_COUNT];
	private int[] dayOfMonth = new int[CELL_COUNT];
	private int showYear;
	private int showMonth;
	/**
	 * startPosition and endPosition bound the cells of the shown month; cells before and after
	 * hold days of the neighbouring months.
	 */
	private int startPosition;
	private int endPosition;
	private long nowTime;
	private List<String> okDate = new ArrayList<String>();
	private boolean haschoose = false;
	private int choosePos = -1;

	public CalendarViewByDayAdapter(Context context, Resources rs, int jumpMonth, int jumpYear, int year_c,
			int month_c, int day_c, long nowTime) {
		this.context = context;
		this.res = rs;
		this.nowTime = nowTime;

		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		// Building from day 1 and then adding jumpMonth lets Calendar roll the year over, e.g.
		// month_c 12 with jumpMonth 1 shows January of the next year.
		calendar.set(year_c + jumpYear, month_c - 1, 1);
		calendar.add(Calendar.MONTH, jumpMonth);
		showYear = calendar.get(Calendar.YEAR);
		showMonth = calendar.get(Calendar.MONTH) + 1;

		// 本月 1 号是星期几（星期日为 0），前面补上个月的日期
		int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		int daysOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		startPosition = firstDayOfWeek;
		endPosition = firstDayOfWeek + daysOfMonth - 1;

		// Stepping back firstDayOfWeek days reaches the leading Sunday: if the 1st is a Wednesday,
		// firstDayOfWeek is 3, the 1st sits in cell 3, and a 30-day month ends in cell 32.
		calendar.add(Calendar.DAY_OF_MONTH, -firstDayOfWeek);
		for (int i = 0; i < CELL_COUNT; i++) {
			dayNumber[i] = sdf.format(calendar.getTime());
			dayOfMonth[i] = calendar.get(Calendar.DAY_OF_MONTH);
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
	}

	public void setOkYuYueDate(List<String> okDate) {
		this.okDate = okDate;
	}

	public void setNowTime(long nowTime) {
		this.nowTime = nowTime;
	}

	public void setHaschoose(boolean haschoose) {
		this.haschoose = haschoose;
	}

	public void setChoosePos(int choosePos) {
		this.choosePos = choosePos;
	}

	/**
	 * 点击格子对应的日期，格式 yyyy-MM-dd
	 */
	public String getDateByClickItem(int position) {
		return dayNumber[position];
	}

	public int getShowYear() {
		return showYear;
	}

	public int getShowMonth() {
		return showMonth;
	}

	/**
	 * 本月 1 号所在的格子
	 */
	public int getStartPositon() {
		return startPosition;
	}

	/**
	 * 本月最后一天所在的格子
	 */
	public int getEndPosition() {
		return endPosition;
	}

	@Override
	public int getCount() {
		return CELL_COUNT;
	}

	@Override
	public Object getItem(int position) {
		return dayNumber[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_calendar_day, parent, false);
		}
		TextView tv_day = (TextView) convertView.findViewById(R.id.tv_day);
		boolean inMonth = position >= startPosition && position <= endPosition;
		// The match compares yyyy-MM-dd strings, so okDate entries must use the same format; a
		// null okDate makes every cell unchoosable.
		boolean canChoose = inMonth && okDate != null && okDate.contains(dayNumber[position]);
		convertView.setTag(R.id.tag_first, canChoose);

		// Today is labelled only inside the shown month, so a padding cell that falls on today, as
		// when showing the next month, keeps its number.
		if (inMonth && dayNumber[position].equals(sdf.format(new Date(nowTime)))) {
			tv_day.setText("今天");
		} else {
			tv_day.setText(String.valueOf(dayOfMonth[position]));
		}
		// choosePos is a cell index supplied by the owner and is honoured only while haschoose is
		// true.
		if (haschoose && position == choosePos) {
			convertView.setBackgroundColor(res.getColor(R.color.tc_ff8a00));
			tv_day.setTextColor(res.getColor(R.color.white));
		} else {
			convertView.setBackgroundColor(res.getColor(R.color.white));
			if (canChoose) {
				tv_day.setTextColor(res.getColor(R.color.black));
			} else {
				tv_day.setTextColor(res.getColor(R.color.grayd4));
			}
		}
		return convertView;
	}

}
