/*
 * Renders the services of a StarDoctorListBean doctor as single text tags, with each row's
 * TextView cached in a ViewHolder set as the view's tag. A service that can be used gets a filled
 * background with white text, and any other service gets a grey background and grey text.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.ClinicDoctorResultsBean;

public class MingXingHAdapter extends ArrayListAdapter<ClinicDoctorResultsBean.StarDoctorListBean.DoctorServiceListsBean> {
    Activity context;

    public MingXingHAdapter(Activity context) {
        super(context);
        this.context = context;
    }


    public static class ViewHolder {
        private TextView iv_service_item;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHold = null;
        if (convertView == null) {
            viewHold = new ViewHolder();
            // Inflated against parent without attaching, so the row takes the list's layout
            // params.
            convertView = inflater.inflate(R.layout.item_doctor_list_service, parent, false);
            viewHold.iv_service_item= (TextView) convertView.findViewById(R.id.iv_service_item);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHolder) convertView.getTag();
        }

        ClinicDoctorResultsBean.StarDoctorListBean.DoctorServiceListsBean itemBean = getItem(position);
        // A null item returns the row untouched, so a recycled view keeps its previous text and
        // style.
        if (itemBean == null) {
            return convertView;
        }
        viewHold.iv_service_item.setText(itemBean.getServiceName());
        // canUse is compared as text, so only exactly "true" gets the active style; any other
        // string gets the grey one.
        if(itemBean.getCanUse().equals("true")){
            viewHold.iv_service_item.setBackgroundResource(R.drawable.juxing_for_phone);
            // -1 as an ARGB int is 0xFFFFFFFF, opaque white.
            viewHold.iv_service_item.setTextColor(-1);
        }else{
            viewHold.iv_service_item.setBackgroundResource(R.drawable.juxing_for_phone_hui);
            // argb(255, 153, 153, 153) is 0xFF999999, an opaque mid grey.
            viewHold.iv_service_item.setTextColor(Color.argb(255, 153, 153, 153));
        }
        return convertView;
    }

}
