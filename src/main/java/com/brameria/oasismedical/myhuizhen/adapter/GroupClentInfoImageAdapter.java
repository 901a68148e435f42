/*
 * Shows the images of a consultation order as square cells in a four-column grid. Glide loads each
 * ImageUrlBean's imgUrl into the image view of item_huizhen_image.
 */
package com.brameria.oasismedical.myhuizhen.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pridatec.oasismedical.util.DensityUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myhuizhen.bean.OrderDetailAllBean;

/**
 * 会诊订单的病历资料图片（每行4张），显示每项的 imgUrl。
 */
public class GroupClentInfoImageAdapter extends ArrayListAdapter<OrderDetailAllBean.ImageUrlBean> {

    public GroupClentInfoImageAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_huizhen_image, null);
            // The cell side is the screen width minus 50dp, divided by four. On a screen 1080
            // pixels wide at density 3, 50dp is 150 pixels, so each side is (1080-150)/4 = 232
            // pixels, with the remainder dropped. The size is set only when a view is first
            // inflated, and reused cells keep it.
            int size = (DensityUtil.getWidth(mContext) - DensityUtil.dip2px(mContext, 50)) / 4;
            convertView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_huizhen_image);
        OrderDetailAllBean.ImageUrlBean bean = getItem(position);
        Glide.with(mContext).load(bean.getImgUrl()).into(imageView);
        return convertView;
    }
}
