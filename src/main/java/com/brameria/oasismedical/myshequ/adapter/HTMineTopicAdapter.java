/*
 * Shows the names of TopicBean entries from minetopiclist in item_minetopic rows, using a holder
 * kept as the row tag. The list is replaced through setMinetopiclist, and a null list counts as
 * empty. The class also declares a no-argument click callback interface.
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

public class HTMineTopicAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	private List<TopicBean> minetopiclist;


	/**
	 * Takes no arguments, so an implementer learns only that a click happened, not which item.
	 */
	public interface OnMyGroupItemClickListener{
		void MyGroupItemClickListener();
	}

	public List<TopicBean> getMinetopiclist() {
		return minetopiclist;
	}

	public void setMinetopiclist(List<TopicBean> minetopiclist) {
		// Stores the reference as given; the caller must call notifyDataSetChanged for the view to
		// update.
		this.minetopiclist = minetopiclist;
	}

	public HTMineTopicAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
	}

	@Override
	public int getCount() {
		// Both a null and an empty list give 0 rows.
		return (minetopiclist != null && minetopiclist.size() != 0) ? minetopiclist.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Has no null check; it is valid only for positions below getCount.
		return minetopiclist.get(position);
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
			convertView = mInflater.inflate(R.layout.item_minetopic, null);
			viewHolder.item_minetopic_tv = (TextView) convertView.findViewById(R.id.item_minetopic_tv);
			// Caching the holder in the tag lets recycled rows skip findViewById.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Skips binding when the list is null or empty.
		if(minetopiclist!=null&&minetopiclist.size()!=0){
			viewHolder.item_minetopic_tv.setText(minetopiclist.get(position).getName());
		}
		return convertView;
	}

	private class ViewHolder {
		TextView item_minetopic_tv;
	}
	

	
}
