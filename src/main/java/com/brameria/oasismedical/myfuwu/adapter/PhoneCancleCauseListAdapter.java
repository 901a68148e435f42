/*
 * Shows cancel reasons as checkboxes and reports each toggle to the hosting
 * PhoneCancelCauseActicity by position, restoring each row's checked state from the bean's state
 * flag.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.activity.PhoneCancelCauseActicity;
import com.brameria.oasismedical.myfuwu.bean.PhoneCancleCause1Bean;
import com.brameria.oasismedical.viewholder.ViewHolder;

/**
 * 电话咨询取消原因：每行一个可勾选的原因，勾选状态记到页面的原因列表上。
 */
public class PhoneCancleCauseListAdapter extends ArrayListAdapter<PhoneCancleCause1Bean> {

	public PhoneCancleCauseListAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_cancle_cause, null);
		}
		PhoneCancleCause1Bean bean = getItem(position);
		CheckBox cb_cause = ViewHolder.get(convertView, R.id.cb_cause);
		// The old listener is removed before setChecked, so restoring a recycled row's state does
		// not fire the previous row's listener and report a change for the wrong position.
		cb_cause.setOnCheckedChangeListener(null);
		cb_cause.setText(bean.codevalue);
		cb_cause.setChecked(bean.state);
		// mContext is cast on every toggle, so this adapter must be built with a
		// PhoneCancelCauseActicity; the position is the one captured when the row was bound.
		cb_cause.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					((PhoneCancelCauseActicity) mContext).setCheckedTrue(position);
				} else {
					((PhoneCancelCauseActicity) mContext).setCheckedFalse(position);
				}
			}
		});
		return convertView;
	}

}
