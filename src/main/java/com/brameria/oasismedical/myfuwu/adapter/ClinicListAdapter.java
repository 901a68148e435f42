/*
 * Binds ClinicItemBean entries to item_yiyuanzhengsuo rows, showing a picture, name, address and
 * distance. Child views are looked up through the shared ViewHolder.get helper on each bind
 * instead of holder fields.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.ClinicItemBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

public class ClinicListAdapter extends ArrayListAdapter<ClinicItemBean> {

    public ClinicListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no view is offered for reuse; recycled rows are bound again
            // below.
            convertView = inflater.inflate(R.layout.item_yiyuanzhengsuo, null);
        }

        ImageView img_zs = (ImageView) ViewHolder.get(convertView, R.id.img_zs);
        TextView name = (TextView) ViewHolder.get(convertView, R.id.name);
        TextView address = (TextView) ViewHolder.get(convertView, R.id.address);
        TextView distance = (TextView) ViewHolder.get(convertView, R.id.distance);

        ClinicItemBean info = getItem(position);
        // A null item leaves the row as inflated or recycled, with nothing bound.
        if (info == null) {
            return convertView;
        }

        // Each field is written only when StringUtil.isNotNull accepts it; otherwise the view
        // keeps whatever image or text it already holds.
        if (StringUtil.isNotNull(info.clinicPic)) {
            RoundBitmapUtil.getInstance().displayImageByNo(info.clinicPic, img_zs, mContext);
        }
        if (StringUtil.isNotNull(info.clinicName)) {
            name.setText(info.clinicName);
        }

        if (StringUtil.isNotNull(info.clinicAddress)) {
            address.setText(info.clinicAddress);
        }

        if (StringUtil.isNotNull(info.clinicDistance)) {
            distance.setText(info.clinicDistance);
        }
        return convertView;
    }


}
