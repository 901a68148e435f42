/*
 * Feeds a consultation order's price entries to a ListView as item_consulationplan_lv_fee rows,
 * one per ConsultationPricesBean, showing its type and amount. Rows are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.brameria.oasismedical.myhuizhen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myhuizhen.bean.OrderDetailAllBean;

import java.util.List;

/**
 *  会诊费用adapter：每行一项费用（类型、金额）
 */

public class ConsulationFeeAdapter extends BaseAdapter {
    /**
     * Holds only the holder of the row bound last. getView reassigns it on every call, so it
     * carries nothing from one row to the next.
     */
    private ViewHolder viewHolder;
    private final LayoutInflater layoutInflater;
    private List<OrderDetailAllBean.ConsultationPricesBean> list;

    /**
     * 订单没有费用明细时 list 可能为 null，此时不显示任何行
     */
    public ConsulationFeeAdapter(Context context, List<OrderDetailAllBean.ConsultationPricesBean> list) {
        layoutInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this has no null check. The ListView asks only for positions below
        // getCount, and getCount is zero for a null list.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_consulationplan_lv_fee, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_fee_name = (TextView) convertView.findViewById(R.id.tv_fee_name);//费用类型
            viewHolder.tv_fee_price = (TextView) convertView.findViewById(R.id.tv_fee_price);//金额
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrderDetailAllBean.ConsultationPricesBean bean = list.get(position);
        viewHolder.tv_fee_name.setText(bean.getConsultationPriceType());
        // The amount is shown as given with 元 appended, so 200 becomes "200元".
        viewHolder.tv_fee_price.setText(bean.getConsultationPrice() + "元");
        return convertView;
    }

    class ViewHolder {
        private TextView tv_fee_name;//费用类型
        private TextView tv_fee_price;//金额
    }

}
