/*
 * Fetches a list for the signed-in account through getComboListNoPay and shows it in an XListView,
 * switching to an empty view when the response has no items or does not succeed. onCreateView
 * builds the view and reads accountid before the first fetch. The same getData call runs again on
 * each onResume and on pull-to-refresh, and because load-more is off, every fetch replaces the
 * whole list.
 */
package com.brameria.oasismedical.myhonghua.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myhonghua.adapter.ComboNoPayListAdapter;
import com.brameria.oasismedical.myhonghua.response.ComboNoPayListReponse;

public class ComboNoPayListFragment extends BaseFragment {

	private View view;
	private XListView listView;
	private LinearLayout ll_emputyView;
	private ComboNoPayListAdapter adapter;
	private String accountid;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.fragment_combo_no_paylist, null);
		this.view = view;
		initView(view);
		// accountid is read only here, so the refresh and onResume fetches keep using this value
		// until the view is created again.
		accountid = SoftApplication.softApplication.getUserInfo().accountid;
		getData(accountid);
		return view;
	}

	private void initView(View view) {
		ll_emputyView = (LinearLayout) view.findViewById(R.id.ll_emputyView);
		listView = (XListView) view.findViewById(R.id.listView);
		adapter = new ComboNoPayListAdapter(getActivity());
		// Only pull-to-refresh is used; onLoadMore below is empty, so there is no paging.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				getData(accountid);
			}

			@Override
			public void onLoadMore() {
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume also follows onCreateView on first display, so getData runs twice when the
		// screen first appears.
		getData(accountid);
	}

	@Override
	public String FragmentTAG() {
		return null;
	}

	private void getData(String accountid) {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getComboListNoPay(accountid),
				new OnNetWorkComplete<ComboNoPayListReponse>() {

					@Override
					public void onComplete(ComboNoPayListReponse t) {
						dismissProgressDialog();
						listView.stopRefresh();
						// Only code "0" counts as success; a null response or any other code shows
						// the empty view, the same as an empty list.
						if (t != null && t.code.equals("0")) {
							if (t.data.size() > 0) {
								listView.setVisibility(View.VISIBLE);
								ll_emputyView.setVisibility(View.GONE);
								adapter.setList(t.data);
								// The adapter is set again after each successful load, so the list
								// is rebound to the new data.
								listView.setAdapter(adapter);
							} else {
								listView.setVisibility(View.GONE);
								ll_emputyView.setVisibility(View.VISIBLE);
							}
						} else {
							listView.setVisibility(View.GONE);
							ll_emputyView.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onNetError(String errorMsg) {
						// A network error leaves the current list and visibility untouched and
						// only stops the refresh indicator.
						listView.stopRefresh();
						showToast("服务器异常");
					}
				});

	}
}
