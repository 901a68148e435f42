/*
 * Shows the topics the user follows, fetched once when the view is created, keyed by the user's
 * customerid. Refresh and load-more are disabled, and tapping an item does nothing. The host
 * activity must be MyGuanZhuActivity, and when no user is logged in a message is shown instead of
 * a request. A response replaces the adapter's list only when both it and its list are non-null; a
 * network error leaves the list as it was.
 */
package com.brameria.oasismedical.myhonghua.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myhonghua.activity.MyGuanZhuActivity;
import com.brameria.oasismedical.myhonghua.adapter.MyZhuanTiAdapter;
import com.brameria.oasismedical.myhonghua.bean.MyZhuanTiItemBean;
import com.brameria.oasismedical.myhonghua.response.MyGuanZhuZhuanTiResponse;
import com.brameria.oasismedical.request.BaseNormalRequest;

import java.util.List;

public class MyZhuanTiFragment extends BaseFragment {
	MyZhuanTiAdapter adapter;
	MyGuanZhuActivity mActivity;
	XListView xListView;
	UserInfo userInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Throws ClassCastException if the fragment is attached to any other activity.
		mActivity = (MyGuanZhuActivity) getActivity();
		View view = inflater.inflate(R.layout.xlistview_layout, null);
		xListView = (XListView) view.findViewById(R.id.xListView);
		xListView.setPullLoadEnable(false);
		// With both gestures off, the list changes only through the single request made below.
		xListView.setPullRefreshEnable(false);
		userInfo = SoftApplication.softApplication.getUserInfo();
		adapter = new MyZhuanTiAdapter(mActivity);
		xListView.setAdapter(adapter);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {	}
		});
		setListView(xListView);
		setAdapter(adapter);
		if (userInfo == null) {
			isShowEmputyView("您还没有登录！");
		} else {
			// Unlike the other lists, which send accountid, this request is keyed by customerid,
			// with type 1.
			getData(1, new BaseNormalRequest(userInfo.customerid));
		}
		return view;
	}

	/**
	 * Replaces the whole list rather than appending, which matches the single unpaged request.
	 */
	public void initData(List<MyZhuanTiItemBean> beans) {
		adapter.setList(beans);
		adapter.notifyDataSetChanged();
	}

	@Override
	public String FragmentTAG() {
		return "MyZhuanTiFragment";
	}

	public void getData(int type, BaseNormalRequest request) {
		getNetWorkDate(RequestMaker.getInstance().getMyGuanZhuZhuanTiRequest(type, request),
				new OnNetWorkComplete<MyGuanZhuZhuanTiResponse>() {
					@Override
					public void onComplete(MyGuanZhuZhuanTiResponse bean) {
						if (bean != null && bean.beans != null) {
							initData(bean.beans);
						}
					}

					@Override
					public void onNetError(String error) {

					}
				});
	}

}
