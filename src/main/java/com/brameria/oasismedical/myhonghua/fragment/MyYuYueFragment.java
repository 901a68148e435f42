/*
 * Shows the signed-in user's appointments in a pull-to-refresh list that is reloaded whole,
 * without paging, whenever the view is created, the user pulls, an "opt12_action" broadcast
 * arrives or the detail screen returns. The user info is read once in onCreateView; when it is
 * null, a not-logged-in message is shown instead of a request. Tapping an item opens
 * NurseStayActivity for a result under UPDATE_YUYUE_REQUEST, and onActivityResult matches that
 * code to reload. Each successful response replaces the adapter's list.
 */
package com.brameria.oasismedical.myhonghua.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.activity.NurseStayActivity;
import com.brameria.oasismedical.myhonghua.adapter.MyYuYueAdapter;
import com.brameria.oasismedical.myhonghua.bean.MyYuYueItemBean;
import com.brameria.oasismedical.myhonghua.request.MyYuYueRequest;
import com.brameria.oasismedical.myhonghua.response.MyYuYueResponse;
import com.brameria.oasismedical.request.BaseRequest;

public class MyYuYueFragment extends BaseFragment implements XListView.IXListViewListener,
		AdapterView.OnItemClickListener {
	private XListView xListView;
	private MyYuYueAdapter adapter;
	/**
	 * Query type sent with every request; nothing here changes it from 1.
	 */
	private int type = 1;
	private MyYuYueFragmentReciver reciver;
	private UserInfo userInfo;
	/**
	 * Request code shared by startActivityForResult in onItemClick and the switch in
	 * onActivityResult; both must use this constant.
	 */
	public static final int UPDATE_YUYUE_REQUEST = 20001;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		userInfo = SoftApplication.softApplication.getUserInfo();
		View view = inflater.inflate(R.layout.xlistview_layout, container, false);

		initView(view);
		if (userInfo != null) {
			getData(type, new MyYuYueRequest(userInfo.accountid), true);
		} else {
			isShowEmputyView("您还没有登录！");
		}
		// The null check keeps the receiver from being registered a second time when the view is
		// recreated for the same fragment instance.
		if (reciver == null) {
			reciver = new MyYuYueFragmentReciver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("opt12_action");
			// Registered once on the activity here and unregistered in onDestroy; the two must stay
			// paired or the receiver leaks or unregister throws.
			getActivity().registerReceiver(reciver, filter);
		}
		return view;
	}

	public void initView(View view) {
		xListView = (XListView) view.findViewById(R.id.xListView);
		adapter = new MyYuYueAdapter(getActivity());
		xListView.setAdapter(adapter);
		setAdapter(adapter);
		setListView(xListView);
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(true);
		xListView.setXListViewListener(this);
		xListView.setOnItemClickListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is not checked, so any return from the detail screen reloads the list.
		switch (requestCode) {
			case UPDATE_YUYUE_REQUEST :
				// Reuses the user info captured in onCreateView rather than reading it again.
				getData(type, new MyYuYueRequest(userInfo.accountid),false);
				break;
		}
	}

	/**
	 * Load-more is disabled in initView, so the whole list comes back in one response and there is
	 * nothing to page.
	 */
	@Override
	public void onLoadMore() {

	}

	@Override
	public void onRefresh() {
		// Without a login the pull indicator is still stopped, so it doesn't keep spinning.
		if (userInfo != null) {
			getData(type, new MyYuYueRequest(userInfo.accountid), true);
		} else {
			stopOnloadMoreOrOnRefresh();
		}
	}

	@Override
	public String FragmentTAG() {
		return "MyYuYueFragment";
	}

	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(reciver);
		super.onDestroy();
	}

	public void getData(int type, BaseRequest request, final boolean isOnceRequest) {
		getNetWorkDate(RequestMaker.getInstance().getMyYuYueRequest(type, request), new OnNetWorkComplete<MyYuYueResponse>() {

			@Override
			public void onComplete(MyYuYueResponse bean) {
				stopOnloadMoreOrOnRefresh();
				// A null response or list shows the empty message and leaves the current rows in
				// place.
				if (bean != null && bean.beans != null) {
					adapter.setList(bean.beans);
					adapter.notifyDataSetChanged();
				} else {
					isShowEmputyView(getResources().getString(R.string.zanshimeiyoushuju));
				}
			}

			@Override
			public void onNetError(String error) {
				stopOnloadMoreOrOnRefresh();
				isShowEmputyView(getResources().getString(R.string.zanshimeiyoushuju));
			}
		});
	}

	/**
	 * Shared by the broadcast receiver and does the same work as onRefresh, except that a missing
	 * login shows the message.
	 */
	public void reflash() {
		if (userInfo != null) {
			getData(type, new MyYuYueRequest(userInfo.accountid), true);
		} else {
			isShowEmputyView("您还没有登录！");
		}
	}

	public class MyYuYueFragmentReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Registered without a handler, so this runs on the main thread and can touch the
			// views.
			reflash();
		}

	}

	private void stopOnloadMoreOrOnRefresh() {
		xListView.stopLoadMore();
		xListView.stopRefresh();
		// Stamps the list header with the time the request finished, whether it succeeded or
		// failed.
		xListView.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis()));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Takes the item from the list's own adapter at the raw position, and a null item is
		// ignored.
		MyYuYueItemBean bean = (MyYuYueItemBean) parent.getAdapter().getItem(position);
		if (bean != null) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), NurseStayActivity.class);
			intent.putExtra("bean", bean);
			startActivityForResult(intent, UPDATE_YUYUE_REQUEST);

		}
	}
}
