/*
 * Month grid of schedule days: the owner supplies CalendarDayVo items through setDays, and getView
 * paints each cell as blank padding, unscheduled, fully booked or bookable. Only bookable cells
 * get a click handler. It clears isSelect on every day, marks the tapped one, redraws the grid and
 * passes the day to the OnDayClickListener, so at most one day is highlighted after a tap.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.CalendarDateVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生/护士排班月历：有排班的日期显示“可约”或“约满”，可约的日期点击后交给 OnDayClickListener。
 */
public class CalendarAdapter extends BaseAdapter {

    private Context context;
    private OnDayClickListener clickListener;
    /**
     * Starts as an empty list so the grid shows nothing, rather than failing, before setDays is
     * called.
     */
    private List<CalendarDateVo.CalendarDayVo> days = new ArrayList<CalendarDateVo.CalendarDayVo>();

    public CalendarAdapter(Context context, OnDayClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * Replaces the list without refreshing; call notifyDataSetChanged afterwards for the grid to
     * redraw.
     */
    public void setDays(List<CalendarDateVo.CalendarDayVo> days) {
        this.days = days;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_calendar_item, parent, false);
        }
        TextView tvDay = (TextView) convertView.findViewById(R.id.tv_day);
        RelativeLayout relativeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_bg);
        TextView tvCanSelect = (TextView) convertView.findViewById(R.id.tv_canselect);

        final CalendarDateVo.CalendarDayVo day = days.get(position);
        tvDay.setText(day.isToday ? "今天" : day.dayNumber);
        // Background, text colour and click handler are reset first because a recycled cell may
        // still carry the look or listener of a bookable day.
        relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        tvDay.setTextColor(context.getResources().getColor(R.color.black));
        convertView.setOnClickListener(null);

        // A day value of 0 marks a padding cell; such cells, like days with no schedule, show no
        // status text, and only real days are greyed.
        if (day.day == 0 || !day.isCanSelect) {
            // 空白格或没有排班的日期
            tvCanSelect.setText("");
            if (day.day != 0) {
                tvDay.setTextColor(context.getResources().getColor(R.color.gray32));
                relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.bg_color));
            }
        } else if (day.bookedflag) {
            tvCanSelect.setText("约满");
            tvCanSelect.setTextColor(context.getResources().getColor(R.color.common_textcolor));
        } else {
            tvCanSelect.setText("可约");
            tvCanSelect.setTextColor(context.getResources().getColor(R.color.tc_ff8a00));
            // isSelect is set by the click handler below, so any later redraw keeps the last
            // tapped day highlighted.
            if (day.isSelect) {
                relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.tc_ff8a00));
                tvDay.setTextColor(context.getResources().getColor(R.color.white));
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag before setting this one keeps a single selected day;
                    // notifyDataSetChanged then repaints all cells with the new state.
                    for (CalendarDateVo.CalendarDayVo d : days) {
                        d.isSelect = false;
                    }
                    day.isSelect = true;
                    notifyDataSetChanged();
                    if (clickListener != null) {
                        clickListener.onClick(day);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * 点击可约日期的回调
     */
    public interface OnDayClickListener {
        void onClick(CalendarDateVo.CalendarDayVo day);
    }
}
