/*
 * Renders a calendar grid of CalendarDayVo cells, each showing the day number (or 今天 for today)
 * and a status line of 可约 or 约满. getView picks one display state per cell from flags in a fixed
 * priority: blocked by bookedflag2, unselectable with a nonzero day, isSelect, then the ordinary
 * path that also paints the backgroundFlag highlight. Tapping a bookable cell reports the day to
 * OnClickDayListener, moves backgroundFlag to that cell alone across the shared days list, and
 * calls notifyDataSetChanged so every cell redraws against the new flags.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.CalendarForWorkHome;

import java.util.ArrayList;
import java.util.List;

public class DoctorWorkHomeCalendarAdapter extends BaseAdapter {
    Context context;
    /**
     * Receives the tapped day; it is called without a null check, so a listener must be passed
     * whenever a bookable cell can be tapped.
     */
    OnClickDayListener clickListener;
    /**
     * Starts empty so getCount returns 0 before setDays; the click handlers change the
     * backgroundFlag of these same objects.
     */
    private List<CalendarForWorkHome.CalendarDayVo> days = new ArrayList<CalendarForWorkHome.CalendarDayVo>();

    public DoctorWorkHomeCalendarAdapter(Context context, OnClickDayListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    public List<CalendarForWorkHome.CalendarDayVo> getDays() {
        return days;
    }

    /**
     * Replaces the list reference without refreshing; the caller must call notifyDataSetChanged
     * afterwards for the grid to show the new days, and a null list would make getCount throw.
     */
    public void setDays(List<CalendarForWorkHome.CalendarDayVo> days) {
        this.days = days;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(final int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled views keep the listener, texts and colors of the position they last showed,
        // which is why the branches below reset the listener and status text instead of relying on
        // the inflated defaults.
        if (convertView == null) {
            convertView = (LayoutInflater.from(context)).inflate(R.layout.item_calendar_item, parent, false);
        }
        // Views are looked up on each bind because no holder is kept in the view tag.
        TextView tvDay = (TextView) convertView.findViewById(R.id.tv_day);

        RelativeLayout relativeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_bg);

        TextView textView2 = (TextView) convertView.findViewById(R.id.tv_canselect);
        // Today shows 今天 instead of its number; the branches below only restyle this text.
        if (days.get(position).isToday) {
            tvDay.setText("今天");
        } else {
            tvDay.setText(days.get(position).dayNumber);
        }


        // Checked first, so bookedflag2 disables a cell whatever its selection or booking flags
        // say.
        if (days.get(position).bookedflag2){//此日期不能选择
            convertView.setOnClickListener(null);
            textView2.setText("");
            textView2.setTextColor(context.getResources().getColor(R.color.grayd4));
            tvDay.setTextColor(context.getResources().getColor(R.color.gray32));
            relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.bg_color));
        }else if(days.get(position).isCanSelect == false && days.get(position).day != 0){//此日期不能选择，并且不能选择的日期不等于空
            convertView.setOnClickListener(null);
            textView2.setText("");
            textView2.setTextColor(context.getResources().getColor(R.color.grayd4));
            tvDay.setTextColor(context.getResources().getColor(R.color.gray32));
            relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.bg_color));
        } else if (days.get(position).isSelect) {           //选中的日期

            if (days.get(position).isToday) {
                tvDay.setText("今天");
                if (days.get(position).bookedflag) {         //可约
                    textView2.setText("可约");
                    textView2.setTextColor(context.getResources().getColor(R.color.tc_ff8a00));
                    // Tapping reports the day first, then clears backgroundFlag on every day so
                    // only this cell keeps it, e.g. tapping position 5 after position 2 leaves
                    // only position 5 flagged; notifyDataSetChanged then redraws the grid to move
                    // the highlight.
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickListener.onClick(days.get(position));
                            for (int i = 0; i < days.size(); i++) {
                                days.get(i).backgroundFlag = false;
                            }
                            days.get(position).backgroundFlag = true;
                            DoctorWorkHomeCalendarAdapter.this.notifyDataSetChanged();
                        }
                    });
                } else {
                    textView2.setText("约满");
                    textView2.setTextColor(context.getResources().getColor(R.color.common_textcolor));
                }
            } else {
                tvDay.setTextColor(context.getResources().getColor(R.color.white));
                relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.calendar_yellow));
                textView2.setText("可约");
                textView2.setTextColor(context.getResources().getColor(R.color.tc_ff8a00));
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onClick(days.get(position));
                        for (int i = 0; i < days.size(); i++) {
                            days.get(i).backgroundFlag = false;
                        }

                        days.get(position).backgroundFlag = true;
                        DoctorWorkHomeCalendarAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        } else {
            // Cells without a dayNumber get no status text and cannot be tapped.
            if (StringUtil.isNotNull(days.get(position).dayNumber)) {  //数据不为空的情况下，先显示日期预约情况，再显示选中状态

                if (days.get(position).bookedflag) {
                    if (days.get(position).isToday) {
                        tvDay.setText("今天");
                        textView2.setText("可约");
                        textView2.setTextColor(context.getResources().getColor(R.color.tc_ff8a00));
                        convertView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clickListener.onClick(days.get(position));
                                for (int i = 0; i < days.size(); i++) {
                                    days.get(i).backgroundFlag = false;
                                }
                                days.get(position).backgroundFlag = true;
                                DoctorWorkHomeCalendarAdapter.this.notifyDataSetChanged();
                            }
                        });
                    } else {
                        textView2.setText("可约");
                        textView2.setTextColor(context.getResources().getColor(R.color.tc_ff8a00));
                        convertView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clickListener.onClick(days.get(position));
                                for (int i = 0; i < days.size(); i++) {
                                    days.get(i).backgroundFlag = false;
                                }
                                days.get(position).backgroundFlag = true;
                                DoctorWorkHomeCalendarAdapter.this.notifyDataSetChanged();
                            }
                        });
                    }
                } else {
                    if (days.get(position).isToday) {
                        tvDay.setText("今天");
                        tvDay.setTextColor(context.getResources().getColor(R.color.white));
                        textView2.setText("约满");
                        textView2.setTextColor(context.getResources().getColor(R.color.common_textcolor));
                        convertView.setOnClickListener(null);
                    } else {
                        textView2.setText("约满");
                        textView2.setTextColor(context.getResources().getColor(R.color.common_textcolor));
                        convertView.setOnClickListener(null);
                    }
                }

            } else {
                textView2.setText("");
                convertView.setOnClickListener(null);
            }
            // Applied after the status text so the highlight overrides the status color: the
            // tapped cell gets an orange background with white text, other ordinary cells a white
            // background with gray32 day text.
            if (days.get(position).backgroundFlag) {
                relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.tc_ff8a00));
                tvDay.setTextColor(context.getResources().getColor(R.color.white));
                textView2.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                tvDay.setTextColor(context.getResources().getColor(R.color.gray32));
            }

        }

        return convertView;
    }


    /**
     * Callback through which a bookable tap hands its CalendarDayVo to the caller before the
     * highlight moves.
     */
    public interface OnClickDayListener {
        void onClick(CalendarForWorkHome.CalendarDayVo day);
    }
}
