/*
 * Lists earlier consultation patients by name in item_group_patient rows and draws the bean whose
 * status is true as selected. The adapter only reads status and never changes it, so a new choice
 * shows once the list is updated and the adapter refreshed.
 */
package com.brameria.oasismedical.myhuizhen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myhuizhen.bean.GroupConsultationApplyInfoBean;

import java.util.List;

/**
 *  以往就诊人adapter：显示姓名，被选中（status 为 true）的一项高亮
 */

public class GroupPatientListAdapter extends BaseAdapter {
    private ViewHolder viewHolder;
    private final LayoutInflater layoutInflater;
    private List<GroupConsultationApplyInfoBean> list;

    public GroupPatientListAdapter(Context context, List<GroupConsultationApplyInfoBean> list) {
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
            convertView = layoutInflater.inflate(R.layout.item_group_patient, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_patient_name = (TextView) convertView.findViewById(R.id.tv_patient_name);//姓名
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GroupConsultationApplyInfoBean bean = list.get(position);
        viewHolder.tv_patient_name.setText(bean.getCustomerName());
        // Both the selected state and the text colour are set on every bind, because a recycled
        // row can still carry the previous patient's look.
        viewHolder.tv_patient_name.setSelected(bean.status);
        if (bean.status) {
            // Green (0, 205, 114) marks the chosen patient, and grey (102, 102, 102) is used
            // otherwise.
            viewHolder.tv_patient_name.setTextColor(Color.argb(0xFF, 0x00, 0xcd, 0x72));
        } else {
            viewHolder.tv_patient_name.setTextColor(Color.argb(0xFF, 0x66, 0x66, 0x66));
        }
        return convertView;
    }

    class ViewHolder {
        private TextView tv_patient_name;//姓名
    }

}
