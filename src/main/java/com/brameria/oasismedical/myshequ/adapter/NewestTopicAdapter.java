/*
 * Shows the names of the newest topics, one text row per TopicBean. The list is supplied through
 * setNewtopiclist and may be null; getCount then reports zero rows, so the list never calls
 * getItem or getView for it.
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

/**
 * 
 * @Description: 最新话题
 */

public class NewestTopicAdapter extends BaseAdapter {

	private List<TopicBean> newtopiclist;
	private LayoutInflater mInflater;

	public NewestTopicAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
	}

	public List<TopicBean> getNewtopiclist() {
		return newtopiclist;
	}

	public void setNewtopiclist(List<TopicBean> newtopiclist) {
		this.newtopiclist = newtopiclist;
	}

	@Override
	public int getCount() {
		// A null or empty list counts as zero rows, so no row is requested until a non-empty list
		// is set.
		if(newtopiclist!=null && newtopiclist.size()!=0 ){
			return newtopiclist.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Reached only for positions below getCount, which keeps it from running against a null
		// list.
		return newtopiclist.get(position);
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
			// The text view is found once per inflated row and cached in the tag for recycled
			// rows.
			convertView = mInflater.inflate(R.layout.item_newesttopic, null);
			holder.item_newesttopic_tv = (TextView) convertView
					.findViewById(R.id.item_newesttopic_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (newtopiclist != null && newtopiclist.size() != 0) {
			holder.item_newesttopic_tv.setText(newtopiclist.get(position).getName());
		}
		return convertView;
	}

	private class ViewHolder {
		TextView item_newesttopic_tv;
	}

}
