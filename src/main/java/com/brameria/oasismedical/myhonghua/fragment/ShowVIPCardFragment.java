/*
 * Displays one VIP card's number and balance in two text views, filled from the bean given to the
 * constructor when the view is created.
 */
package com.brameria.oasismedical.myhonghua.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.myhonghua.bean.VipCardItemBean2;

public class ShowVIPCardFragment extends BaseFragment {
	private TextView edt_cno,edt_cps;
	private VipCardItemBean2 itemBean2;
	@Override
	public String FragmentTAG() {
		return "SelectVIPCardFragment";
	}
	
	/**
	 * The bean is stored here and read only in initView, so it must be non-null by the time the
	 * view is inflated.
	 */
	public ShowVIPCardFragment(VipCardItemBean2 itemBean2){
		this.itemBean2 = itemBean2;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_showvipcard, null);
		initView(view);
		return view;
	}

	private void initView(View view) {
		edt_cno = (TextView) view.findViewById(R.id.edt_cno);
		edt_cps = (TextView) view.findViewById(R.id.edt_cps);
		edt_cno.setText(itemBean2.cardno);
		// The balance is followed by the yuan character as its unit, so a balance of 12.5 reads as
		// 12.5元.
		edt_cps.setText(itemBean2.balance + "元");
	}
}
