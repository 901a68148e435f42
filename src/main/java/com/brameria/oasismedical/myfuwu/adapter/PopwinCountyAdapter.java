/*
 * Shows a list of CityItemBean area names, one TextView per row, reusing rows through a ViewHolder
 * tag. The list is kept by reference from the constructor and must be non-null, since getCount
 * reads its size directly. setChosePosition stores a chosen index in chosePostion.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.CityItemBean;

import java.util.List;

public class PopwinCountyAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private int chosePostion = 0;

    /**
     * totalList is assigned here even though it is declared after the constructor, since Java
     * field order does not affect this.
     */
    public PopwinCountyAdapter(Context mContext, List<CityItemBean> totalList) {
        this.mContext = mContext;
        this.totalList = totalList;
        mInflater = LayoutInflater.from(mContext);
    }

    private List<CityItemBean> totalList;

    public void setChosePosition(int position) {
        chosePostion = position;
    }

    @Override
    public int getCount() {
        return totalList.size();
    }

    @Override
    public Object getItem(int position) {
        return totalList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class ViewHolder {
        TextView textView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_popwin_county, parent, false);
            holder.textView = (TextView) convertView.findViewById(R.id.item_popwin_county);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Names longer than five characters, such as a six-character name, get text size 14 in
        // scaled pixels, the unit setTextSize uses by default.
        if( totalList.get(position).areaname.length()>5){
            holder.textView.setTextSize(14);
        }

        holder.textView.setText(totalList.get(position).areaname);
        return convertView;
    }

}
