/*
 * Lists medication history as groups: a header row with a start and end time, followed by body
 * rows that each give a drug name and its dose over frequency. Callers build the list in display
 * order, calling addSeparatorItem for each header and addItem for each drug under it. The adapter
 * records header positions in a set and uses them both to report the two view types and to pick
 * the layout and holder in getView. The add methods do not call notifyDataSetChanged, so the
 * caller has to refresh the list after adding.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.DrugHistoryBean;

import java.util.ArrayList;
import java.util.TreeSet;

public class MedicationRecordAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<DrugHistoryBean> drugHistoryBeanList = new ArrayList<DrugHistoryBean>();
    /**
     * Indexes of header rows. Each one is stored as the list size minus one at the moment it is
     * added, and because the list is only ever appended to, the stored indexes stay correct.
     */
    private TreeSet<Integer> set = new TreeSet<Integer>();

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;
    private static final int TYPE_COUNT = 2;

    public MedicationRecordAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void addItem(final DrugHistoryBean drugHistory) {
        drugHistoryBeanList.add(drugHistory);
    }

    public void addSeparatorItem(final DrugHistoryBean drugHistory) {
        // Example: addSeparatorItem(H1), addItem(D1), addItem(D2), addSeparatorItem(H2) leaves the
        // set as {0, 3}, so rows 1 and 2 are drug rows.
        drugHistoryBeanList.add(drugHistory);
        // save separator position
        set.add(drugHistoryBeanList.size() - 1);
    }

    @Override
    public Object getItem(int i) {
        return drugHistoryBeanList.get(i);
    }

    @Override
    public int getItemViewType(int position) {
        // Because a type is reported for each row and the type count is two, ListView hands back
        // only a recycled view of the same type, which keeps the getTag casts in getView matching
        // the holder class.
        return set.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getCount() {
        return drugHistoryBeanList.size();
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        int type = getItemViewType(position);

        switch (type) {
            case TYPE_ITEM:
                if (convertView == null) {
                    holder1 = new ViewHolder1();
                    convertView = mInflater.inflate(R.layout.item_medication_record_body, null);
                    holder1.tv_medicine_name = (TextView) convertView.findViewById(R.id.tv_medicine_name);
                    holder1.tv_use_num = (TextView) convertView.findViewById(R.id.tv_use_num);
                    convertView.setTag(holder1);
                } else {
                    holder1 = (ViewHolder1) convertView.getTag();
                }

                holder1.tv_medicine_name.setText(drugHistoryBeanList.get(position).drugitemname);
                // Quota and frequency are joined by a slash, e.g. quota "2" and freq "3" give
                // "2/3".
                holder1.tv_use_num.setText(drugHistoryBeanList.get(position).drugitemquota + "/" + drugHistoryBeanList.get(position).drugitemfreq);
                break;

            case TYPE_SEPARATOR:
                if (convertView == null) {
                    holder2 = new ViewHolder2();
                    convertView = mInflater.inflate(R.layout.item_medication_record_head, null);
                    holder2.tv_begin_time = (TextView) convertView.findViewById(R.id.tv_begin_time);
                    holder2.tv_end_time = (TextView) convertView.findViewById(R.id.tv_end_time);
                    holder2.view_bold_line = convertView.findViewById(R.id.view_bold_line);
                    convertView.setTag(holder2);
                } else {
                    holder2 = (ViewHolder2) convertView.getTag();
                }
                // The bold line is hidden only on the header at position 0.
                if (position == 0) {
                    holder2.view_bold_line.setVisibility(View.GONE);
                }
                holder2.tv_begin_time.setText(drugHistoryBeanList.get(position).starttime);
                holder2.tv_end_time.setText(drugHistoryBeanList.get(position).endtime);
                break;
        }
        return convertView;
    }
    public static class ViewHolder1 {
        public TextView tv_medicine_name;
        public TextView tv_use_num;
    }

    public static class ViewHolder2 {
        public TextView tv_begin_time;
        public TextView tv_end_time;
        public View view_bold_line;
    }

}
