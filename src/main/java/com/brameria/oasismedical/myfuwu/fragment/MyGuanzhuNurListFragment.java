/*
 * Lists the logged-in user's home-care nurses in a pull-to-refresh list and opens a nurse's detail
 * screen on tap. Creation runs in a fixed order: the adapter is built, the list is wired to it,
 * and then the data is loaded only if user info exists. Loading calls getMyNurseData with the type
 * "NURSE", and a non-null result replaces the adapter's rows. Every response or error stops the
 * list's refresh indicators.
 */
package com.brameria.oasismedical.myfuwu.fragment;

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
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.myfuwu.activity.MyHomeCareNurseInfoActivity;
import com.brameria.oasismedical.myfuwu.adapter.NurseListAdapter;
import com.brameria.oasismedical.myfuwu.bean.MyHomeCareNurse;
import com.brameria.oasismedical.myfuwu.request.DoctorListRequest;
import com.brameria.oasismedical.myfuwu.response.MyHomeCareNurseReponse;
import com.brameria.oasismedical.myhonghua.response.GuanZhuReponse;

/**
 * 关注护士列表
 * @Package com.brameria.oasismedical.myfuwu.fragment
 *
 */
public class MyGuanzhuNurListFragment extends BaseFragment implements XListView.IXListViewListener,AdapterView.OnItemClickListener{
	/**
	 * Pull-to-refresh only; load-more stays disabled since the nurse request has no paging.
	 */
	private XListView xlv_list; 
	public NurseListAdapter adapter;
	DoctorListRequest doctorListRequest;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// No parent is given to inflate, so the root's layout_ attributes are not applied against
		// the container.
		View view = inflater.inflate(R.layout.fragment_list, null);
		dealLogicBeforeInitView();
		initView(view);
		dealLogicAfterInitView();
		return view;
	}

	/***
	 * dealLogicBeforeInitView
	 */
	private void dealLogicBeforeInitView() {
		// Must run before initView, which passes this adapter to the list and to the base class.
		adapter=new NurseListAdapter(getActivity());
	}
	/**
	 * initiation View
	 * @param view
	 */
	private void initView(View view) {
		xlv_list = (XListView) view.findViewById(R.id.xlv_list);	
		xlv_list.setPullRefreshEnable(true);
		xlv_list.setPullLoadEnable(false);
		xlv_list.setAdapter(adapter);		
		xlv_list.setXListViewListener(this);
		xlv_list.setOnItemClickListener(this);	
		// Registers the list with BaseFragment; the setAdapter call after it lands in the override
		// below, which stores the typed NurseListAdapter.
		setListView(xlv_list);
		setAdapter(adapter);	
	}
	/**
	 * init After InitView
	 */
	private void dealLogicAfterInitView() {
		// A logged-out user gets the login screen instead of a request; the list stays empty until
		// a later refresh.
		if (isLogin()) {
			getMyDocList();
		}
	}	


	/**
	 * get Nurse List
	 */
	private void getMyDocList() {
		// Reads customerid from the stored user info, so it runs only after isLogin has returned
		// true.
		getMyNurseData(SoftApplication.softApplication.getUserInfo().customerid,"NURSE");
	}
	/***
	 * get MyNurse Data
	 * and setAdapter
	 */
	public void getMyNurseData(String customerAccountId, String homeCareType){
		// Every path through the callbacks dismisses this dialog again.
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getMyHomeCareNurseData(customerAccountId,homeCareType), new OnNetWorkComplete<MyHomeCareNurseReponse>() {
			@Override
			public void onComplete(MyHomeCareNurseReponse response) {
				dismissProgressDialog();
				stopOnloadMoreOrOnRefresh();
				// A non-null list replaces the shown rows; a null one keeps whatever the previous
				// load showed.
				if(response.myHomeCareNurseList!=null){
					adapter.setList(response.myHomeCareNurseList);
				}
			}			
			@Override
			public void onNetError(String text) {
				dismissProgressDialog();
				stopOnloadMoreOrOnRefresh();
				showToast(text);
			}
		});
	}
	
	/***
	 * 判断是否登录，未登录时跳转登录页
	 */  
	private boolean isLogin() {
		// Each call while logged out repeats the toast and opens the login screen with request
		// code 10001.
		if (SoftApplication.softApplication.getUserInfo() == null) {
			showToast("您还没有登录！");
			startActivityForResult(new Intent(getActivity(), WeiXinLoginActivity.class), 10001);
			return false;
		}
		return true;
	}
	
	public void getData(int type,String customerid) {
		// Ends the dialog and the refresh indicators on either outcome, without changing the
		// adapter.
		getNetWorkDate(RequestMaker.getInstance().getGuanZhuRequest(type,customerid), new OnNetWorkComplete<GuanZhuReponse>() {
			@Override
			public void onComplete(GuanZhuReponse response) {
				dismissProgressDialog();
				stopOnloadMoreOrOnRefresh();
				if(response.datalist==null){
					stopOnloadMoreOrOnRefresh();
				}
			}
			@Override
			public void onNetError(String text) {
				dismissProgressDialog();
				stopOnloadMoreOrOnRefresh();
				showToast(text);
			}
		});
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The item is taken from parent.getAdapter() because position includes any header rows the
		// list adds; a null item is ignored.
		MyHomeCareNurse nurse = (MyHomeCareNurse) parent.getAdapter().getItem(position);
		if (nurse != null) {

			Intent intent = new Intent(getActivity(), MyHomeCareNurseInfoActivity.class);  //护士详情
			Bundle bundle=new Bundle();
			// The nurse item goes to the detail screen as a Serializable extra keyed
			// "MyHomeCareNurse".
			bundle.putSerializable("MyHomeCareNurse",nurse);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}
	@Override
	public void onRefresh() {
		if (isLogin()) {
			getMyDocList();
		} else {
			// No request is sent while logged out, so the header is stopped here instead of in a
			// callback.
			stopOnloadMoreOrOnRefresh();
		}
	}
	@Override
	public void onLoadMore() {
	}
	
	/** 停止刷新或者刷新 */
	private void stopOnloadMoreOrOnRefresh() {
		// Stops both indicators and stamps the current time as the last refresh time.
		xlv_list.stopLoadMore();
		xlv_list.stopRefresh();
		xlv_list.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis()));
	}
	@Override
	public void isShowEmputyView(String msg) {
		// 加载没数据时右一个没数据显示，有数据隐藏该没数据显示View
		if (adapter != null) {
			// With zero rows the message is shown and pull-refresh is disabled, so this state
			// cannot be left by pulling.
			if (adapter.getCount() == 0) {
				showEmputyView(msg);// 没数据，显示该View
				xlv_list.setPullRefreshEnable(false);// 禁止下拉刷新
			} else {
				hideEmputyView();// 有数据，隐藏
			}
		} else {
			// A null adapter gets the empty view, the same as a failed load.
			showEmputyView(msg);// 请求数据加载错误，显示数据为空View
		}
	}
	@Override
	public void setAdapter(BaseAdapter adapter) {
		// Any adapter other than NurseListAdapter makes this cast throw ClassCastException.
		this.adapter=(NurseListAdapter)adapter;
	}
	@Override
	public String FragmentTAG() {
		return "MyNurListFragment";
	}

}
