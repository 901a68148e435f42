/*
 * Fills each group's grid with one text cell per AllServerDateChildBean, showing its name. The
 * constructor keeps the list by reference, and getCount and getView read it directly, so it must
 * not be null.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.AllServerDateBean;

import java.util.List;

class AllServerChildAdapter1 extends BaseAdapter
{

	private List<AllServerDateBean.AllServerDateChildBean> childList;
	private LayoutInflater mInflater;
	private Context mContext;

	public AllServerChildAdapter1(Context context, List<AllServerDateBean.AllServerDateChildBean> childList)
	{
		this.childList = childList;
		this.mContext = context;
		// The inflater is created once here and reused for every cell.
		mInflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount()
	{
		return childList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return childList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ItemChildHolder1 holder = null;
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.all_server_expendlist_item_child, null);
			holder = new ItemChildHolder1();
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ItemChildHolder1) convertView.getTag();
		}
		// `position` indexes childList directly. getItem returns the same bean, which the parent
		// adapter's onItemClick casts back.
		AllServerDateBean.AllServerDateChildBean subBeanItem = childList.get(position);
		holder.tv_content.setText(subBeanItem.name);
		return convertView;
	}
}
