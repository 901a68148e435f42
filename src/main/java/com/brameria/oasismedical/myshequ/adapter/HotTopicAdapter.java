/*
 * Shows TopicBean names from hottopiclist, one item_hottopic row each, with a holder cached as the
 * row tag. The list is set through setHottopiclist, and a null list counts as empty.
 */
package com.brameria.oasismedical.myshequ.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myshequ.bean.TopicBean;

import java.util.List;

public class HotTopicAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
	private List<TopicBean> hottopiclist;

	public List<TopicBean> getHottopiclist() {
		return hottopiclist;
	}
	public void setHottopiclist(List<TopicBean> hottopiclist) {
		// Stores the reference as given and does not refresh the view, so the caller calls
		// notifyDataSetChanged.
		this.hottopiclist = hottopiclist;
	}
	public HotTopicAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Both a null and an empty list give 0 rows.
		return (hottopiclist != null && hottopiclist.size() != 0) ? hottopiclist.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Has no null check and relies on positions below getCount.
		return hottopiclist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_hottopic, null);
			viewHolder.item_hottopic_name = (TextView) convertView.findViewById(R.id.item_hottopic_name);
			// The holder is attached so recycled rows skip findViewById.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Guards binding against a null or empty list.
		if(hottopiclist!=null&&hottopiclist.size()!=0){
			viewHolder.item_hottopic_name.setText(hottopiclist.get(position).getName());
		}
		
		return convertView;
	}

	private class ViewHolder {
		TextView item_hottopic_name;
	}
}
