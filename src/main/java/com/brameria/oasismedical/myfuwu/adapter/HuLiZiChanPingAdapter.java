/*
 * Lists HomecareBeans by name and shows a check mark when IsCheak is true. Views are fetched
 * through ViewHolder.get on every bind instead of through a holder created in this class.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.HomecareBeans;

public class HuLiZiChanPingAdapter extends ArrayListAdapter<HomecareBeans> {
    public HuLiZiChanPingAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_hulizichanping, null);
        }
        // Reads mList directly, so position has to be within its size.
        HomecareBeans bean =  mList.get(position);
        TextView  name = (TextView) com.brameria.oasismedical.viewholder.ViewHolder.get(convertView, R.id.name);
        ImageView img_ischeck = (ImageView) com.brameria.oasismedical.viewholder.ViewHolder.get(convertView, R.id.img_ischeck);
        name.setText(bean.name);
        // Both branches set visibility, so a recycled row does not keep the previous item's mark.
        if(bean.IsCheak){
            img_ischeck.setVisibility(View.VISIBLE);
        }else{
            img_ischeck.setVisibility(View.GONE);
        }
        return convertView;
    }
}
