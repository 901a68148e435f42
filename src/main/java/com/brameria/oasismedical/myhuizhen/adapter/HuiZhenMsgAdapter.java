/*
 * Shows consultation summary images as square grid cells of item_huizhen_image, loading each
 * bean's image URL into the cell's ImageView with Glide.
 */
package com.brameria.oasismedical.myhuizhen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pridatec.oasismedical.util.DensityUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myhuizhen.bean.OrderDetailAllBean;

import java.util.List;

/**
 *  会诊总结图片adapter（每行4张）
 */

public class HuiZhenMsgAdapter extends BaseAdapter {
    private final LayoutInflater layoutInflater;
    private Context context;
    private List<OrderDetailAllBean.SummarizeImagesBean> list;

    public HuiZhenMsgAdapter(Context context, List<OrderDetailAllBean.SummarizeImagesBean> list) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_huizhen_image, null);
            // The side is DensityUtil.getWidth(context) minus 50dp, divided by 4. With a width of
            // 1080px and 50dp worth 150px, that is 930 / 4 = 232px after integer division.
            int size = (DensityUtil.getWidth(context) - DensityUtil.dip2px(context, 50)) / 4;
            // AbsListView.LayoutParams fits the cell's AbsListView parent. The size is set only
            // when a cell is first inflated and is kept on reuse.
            convertView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        // There is no holder here, so the ImageView is looked up on every bind. Glide's into()
        // then replaces any request still pending on a recycled cell's view.
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_huizhen_image);
        Glide.with(context).load(list.get(position).getImageUrl()).into(imageView);
        return convertView;
    }

}
