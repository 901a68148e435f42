/*
 * Supplies the rows of a selection popup list of CityItemBean entries, using one of two row
 * layouts chosen once by the isOne flag given to the constructor. getView inflates or reuses a
 * row, looks up its child views and passes them, with the whole list, to the matching listener,
 * which fills in the row. The adapter itself only hides the icon. setSelectView is a helper that
 * switches a one-layout row between its selected and unselected looks.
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

public class HomecareSelectAdapter extends ListNetSelectAdapter<CityItemBean> {

	/**
	 * These view fields are overwritten on every getView call, so they hold the views of the row
	 * bound most recently, not of any fixed position.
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
	 * Only replaces the reference; nothing here asks the list view to redraw.
	 */
	public void setAlist(List<CityItemBean> alist) {
		this.alist = alist;
	}

	public HomecareSelectAdapter(Context context, List<CityItemBean> list,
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
		// alist must be non-null here, or this throws.
		return alist.size();
	}

	@Override
	public Object getItem(int position) {
		return alist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they are not stable when the list is replaced.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// isOne never changes after construction, so every row, and every convertView handed back,
		// uses the same layout.
		if (isOne) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.popwindow_select_one_item, null);
			}
			icon = (ImageView) convertView.findViewById(R.id.icon);
			list_one_item = (LinearLayout) convertView
					.findViewById(R.id.list_one_item);
			list_one_content = (TextView) convertView
					.findViewById(R.id.list_one_content);
			line1 = convertView.findViewById(R.id.line);
			line2 = convertView.findViewById(R.id.line2);
			// A reused convertView may still show the icon from an earlier row, so it is hidden
			// before the listener decides this row's state.
			icon.setVisibility(View.INVISIBLE);

			listener.onGetView(position, convertView, parent, isOne, icon,
					list_one_item, list_one_content, line1, line2,
					list_two_content, alist);
		} else {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.popwindow_select_two_item, null);
			}
			list_two_content = (TextView) convertView
					.findViewById(R.id.list_two_content);
			listener2.onGetView(position, convertView, parent, isOne,
					list_two_content, alist);
		}
		return convertView;
	}

	public void setSelectView(ImageView icon, LinearLayout list_one_item,
			View line1, View line2, boolean isSelect) {
		// Selected: icon and line1 shown, line2 removed, white background. Unselected: icon hidden
		// but still taking space, line1 removed, line2 shown, bg_gary background.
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
