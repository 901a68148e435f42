/*
 * Backs a city list whose rows show an area name and an optional letter header, and which reports
 * taps through a callback. mCityList is the one list that counts, rows, section lookups and the
 * click handler all read. setData and the filter's publishResults each replace that list and then
 * call notifyDataSetChanged so the list redraws. Sections are keyed by the first character of each
 * city's getFirstLetter value, so a header appears on the first row of each letter, and a letter's
 * rows group together only if the list is sorted by it. A sendData receiver must be set before any
 * row is tapped.
 */
package com.brameria.oasismedical.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.CityListBean;

import java.util.ArrayList;
import java.util.List;

public class SelectCityAdapter extends BaseAdapter implements SectionIndexer, Filterable {
	private LayoutInflater mInflater;
	private ArrayList<CityListBean> mCityList;
	private MyFilter mFilter;
	private Context mContext;
	/**
	 * Receives tapped rows; it stays null until setSendData is called.
	 */
	private sendData sendData;
	private String isOpen;
	/**
	 * Colour mode: 0 greys out cities whose isservice is "N", and any other value draws every name
	 * in deep black.
	 */
	private int flag=0;
	private String cityCode;
	private String cityName;

	public SelectCityAdapter(Activity context, ArrayList<CityListBean> mCityList,int flag) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.mCityList = mCityList;
		this.flag = flag;
	}
	
 public void setSendData(sendData sendData) {
		this.sendData = sendData;
	}
 
	/**
	 * A null argument becomes an empty list, so getCount and getView never see null. The filter's
	 * source is updated as well, so a later filter pass searches the new data.
	 */
	public void setData(ArrayList<CityListBean> data) {
		if(data == null){
			mCityList = new ArrayList<CityListBean>();
		}else{
			mCityList = data;
		}
		if (mFilter != null) {
			mFilter.original = mCityList;
		}
		notifyDataSetChanged();
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder = null;
		// A recycled row already carries its ViewHolder in its tag, so only fresh rows are
		// inflated and have their views looked up.
		if (convertView == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.item_city, null);
			holder.tv_name = (TextView) view.findViewById(R.id.textView1);
			holder.tv_letter = (TextView) view.findViewById(R.id.textView_letter);
			holder.linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout_letter);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		
		CityListBean mCityListBean = (CityListBean) getItem(position);
		holder.tv_name.setText(mCityListBean.areaname);
		if(flag==0){//flag为0时按是否开通服务显示颜色
			if(mCityListBean.isservice.equals("Y")){
				holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.deep_black));
			}else  if(mCityListBean.isservice.equals("N")){
				holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.grayd5));
			}
		}else{
			holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.deep_black));
		}
		
		// The listener is set again on every bind because a recycled row may now show another
		// position; it reads mCityList at the moment of the tap.
		holder.linearLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendData.sendData(mCityList.get(position).areacode,  mCityList.get(position).areaname,mCityList.get(position).isservice);
			}
		});
		
		// Example: for rows whose first letters are A, A, B, position 2 has section 'B', whose
		// first position is 2, so its header shows; position 1 has section 'A', whose first
		// position is 0, so its header is hidden.
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			holder.tv_letter.setVisibility(View.VISIBLE);
			holder.tv_letter.setText(mCityList.get(position).getFirstLetter());
		} else {
			holder.tv_letter.setVisibility(View.GONE);
		}
		return view;
	}

	
	
	private static class ViewHolder {
		TextView tv_name;
		TextView tv_letter;
		LinearLayout linearLayout;
	}

	@Override
	public int getCount() {
		return mCityList.size();
	}

	@Override
	public Object getItem(int position) {
		return mCityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String firstLetter = mCityList.get(i).getFirstLetter();
			char firstChar = firstLetter.charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// The section number is the char value of the first letter, for example 'B' gives 66, not
		// an index into getSections.
		return mCityList.get(position).getFirstLetter().charAt(0);
	}

	@Override
	public Object[] getSections() {
		// No section labels are given; only the two lookups above are used.
		return new Object[0];
	}

	@Override
	public Filter getFilter() {
		// The filter is created once and keeps the list held at that moment as its source. Later
		// setData calls replace that source with the new list.
		if (mFilter == null) {
			mFilter = new MyFilter(mCityList);
		}
		return mFilter;
	}

	/**
	 * original holds the full unfiltered list; filtering reads it and never changes it.
	 */
	private class MyFilter extends Filter {
		private List<CityListBean> original;

		public MyFilter(List<CityListBean> myList) {
			original = myList;
		}

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults filterResults = new FilterResults();
			// An empty or null query brings back the whole source list.
			if (constraint == null || constraint.length() == 0) {
				filterResults.values = original;
				filterResults.count = original.size();
			} else {
				ArrayList<CityListBean> filterList = new ArrayList<CityListBean>();
				// Case-insensitive prefix match on areaname: the query "be" keeps "Beijing" but
				// not "Hebei".
				for (CityListBean ssq : original) {
					String title = ssq.areaname.toUpperCase();
					if (title.startsWith(constraint.toString().toUpperCase())) {
						filterList.add(ssq);
					}
				}
				filterResults.values = filterList;
				filterResults.count = filterList.size();
			}
			return filterResults;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Only the displayed list is replaced; original is kept, so a shorter query can widen
			// the results again.
			mCityList = (ArrayList<CityListBean>) results.values;
			
			for (int i = 0; i < mCityList.size(); i++) {
				Log.i("ddd", "publishResults: ====="+mCityList.get(i).areaname);
			}
			
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Callback that carries the tapped city's code, name and service flag.
	 */
	public interface sendData{
		public void sendData(String city_code,String city_name,String isService);
	}

	
}
