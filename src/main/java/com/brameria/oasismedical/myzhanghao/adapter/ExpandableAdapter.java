/*
 * Adapts a list of beans to an ExpandableListView in which each bean is a group with exactly one
 * child line. Group and child rows inflate their layouts once, cache the views in holder tags, and
 * afterwards only reset the text. The text comes from getGroupText and getChildText, so a subclass
 * changes the data type by overriding just those two methods.
 */
package com.brameria.oasismedical.myzhanghao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myzhanghao.bean.HelpBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助：每个问题一组，展开后显示回答。别的数据（如护理标准）由子类改写 getGroupText、getChildText
 */
public class ExpandableAdapter<T> extends BaseExpandableListAdapter {

	private LayoutInflater inflater;
	/**
	 * beans is never null, because setBeans swaps a null argument for an empty list, so the count
	 * methods need no null check.
	 */
	private List<T> beans = new ArrayList<T>();

	public ExpandableAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setBeans(List<T> beans) {
		// The caller's list is kept, not copied, so later changes to it show up after
		// notifyDataSetChanged.
		this.beans = beans == null ? new ArrayList<T>() : beans;
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return beans.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group has exactly one child, whatever its position.
		return 1;
	}

	@Override
	public T getGroup(int groupPosition) {
		return beans.get(groupPosition);
	}

	@Override
	public String getChild(int groupPosition, int childPosition) {
		return getChildText(beans.get(groupPosition));
	}

	/** 组的标题：问题 */
	protected String getGroupText(T bean) {
		// The cast holds only when T is HelpBean. Any other type must override this method and
		// getChildText, or a ClassCastException follows.
		return ((HelpBean) bean).question;
	}

	/** 展开后的文字：回答 */
	protected String getChildText(T bean) {
		return ((HelpBean) bean).answer;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions and hasStableIds is false, so ids shift whenever the list
		// changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_help_group, parent, false);
			holder = new GroupHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.iv_group);
			holder.txt = (TextView) convertView.findViewById(R.id.tv_group);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		holder.txt.setText(getGroupText(getGroup(groupPosition)));
		// 展开时箭头向上
		holder.img.setImageResource(isExpanded ? R.drawable.shang : R.drawable.xia);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ItemHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_help_child, parent, false);
			holder = new ItemHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.iv_item);
			holder.txt = (TextView) convertView.findViewById(R.id.tv_item);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		holder.txt.setText(getChild(groupPosition, childPosition));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are not selectable, so tapping the expanded text does nothing.
		return false;
	}
}
