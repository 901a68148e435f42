/*
 * Lists the doctors or nurses that the logged-in customer follows, reusing the list screen of
 * YiShengListActivity. The "type" intent extra decides which: 0 shows doctors, any other value
 * shows nurses, and the same value is sent in the request. After initView sets up the adapter and
 * list, dealLogicAfterInitView loads data only when the application holds a user; otherwise it
 * shows the not-logged-in empty view. Tapping an item opens the detail screen with request code
 * 1000, and an OK result for that code reloads the list the same way.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.activity.YiShengListActivity;
import com.brameria.oasismedical.myfuwu.adapter.YiShengAdapter;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.myhonghua.response.GuanZhuReponse;
import com.brameria.oasismedical.request.BaseNormalRequest;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;

/**
 * 
 * 简介：关注的医生
 */
public class MyYiShengActivty extends YiShengListActivity implements AdapterView.OnItemClickListener {

	LinearLayout ll_shaixuan;
	int type;
	UserInfo userInfo;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_quankeyisheng);
	}

	@Override
	public String ActivityTAG() {
		return getResources().getString(R.string.wodeyisheng);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// A missing extra defaults to 0, which is the doctor list.
		type = getIntent().getIntExtra("type", 0);
	}

	@Override
	public void initView() {
		// type also chooses the adapter's dictionary constant and the screen title.
		if (type == 0) {

			setTitle("我的医生");
			adapter = new YiShengAdapter(this, 1, DictionaryUtils.YUYUE_FUZHEN);
		} else {
			adapter = new YiShengAdapter(this, 1, DictionaryUtils.YUYUE_YIPINGGU);
			setTitle("我的护士");
		}
		ll_shaixuan = (LinearLayout) findViewById(R.id.ll_shaixuan);
		// The filter bar from the shared layout is hidden on this screen.
		ll_shaixuan.setVisibility(View.GONE);

		xListView = (XListView) findViewById(R.id.xListView);
		// beans and adapter are fields of the parent class. The same objects are also passed to
		// the parent through setListView and setAdapter.
		beans = new ArrayList<YiShengItemBean>();
		adapter.setList(beans);
		adapter.setIsZiXunOrYuYue(true);
		xListView.setAdapter(adapter);
		xListView.setOnItemClickListener(this);
		// The request carries no page number, so both pull gestures stay off.
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(false);

		setListView(xListView);
		setAdapter(adapter);
		xListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
			}
		});

	}

	@Override
	public void dealLogicAfterInitView() {

		// 加载我的医生、或护士
		userInfo = SoftApplication.softApplication.getUserInfo();

		if (userInfo != null) {

			// The initial load shows the progress dialog while the request runs.
			getData(true, type, new BaseNormalRequest(userInfo.customerid));
		} else {

			isShowEmputyView("您还没有登录！");
		}

	}

	public void getData(boolean isShowDialog, int type, BaseRequest baseRequest) {
		if (isShowDialog) {
			showProgressDialog();
		}
		Request request = RequestMaker.getInstance().getMyYiShengAndHuShiRequest(type, baseRequest);
		getNetWorkDate(request, new BaseActivity.OnNetWorkComplete<GuanZhuReponse>() {

			@Override
			public void onComplete(GuanZhuReponse t) {
				// A null datalist leaves the current list untouched, and network errors are
				// ignored.
				if (t.datalist != null) {
					initData(t.datalist);
				}
			}

			@Override
			public void onNetError(String errorMsg) {
			}

		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The item is resolved through the adapter the list reports, not through beans. A list
		// with header or footer views wraps the adapter, so positions are offset, and header
		// positions give null, which the check below skips.
		YiShengItemBean bean = (YiShengItemBean) ((Adapter) parent.getAdapter()).getItem(position);
		if (bean != null) {

			TurnToActivityUtils.turnToYiShengDetailActivty(this, bean, 1000);
		}

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result from the detail screen reloads the list. The user is re-read first, so
		// a logout in the meantime shows the empty view instead.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1000:
				userInfo = SoftApplication.softApplication.getUserInfo();

				if (userInfo != null) {

					getData(true, type, new BaseNormalRequest(userInfo.customerid));
				} else {
					isShowEmputyView("您还没有登录！");
				}
				break;

			default:
				break;
			}
		}
	}

}
