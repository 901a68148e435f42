/*
 * Shows a paged list of home-care entries for one status, fetched ten at a time through
 * getHomeCareList into an XListView. The "fragment" argument array supplies the status at index 1
 * and a name at index 2. A fetch starts when the fragment becomes visible, on pull-to-refresh, on
 * load-more and on the EventBus tag pingjiaRefush. Every fetch goes through getMyHomecareList,
 * whose callback sets paging and visibility and passes results to initData. pagenum is shared
 * state: refresh resets it to 1, load-more raises it, and a failed later page steps it back.
 */
package com.brameria.oasismedical.myhonghua.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myhonghua.adapter.HomeCareListAdapter;
import com.brameria.oasismedical.myhonghua.bean.HomeCareListBean;
import com.brameria.oasismedical.myhonghua.response.HomeCareListResponse;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 *  医生护士订单列表
 *
 */
public class OrderHomeCareDoctorNurseFragment extends BaseFragment {

	private FragmentActivity mActivity;

	/**
	 * One-based page number sent with each request; initData replaces the list on page 1 and
	 * appends on higher pages.
	 */
	private int pagenum = 1;

	/**
	 * Index 1 holds the status sent to the server and index 2 the name, so the array needs at
	 * least three entries.
	 */
	private CharSequence[] fragmentArgs;

	private String fragmentname, fragmentid;

	private String accountid;
	private ArrayList<HomeCareListBean> beans;
	private XListView xlv_listview;
	private HomeCareListAdapter adapter;
	private LinearLayout ll_emputyView;

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Paired with unregister in onDestroy, so pingjiaRefush events reach this fragment only
		// while it exists.
		EventBus.getDefault().register(this);
		mActivity = getActivity();
		Bundle arguments = getArguments();
		// Arguments must be present with a "fragment" array, because index 2 is read here without
		// a check.
		fragmentArgs = arguments.getCharSequenceArray("fragment");
		fragmentname = fragmentArgs[2].toString();
		View view = inflater.inflate(R.layout.fragment_order_homecare_doctor_nurse_layout, null);
		xlv_listview = (XListView) view.findViewById(R.id.xListView);
		ll_emputyView = (LinearLayout) view.findViewById(R.id.ll_emputyView);
		// Load-more starts off and is turned on only once a page comes back with a full ten items.
		xlv_listview.setPullLoadEnable(false);
		xlv_listview.setPullRefreshEnable(true);
		adapter = new HomeCareListAdapter(mActivity);
		// The adapter is attached while still empty; initData fills it when the first response
		// arrives.
		xlv_listview.setAdapter(adapter);

		xlv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

			}
		});

		xlv_listview.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Going back to page 1 makes initData replace the list rather than append to it.
				pagenum = 1;
				String id = fragmentArgs[1].toString();
				getMyHomecareList(id);

			}

			@Override
			public void onLoadMore() {
				// The page is raised before the request, and the callbacks lower it again if the
				// request fails.
				pagenum += 1;
				String id = fragmentArgs[1].toString();
				getMyHomecareList(id);

			}
		});

		return view;
	}

	@Subscriber(tag = "pingjiaRefush")
	public void pingjiaRefush(boolean isShow) {
		// Guards against an event that arrives before any arguments were read; the reload uses the
		// current pagenum without resetting it.
		if(fragmentArgs != null) {
			String id = fragmentArgs[1].toString();
			getMyHomecareList(id);
		}
	}

	@Override
	public String FragmentTAG() {
		return "ZhuanTiLunTanFragment";
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {

		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// Arguments are read again here because this hint can arrive before onCreateView has
			// set fragmentArgs.
			fragmentArgs = this.getArguments().getCharSequenceArray("fragment");
			if(fragmentArgs != null) {
				String id = fragmentArgs[1].toString();
				getMyHomecareList(id);
			}
		}
	}

	private void getMyHomecareList(String status) {
		showProgressDialog();
		// Without user info, accountid keeps its previous value, which is null before any
		// successful read.
		if(SoftApplication.softApplication.getUserInfo() != null){
			accountid = SoftApplication.softApplication.getUserInfo().accountid;
		}
		// The page size of 10 sent here matches the "fewer than 10" checks below, which decide
		// whether another page may exist.
		getNetWorkDate(
				RequestMaker.getInstance()
						.getHomeCareList(
								accountid,
								status, "" + pagenum, "" + 10),
				new OnNetWorkComplete<HomeCareListResponse>() {
					@Override
					public void onComplete(HomeCareListResponse t) {
						dismissProgressDialog();
						xlv_listview.stopLoadMore();
						xlv_listview.stopRefresh();
						if (t != null) {
							if (t.code.equals("0")) {
								// Example: page 1 with 7 results turns load-more off, while 10
								// results turn it on because a further page may follow.
								if(pagenum == 1) {
									if (t.results != null && t.results.size() > 0) {
										ll_emputyView.setVisibility(View.GONE);
										xlv_listview.setVisibility(View.VISIBLE);
										if(t.results.size() < 10){
											xlv_listview.setPullLoadEnable(false);
										}else{
											xlv_listview.setPullLoadEnable(true);
										}
									} else {
										xlv_listview.setPullLoadEnable(false);
										ll_emputyView.setVisibility(View.VISIBLE);
										xlv_listview.setVisibility(View.GONE);
									}
								}else{
									// On a later page, a short page ends paging; an empty page
									// turns load-more off and leaves the visible list as it is.
									if(t.results != null && t.results.size() >0){
										if(t.results.size() < 10){
											xlv_listview.setPullLoadEnable(false);
											ll_emputyView.setVisibility(View.GONE);
											xlv_listview.setVisibility(View.VISIBLE);
										}else{
											ll_emputyView.setVisibility(View.GONE);
											xlv_listview.setVisibility(View.VISIBLE);
											xlv_listview.setPullLoadEnable(true);
										}
									}else{
										xlv_listview.setPullLoadEnable(false);
									}
								}
								initData(t.results);
							} else {
								// A server error on a later page steps pagenum back in the same
								// way as a network error, so the next load-more asks for the same
								// page again.
								if (pagenum > 1) {
									pagenum -= 1;
								}
								showToast(t.msg);
							}
						} else {
							showToast("服务器异常");
						}
					}

					// A failed load-more steps pagenum back, so the next attempt asks for the same page.
					@Override
					public void onNetError(String errorMsg) {
						if (pagenum > 1) {
							pagenum -= 1;
						}
						showToast("服务器异常");
						xlv_listview.stopLoadMore();
						xlv_listview.stopRefresh();
					}
				});
	}

	public void initData(List<HomeCareListBean> infos) {
		if (infos != null) {
			if(pagenum == 1){
				// The old list is cleared and then replaced by the response list, so later pages
				// add items to that same list.
				if(beans != null){
					beans.clear();
				}
				beans = (ArrayList<HomeCareListBean>) infos;
				adapter.setList(beans);
			}else{
				// Appends in place to the list the adapter holds, and falls back to setList if the
				// adapter has none yet.
				if(adapter.getList() != null){
					adapter.getList().addAll(infos);
				}else{
					adapter.setList(infos);
				}
			}
			// Reached only when infos is non-null; a null result leaves the adapter unchanged.
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
