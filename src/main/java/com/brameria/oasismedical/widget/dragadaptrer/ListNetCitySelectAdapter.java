/*
 * Builds the rows of a city selection popup from a list of CityItemBean. The constructor fixes
 * whether rows use the one-item layout, with an icon, divider lines and a background, or the
 * two-item layout, with a single text view. For each row, getView reuses or inflates the view,
 * finds its children and delegates all binding to listener or listener2 with the full list.
 * setSelectView toggles a one-item row's selected look.
 */
package com.brameria.oasismedical.widget.dragadaptrer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.CityItemBean;
import com.brameria.oasismedical.widget.PopWindowNetSelect;

import java.util.List;

/**
 * 网络请求的自定义adapter
 */
public class ListNetCitySelectAdapter extends ListNetSelectAdapter<CityItemBean> {

	/**
	 * These fields are reassigned on every bind, so after getView they refer only to the last row
	 * drawn.
	 */
	private TextView list_one_content, list_two_content;
	private View line1, line2;
	private ImageView icon;
	private LinearLayout list_one_item;
	private List<CityItemBean> alist;
	private Context context;
	private PopWindowNetSelect.SelectAdapterGetViewListener<CityItemBean> listener;
	private PopWindowNetSelect.SelectAdapterGetViewListener2<CityItemBean> listener2;
	private boolean isOne;

	public List<CityItemBean> getAlist() {
		return alist;
	}

	/**
	 * Swaps the backing list without notifying the list view; getCount and getItem read the new
	 * list from then on.
	 */
	public void setAlist(List<CityItemBean> alist) {
		this.alist = alist;
	}

	public ListNetCitySelectAdapter(Context context, List<CityItemBean> list,
			PopWindowNetSelect.SelectAdapterGetViewListener<CityItemBean> listener,
			PopWindowNetSelect.SelectAdapterGetViewListener2<CityItemBean> listener2, boolean isOne) {
		this.alist = list;
		this.context = context;
		this.listener = listener;
		this.isOne = isOne;
		this.listener2 = listener2;
	}

	@Override
	public int getCount() {
		// Throws if alist is null, so a list must be supplied before the adapter is attached.
		return alist.size();
	}

	@Override
	public Object getItem(int position) {
		return alist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the position itself, so ids shift whenever items move or the list is replaced.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		// Because isOne is set only in the constructor, recycled views always come from the layout
		// this branch expects.
		if (isOne) {
			if (convertView == null)
				convertView = LayoutInflater.from(context).inflate(R.layout.popwindow_select_one_item, null);

			icon = (ImageView) convertView.findViewById(R.id.icon);
			list_one_item = (LinearLayout) convertView.findViewById(R.id.list_one_item);
			list_one_content = (TextView) convertView.findViewById(R.id.list_one_content);
			line1 = convertView.findViewById(R.id.line);
			line2 = convertView.findViewById(R.id.line2);
			// The icon is reset for each bind so that a recycled row does not keep an earlier
			// row's visible icon.
			icon.setVisibility(View.INVISIBLE);

			listener.onGetView(position, convertView, parent, isOne, icon, list_one_item, list_one_content, line1, line2, list_two_content, alist);
		} else {
			if (convertView == null)
				convertView = LayoutInflater.from(context).inflate(R.layout.popwindow_select_two_item, null);

			list_two_content = (TextView) convertView.findViewById(R.id.list_two_content);

			listener2.onGetView(position, convertView, parent, isOne, list_two_content, alist);

		}
		return convertView;
	}

	public void setSelectView(ImageView icon, LinearLayout list_one_item, View line1, View line2, boolean isSelect) {
		// When isSelect is true the icon and line1 appear, line2 is removed and the background
		// turns white. Otherwise the reverse applies, with bg_gary, and the icon stays INVISIBLE
		// so the row layout does not shift.
		if (isSelect) {
			icon.setVisibility(View.VISIBLE);
			line1.setVisibility(View.VISIBLE);
			line2.setVisibility(View.GONE);
			list_one_item.setBackgroundResource(R.color.white);
		} else {
			icon.setVisibility(View.INVISIBLE);
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.VISIBLE);
			list_one_item.setBackgroundResource(R.color.bg_gary);
		}
	}
}
