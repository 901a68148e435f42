/*
 * Binds stored-value cards into rows of a check icon, balance, name, number, note and validity
 * range. The row views are cached in a static ViewHolder kept in the row's tag. Every field is
 * written on each bind, blank when the card has no value, so a recycled row never shows the
 * previous card's data. The selection icon follows the bean's isSelect flag, which this adapter
 * reads but never changes.
 */
package com.brameria.oasismedical.myhonghua.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myhonghua.bean.MyCardsBean;

public class MyCardsAdapter extends ArrayListAdapter<MyCardsBean> {
    /**
     * Kept for LayoutInflater.from in getView rather than using the inherited inflater.
     */
    private Activity context;

    public MyCardsAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The child views are looked up once, when a row is first inflated; later binds reuse them
        // through the tag.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_cards, null);
            // 初始化布局控件
            viewHolder.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
            viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.tv_stamp_intro = (TextView) convertView.findViewById(R.id.tv_stamp_intro);
            viewHolder.tv_stamp_no = (TextView) convertView.findViewById(R.id.tv_stamp_no);
            viewHolder.tv_note = (TextView) convertView.findViewById(R.id.tv_note);
            viewHolder.tv_begin_time = (TextView) convertView.findViewById(R.id.tv_begin_time);
            viewHolder.tv_end_time = (TextView) convertView.findViewById(R.id.tv_end_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MyCardsBean myCardItem = getItem(position);

        // 选中标签
        if (myCardItem.isSelect) {
            viewHolder.iv_check.setImageResource(R.drawable.check_selected);
        } else {
            viewHolder.iv_check.setImageResource(R.drawable.check_default);
        }

        // 标签余额
        if (!StringUtil.isNullOrEmpty(myCardItem.getBalance() + "")) {
            viewHolder.tv_money.setText(myCardItem.getBalance() + "");
        } else {
            viewHolder.tv_money.setText("");
        }
        // 标签名称
        if (!StringUtil.isNullOrEmpty(myCardItem.getCardname())) {
            viewHolder.tv_stamp_intro.setText(myCardItem.getCardname());
        } else {
            viewHolder.tv_stamp_intro.setText("");
        }

        // 标签卡号
        if (!StringUtil.isNullOrEmpty(myCardItem.getCardno())) {
            viewHolder.tv_stamp_no.setText(myCardItem.getCardno());
        } else {
            viewHolder.tv_stamp_no.setText("");
        }

        // 说明
        if (!StringUtil.isNullOrEmpty(myCardItem.getNote())) {
            viewHolder.tv_note.setText(myCardItem.getNote());
        } else {
            viewHolder.tv_note.setText("");
        }

        // 开始时间
        if (!StringUtil.isNullOrEmpty(myCardItem.getActiveddate())) {
            // Only the first 11 characters of the activation date are shown. A non-empty string
            // shorter than that makes substring throw StringIndexOutOfBoundsException.
            viewHolder.tv_begin_time.setText(myCardItem.getActiveddate().substring(0, 11));
        } else {
            viewHolder.tv_begin_time.setText("");
        }

        // 结束时间
        if (!StringUtil.isNullOrEmpty(myCardItem.getExpireddate())) {
            // The expiry date follows the same 11-character rule as the start date.
            viewHolder.tv_end_time.setText(myCardItem.getExpireddate().substring(0, 11));
        } else {
            viewHolder.tv_end_time.setText("");
        }

        return convertView;
    }

    /**
     * Being static, the holder keeps no reference to the adapter, only to a row's child views.
     */
    private static class ViewHolder {
        ImageView iv_check;
        TextView tv_money;
        TextView tv_stamp_intro;
        TextView tv_stamp_no;
        TextView tv_note;
        TextView tv_begin_time;
        TextView tv_end_time;
    }
}
