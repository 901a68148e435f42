/*
 * Binds HuLiChanPingBean items to rows showing an icon, a name, the comment text under a fixed
 * label, a count, a service time and an optional price text. Child views are looked up on each
 * bind through the shared ViewHolder.get helper rather than through a holder class declared here.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.HuLiChanPingBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

public class HuLiChanPingAdapter extends ArrayListAdapter<HuLiChanPingBean> {
    public Activity context;
    private String intNumber;
    private String intNumbertwo;

    public HuLiChanPingAdapter(Activity context) {
        super(context);
        this.context = context;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {

        if (view == null) {
            // A new row is inflated only when no recycled view is given; a recycled one is rebound
            // in full below.
            view = inflater.inflate(R.layout.item_hulichanping, null);
        }
        HuLiChanPingBean item = mList.get(position);
        ImageView imageView = ViewHolder.get(view, R.id.im_icon);
        TextView title = ViewHolder.get(view, R.id.tv_name);
        TextView tvprice = ViewHolder.get(view, R.id.tv_price);
        TextView spnnum = ViewHolder.get(view, R.id.tv_adaptive);
        TextView conprice = ViewHolder.get(view, R.id.coupon_front);
        TextView conprice_sell = ViewHolder.get(view, R.id.tv_service_time);
        TextView coupon_price_sell = ViewHolder.get(view, R.id.coupon_price_sell);
        // The strike-through flag replaces every paint flag, so anti-aliasing is set back on
        // afterwards; both steps run on each bind.
        coupon_price_sell.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        coupon_price_sell.getPaint().setAntiAlias(true);
        // When StringUtil.isNotNull accepts comment, it is trimmed and shown after the label;
        // otherwise a fixed default text follows the label.
        spnnum.setText("适应人群:" + (StringUtil.isNotNull(item.comment) ? item.comment.trim() : "所有人群"));
        Glide.with(context).load(item.icon).into(imageView);
        title.setText(item.name);
        // Appending an empty string gives the text form of bespeak, e.g. 12 becomes "12".
        String number = item.bespeak + "";
        tvprice.setText(StringUtil.isNullOrEmpty(number) ? "0" : number);
        conprice_sell.setText(StringUtil.isNullOrEmpty(item.bookedservertime) ? " " : item.bookedservertime);
        if(!StringUtil.isNullOrEmpty(item.priceString)){
            conprice.setText(item.priceString);
            conprice.setVisibility(View.VISIBLE);

        }else {
            // INVISIBLE keeps the price view's space, so rows with and without a price keep the
            // same layout.
            conprice.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * Colors the characters from 0 up to start (exclusive) and leaves the rest plain, e.g. start 3
     * on "¥12.00" colors "¥12". ColorId must be a color int, not a resource id, because
     * ForegroundColorSpan takes the value as is.
     */
    private void setColorText(int ColorId, int start, TextView tv, String str) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        ForegroundColorSpan spForeground = new ForegroundColorSpan(ColorId);
        ssb.setSpan(spForeground, 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ssb);
    }
}
