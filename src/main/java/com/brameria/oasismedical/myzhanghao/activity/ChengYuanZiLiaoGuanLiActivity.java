/*
 * Shows the logged-in account's member list, fetched from the network and sorted, in a list with
 * pull-to-refresh and load-more turned off and an add-member footer. When started with the
 * isFromChangeMember extra, tapping rows toggles a single selection, and the footer becomes a
 * confirm button that returns the chosen bean with result code CHANGE_MEMBER. Otherwise rows
 * ignore taps and the footer opens AddMemberActivity. A successful return from that screen reloads
 * the list without a progress dialog.
 */
package com.brameria.oasismedical.myzhanghao.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.activity.AddMemberActivity;
import com.brameria.oasismedical.myzhanghao.adapter.QinYouManagerAdapter;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanMemberBean;
import com.brameria.oasismedical.myzhanghao.response.GetChengYuanZiLiaoResponse;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChengYuanZiLiaoGuanLiActivity extends BaseActivity implements
AdapterView.OnItemClickListener {
	XListView xListView;
	QinYouManagerAdapter adapter;

	/**
	 * Request code for AddMemberActivity, matched again in onActivityResult.
	 */
	private static int ADD_MEMBER = 4031;

	/**
	 * Result code passed back to the caller together with the selected bean.
	 */
	private static final int CHANGE_MEMBER = 0x10e1;
	UserInfo userInfo;
	private boolean isFromChangeMember = false;
	private TextView tv_addmember;
	ChengYuanMemberBean bean;
	/**
	 * True while a row is selected and the footer acts as the confirm button; only onItemClick
	 * changes it.
	 */
	private boolean isSelected;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_chengyuan_guanli);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// This is read before initView, because initView uses it to choose the title, the row
		// click listener and the adapter mode.
		isFromChangeMember = getIntent().getBooleanExtra("isFromChangeMember",
				false);

	}

	@Override
	public void initView() {
		findViewById(R.id.ll_left).setOnClickListener(this);
		xListView = (XListView) findViewById(R.id.xListView);
		View footview = LayoutInflater.from(this).inflate(
				R.layout.layout_addmember, null);
		xListView.addFooterView(footview);
		// The same footer text view serves as both the add button and the confirm button,
		// depending on isSelected.
		tv_addmember = (TextView) footview.findViewById(R.id.tv_addmember);
		footview.findViewById(R.id.tv_addmember).setOnClickListener(this);
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(false);
		// A null userInfo means nobody is logged in, so dealLogicAfterInitView shows the empty
		// view instead of making a request.
		userInfo = SoftApplication.softApplication.getUserInfo();

		if (isFromChangeMember) {
			setTitle("选择用户信息");
			xListView.setOnItemClickListener(this);
		} else {
			setTitle("我的亲友");

			xListView.setOnItemClickListener(null);
		}
		adapter = new QinYouManagerAdapter(this, isFromChangeMember);
		xListView.setAdapter(adapter);
		setListView(xListView);
		setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		List<ChengYuanMemberBean> list = new ArrayList<ChengYuanMemberBean>();
		ChengYuanMemberBean item = (ChengYuanMemberBean) parent.getAdapter()
				.getItem(position);
		list = adapter.getList();
		// Every other bean is cleared and the tapped one is toggled, so at most one stays
		// selected. For example, with A selected, tapping B clears A and sets B, making the footer
		// a confirm button. Tapping B again clears it and restores the add label. The match is by
		// identity, so the item must be the same instance the adapter holds.
		for (ChengYuanMemberBean bean : list) {
			if (bean != item) {
				bean.isselected = false;
			} else {
				bean.isselected = !bean.isselected;
			}
			if (bean.isselected) {
				this.bean = bean;
				isSelected = true;
				tv_addmember.setText("确认");
			} else if (bean == item) {
				isSelected = false;
				tv_addmember.setText("添加亲友");

			}
		}

		// Hands the updated flags back to the adapter so the rows redraw their selection state.
		adapter.setList(list);
	}

	@Override
	public void dealLogicAfterInitView() {
		if (userInfo != null)
			getBingYuanData(true, new BaseRequest(userInfo.accountid));
		else
			isShowEmputyView("您还没有登录！");
	}

	@Override
	public String ActivityTAG() {
		return "ChengYuanZiLiaoGuanLiActivity";
	}

	public void getBingYuanData(boolean showDialog, BaseRequest request) {
		// The first load shows a dialog; the reload after adding a member passes false.
		if (showDialog)
			showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance()
				.getBingLiMemberRequest(request),
				new OnNetWorkComplete<GetChengYuanZiLiaoResponse>() {

					@Override
					public void onComplete(GetChengYuanZiLiaoResponse result) {
						// A null result or a null datalist leaves the current list as it is.
						if (result != null && result.datalist != null) {
							adapter.setList(initList(result.datalist));
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onNetError(String error) {

					}
				});
	}

	private List<ChengYuanMemberBean> initList(List<ChengYuanMemberBean> datalist) {
		// Sorts the response list in place and returns that same instance.
		Collections.sort(datalist, new Comparator<ChengYuanMemberBean>() {
			@Override
			public int compare(ChengYuanMemberBean lhs, ChengYuanMemberBean rhs) {
				return lhs.getOrder().compareTo(Integer.valueOf(rhs.relationtype));
			}
		});
		return datalist;
	}

	@Override
	public void onClickEvent(View v) {
		Intent intent;
		switch (v.getId()) {

		case R.id.tv_addmember:

			if (isSelected) {
				intent = new Intent();
				// A result is set only if the bean is still selected; the screen closes either
				// way.
				if (bean != null && bean.isselected) {
					intent.putExtra("bean", bean);
					setResult(CHANGE_MEMBER, intent);
				}
				finish();
			} else {
				TurnToActivityUtils.turnToActivtyForResult(this, null,
						AddMemberActivity.class, ADD_MEMBER);
			}
			break;
		case R.id.ll_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful add triggers a silent reload.
		if (resultCode == RESULT_OK && requestCode == ADD_MEMBER) {
			if (userInfo != null)
				getBingYuanData(false, new BaseRequest(userInfo.accountid));
		}
	}
}
