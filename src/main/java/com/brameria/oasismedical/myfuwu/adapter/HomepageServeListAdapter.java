/*
 * Turns each HomePageServiceBean in the base adapter's list into a list row, inflating a row once
 * and reusing it through a ViewHolder stored in the view's tag. getView fills the image, title,
 * spec, price, purchase count and struck-through list price, shows a package badge when
 * producttype is "1", and attaches a click listener that opens a detail web screen. The listener
 * chooses the screen by relationtype first, and by type only when relationtype matches neither
 * known value. Service items go to ServerDetailWebActivity with a homecareid extra, and card items
 * go to ProductDetailWebActivity with a cardid extra.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.activity.ProductDetailWebActivity;
import com.brameria.oasismedical.myfuwu.activity.ServerDetailWebActivity;
import com.brameria.oasismedical.myfuwu.bean.HomePageServiceBean;
import com.brameria.oasismedical.util.TurnToActivityUtils;

/**
 * 公共适配器
 */
public class HomepageServeListAdapter extends ArrayListAdapter<HomePageServiceBean> {

    private Activity context;

    /**
     * The Activity is passed to the base adapter, which supplies the mContext and mList fields
     * that getView reads.
     */
    public HomepageServeListAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Child views are looked up only when a row is first inflated; the holder saved with
        // setTag lets a recycled row skip those lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_product_list_service, null);
            holder.iv_popularService = (ImageView) convertView.findViewById(R.id.iv_popularService);
            holder.iv_popularService1 = (RelativeLayout) convertView.findViewById(R.id.iv_popularService1);
            holder.iv_taocan = (ImageView) convertView.findViewById(R.id.iv_taocan);
            holder.tv_service_name = (TextView) convertView.findViewById(R.id.tv_service_name);
            holder.tv_service_intro1 = (TextView) convertView.findViewById(R.id.tv_service_intro1);
            holder.tv_service_person = (TextView) convertView.findViewById(R.id.tv_service_person);
            holder.tv_service_price = (TextView) convertView.findViewById(R.id.tv_service_price);
            holder.rl_popularService = (RelativeLayout) convertView.findViewById(R.id.rl_popularService);
            holder.btn_buy = (TextView) convertView.findViewById(R.id.btn_buy);
            holder.tv_youhui = (TextView) convertView.findViewById(R.id.tv_youhui);
            convertView.setTag(holder);


        } else {
            // A recycled row gives back the holder stored when it was inflated, so every position
            // must use the same item_product_list_service row layout.
            holder = (ViewHolder) convertView.getTag();
        }
        // Each text field below is set from its value when non-empty and cleared otherwise, so a
        // reused row shows nothing left from the earlier item.
        final HomePageServiceBean bean = mList.get(position);
        if (bean != null) {
            String imgurl = bean.imgurl;
            // Glide loads the URL when present; otherwise it loads nothing into the view, which
            // clears the image left in the reused view.
            if (!StringUtil.isNullOrEmpty(imgurl)) {
                Glide.with(mContext).load(imgurl).into(holder.iv_popularService);
            } else {
                Glide.with(mContext).load((String) null).into(holder.iv_popularService);
            }


            if (!StringUtil.isNullOrEmpty(bean.title)) {
                holder.tv_service_name.setText(bean.title);
            } else {
                holder.tv_service_name.setText("");
            }
            // The spec is shown after a fixed label, e.g. propertyname "500ml" gives the label
            // followed by 500ml.
            if (!StringUtil.isNullOrEmpty(bean.propertyname)) {
                holder.tv_service_intro1.setText("规格：" + bean.propertyname);
            } else {
                holder.tv_service_intro1.setText("");
            }
            // price is a string and is shown with a currency sign in front and no number
            // formatting, e.g. "99" becomes "¥99".
            if (!StringUtil.isNullOrEmpty(bean.price)) {
                holder.tv_service_price.setText("¥" + bean.price);
            } else {
                holder.tv_service_price.setText("");
            }
            if (!StringUtil.isNullOrEmpty(bean.purCount)) {
                holder.tv_service_person.setText(bean.purCount);
            } else {
                holder.tv_service_person.setText("");
            }
            // The original price is shown struck through next to the current price; the view is
            // made visible when a value exists and hidden otherwise.
            if (!StringUtil.isNullOrEmpty(bean.original)) {
                holder.btn_buy.setVisibility(View.VISIBLE);
                holder.btn_buy.setText("¥" + bean.original);
                //中划线 抗锯齿
                holder.btn_buy.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // setFlags replaces the whole flag set with the strike-through flag, which drops
                // anti-aliasing, so anti-aliasing is switched back on right after.
                holder.btn_buy.getPaint().setAntiAlias(true);
            } else {
                holder.btn_buy.setVisibility(View.GONE);
            }
        }
        //判断是不是套餐类型  1是
        if ("1".equals(bean.producttype)) {
            // The literal is the receiver of equals, so a null producttype hides the badge instead
            // of throwing.
            holder.iv_taocan.setVisibility(View.VISIBLE);
        } else {
            holder.iv_taocan.setVisibility(View.GONE);
        }
        // A fresh listener is set on every bind and replaces the one from the row's earlier item,
        // so a click always uses the bean captured for this position.
        holder.rl_popularService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是卡券或者服务
                if ("med_homecare_type".equals(bean.relationtype)) {//服务
                    // relationtype wins when it is one of the two known values; the same bean id
                    // goes under homecareid for a service and under cardid for a card.
                    TurnToActivityUtils.turnToActivty(mContext, new Intent().putExtra("homecareid", bean.id), ServerDetailWebActivity.class);
                } else if ("prd_product_card".equals(bean.relationtype)) {//卡券
                    TurnToActivityUtils.turnToActivty(mContext, new Intent().putExtra("cardid", bean.id), ProductDetailWebActivity.class);

                } else {

                    // This is the fallback when relationtype matches neither value: type "1" opens
                    // the service detail and "2" opens the card detail, while any other type
                    // builds the Intent but opens nothing.
                    Intent mintent = new Intent();
                    if (bean.type.equals("1")) {
                        //服务详情
                        mintent.putExtra("homecareid", bean.id);
                        TurnToActivityUtils.turnToActivty(mContext, mintent, ServerDetailWebActivity.class);

                    } else if (bean.type.equals("2")) {
                        //卡券详情
                        mintent.putExtra("cardid", bean.id);
                        TurnToActivityUtils.turnToActivty(mContext, mintent, ProductDetailWebActivity.class);
                    }

                }
            }
        });
        return convertView;
    }

    /**
     * Holds the child views of one inflated row; it is attached with setTag and read back with
     * getTag.
     */
    class ViewHolder {

        ImageView iv_popularService;
        RelativeLayout iv_popularService1;
        ImageView iv_taocan;
        TextView tv_service_name, tv_service_intro1, tv_service_person, tv_service_price;
        TextView btn_buy;
        TextView tv_youhui;
        public RelativeLayout rl_popularService;

    }
}
