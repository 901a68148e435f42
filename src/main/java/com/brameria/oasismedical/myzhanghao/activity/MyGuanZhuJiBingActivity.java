/*
 * Loads the disease list for the logged-in customer and shows the names in a multiple-choice
 * ListView. On the right-hand title action it sends the ids of the checked rows to the server.
 * jiBingList keeps the beans in the same order as the adapter rows, which is what lets a checked
 * row position be turned back into a disease id.
 */
package com.brameria.oasismedical.myzhanghao.activity;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myzhanghao.request.SubmitMyJingBingRequest;
import com.brameria.oasismedical.myzhanghao.response.GuanZhuJiBingResposnse;
import com.brameria.oasismedical.request.BaseNormalRequest;
import com.brameria.oasismedical.widget.dragbean.ChannelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 我关注的疾病：列出疾病，勾选要关注的，点"保存"提交
 */
public class MyGuanZhuJiBingActivity extends BaseActivity {

	private ListView lv_jibing;
	/**
	 * The list starts empty, so a submit before the list loads walks zero rows and sends an empty
	 * id list.
	 */
	private List<ChannelItem> jiBingList = new ArrayList<ChannelItem>();
	private UserInfo userInfo;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_my_guanzhu_jibing);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// userInfo is read once. If it is null the list is never requested and submit returns at
		// once.
		userInfo = SoftApplication.softApplication.getUserInfo();
	}

	@Override
	public void initView() {
		showTitle(this, "我关注的疾病");
		dealBack(this);
		setRightText("保存");
		lv_jibing = (ListView) findViewById(R.id.lv_jibing);
		// Multiple choice mode makes the ListView record checked rows, which submit reads through
		// getCheckedItemPositions.
		lv_jibing.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
	}

	@Override
	public void dealLogicAfterInitView() {
		if (userInfo == null) {
			showToast("您还没有登录！");
			return;
		}
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getGuanZhuJiBingRequest(new BaseNormalRequest(userInfo.customerid)),
				new OnNetWorkComplete<GuanZhuJiBingResposnse>() {
					@Override
					public void onComplete(GuanZhuJiBingResposnse result) {
						dismissProgressDialog();
						// The list is replaced only when the code is "0" and the list is non-null.
						// Otherwise the server msg is shown and jiBingList stays as it was.
						if ("0".equals(result.code) && result.beans != null) {
							jiBingList = result.beans;
							List<String> names = new ArrayList<String>();
							// Names are collected in list order, so adapter row i shows
							// jiBingList.get(i).
							for (ChannelItem item : jiBingList) {
								names.add(item.getName());
							}
							lv_jibing.setAdapter(new ArrayAdapter<String>(MyGuanZhuJiBingActivity.this,
									android.R.layout.simple_list_item_multiple_choice, names));
						} else {
							showToast(result.msg);
						}
					}

					@Override
					public void onNetError(String errorMsg) {
						dismissProgressDialog();
					}
				});
	}

	@Override
	public String ActivityTAG() {
		return "MyGuanZhuJiBingActivity";
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.ll_right:
				submit();
				break;
		}
	}

	/**
	 * 提交勾选的疾病
	 */
	private void submit() {
		if (userInfo == null) {
			return;
		}
		List<String> followid = new ArrayList<String>();
		// Rows never touched read false. For example, with rows 0 and 2 checked, the ids of items
		// 0 and 2 are collected in that order.
		SparseBooleanArray checked = lv_jibing.getCheckedItemPositions();
		for (int i = 0; i < jiBingList.size(); i++) {
			if (checked != null && checked.get(i)) {
				followid.add(jiBingList.get(i).getId());
			}
		}
		showProgressDialog("正在保存");
		getNetWorkDate(RequestMaker.getInstance().getSubmitMyJingBingRequest(
				new SubmitMyJingBingRequest(userInfo.customerid, null, followid)),
				new OnNetWorkComplete<SubBaseResponse>() {
					@Override
					public void onComplete(SubBaseResponse result) {
						dismissProgressDialog();
						// Only code "0" closes the screen, and no result is set for the caller.
						if ("0".equals(result.code)) {
							showToast("保存成功");
							finish();
						} else {
							showToast(result.msg);
						}
					}

					@Override
					public void onNetError(String errorMsg) {
						dismissProgressDialog();
						showToast(errorMsg);
					}
				});
	}
}
