/*
 * Adapts a list of NurseDetailBean to item_nurse_detail_first rows, each showing homecarename and
 * a total with its unit. Rows are recycled through a ViewHolder stored as the view's tag, so
 * findViewById runs only when a row is first inflated.
 */
package com.brameria.oasismedical.myhonghua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.NurseDetailBean;

import java.util.List;

/**
 * Overview of the items on a package card: each cell shows one service item and how many times
 * the card includes it.
 */
public class NurseDetailFirstAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<NurseDetailBean> mList;

	public NurseDetailFirstAdapter(Context context, List<NurseDetailBean> list) {
		mInflater = LayoutInflater.from(context);
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with no parent, so the root's layout params in the XML are not applied and
			// the ListView supplies its own.
			convertView = mInflater.inflate(R.layout.item_nurse_detail_first, null);
			holder.textView_name = (TextView) convertView.findViewById(R.id.item_nurseDetail_name);
			holder.textView_total = (TextView) convertView.findViewById(R.id.item_nurseDetail_total);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NurseDetailBean bean = (NurseDetailBean) getItem(position);
		holder.textView_name.setText(bean.homecarename);
		// Falls back to "次" when the bean has no unit. A total of 5 with unit null reads "5次", and
		// with unit "盒" it reads "5盒".
		holder.textView_total.setText(bean.total + (bean.unit == null ? "次" : bean.unit));
		return convertView;
	}

	private static class ViewHolder {
		TextView textView_name, textView_total;
	}
}
