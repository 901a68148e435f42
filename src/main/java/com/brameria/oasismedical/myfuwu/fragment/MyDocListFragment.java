/*
 * Lists the signed-in user's doctors in a pull-to-refresh list, asking the doctor/nurse endpoint
 * with destype 0. onCreateView runs three steps in order: build the adapter, wire the list to it
 * and to this fragment's listeners, then fetch if a user is signed in. Without a user, isLogin
 * shows a toast and opens the login screen instead. Each reply fills the adapter and stops the
 * refresh indicator.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.myfuwu.adapter.MyDocListAdapter;
import com.brameria.oasismedical.myfuwu.bean.DocOrNurseInfoBean;
import com.brameria.oasismedical.myfuwu.request.DoctorListRequest;
import com.brameria.oasismedical.myhonghua.response.NurseListReponse;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.request.NormalYiShengRequest;
import com.brameria.oasismedical.util.TurnToActivityUtils;

public class MyDocListFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
	public MyDocListAdapter adapter;
	DoctorListRequest doctorListRequest;
	private XListView xlv_list;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		dealLogicBeforeInitView();
		initView(view);
		dealLogicAfterInitView();
		return view;
	}

	private void dealLogicBeforeInitView() {
		adapter = new MyDocListAdapter(getActivity());
	}

	private void initView(View view) {
		xlv_list = (XListView) view.findViewById(R.id.xlv_list);
		xlv_list.setAdapter(adapter);
		setAdapter(adapter);
		setListView(xlv_list);
		xlv_list.setPullRefreshEnable(true);
		xlv_list.setPullLoadEnable(false);
		xlv_list.setXListViewListener(this);
		xlv_list.setOnItemClickListener(this);
	}

	private void dealLogicAfterInitView() {
		// The first load happens only when a user is already signed in. Otherwise the login screen
		// is started with request code 10001.
		if (isLogin()) {
			getMyDocList();
		}
	}

	private void getMyDocList() {
		// Callers must check isLogin first, since getUserInfo() is dereferenced here. No progress
		// dialog is shown, and the user's customerid goes in with an empty second argument.
		getData(false, 0, new NormalYiShengRequest(SoftApplication.softApplication.getUserInfo().customerid, ""));
	}

	private boolean isLogin() {
		if (SoftApplication.softApplication.getUserInfo() == null) {
			showToast("您还没有登录！");
			startActivityForResult(new Intent(getActivity(), LoginActivity2.class), 10001);
			return false;
		}
		return true;
	}

	/**
	 * @param isNeedShowDialog
	 *            是否需要加载进度对话框
	 */
	public void getData(boolean isNeedShowDialog, int destype, BaseRequest request) {
		// Only shows the dialog when asked, and getMyDocList always passes false.
		if (isNeedShowDialog) {
			showProgressDialog();
		}
		getNetWorkDate(RequestMaker.getInstance().getMyYiShengAndHuShiRequest2(destype, request), new OnNetWorkComplete<NurseListReponse>() {
			@Override
			public void onComplete(NurseListReponse result) {
				// The dialog is dismissed and the indicators are stopped on every reply, whether
				// or not a dialog was shown. A null datalist leaves the rows already shown in
				// place.
				dismissProgressDialog();
				stopOnloadMoreOrOnRefresh();
				if (result.datalist != null) {
					adapter.setList(result.datalist);
				}
			}

			@Override
			public void onNetError(String error) {
				dismissProgressDialog();
				stopOnloadMoreOrOnRefresh();
				showToast(error);
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DocOrNurseInfoBean doctorInfoBean = (DocOrNurseInfoBean) parent.getAdapter().getItem(position);
		// Opens the detail screen by doctorid. A null item is ignored.
		if (doctorInfoBean != null) {
			TurnToActivityUtils.DoctorOrNurseDetailActivity(getActivity(), doctorInfoBean.doctorid, true);
		}
	}

	@Override
	public void onRefresh() {
		if (isLogin()) {
			getMyDocList();
		} else {
			// Without a user the pull indicator would stay active, so it is stopped here after
			// isLogin has opened the login screen.
			stopOnloadMoreOrOnRefresh();
		}
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * Ends both indicators and records the current time as the last refresh time.
	 */
	private void stopOnloadMoreOrOnRefresh() {
		xlv_list.stopLoadMore();
		xlv_list.stopRefresh();
		xlv_list.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis()));
	}

	@Override
	public void isShowEmputyView(String emputyString) {
		if (adapter != null) {
			// An empty list also turns off pull-to-refresh, so the list cannot be pulled again
			// from the empty state.
			if (adapter.getCount() == 0) {
				showEmputyView(emputyString);
				xlv_list.setPullRefreshEnable(false);
			} else {
				hideEmputyView();
			}
		} else {
			showEmputyView(emputyString);
		}
	}

	@Override
	public void setAdapter(BaseAdapter adapter) {
		// Casts to MyDocListAdapter, so passing any other BaseAdapter throws ClassCastException.
		this.adapter = (MyDocListAdapter) adapter;
	}

	@Override
	public String FragmentTAG() {
		// This is the same tag string that MyGuanzhuDocListFragment returns.
		return "DoctorListFragment";
	}
}
