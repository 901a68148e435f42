/*
 * Lists the signed-in user's nurses, with pull-to-refresh and a login check before each load.
 * onCreateView builds the adapter, wires the list and its listeners, then fetches once if a user
 * is signed in. Without a user, a toast shows and the login screen opens with request code 10001.
 * Replies replace the adapter's rows and stop the refresh indicator, and tapping a row opens the
 * detail screen with the whole bean.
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

/**
 * The signed-in user's nurses, using MyDocListAdapter on the shared doctor/nurse endpoint with
 * destype 1.
 */
public class MyNurListFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
	public MyDocListAdapter adapter;
	DoctorListRequest doctorListRequest;
	private XListView xlv_list;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, null);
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
		xlv_list.setPullRefreshEnable(true);
		xlv_list.setPullLoadEnable(false);
		xlv_list.setAdapter(adapter);
		xlv_list.setXListViewListener(this);
		xlv_list.setOnItemClickListener(this);
		setListView(xlv_list);
		setAdapter(adapter);
	}

	private void dealLogicAfterInitView() {
		// getMyDocList dereferences getUserInfo(), so it is reached only after isLogin passes.
		if (isLogin()) {
			getMyDocList();
		}
	}

	private void getMyDocList() {
		// destype 1 is the only difference from the request MyDocListFragment makes, which passes
		// 0. No progress dialog is shown.
		getData(false, 1, new NormalYiShengRequest(SoftApplication.softApplication.getUserInfo().customerid, ""));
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
		// Shows the dialog only when asked, and getMyDocList passes false.
		if (isNeedShowDialog) {
			showProgressDialog();
		}
		getNetWorkDate(RequestMaker.getInstance().getMyYiShengAndHuShiRequest2(destype, request), new OnNetWorkComplete<NurseListReponse>() {
			@Override
			public void onComplete(NurseListReponse result) {
				// The dialog is dismissed and the indicators are stopped on every reply. A null
				// datalist keeps the rows already shown.
				dismissProgressDialog();
				stopOnloadMoreOrOnRefresh();
				if (result.datalist == null) {
					stopOnloadMoreOrOnRefresh();
				} else {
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
		if (doctorInfoBean != null) {
			// Unlike the doctor lists, this passes the whole bean with false and 1000 instead of
			// doctorid and true. A null item is ignored.
			TurnToActivityUtils.DocOrNurseDetailActivity(getActivity(), doctorInfoBean, false, 1000);
		}
	}

	@Override
	public void onRefresh() {
		if (isLogin()) {
			getMyDocList();
		} else {
			// Stops the pull indicator when no user is signed in, after isLogin has opened the
			// login screen.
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
			// An empty list also turns off pull-to-refresh.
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
		// Casts to MyDocListAdapter, so any other BaseAdapter throws ClassCastException.
		this.adapter = (MyDocListAdapter) adapter;
	}

	@Override
	public String FragmentTAG() {
		// This tag is distinct from the one the two doctor-list fragments share.
		return "MyNurListFragment";
	}
}
