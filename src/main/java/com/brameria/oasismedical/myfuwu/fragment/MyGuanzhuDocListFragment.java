/*
 * Lists the doctors the signed-in user follows, fetched through getGuanZhuRequest and shown with
 * MyDocListAdapter in a pull-to-refresh list. onCreateView builds the adapter, wires the list and
 * its listeners, then loads once if a user is signed in. Otherwise isLogin shows a toast and opens
 * the login screen with request code 10001. Replies fill the adapter from datalist2 and stop the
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
import com.brameria.oasismedical.myhonghua.response.GuanZhuReponse;
import com.brameria.oasismedical.util.TurnToActivityUtils;

public class MyGuanzhuDocListFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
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
		xlv_list.setAdapter(adapter);
		xlv_list.setPullRefreshEnable(true);
		xlv_list.setPullLoadEnable(false);
		xlv_list.setXListViewListener(this);
		xlv_list.setOnItemClickListener(this);
		setListView(xlv_list);
		setAdapter(adapter);
	}

	private void dealLogicAfterInitView() {
		// getMyDocList reads getUserInfo() without its own null check, so it runs only after
		// isLogin passes here.
		if (isLogin()) {
			getMyDocList();
		}
	}

	private void getMyDocList() {
		// The signed-in user's customerid is passed as the user id.
		getData(0, SoftApplication.softApplication.getUserInfo().customerid);
	}

	private boolean isLogin() {
		if (SoftApplication.softApplication.getUserInfo() == null) {
			showToast("您还没有登录！");
			startActivityForResult(new Intent(getActivity(), LoginActivity2.class), 10001);
			return false;
		}
		return true;
	}

	public void getData(int destype, String userid) {
		getNetWorkDate(RequestMaker.getInstance().getGuanZhuRequest(0, userid), new OnNetWorkComplete<GuanZhuReponse>() {
			@Override
			public void onComplete(GuanZhuReponse result) {
				System.out.println("datalist::" + result.toString());
				// The dialog is dismissed and the indicators are stopped on every reply. A null
				// datalist2 leaves whatever rows were already shown.
				dismissProgressDialog();
				stopOnloadMoreOrOnRefresh();
				// The null check is on datalist2, the list whose rows are shown.
				if (result.datalist2 == null) {
					stopOnloadMoreOrOnRefresh();
				} else {
					adapter.setList(result.datalist2);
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
		getMyDocList();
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
			// An empty list also turns off pull-to-refresh, so the empty state cannot be pulled
			// again.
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
		// This tag is shared with MyDocListFragment.
		return "DoctorListFragment";
	}
}
