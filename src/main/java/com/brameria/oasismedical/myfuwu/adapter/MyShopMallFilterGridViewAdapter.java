/*
 * Feeds a list of strings into a filter grid, rendering each entry in one of two TextViews of
 * item_shopmall_filter. The isTitle flag fixed at construction decides, for every cell, which
 * TextView shows the text and which is hidden, so one adapter serves either the top title row or
 * the filter options. Cells are recycled through a ViewHolder kept in the view's tag.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.oasismedical.R;

import java.util.List;

/**
 * 护理商城筛选条 适配器
 * 
 */
public class MyShopMallFilterGridViewAdapter extends BaseAdapter{

	private List<String> list;
	private LayoutInflater li;
	/**
	 * Set once in the constructor; nothing here changes it afterwards.
	 */
	private boolean isTitle;
	
	/**
	 * 空构造
	 */
	public MyShopMallFilterGridViewAdapter(){
		// Leaves list and inflater unset; getCount and getView need the three-argument
		// constructor.
		super();
	}
	/**
	 * 一般构造 
	 * @param list 
	 * @param c
	 * @param isTitle 是否是顶部
	 */
	public MyShopMallFilterGridViewAdapter(List<String> list,Context c,boolean isTitle) {
		super();
		this.list = list;
		this.isTitle = isTitle;
		li = LayoutInflater.from(c);
	}

	@Override
	public int getCount() {
		return list.size();
	}
	
	/**
	 * 设置数据
	 * @param list 存放数据的list
	 */
	public void setList(List<String> list ){
		// Only replaces the reference; the grid shows the new data once notifyDataSetChanged is
		// called.
		this.list = list;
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

		ViewHolder holder = null;
		if (convertView == null) {
			//没有缓存的话就初始化
			holder =  new ViewHolder();
			// Inflated with a null parent, so layout params on the item's root are not resolved
			// against the grid.
			convertView =  li.inflate(R.layout.item_shopmall_filter, null);
			holder.tv_filteritem = (TextView) convertView.findViewById(R.id.tv_shopmall_filteritem);
			holder.tv_titleitem = (TextView) convertView.findViewById(R.id.tv_shopmall_titleitem);
			convertView.setTag(holder);
		}else{
			//缓存有的话直接拿到
			holder = (ViewHolder) convertView.getTag();
		}
			//隐藏一个设置值
			if (isTitle) {
				// Both visibilities are set on each bind, so the cell is correct whatever state
				// the inflated layout starts in.
				holder.tv_filteritem.setVisibility(View.GONE);
				holder.tv_titleitem.setVisibility(View.VISIBLE);
				holder.tv_titleitem.setText(list.get(position));	
			} else {
				holder.tv_titleitem.setVisibility(View.GONE);
				holder.tv_filteritem.setVisibility(View.VISIBLE);
				holder.tv_filteritem.setText(list.get(position));
			}
			
			
		return convertView;
	}
	
		
	public class ViewHolder{
		 TextView tv_filteritem;
		 TextView tv_titleitem;
	}

}
