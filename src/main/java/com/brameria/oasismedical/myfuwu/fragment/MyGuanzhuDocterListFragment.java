/*
 * Shows the logged-in user's home-care doctors in a pull-to-refresh list. onCreateView builds the
 * adapter first, then wires the list to it, then loads data if a user is logged in. Each load goes
 * through getMyNurseData with the type "DOCTOR", and a non-null result replaces the adapter's
 * rows. When no user is logged in, isLogin shows a toast and opens the login screen. Tapping a row
 * opens the doctor detail screen with that row's item as a Serializable extra.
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
import com.brameria.oasismedical.myfuwu.activity.MyHomeCareDoctorInfoActivity;
import com.brameria.oasismedical.myfuwu.adapter.MyDoctorListAdapter;
import com.brameria.oasismedical.myfuwu.bean.MyHomeCareNurse;
import com.brameria.oasismedical.myfuwu.request.DoctorListRequest;
import com.brameria.oasismedical.myfuwu.response.MyHomeCareNurseReponse;
import com.brameria.oasismedical.myhonghua.response.GuanZhuReponse;

/**
 * 我的关注列表
 */
public class MyGuanzhuDocterListFragment extends BaseFragment implements XListView.IXListViewListener,AdapterView.OnItemClickListener{
    /**
     * Pull-to-refresh list; load-more is switched off because the request carries no page
     * parameter.
     */
    private XListView xlv_list; 
    public MyDoctorListAdapter adapter;
    DoctorListRequest doctorListRequest;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the root's layout_ attributes are not resolved against the
		// container.
		View view = inflater.inflate(R.layout.fragment_list, null);
		// The adapter must exist before initView gives it to the list, and the list must exist
		// before the first request, whose callbacks stop its refresh header.
		dealLogicBeforeInitView();
		initView(view);
		dealLogicAfterInitView();
		return view;
	}

    /***
     * dealLogicBeforeInitView
     */
	private void dealLogicBeforeInitView() {
		adapter=new MyDoctorListAdapter(getActivity());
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
	  	// Hands the list and the adapter to BaseFragment; the setAdapter override below keeps the
	  	// typed MyDoctorListAdapter reference.
	  	setListView(xlv_list);
	    setAdapter(adapter);	
	}
	/**
	 * init After InitView
	 */
	private void dealLogicAfterInitView() {
		// Without a user, isLogin opens the login screen and no request is sent, so the list
		// starts empty.
		if (isLogin()) {
			getMyDocList();
		}
	}	


	/**
	 * get Doctor List
	 */
	private void getMyDocList() {
		// Requires a logged-in user; callers check login first, since getUserInfo() returning
		// null would make this throw.
		getMyNurseData(SoftApplication.softApplication.getUserInfo().customerid,"DOCTOR");
	}
	/***
	 * get MyNurse Data
	 * and setAdapter
	 */
	public void getMyNurseData(String customerAccountId,String homeCareType){
		// Paired with dismissProgressDialog in both callbacks, so the dialog closes on success and
		// on error alike.
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getMyHomeCareNurseData(customerAccountId,homeCareType), new OnNetWorkComplete<MyHomeCareNurseReponse>() {
			@Override
			public void onComplete(MyHomeCareNurseReponse response) {
				dismissProgressDialog();
				stopOnloadMoreOrOnRefresh();
				// A null list leaves the rows from any earlier load in place; a non-null list
				// replaces them.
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
        // Login is judged only by whether user info exists; the login screen starts with request
        // code 10001, and every failed check toasts and opens it again.
        if (SoftApplication.softApplication.getUserInfo() == null) {
            showToast("您还没有登录！");
           startActivityForResult(new Intent(getActivity(), WeiXinLoginActivity.class), 10001);
            return false;
        }
        return true;
    }
	
	public void getData(int type,String customerid) {
		// Unlike getMyNurseData, this opens no progress dialog and leaves the adapter untouched;
		// both outcomes only close the indicators.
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
	      // Position counts any header rows the list adds, so the item is read through
	      // parent.getAdapter() rather than the adapter field; rows that give null are ignored.
	      MyHomeCareNurse nurse = (MyHomeCareNurse) parent.getAdapter().getItem(position);
	        if (nurse != null) {
	            Intent intent = new Intent(getActivity(), MyHomeCareDoctorInfoActivity.class);
	            Bundle bundle=new Bundle();
	            // The tapped item goes to the detail screen as a Serializable extra under the key
	            // "MyHomeCareNurse".
	            bundle.putSerializable("MyHomeCareNurse",nurse);
	            intent.putExtras(bundle);
	            startActivity(intent);
	        }
	}
	@Override
	public void onRefresh() {
	   // When logged out, the pull header is stopped at once because no response will come to stop
	   // it.
	   if (isLogin()) {
	       getMyDocList();
	   } else {
	       stopOnloadMoreOrOnRefresh();
	   }
	}
	@Override
	public void onLoadMore() {
	}
	
	/** 停止刷新或者刷新 */
	private void stopOnloadMoreOrOnRefresh() {
		// Called on every outcome so neither the pull header nor the footer keeps spinning; the
		// refresh time shown is the moment the load finished.
		xlv_list.stopLoadMore();
		xlv_list.stopRefresh();
		xlv_list.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis()));
	}
	@Override
	public void isShowEmputyView(String msg) {
		// 加载没数据时右一个没数据显示，有数据隐藏该没数据显示View
        if (adapter != null) {
            // An empty list shows msg and also turns pull-refresh off, so the user cannot pull
            // again from this state.
            if (adapter.getCount() == 0) {
                showEmputyView(msg);// 没数据，显示该View
                xlv_list.setPullRefreshEnable(false);// 禁止下拉刷新
            } else {
                hideEmputyView();// 有数据，隐藏
            }
        } else {
            // A null adapter is treated as a failed load and gets the same empty view.
            showEmputyView(msg);// 请求数据加载错误，显示数据为空View
        }
	}
	@Override
	public void setAdapter(BaseAdapter adapter) {
		// Throws ClassCastException for any adapter that is not a MyDoctorListAdapter.
		this.adapter=(MyDoctorListAdapter)adapter;
	}
	@Override
	public String FragmentTAG() {
		return "MyNurListFragment";
	}

}
