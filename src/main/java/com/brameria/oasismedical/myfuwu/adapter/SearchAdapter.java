/*
 * Shows Baidu map PoiInfo search results as rows with a name and an address, hiding the address
 * line when the constructor's flag is 0. A row view is inflated only when none is recycled. Its
 * two TextViews are looked up again on every getView call.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.brameria.oasismedical.R;

import java.util.List;

public class SearchAdapter extends BaseAdapter
{
	/**
	 * These hold the views of the most recently bound row only, because getView reassigns both on
	 * each call.
	 */
	private TextView online_user_list_item_textview ;
	private TextView online_user_list_address_textview ;
	private List<PoiInfo> arrayListKey;
	private LayoutInflater mInflater;
	private int flag = 0;

	/**
	 * A flag of 0 hides the address line, and any other value shows it. The list is kept by
	 * reference.
	 */
	public SearchAdapter(Context c, List<PoiInfo> listKey, int flag)
	{
		mInflater = LayoutInflater.from(c);
		arrayListKey = listKey;
		this.flag = flag;
	}

	@Override
	public int getCount()
	{
		return arrayListKey.size();
	}

	@Override
	public Object getItem(int position)
	{
		return arrayListKey.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		if(convertView == null){
			//加载布局为一个view
			convertView = mInflater.inflate(R.layout.autotext_inputs, parent, false);

		}

		online_user_list_item_textview = (TextView) convertView.findViewById(R.id.online_user_list_item_textview);
		online_user_list_address_textview = (TextView) convertView.findViewById(R.id.online_user_list_address_textview);
		online_user_list_item_textview.setText(arrayListKey.get(position).name);
		online_user_list_address_textview.setText(arrayListKey.get(position).address);
		// Visibility is set on every bind in both branches, so a recycled row never keeps another
		// row's setting.
		if(flag == 0){
			online_user_list_address_textview.setVisibility(View.GONE);
		}else{
			online_user_list_address_textview.setVisibility(View.VISIBLE);
		}

		return  convertView;
	}

}
