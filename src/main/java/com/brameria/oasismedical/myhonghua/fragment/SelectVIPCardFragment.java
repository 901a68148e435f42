/*
 * Shows the given VIP cards in a list and lets the user select one card number at a time by
 * tapping. The tap handler rewrites the isselect flags on the caller's list in place and then
 * refreshes the adapter. The host reads the choice through getSelelct, which needs onCreateView to
 * have built the adapter first.
 */
package com.brameria.oasismedical.myhonghua.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pridatec.oasismedical.widget.InScrollListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.myhonghua.adapter.SelectVIPcardAdapter;
import com.brameria.oasismedical.myhonghua.bean.VipCardItemBean2;

import java.util.List;

public class SelectVIPCardFragment extends BaseFragment {
	private List<VipCardItemBean2> list;
	private InScrollListView rg_all;
	private SelectVIPcardAdapter adapter;
	/**
	 * The list is kept by reference, so the selection flags set here are visible to whoever passed
	 * it in.
	 */
	public SelectVIPCardFragment(List<VipCardItemBean2> list ){
		this.list=list;
	}
	@Override
	public String FragmentTAG() {
		return "SelectVIPCardFragment";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_selectvipcard, null);
		initView(view);
		return view;
	}

	private void initView(View view) {
		 rg_all = (InScrollListView)view. findViewById(R.id.rg_all);
		adapter = new SelectVIPcardAdapter(list, getActivity());
		rg_all.setAdapter(adapter);
		rg_all.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				for (int i = 0; i < list.size(); i++) {
					// Entries that share the tapped card number flip and all others clear: with
					// the second of three cards selected, tapping it leaves none selected, and
					// tapping the third selects only the third.
					if(list.get(position).cardno .equals( list.get(i).cardno)){
						list.get(i).isselect=!list.get(i).isselect;
					}else{
						list.get(i).isselect=false;
					}
				}
				adapter.setList(list);
				adapter.notifyDataSetChanged();
			}
		});
	}

	public VipCardItemBean2 getSelelct() {
		return adapter.getSelelct();
	}
}
