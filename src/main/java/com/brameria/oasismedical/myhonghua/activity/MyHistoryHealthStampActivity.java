/*
 * Shows the logged-in customer's history health stamps in a paged list with pull-to-refresh, ten
 * items per request. dealLogicBeforeInitView must run before initView, because it builds the list
 * and adapter that initView hands to the XListView. The first fetch happens only when a user is
 * present; otherwise the login screen opens. Refresh and load-more both go through
 * getMyHealthStamp, and its callback decides whether more pages may load and whether the list or
 * the empty view is shown.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myhonghua.adapter.MyHistoryHealthStampAdapter;
import com.brameria.oasismedical.myhonghua.bean.MyHealthStampBean;
import com.brameria.oasismedical.myhonghua.response.MyHealthStampResponse;

import java.util.ArrayList;

/**
 * 历史健康券活动界面
 */
public class MyHistoryHealthStampActivity extends BaseActivity implements XListView.IXListViewListener,AdapterView.OnItemClickListener{
	/**
	 * One-based page number sent to the server. onRefresh resets it to 1 and onLoadMore
	 * pre-increments it.
	 */
	private int page = 1;
	private ArrayList<MyHealthStampBean> mMyHealthStampList;
	/**
	 * 数据适配器
	 */
	private MyHistoryHealthStampAdapter myHistoryHealthStampAdapter;
	private XListView xlv_list;
    private UserInfo userInfo;

    /**
	 * 空数据视图
	 */
	private LinearLayout ll_emputyView;
	/**
	 * 客户id
	 */
	private String customerid;

	@Override
	public void onRefresh() {
		page = 1;
		// Drops the shown items before the page-1 request. The page-1 reply then replaces the list
		// reference with the server's list.
		mMyHealthStampList.clear();

		getMyHealthStamp(page,customerid);
	}

	@Override
	public void onLoadMore() {
        // The counter is incremented before the call, so the first load-more requests page 2.
        getMyHealthStamp(++page, customerid);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_my_health_stamp);
	}

	@Override
	public void dealLogicBeforeInitView() {
		setWhiteStatusBarBg();
        userInfo = SoftApplication.softApplication.getUserInfo();
        // Stays null when nobody is logged in.
        customerid = userInfo != null ? userInfo.customerid : null;
        mMyHealthStampList = new ArrayList<MyHealthStampBean>();
        myHistoryHealthStampAdapter = new MyHistoryHealthStampAdapter(this, mMyHealthStampList);
	}

	@Override
	public void initView() {
		setTitle("历史健康券");
        findViewById(R.id.ll_left).setOnClickListener(this);
        findViewById(R.id.iv_right).setVisibility(View.GONE);
        ll_emputyView = ((LinearLayout) findViewById(R.id.ll_emputyView));
        xlv_list = (XListView) findViewById(R.id.xlv_list);
        xlv_list.setAdapter(myHistoryHealthStampAdapter);
        xlv_list.setPullRefreshEnable(true);//是否开启下拉刷新功能
        // Load-more starts disabled. The callback turns it on only after a page arrives with at
        // least 10 items.
        xlv_list.setPullLoadEnable(false);//是否开启加载更多功能
        xlv_list.setXListViewListener(this);
        xlv_list.setOnItemClickListener(this);
        setAdapter(myHistoryHealthStampAdapter);
	}

	@Override
	public void dealLogicAfterInitView() {
        // Without a user, isLogin opens the login screen with request code 10001 and nothing is
        // fetched.
        if(isLogin()){
            getMyHealthStamp(page,customerid);
        }
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.ll_left:
				finish();
				break;
		}
	}

	/**
	 * 获取历史健康券
	 */
	private void getMyHealthStamp(final int page,String customerid){
		showProgressDialog();
		// The page size "10" passed here matches the threshold of 10 used below to decide whether
		// load-more is enabled.
		getNetWorkDate(RequestMaker.getInstance().getMyHealthStampList2(customerid,page+"","10","0","2000"), new OnNetWorkComplete<MyHealthStampResponse>() {
			@Override
			public void onComplete(MyHealthStampResponse result) {
				dismissProgressDialog();
				stopOnloadMoreOrOnRefresh();
				if (null != result){
					if(result.code.equals("0")){
						// A full page suggests more may follow. For example, 10 items enable
						// load-more and 7 items disable it.
						if(result.dataList != null && result.dataList.size() >= 10){
							xlv_list.setPullLoadEnable(true);
						}else{
							xlv_list.setPullLoadEnable(false);
						}
						// This is the final parameter, not the field, so the reply is handled as
						// the page it was requested for.
						if(page == 1){
							// On page 1 the server list replaces the current list, and only this
							// case switches between the empty view and the list.
							mMyHealthStampList = result.dataList != null ? result.dataList : new ArrayList<MyHealthStampBean>();
							// A success response with a null dataList is treated as an empty
							// list.
							if (mMyHealthStampList.size() == 0) {
								ll_emputyView.setVisibility(View.VISIBLE);
								xlv_list.setVisibility(View.GONE);
							} else {
								ll_emputyView.setVisibility(View.GONE);
								xlv_list.setVisibility(View.VISIBLE);
							}
						}else{
							// Later pages are appended, and the empty or list visibility is left
							// as it was.
							if (result.dataList != null)
								mMyHealthStampList.addAll(result.dataList);
						}
						myHistoryHealthStampAdapter.setData(mMyHealthStampList);
					}else{
						showToast(result.msg);
						showEmputyView(null);
					}
				}else{
					showEmputyView(null);
				}
			}

			@Override
			public void onNetError(String message) {
				dismissProgressDialog();
				stopOnloadMoreOrOnRefresh();
				showToast(message);
				showEmputyView(null);
			}
		});
	}

	/**
	 * 是否登录
	 *
	 * @return 是否登录结果
	 */
	private boolean isLogin() {
		// A null userInfo, captured in dealLogicBeforeInitView, is what counts as not logged in.
		if (userInfo == null) {
			showToast("您还没有登录！");
			Intent intent = new Intent(this, WeiXinLoginActivity.class);
			startActivityForResult(intent, 10001);
			return false;
		}
		return true;
	}
    /**
     * 请求完成停止刷新和加载更多
     */
    private void stopOnloadMoreOrOnRefresh() {
		xlv_list.stopLoadMore();
		xlv_list.stopRefresh();
		// Labels the pull header with the time of the request that just finished.
		xlv_list.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis()));
    }

	@Override
	public String ActivityTAG() {
		return null;
	}
}
