package com.brameria.oasismedical.myfuwu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.PatientListBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

import java.util.List;

/**
 * 就诊人格子：每格一个就诊人姓名，选中（status）的就诊人高亮。
 */
public class PatientListAdapter extends BaseAdapter {

	private Context context;
	private List<PatientListBean> list;

	public PatientListAdapter(Context context, List<PatientListBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_patient, parent, false);
		}
		PatientListBean bean = list.get(position);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_patient_name);
		tv_name.setText(bean.name);
		if (bean.status) {
			tv_name.setTextColor(context.getResources().getColor(R.color.white));
			tv_name.setBackgroundColor(context.getResources().getColor(R.color.main_blue));
		} else {
			tv_name.setTextColor(context.getResources().getColor(R.color.black));
			tv_name.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		return convertView;
	}

}
