/*
 * Shows doctor service beans as labels that are white on the active background when isuse is "Y"
 * and grey otherwise. Rows are recycled through a ViewHolder kept in the view's tag, and the
 * layout is inflated against the parent without attaching to it.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.DoctorServiceBean;

public class DoctorServiceListviewAdapter extends ArrayListAdapter<DoctorServiceBean> {

	Activity context;

	public DoctorServiceListviewAdapter(Activity context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_doctor_list_service, parent, false);
			holder.iv_service_item = (TextView) convertView.findViewById(R.id.iv_service_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DoctorServiceBean serviceBean = getItem(position);
		// A null bean returns the row as it is, so a recycled row keeps the earlier label.
		if (serviceBean == null) {
			return convertView;
		}
		holder.iv_service_item.setText(serviceBean.menuname);
		// isuse must not be null here, because equals is called on it; any value other than "Y"
		// gives the grey look.
		if (serviceBean.isuse.equals("Y")) {
			holder.iv_service_item.setBackgroundResource(R.drawable.juxing_for_phone);
			holder.iv_service_item.setTextColor(Color.WHITE);
		} else {
			holder.iv_service_item.setBackgroundResource(R.drawable.juxing_for_phone_hui);
			// This color is opaque grey with each channel at 153.
			holder.iv_service_item.setTextColor(Color.argb(255, 153, 153, 153));
		}
		return convertView;
	}

	public static class ViewHolder {
		private TextView iv_service_item;
	}

}
