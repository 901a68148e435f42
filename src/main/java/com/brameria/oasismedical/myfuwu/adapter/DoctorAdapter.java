/*
 * Shows each service of a doctor as a tag whose look tells whether it can be used. getView keeps
 * the tag's TextView in a ViewHolder stored as the row's tag. It sets text, background and text
 * color on every bind, so recycled rows take the current item's state.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.DoctorBean;

/**
 * Service tags of a doctor (DoctorBean items).
 */
public class DoctorAdapter extends ArrayListAdapter<DoctorBean.DoctorServiceListsBean> {
	Activity context;

	public DoctorAdapter(Activity context) {
		super(context);
		this.context = context;
	}

	public static class ViewHolder {
		private TextView iv_service_item;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating against parent without attaching gives the row layout params from the
			// list.
			convertView = inflater.inflate(R.layout.item_doctor_list_service, parent, false);
			holder.iv_service_item = (TextView) convertView.findViewById(R.id.iv_service_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DoctorBean.DoctorServiceListsBean info = getItem(position);
		if (info == null)
			return convertView;


		holder.iv_service_item.setText(info.getServiceName());

		// Only the exact string "true" counts as usable. Any other value, including "True", gets
		// the gray style, and a null value makes this call throw.
		if (info.getCanUse().equals("true")) {
			holder.iv_service_item.setBackgroundResource(R.drawable.juxing_for_phone);
			holder.iv_service_item.setTextColor(Color.WHITE);

		} else {
			holder.iv_service_item.setBackgroundResource(R.drawable.juxing_for_phone_hui);
			// Opaque mid-gray (153 on each channel) for services that can't be used.
			holder.iv_service_item.setTextColor(Color.argb(255, 153, 153, 153));
		}

		return convertView;
	}

}
