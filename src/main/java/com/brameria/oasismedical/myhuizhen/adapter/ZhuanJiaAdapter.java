/*
 * Lists the doctors of a consultation plan, one row per doctor bean, showing name, department,
 * hospital and a "擅长：" line with the doctor's specialty. A label marking the chief doctor is shown
 * or hidden according to the bean's chief flag. The list from the constructor is read directly by
 * getCount and getView. Rows are recycled through a ViewHolder kept in each view's tag.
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
 *  专家adapter
 */

public class ZhuanJiaAdapter extends BaseAdapter {
    /**
     * Reassigned on every getView call; it only holds the row being bound.
     */
    private ViewHolder viewHolder;

    /**
     * Stores a reference to the given list, so later changes to it show up after
     * notifyDataSetChanged.
     */
    public ZhuanJiaAdapter(Context context, List<OrderDetailAllBean.ConsulationDoctorsBean> list) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.list = list;
    }

    private final LayoutInflater layoutInflater;
    List<OrderDetailAllBean.ConsulationDoctorsBean> list;
    private Context context;

    @Override
    public int getCount() {
        // The row count is the size of the constructor's list, so that list must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_consulationplan_lv_zhuanjia, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_consulationplan_name = (TextView) convertView.findViewById(R.id.tv_consulationplan_name);//姓名
            viewHolder.tv_consulationplan_doctor = (TextView) convertView.findViewById(R.id.tv_consulationplan_doctor);//科室
            viewHolder.tv_consulationplan_hospital = (TextView) convertView.findViewById(R.id.tv_consulationplan_hospital);//医院名称
            viewHolder.tv_consulation_skilled = (TextView) convertView.findViewById(R.id.tv_consulation_skilled);//擅长
            viewHolder.tv_consulationplan_guanjia = (TextView) convertView.findViewById(R.id.tv_consulationplan_guanjia);//是否是管家
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_consulationplan_name.setText(list.get(position).getDoctorName());
        viewHolder.tv_consulationplan_doctor.setText(list.get(position).getDeptName());
        viewHolder.tv_consulationplan_hospital.setText(list.get(position).getHispotalName());
        // The label is prefixed here, so the bean supplies only the specialty text itself.
        viewHolder.tv_consulation_skilled.setText("擅长： "+list.get(position).getGoodAt());

        //判断是否是管家医生
        if (list.get(position).getChief().equals("true")) {
            // The chief flag is compared as the strings "true" and "false"; any other value leaves
            // the label's visibility as the recycled row already had it.
            viewHolder.tv_consulationplan_guanjia.setVisibility(View.VISIBLE);
        } else if (list.get(position).getChief().equals("false")) {
            viewHolder.tv_consulationplan_guanjia.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the row's text views after a single lookup per inflated row.
     */
    class ViewHolder {
        private View view_zhuanjia;//分割线
        private TextView tv_consulationplan_name;//姓名
        private TextView tv_consulationplan_hospital;//医院名称
        private TextView tv_consulationplan_doctor;//科室
        private TextView tv_consulation_skilled;//专长
        private TextView tv_consulationplan_guanjia;//是否是管家

    }

}
