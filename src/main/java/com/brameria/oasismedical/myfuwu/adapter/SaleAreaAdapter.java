package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.response.SaleAreaResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists SaleAreaResponse area entries and shows a letter header above the first entry for each
 * initial. As a SectionIndexer, it uses the first character of each entry's pinyinindex as that
 * entry's section number. getView compares a row's position with the first position of its section
 * to decide whether to show the header. Every pinyinindex must be non-empty, since charAt(0)
 * throws otherwise.
 */
public class SaleAreaAdapter extends BaseAdapter implements SectionIndexer {
    private Context mContext;
    /**
     * The constructor replaces this initial empty list with its argument, which is held by
     * reference.
     */
    private List<SaleAreaResponse.AdressindexBean.BBean> mCityList = new ArrayList<>();
    private LayoutInflater mInflater;
    private int flag = 0;

    public SaleAreaAdapter(Activity cont, List<SaleAreaResponse.AdressindexBean.BBean> List) {
        mContext = cont;
        mInflater = LayoutInflater.from(cont);
        this.mCityList = List;
        flag = flag;
    }

    @Override
    public int getCount() {
        return mCityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_city, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.textView1);
            holder.tv_letter = (TextView) convertView.findViewById(R.id.textView_letter);
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout_letter);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SaleAreaResponse.AdressindexBean.BBean bean = mCityList.get(position);
        holder.tv_name.setText(bean.areaname);
        // Assuming entries are grouped by letter: with pinyinindex "A", "A", "B", row 0 has
        // section 65, whose first position is 0, so the header shows. Row 1 also maps to position
        // 0 and hides its header. Row 2 maps to section 66, first found at 2, and shows "B".
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.tv_letter.setVisibility(View.VISIBLE);
            holder.tv_letter.setText(mCityList.get(position).pinyinindex);
        } else {
            holder.tv_letter.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView tv_name;
        TextView tv_letter;
        LinearLayout linearLayout;
    }

    @Override
    public Object[] getSections() {
        // Returns no section objects, so only the two position methods give sections any meaning.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int section) {
        // A linear scan, so each call costs one pass over the list. Returns -1 when no entry
        // starts with that character.
        for (int i = 0; i < getCount(); i++) {
            if (mCityList.get(i).pinyinindex.charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the character's numeric value, so 'B' gives 66.
        return mCityList.get(position).pinyinindex.charAt(0);

    }

}
