/*
 * Turns a list of type-code strings into rows that each show a text label and a matching drawable.
 * getView inflates a row only when no recycled view is given and caches its TextView and ImageView
 * in a ViewHolder kept as the view's tag. It then picks the label and icon by comparing the row's
 * code against seven fixed codes, 7401 to 7407.
 */
package com.brameria.oasismedical.tengxuncallvideo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.oasismedical.R;

import java.util.List;

public class TupianAadapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> list;
    private Context context;

    public TupianAadapter(Context context, List<String> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        // A fresh view gets a new holder, with both child views looked up once. A recycled view
        // reuses the holder stored in its plain tag.
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.adapter_tupian, null);
            holder.tv_tupian_type = (TextView)view.findViewById(R.id.tv_tupian_type);
            holder.iv_imageView = (ImageView)view.findViewById(R.id.iv_imageView);

            view.setTag(holder);
        }else {
            holder = (ViewHolder)view.getTag();
        }
        // Every element must be non-null, because equals is called on it. A code that matches none
        // of the seven branches sets nothing, so a recycled row keeps the label and icon of the
        // row that used it before. For example, a row for 7408 that reuses a 7403 view still shows
        // the 7403 entry.
        if(list.get(i).equals("7401")){
            holder.tv_tupian_type.setText("超声");
            holder.iv_imageView.setImageResource(R.drawable.ic_chaoshen);
        }else if(list.get(i).equals("7402")){
            holder.tv_tupian_type.setText("放射");
            holder.iv_imageView.setImageResource(R.drawable.ic_fangshe);
        }else if(list.get(i).equals("7403")){
            holder.tv_tupian_type.setText("CT");
            holder.iv_imageView.setImageResource(R.drawable.ic_ct);
        }else if(list.get(i).equals("7404")){
            holder.tv_tupian_type.setText("核磁");
            holder.iv_imageView.setImageResource(R.drawable.ic_heci);
        }else if(list.get(i).equals("7405")){
            holder.tv_tupian_type.setText("病理报告");
            holder.iv_imageView.setImageResource(R.drawable.ic_binli);
        }else if(list.get(i).equals("7406")){
            holder.tv_tupian_type.setText("检查报告");
            holder.iv_imageView.setImageResource(R.drawable.ic_jianyan_baogao);
        }else if(list.get(i).equals("7407")){
            holder.tv_tupian_type.setText("其他");
            holder.iv_imageView.setImageResource(R.drawable.ic_qita);
        }

        return view;
    }

    /**
     * Being static, the holder keeps no reference to the adapter.
     */
    private static class ViewHolder {
        public TextView tv_tupian_type;
        public ImageView iv_imageView;
    }
}
