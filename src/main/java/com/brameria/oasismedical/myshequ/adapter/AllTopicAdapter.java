/*
 * Feeds TopicBean names into a list view, one item_alltopic row per topic showing only getName().
 * The list is swapped in through setAlltopiclist, and a null list counts as empty.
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

public class AllTopicAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
	private List<TopicBean> alltopiclist;




	public List<TopicBean> getAlltopiclist() {
		return alltopiclist;
	}

	public void setAlltopiclist(List<TopicBean> alltopiclist) {
		// Stores the reference as given and does not notify the view, so callers refresh the
		// adapter themselves.
		this.alltopiclist = alltopiclist;
	}

	public AllTopicAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Both a null and an empty list give 0 rows.
		return (alltopiclist != null && alltopiclist.size() != 0) ? alltopiclist.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Has no null check, so it relies on being called only for positions below getCount.
		return alltopiclist.get(position);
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
			convertView = mInflater.inflate(R.layout.item_alltopic, null);
			viewHolder.item_alltopic_tv = (TextView) convertView.findViewById(R.id.item_alltopic_tv);
			// The holder travels as the view's tag, so recycled rows skip findViewById.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Guards binding against a null or empty list.
		if(alltopiclist!=null&&alltopiclist.size()!=0){
			viewHolder.item_alltopic_tv.setText(alltopiclist.get(position).getName());
		}
		
		return convertView;
	}

	private class ViewHolder {
		TextView item_alltopic_tv;
	}
}
