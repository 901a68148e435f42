/*
 * Loads the logged-in account's purchased cards into a pull-to-refresh list.
 * dealLogicAfterInitView reads the user from softApplication and, if there is one, shows a
 * progress dialog and calls getData, whose reply fills PayVipCardAdapter. Every reply or network
 * error closes the refresh through stopRefresh, and onRefresh repeats the request only while
 * userInfo is set.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.view.View;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myhonghua.adapter.PayVipCardAdapter;
import com.brameria.oasismedical.myhonghua.response.PayVipCardResponse;

/**
 * 购卡记录: the cards this account has bought, newest as the server sends them. The whole list comes
 * in one reply, so only pull-to-refresh is on.
 */
public class GouKaJiLuActivity extends BaseActivity implements XListView.IXListViewListener {
	private XListView xListView;
	private PayVipCardAdapter adapter;
	private UserInfo userInfo;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_goukaji_jilu);
	}

	@Override
	public void dealLogicBeforeInitView() {
		this.setWhiteStatusBarBg();
	}

	@Override
	public void initView() {
		setTitle("购卡记录");
		dealBack(this);
		xListView = (XListView) findViewById(R.id.xListView);
		adapter = new PayVipCardAdapter(this);
		xListView.setAdapter(adapter);
		setListView(xListView);
		setAdapter(adapter);
		// Load-more stays off because getData sends only the account id and no page, and
		// onLoadMore is empty.
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(true);
		xListView.setXListViewListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		userInfo = softApplication.getUserInfo();
		if (userInfo == null) {
			isShowEmputyView("您还没有登录！");
		} else {
			showProgressDialog();
			getData();
		}
	}

	private void getData() {
		getNetWorkDate(RequestMaker.getInstance().getCardList(userInfo.accountid), new OnNetWorkComplete<PayVipCardResponse>() {

			@Override
			public void onComplete(PayVipCardResponse t) {
				stopRefresh();
				// Code "0" means success. Any other code shows the server's msg, and a null reply
				// is passed over with no message at all.
				if (t != null && "0".equals(t.code)) {
					adapter.setList(t.beans);
					isShowEmputyView("暂无购卡记录");
				} else if (t != null) {
					showToast(t.msg);
				}
			}

			@Override
			public void onNetError(String errorMsg) {
				stopRefresh();
			}
		});
	}

	/**
	 * Stamps the refresh header with the current time after every finished request, whether it
	 * succeeded or failed.
	 */
	private void stopRefresh() {
		xListView.stopRefresh();
		xListView.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis()));
	}

	@Override
	public void onRefresh() {
		// With no logged-in user there is nothing to ask for, so the pull gesture is only closed.
		if (userInfo != null) {
			getData();
		} else {
			stopRefresh();
		}
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onClickEvent(View v) {
	}

	@Override
	public String ActivityTAG() {
		return "GouKaJiLuActivity";
	}
}
