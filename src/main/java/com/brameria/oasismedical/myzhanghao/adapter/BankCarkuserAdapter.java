/*
 * Binds each BankCardBean to a row that shows the bank name and the last four characters of the
 * card number inside fixed text. Rows reuse inflated views through a holder stored as the view's
 * tag.
 */
package com.brameria.oasismedical.myzhanghao.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myzhanghao.bean.BankCardBean;

public class BankCarkuserAdapter extends ArrayListAdapter<BankCardBean> {
	public Activity context;
	public BankCarkuserAdapter(Activity context) {
		super(context);
		this.context=context;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// The holder is created only when a new view is inflated. A recycled view brings its
		// holder back through getTag, so the findViewById lookups run once per view.
		Hodler hodler;
		if (view == null) {
			hodler = new Hodler();
			view = inflater.inflate(R.layout.activity_yinhangka, null);
			hodler.bankcard_name = (TextView) view.findViewById(R.id.bankcard_name);
			hodler.bankcard_hao = (TextView) view.findViewById(R.id.bankcard_hao);
			
			view.setTag(hodler);
		} else {
			hodler = (Hodler) view.getTag();
		}
		BankCardBean data = getItem(position);
		hodler.bankcard_name.setText(data.bankname);
		// Takes the last four characters, so "6222001234" yields "1234". A cardno shorter than
		// four characters makes substring throw.
		String banknum=data.cardno.substring(data.cardno.length()-4, data.cardno.length());
		hodler.bankcard_hao.setText("尾号"+banknum+"储蓄卡");
		return view;
	}

	public class Hodler {
		public TextView bankcard_name,bankcard_hao;
	}
}
