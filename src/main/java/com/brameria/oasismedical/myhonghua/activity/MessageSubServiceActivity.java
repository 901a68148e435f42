/*
 * Shows the service layout under a fixed title set before the views are built, and looks up the
 * service list view.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.view.View;
import android.widget.ListView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;

public class MessageSubServiceActivity extends BaseActivity{
	private ListView lv_service;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_message_sub_service);
	}

	@Override
	public void dealLogicBeforeInitView() {
		setTitle("预约服务");
	}

	@Override
	public void initView() {
		lv_service = (ListView) findViewById(R.id.lv_service);
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {

	}

	/**
	 * Returns the class name as a fixed string for the tag.
	 */
	@Override
	public String ActivityTAG() {
		return "MessageSubServiceActivity";
	}
}
