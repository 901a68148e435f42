/*
 * Shows family members by name in a list grouped by relation type. A header with the type's
 * dictionary value appears on the first row and on each row whose type differs from the row before
 * it, so the list must already be ordered by type to show each group once.
 */
package com.brameria.oasismedical.myzhanghao.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanMemberBean;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.viewholder.ViewHolder;

public class ChengYuanZiLiaoGuanLiAdapter extends ArrayListAdapter<ChengYuanMemberBean> {

    public ChengYuanZiLiaoGuanLiAdapter(Activity context) {
        super(context);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_yuyuemember, null);
        }

        TextView tv = ViewHolder.get(convertView, R.id.textView1);

        TextView tv_type = ViewHolder.get(convertView, R.id.tv_type);

        ChengYuanMemberBean memberBean = getItem(position);
        // Example: for rows typed 1, 1, 2, headers appear on rows 0 and 2 and are hidden on row 1.
        if (position == 0) {
            tv_type.setVisibility(View.VISIBLE);
            tv_type.setText(DictionaryUtils.getValuesByCode(memberBean.relationtype + ""));

        } else if (position > 0) {
            ChengYuanMemberBean memberBean2 = getItem(position - 1);
            // Visibility is set in both branches because a recycled row may still carry the
            // previous state of its header.
            if (memberBean2.relationtype == memberBean.relationtype) {
                tv_type.setVisibility(View.GONE);
            } else {
                tv_type.setVisibility(View.VISIBLE);
                tv_type.setText(DictionaryUtils.getValuesByCode(memberBean.relationtype + ""));

            }
        }

        tv.setText(memberBean.name);

        return convertView;
    }

}
