/*
 * Shows one supplies row per item with a name, an optional specification, a quantity with its
 * unit, and a price marked with the yuan sign.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.BookedServiceBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

/**
 * 居家护理订单的耗材清单：名称、规格、数量和单价。
 */
public class NursestayAdapter extends ArrayListAdapter<BookedServiceBean.SuppliesList> {

	public NursestayAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_nurse_stay_supplies, null);
		}
		BookedServiceBean.SuppliesList bean = getItem(position);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_supplies_name);
		TextView tv_specification = ViewHolder.get(convertView, R.id.tv_supplies_specification);
		TextView tv_amount = ViewHolder.get(convertView, R.id.tv_supplies_amount);
		TextView tv_price = ViewHolder.get(convertView, R.id.tv_supplies_price);
		tv_name.setText(bean.suppliesname);
		// A missing specification shows as empty text instead of being skipped.
		tv_specification.setText(bean.suppliesspecification == null ? "" : bean.suppliesspecification);
		// Example: amount 2 with unit 盒 gives x2盒; with no unit it gives x2.
		tv_amount.setText("x" + bean.suppliesamount + (bean.suppliesunit == null ? "" : bean.suppliesunit));
		tv_price.setText("¥" + bean.suppliesprice);
		return convertView;
	}

}
