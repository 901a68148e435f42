/*
 * Shows unpaid card orders as rows with the card name, the bookable service, the total count, the
 * original and order prices, and an image. Each row's button opens OasisMedicalPayActivity for
 * that order. The intent sends the order number under the orderid key, plus the transaction type.
 * Rows are recycled through a ViewHolder kept as the view tag.
 */
package com.brameria.oasismedical.myhonghua.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.activity.OasisMedicalPayActivity;
import com.brameria.oasismedical.myfuwu.bean.ComboNoPayListBean;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.util.XCRoundRectImageView;

public class ComboNoPayListAdapter extends ArrayListAdapter<ComboNoPayListBean> {

    private Activity context;


    public ComboNoPayListAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        // Inflates item_combo_list_nopay only when no row is recycled, and caches its child views
        // in the holder stored as the tag.
        if (convertView == null) {
            viewholder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_combo_list_nopay, null);
            viewholder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewholder.tv_all = (TextView) convertView.findViewById(R.id.tv_all);
            viewholder.tv_homecare_name = (TextView) convertView.findViewById(R.id.tv_homecare_name);
            viewholder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            viewholder.tv_old = (TextView) convertView.findViewById(R.id.tv_old);
            viewholder.tv_button = (TextView) convertView.findViewById(R.id.tv_button);
            viewholder.imageView = (XCRoundRectImageView) convertView.findViewById(R.id.img_item_combo_list_nopay);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        final ComboNoPayListBean homeCareBean = getItem(position);
        // Set on every bind, so a recycled button pays for the order now shown rather than an
        // earlier one.
        viewholder.tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // A null or empty trantype is sent as "2". The order is identified by orderno,
                // passed under the orderid key.
                if (!StringUtil.isNullOrEmpty(homeCareBean.trantype)) {
                    intent.putExtra("trantype", homeCareBean.trantype);
                } else {
                    intent.putExtra("trantype", "2");
                }
                intent.putExtra("orderid", homeCareBean.orderno);
                TurnToActivityUtils.turnToActivty(mContext, intent, OasisMedicalPayActivity.class);
            }
        });
        if (homeCareBean.cardname != null) {
            viewholder.tv_name.setText(homeCareBean.cardname);
        } else {
            viewholder.tv_name.setText("");
        }
        if (homeCareBean.homecarename != null) {
            viewholder.tv_homecare_name.setText("可预约的服务:" + homeCareBean.homecarename);
        } else {
            viewholder.tv_homecare_name.setText("");
        }
        // A null unit falls back to 次, so total 5 reads 共计5次; with a unit, that unit follows the
        // number instead.
        if (homeCareBean.unit == null) {
            viewholder.tv_all.setText("共计" + homeCareBean.total + "次");
        } else {
            viewholder.tv_all.setText("共计" + homeCareBean.total + homeCareBean.unit);
        }
        // The list price is drawn with a strike-through as the old price. Each price is hidden
        // when empty, so a recycled row never shows the previous item's price.
        if (!StringUtil.isNullOrEmpty(homeCareBean.totalprice)) {
            viewholder.tv_old.setText("¥" + homeCareBean.totalprice);
            viewholder.tv_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewholder.tv_old.setVisibility(View.VISIBLE);
        } else {
            viewholder.tv_old.setVisibility(View.GONE);
        }
        if (!StringUtil.isNullOrEmpty(homeCareBean.orderprice)) {
            viewholder.tv_price.setText("¥" + homeCareBean.orderprice);
            viewholder.tv_price.setVisibility(View.VISIBLE);
        } else {
            viewholder.tv_price.setVisibility(View.GONE);
        }
        Glide.with(mContext).load(homeCareBean.imgurl).into(viewholder.imageView);
        return convertView;
    }

    /**
     * Static holder for the row's child views, so it keeps no reference to the adapter.
     */
    private static class ViewHolder {
        public TextView tv_name, tv_all, tv_price, tv_old, tv_homecare_name;
        public TextView tv_button;
        public XCRoundRectImageView imageView;

    }
}
