/*
 * Builds rows for service cards from VipCardItemBean2 items. Each row shows the name and number,
 * an image from imgurl, an expiry date, and up to three remaining-balance lines for hours, count
 * and money. Each balance line's container shows only when its field is non-empty and is set to
 * GONE otherwise. A row therefore lists only the kinds of balance its card carries. Every balance
 * branch sets visibility both ways, so a recycled row takes on the new item's state.
 */
package com.brameria.oasismedical.myhonghua.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myhonghua.bean.VipCardItemBean2;
import com.brameria.oasismedical.viewholder.ViewHolder;

/**
 *预约服务卡
 */
public class VipCardAdapter222 extends ArrayListAdapter<VipCardItemBean2> {
	public VipCardAdapter222(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_vipcard222, null);
		}
		VipCardItemBean2 item = getItem(position);
		LinearLayout ll_available_hour = ViewHolder.get(convertView, R.id.ll_available_hour);
		LinearLayout ll_available_money = ViewHolder.get(convertView, R.id.ll_available_money);
		LinearLayout ll_available_time = ViewHolder.get(convertView, R.id.ll_available_time);
		
		ImageView iv_card = ViewHolder.get(convertView, R.id.iv_card);
		TextView tv_service_name = ViewHolder.get(convertView, R.id.tv_service_name);
		TextView tv_available_time_num = ViewHolder.get(convertView, R.id.tv_available_time_num);
		TextView tv_available_hour_num = ViewHolder.get(convertView, R.id.tv_available_hour_num);
		TextView tv_available_money_num = ViewHolder.get(convertView, R.id.tv_available_money_num);
		TextView tv_limit_time = ViewHolder.get(convertView, R.id.tv_limit_time);

        //卡名&卡号
        tv_service_name.setText(item.cardname+item.cardno);
        //加载卡图片
        if(!StringUtil.isNullOrEmpty(item.imgurl)){
            try {
                // Glide loads with the parent's context. An exception thrown while the load starts
                // is printed, and the row is still returned.
                Glide.with(parent.getContext()).load(item.imgurl).into(iv_card);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        // Only the first 10 characters are shown, so a non-empty expireddate shorter than that
        // throws. When it is empty the text is cleared.
        if(!StringUtil.isNullOrEmpty(item.expireddate)){
			tv_limit_time.setText(item.expireddate.substring(0,10));
		}else{
			tv_limit_time.setText("");
		}
		//设置剩余小时
		if(!StringUtil.isNullOrEmpty(item.hours)){
			// An hours value of "3" shows "3小时".
			tv_available_hour_num.setText(item.hours+"小时");
			ll_available_hour.setVisibility(View.VISIBLE);
		}else{
			// GONE rather than INVISIBLE, so a missing balance line takes no space in the row.
			ll_available_hour.setVisibility(View.GONE);
		}
		//设置剩余次数
		if(!StringUtil.isNullOrEmpty(item.count)){
			// A count of "5" shows "5次".
			tv_available_time_num.setText(item.count+"次");
			ll_available_time.setVisibility(View.VISIBLE);
		}else{
			ll_available_time.setVisibility(View.GONE);
		}
		//设置剩余金额
		if(!StringUtil.isNullOrEmpty(item.balance)){
			// A balance of "200" shows "200元".
			tv_available_money_num.setText(item.balance+"元");
			ll_available_money.setVisibility(View.VISIBLE);
		}else{
			ll_available_money.setVisibility(View.GONE);
		}

		return convertView;
	}
}
