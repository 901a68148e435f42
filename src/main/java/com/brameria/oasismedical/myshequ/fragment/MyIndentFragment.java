/*
 * Shows a paged order list for the logged-in account. The order status comes from the fragment's
 * argument array. Loads start from onResume, pull-to-refresh, load-more and an adapter callback,
 * and all of them go through getMyOrderList. The shared pagenum field decides both which page is
 * requested and whether initData replaces or appends the adapter's list. If no user is logged in,
 * the login screen opens instead, and backing out of it closes the host activity.
 */
package com.brameria.oasismedical.myshequ.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.pridatec.oasismedical.util.DialogUtils;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.myshequ.adapter.MyIndentAdapter;
import com.brameria.oasismedical.myshequ.bean.MyIndentBean;
import com.brameria.oasismedical.myshequ.response.DoctorOrderListResponse;

import java.util.ArrayList;
import java.util.List;

public class MyIndentFragment extends BaseFragment {
	private String fragmentname;
	private XListView xlv_listview;
	private LinearLayout ll_emputyView;
	private String accountid;
	private FragmentActivity mActivity;
	/**
	 * Page numbers start at 1. Every reload resets this field to 1, and the response callback
	 * reads it again, so it must still hold the requested page when the reply arrives.
	 */
	private int pagenum = 1;
	/**
	 * After page 1 this is the same list object the adapter holds, so later appends through
	 * adapter.getList() also grow it.
	 */
	private ArrayList<MyIndentBean> beans;
	private MyIndentAdapter adapter;
	/**
	 * Index 0 is the status sent to the server and index 2 is the fragment name; index 1 is not
	 * read here.
	 */
	private CharSequence[] fragmentArgs;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		mActivity = getActivity();
		// 得到所有的参数
		fragmentArgs = this.getArguments().getCharSequenceArray("fragment");
		fragmentname = fragmentArgs[2].toString();
		// The dialog is closed by a response, by an error, by the login redirect, or in onDestroy.
		DialogUtils.showLoadingDialog(getActivity());
		View view = inflater.inflate(R.layout.fragment_myindent, null);
		xlv_listview = (XListView) view
				.findViewById(R.id.xlv_orderlist_fragment);
		ll_emputyView = (LinearLayout) view.findViewById(R.id.ll_emputyView);
		// Load-more starts disabled and is enabled only after a full page of 10 arrives.
		xlv_listview.setPullLoadEnable(false);
		xlv_listview.setPullRefreshEnable(true);
		adapter = new MyIndentAdapter(mActivity);
		xlv_listview.setAdapter(adapter);
		// 适配器通知时重新加载订单列表
		adapter.setOrderRefresh(new MyIndentAdapter.orderDetails() {

			@Override
			public void OrderRefresh() {
				// Resets pagenum, so the list is reloaded from page 1.
				pagenum = 1;
				getMyOrderList(fragmentArgs[0].toString());

			}
		});
		xlv_listview.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Resetting to page 1 makes initData replace the list instead of appending to it.
				pagenum = 1;
				getMyOrderList(fragmentArgs[0].toString());
			}

			@Override
			public void onLoadMore() {
				// pagenum is incremented before the request. A failed request rolls it back, so
				// the next load retries that page.
				pagenum++;

				getMyOrderList(fragmentArgs[0].toString());
			}
		});

		return view;
	}
	
	@Override
	public void onResume() {
		// 如果fragmentArgs 不为空则可以加载数据，这个参数在onCreateView 中进行加载
		if(fragmentArgs!= null && !mActivity.isFinishing()){
				
		// Each resume reloads from page 1, so pages appended earlier are dropped in favour of a
		// fresh first page.
		pagenum = 1;
		getMyOrderList(fragmentArgs[0].toString());
		}
		super.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	

	/**
	 * Requests one page of orders for the given status, then updates the empty view, the load-more
	 * switch and the adapter from the response.
	 */
	private void getMyOrderList(String status) {
		// With no user, it closes the dialog and opens login with request code 10001, which
		// onActivityResult checks.
		if (SoftApplication.softApplication.getUserInfo() == null) {
			DialogUtils.dismissDialog();
			startActivityForResult(new Intent(getActivity(),
					WeiXinLoginActivity.class), 10001);
			return;
		}
		accountid = SoftApplication.softApplication.getUserInfo().accountid;
		Log.e("accountid", accountid);
		// An empty accountid sends no request, so neither callback runs.
		if (!TextUtils.isEmpty(accountid)) {
			// status----------------传入的状态
			getNetWorkDate(RequestMaker.getInstance().getDoctorOrderList(
					accountid,status, pagenum + "", "" + 10),
					new HttpRequestAsyncTask.OnCompleteListener<DoctorOrderListResponse>() {

						@Override
						public void onComplete(DoctorOrderListResponse t,
								String resultString) {
							// Both pull indicators are stopped whatever the outcome, so the list
							// is never left spinning.
							xlv_listview.stopLoadMore();
							xlv_listview.stopRefresh();
							if (t != null)
								Log.e("1111111", t + "");
							if (t != null) {
								DialogUtils.dismissDialog();
								if (pagenum == 1) {
									if (t.results != null
											&& t.results.size() > 0) {
										ll_emputyView.setVisibility(View.GONE);
										xlv_listview.setVisibility(View.VISIBLE);

										// A short page means the last page was reached: 7 results
										// turn load-more off. Exactly 10 leaves it on, even if the
										// next page is empty.
										if (t.results.size() < 10) {
											xlv_listview.setPullLoadEnable(false);
										} else {
											xlv_listview.setPullLoadEnable(true);
										}
									} else {
										// A first page with no results switches to the empty view.
										xlv_listview.setPullLoadEnable(false);
										ll_emputyView
												.setVisibility(View.VISIBLE);
										xlv_listview.setVisibility(View.GONE);

									}
								} else {
									if (t.results != null
											&& t.results.size() > 0) {
										xlv_listview.setVisibility(View.VISIBLE);
										ll_emputyView.setVisibility(View.GONE);

										if (t.results.size() < 10) {
											xlv_listview.setPullLoadEnable(false);
										} else {
											xlv_listview.setPullLoadEnable(true);
										}
									} else {
										// An empty later page keeps the list shown, since earlier
										// pages are still loaded in the adapter.
										xlv_listview.setPullLoadEnable(false);
										xlv_listview.setVisibility(View.VISIBLE);
										ll_emputyView
												.setVisibility(View.GONE);
									}
								}
								// Called even when results is null; initData then changes nothing.
								initData(t.results);

							} else {
								DialogUtils.dismissDialog();
								// A null response undoes the load-more increment: a failed page 3
								// returns pagenum to 2.
								if (pagenum > 1) {
									pagenum--;
								}
							}
						}

						@Override
						public void onError() {

							Log.e("1111111", "哈哈");
							DialogUtils.dismissDialog();
							xlv_listview.stopLoadMore();
							xlv_listview.stopRefresh();
							if (pagenum > 1) {
								pagenum--;
							}
						}

					});
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Backing out of login leaves this screen, so onResume does not open login again.
		if (requestCode == 10001 && SoftApplication.softApplication.getUserInfo() == null) {
			mActivity.finish();
		}
	}

	// 数据刷新
	public void initData(List<MyIndentBean> itembeanAdapter) {
		if (itembeanAdapter != null) {
			if (pagenum == 1) {
				if (beans != null) {
					beans.clear();

				}
				// This cast requires the parsed results to be an ArrayList at runtime, otherwise
				// it throws ClassCastException.
				beans = (ArrayList<MyIndentBean>) itembeanAdapter;
				adapter.setList(beans);
			} else {
				if (adapter.getList() != null) {
					// Appends in place, so the beans field, which is the same object after page 1,
					// grows too.
					adapter.getList().addAll(itembeanAdapter);

				} else {
					adapter.setList(itembeanAdapter);
				}

			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes any loading dialog still showing if the fragment is destroyed before a response
		// arrives.
		DialogUtils.dismissDialog();
	}

	@Override
	public String FragmentTAG() {
		// Returns null as this fragment's tag.
		return null;
	}
}
