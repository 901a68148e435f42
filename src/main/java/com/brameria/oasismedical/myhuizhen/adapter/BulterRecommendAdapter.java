/*
 * Binds a list of recommended package beans to rows that show a name, a price, an introduction
 * text and an image loaded with Glide. The list passed to the constructor is read directly by
 * getCount and getView. If that list changes, notifyDataSetChanged must be called on this adapter
 * before the rows show the change. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.brameria.oasismedical.myhuizhen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myhuizhen.activity.GroupOrderDetailActivity;
import com.brameria.oasismedical.myhuizhen.bean.OrderDetailAllBean;

import java.util.List;

/**
 * "推荐套餐"适配器
 */

public class BulterRecommendAdapter extends BaseAdapter {
    /**
     * Holds the holder of the row being bound; getView reassigns it on every call, so it carries
     * nothing from one call to the next.
     */
    private ViewHolder viewHolder;
    private final LayoutInflater lif;
    private Context context;
    private List<OrderDetailAllBean.RecommendBean> consultationRecommends;

    /**
     * The activity serves both as the context for Glide and as the source of the layout inflater.
     */
    public BulterRecommendAdapter(GroupOrderDetailActivity groupOrderDetailActivity, List<OrderDetailAllBean.RecommendBean> consultationRecommends) {
        context = groupOrderDetailActivity;
        this.consultationRecommends = consultationRecommends;
        lif = LayoutInflater.from(groupOrderDetailActivity);
    }

    @Override
    public int getCount() {
        // The row count is the size of the list given to the constructor, so that list must not be
        // null.
        return consultationRecommends.size();
    }

    @Override
    public OrderDetailAllBean.RecommendBean getItem(int position) {
        return consultationRecommends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = lif.inflate(R.layout.item_bulter_recommend, null);
            viewHolder.iv_bulter_msg = (ImageView) convertView.findViewById(R.id.iv_bulter_msg);
            viewHolder.tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);
            viewHolder.tv_meici = (TextView) convertView.findViewById(R.id.tv_meici);
            viewHolder.tv_suitable_people = (TextView) convertView.findViewById(R.id.tv_suitable_people);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_product_name.setText(consultationRecommends.get(position).getProductName());
        String orderprice = consultationRecommends.get(position).getPrice();
        if (!TextUtils.isEmpty(orderprice)) {
            // The first character of the price string is dropped and replaced by the yuan sign,
            // e.g. "A120" is shown as "¥120".
            String price = orderprice.substring(1);
            viewHolder.tv_meici.setText("¥" + price);
        } else {
            // An empty or null price clears the field, so a recycled row does not keep the
            // previous row's price.
            viewHolder.tv_meici.setText("");
        }

        viewHolder.tv_suitable_people.setText(consultationRecommends.get(position).getIntroduce());

        // A failed load shows icon_clinic_error, and loading into a recycled ImageView replaces
        // the earlier request for that view.
        Glide.with(context).load(consultationRecommends.get(position).getImgurl())
                .error(R.drawable.icon_clinic_error)
                .into(viewHolder.iv_bulter_msg);
        return convertView;
    }

    /**
     * Caches the four child views, looked up once for each inflated row.
     */
    class ViewHolder {
        private ImageView iv_bulter_msg;//套餐图片

        private TextView tv_product_name;//套餐名字
        private TextView tv_meici;//多少美刺
        private TextView tv_suitable_people;//适合本次会诊对象
    }
}
