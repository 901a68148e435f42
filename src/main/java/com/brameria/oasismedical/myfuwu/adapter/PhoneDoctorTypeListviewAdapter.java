/*
 * Shows the call-length options as a single-choice list: each row shows 通话 plus the bean's
 * specification and its price, drawn blue when its state flag is set and grey otherwise. Tapping a
 * row sets every bean's state so that only that position is true. notifyDataSetChanged then
 * redraws all rows with the new styling.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.activity.PhoneOrderWriteActicity;
import com.brameria.oasismedical.myfuwu.bean.GetPhoneDoctorTypeBean;

/**
 * 医生类型adapter
 * 
 */
public class PhoneDoctorTypeListviewAdapter extends ArrayListAdapter<GetPhoneDoctorTypeBean> {

	Activity context;

	public PhoneDoctorTypeListviewAdapter(Activity context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Passing the parent with attachToRoot false applies the row's XML layout params
			// without adding the view, which the ListView does itself.
			convertView = inflater.inflate(R.layout.item_phone_doctor_type_list, parent, false);

			holder.tv_phone_type = (TextView) convertView.findViewById(R.id.tv_phone_type);
			holder.tv_phone_price = (TextView) convertView.findViewById(R.id.tv_phone_price);
			holder.ll_bg = (LinearLayout) convertView.findViewById(R.id.ll_bg);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Set on every bind, because a recycled row may now stand for another position.
		holder.ll_bg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Marks this option and clears every other one; for example, with three options
				// and a tap on position 1, the states become false, true, false.
				for (int i = 0; i < mList.size(); i++) {
					mList.get(i).state = (i == position) ? true : false;
				}
				// The cast needs the adapter to be built with a PhoneOrderWriteActicity; any other
				// Activity makes the tap throw ClassCastException.
				PhoneOrderWriteActicity acticity = (PhoneOrderWriteActicity) mContext;
				notifyDataSetChanged();
			}
		});
		GetPhoneDoctorTypeBean bean = getItem(position);
		// A null item returns the row without restyling it.
		if (bean == null)
			return convertView;
		// Both branches set the same text and differ only in background and colour, so a recycled
		// row always loses the style of the position it showed before.
		if (bean.state) {
			holder.ll_bg.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.juxing_for_phonepro));
			holder.tv_phone_type.setTextColor(mContext.getResources().getColor(R.color.phone_blue));
			holder.tv_phone_type.setText("通话" + bean.specification);
			holder.tv_phone_price.setText("¥" + bean.price);
			holder.tv_phone_price.setTextColor(mContext.getResources().getColor(R.color.phone_blue));
			holder.tv_phone_type.setTextColor(mContext.getResources().getColor(R.color.phone_blue));
		} else {
			holder.ll_bg.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.juxing_for_default));
			holder.tv_phone_type.setTextColor(mContext.getResources().getColor(R.color.phone_gary));
			holder.tv_phone_type.setText("通话" + bean.specification);
			holder.tv_phone_price.setText("¥" + bean.price);
			holder.tv_phone_price.setTextColor(mContext.getResources().getColor(R.color.phone_gary));
			holder.tv_phone_type.setTextColor(mContext.getResources().getColor(R.color.phone_gary));
		}

		return convertView;
	}

	public static class ViewHolder {
		private TextView tv_phone_type, tv_phone_price;
		private LinearLayout ll_bg;
	}
}
