/*
 * Lists the logged-in user's payment records in an XListView with pull-to-refresh and load-more
 * turned off, and opens a detail screen for the tapped row. The user is read once, before the
 * views are built. The list is requested in onResume, so every return to this screen fetches it
 * again by customer id. Each response hands its list to the adapter and redraws. With no user, an
 * empty-view message is shown instead.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.view.View;
import android.widget.AdapterView;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myhonghua.adapter.ZhiFuMingXiAdapter;
import com.brameria.oasismedical.myhonghua.bean.ZhiFuMingXiItemBean;
import com.brameria.oasismedical.myhonghua.request.ShouZhiMingXiRequest;
import com.brameria.oasismedical.myhonghua.response.ShouZhiMingXiReponse;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.List;

public class ZhiFuMingXiActivity extends BaseActivity {
	XListView xListView;
	ZhiFuMingXiAdapter adapter;
	UserInfo userInfo;

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_normal_xlistview_layout);
	}

	@Override
	public void dealLogicBeforeInitView() {
		userInfo = SoftApplication.softApplication.getUserInfo();
	}

	@Override
	public void initView() {
		setTitle("支付明细");
		xListView = (XListView) findViewById(R.id.xListView1);
		// The same adapter instance is set on the list and later handed to the base class through
		// setAdapter, so both refer to one data set.
		adapter = new ZhiFuMingXiAdapter(ZhiFuMingXiActivity.this);
		xListView.setAdapter(adapter);
		// 不让上拉和下拉
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(false);

		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row object comes from the view's own adapter by position; rows whose item is
				// null are not opened.
				ZhiFuMingXiItemBean bean = (ZhiFuMingXiItemBean) parent.getAdapter().getItem(position);
				if (bean != null) {
					// The whole row bean goes to ZhiFuMingXiDetailActivity, which reads it back as
					// a serializable extra.
					TurnToActivityUtils.turnToDetailActivty(ZhiFuMingXiActivity.this, bean,
							ZhiFuMingXiDetailActivity.class);
				}
			}
		});

		setListView(xListView);
		setAdapter(adapter);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public String ActivityTAG() {
		return "ZhiFuMingXiActivity";
	}

	@Override
	protected void onResume() {
		super.onResume();
		// userInfo was captured in dealLogicBeforeInitView, so a login made while this activity
		// stays alive is not picked up here.
		if (userInfo != null) {
			ShouZhiMingXiRequest request = new ShouZhiMingXiRequest(userInfo.customerid);
			initShouZhiData(request);
		} else {
			isShowEmputyView("你还没有登录！");
		}
	}

	public void initShouZhiData(BaseRequest request) {
		// A progress dialog is shown on every resume, not only the first load.
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getShouZhiMingXiRequest(request), new OnNetWorkComplete<ShouZhiMingXiReponse>() {

			@Override
			public void onNetError(String error) {

			}

			@Override
			public void onComplete(ShouZhiMingXiReponse reponse) {
				initData(reponse.beans);
			}
		});
	}

	public void initData(List<ZhiFuMingXiItemBean> beans) {
		// Gives the adapter the response list, then notifies it so the visible rows redraw.
		adapter.setList(beans);
		adapter.notifyDataSetChanged();
	}
}
