/*
 * Shows AllServerDateBean groups in an ExpandableListView. Each group has exactly one child row,
 * holding a GridView of the group's subList. Drawing a group header expands that group through
 * `listview`, so only the constructor that receives the ExpandableListView supports getGroupView.
 * Taps on grid cells come back to this adapter's onItemClick, which picks a target activity from
 * the tapped child's flag and type.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.activity.HomePageServeListActivityForMore;
import com.brameria.oasismedical.myfuwu.activity.ProductDetailWebActivity;
import com.brameria.oasismedical.myfuwu.bean.AllServerDateBean;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.List;

public class AllServerExpandableAdapterForMore extends BaseExpandableListAdapter implements AdapterView.OnItemClickListener
{
	private Activity context;
	/**
	 * Null until setBeans is called; getGroupCount reports 0 meanwhile.
	 */
	List<AllServerDateBean> beans;

	public AllServerExpandableAdapterForMore(Activity context)
	{
		this.context = context;
	}

	private ExpandableListView listview;

	public AllServerExpandableAdapterForMore(Activity context, ExpandableListView listview)
	{
		this.context = context;
		this.listview = listview;
	}

	public void setBeans(List<AllServerDateBean> beans)
	{
		this.beans = beans;
		// Notifying here redraws the groups, which also re-expands them and rebuilds their grids.
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount()
	{
		return beans == null ? 0 : beans.size();
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{

		// Each group has exactly one child row: the grid holding its whole subList.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		return beans.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		// The child object is the group's entire subList, not a single entry.
		return beans.get(groupPosition).subList;
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		// Always 0 in practice, since each group has one child.
		return childPosition;
	}

	@Override
	public boolean hasStableIds()
	{
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		GroupHolder1 holder;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.all_server_expendlist_title, null);
			holder = new GroupHolder1();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		}
		else
		{
			holder = (GroupHolder1) convertView.getTag();
		}

		holder.tv_title.setText(beans.get(groupPosition).title);

		// 用于标题一直展开的操作
		listview.expandGroup(groupPosition);
		// 设置标题不可点击
		convertView.setClickable(false);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
		ItemHolder1 holder;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.all_server_expendlist_item, null);
			holder = new ItemHolder1();
			holder.gv_list = (GridView) convertView.findViewById(R.id.gv_list);

			convertView.setTag(holder);
		}
		else
		{
			holder = (ItemHolder1) convertView.getTag();
		}

		// A new child adapter is built on every bind from that group's subList, so a recycled grid
		// shows the right group's cells.
		AllServerChildAdapter1 childAdapter = new AllServerChildAdapter1(context, beans.get(groupPosition).subList);

		holder.gv_list.setAdapter(childAdapter);
		// Every grid reports taps to this adapter, whichever group it belongs to.
		holder.gv_list.setOnItemClickListener(this);

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// `parent` is the tapped GridView; its AllServerChildAdapter1 returns the child bean at
		// the tapped position.
		AllServerDateBean.AllServerDateChildBean bean = (AllServerDateBean.AllServerDateChildBean) parent.getAdapter().getItem(position);

		Intent intent = new Intent();
		intent.putExtra("title", bean.name);

		// Routing: flag "1" with type "2" opens ProductDetailWebActivity with relationid as
		// cardid. Flag "1" with any other type, and flag "0", do nothing. Any other flag opens
		// HomePageServeListActivityForMore with the bean id. The title extra is set on every path.
		if (bean.flag.equals("1"))
		{
			if (bean.type.equals("1"))
			{ // 不跳转
			}
			else if (bean.type.equals("2"))
			{
				intent.putExtra("cardid", bean.relationid);
				TurnToActivityUtils.turnToActivty(context, intent, ProductDetailWebActivity.class);
			}
		}
		else if (bean.flag.equals("0"))
		{ // 不跳转
		}
		else
		{
			intent.putExtra("id", bean.id);
			TurnToActivityUtils.turnToActivty(context, intent, HomePageServeListActivityForMore.class);
		}

	}
}
