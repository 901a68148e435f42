/*
 * Supplies item views for a horizontal list of a doctor's services, taken from a list given at
 * construction. An available service is drawn as a filled tile with white text, and an unavailable
 * one as a grey tile with grey text. getView reuses the holder kept in the recycled view's tag and
 * binds only when getItem yields a node; a null node returns the row unbound.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.DoctorBean;

import java.util.List;

public class DoctorListHorizNEwAdapter extends BaseAdapter {

    Activity context;
    List<DoctorBean.DoctorServiceListsBean> list;
    private final LayoutInflater inflater;

    public DoctorListHorizNEwAdapter(Activity context, List<DoctorBean.DoctorServiceListsBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list given to the constructor must be non-null; its size is the item count.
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
        DoctorListHorizNEwAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_doctor_list_service, parent, false);
            holder.iv_service_item = (TextView) convertView.findViewById(R.id.iv_service_item);
            convertView.setTag(holder);
        } else {
            holder = (DoctorListHorizNEwAdapter.ViewHolder) convertView.getTag();
        }
        DoctorBean.DoctorServiceListsBean node = (DoctorBean.DoctorServiceListsBean) this.getItem(position);
        if (node == null) {
            return convertView;
        }
        holder.iv_service_item.setText(node.getServiceName());
        // Availability is the exact string "true", so getCanUse must be non-null for this
        // comparison.
        if (node.getCanUse().equals("true")) {
            holder.iv_service_item.setBackgroundResource(R.drawable.juxing_for_phone);
            // 0xffffffff is opaque white; the else branch uses opaque grey with red, green and
            // blue at 153.
            holder.iv_service_item.setTextColor(0xffffffff);
        } else {
            holder.iv_service_item.setBackgroundResource(R.drawable.juxing_for_phone_hui);
            holder.iv_service_item.setTextColor(Color.argb(255, 153, 153, 153));
        }
        return convertView;
    }

    public static class ViewHolder {
        private TextView iv_service_item;
    }

}
