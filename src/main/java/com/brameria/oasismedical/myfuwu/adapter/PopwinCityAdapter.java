/*
 * Column list of areas for a picker popup: getView shows each CityItemBean's areaname, paints the
 * row at chosePostion white and gives the other rows the background colour. A private holder
 * caches the TextView in the row's tag, so recycled rows skip findViewById.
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

/**
 * 城市列（省市区三列弹窗的第二列；第一列的省份也用它），选中的一项白底。
 */
public class PopwinCityAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<CityItemBean> totalList;
    /**
     * Starts at 0, so the first row is highlighted until setChosePosition is called.
     */
    private int chosePostion = 0;

    public PopwinCityAdapter(Context mContext, List<CityItemBean> totalList) {
        this.mContext = mContext;
        this.totalList = totalList;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Only stores the index; the owner must call notifyDataSetChanged for the colours to move.
     */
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
            // The tag set here is read back in the else branch, so every recycled view must have
            // been created by this adapter.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both colours are set on every call since a recycled row may have been the chosen one.
        if (position == chosePostion) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.bg_color));
        }
        holder.textView.setText(totalList.get(position).areaname);
        return convertView;
    }

}
