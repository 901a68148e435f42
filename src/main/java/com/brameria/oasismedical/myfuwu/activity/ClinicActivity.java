/*
 * Hosts ClinicListFragment in the fl_content container under a fixed title. A static helper opens
 * this page from any Context.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.myfuwu.fragment.ClinicListFragment;

/**
 * 诊所列表页面，内容由 ClinicListFragment 提供。
 */
public class ClinicActivity extends BaseActivity {

	/**
	 * 打开诊所列表
	 */
	public static void ToClinicActivity(Context context) {
		// No new-task flag is added, so the context passed in is expected to be an Activity.
		context.startActivity(new Intent(context, ClinicActivity.class));
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_clinic);
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		setTitle("诊所");
		// commit() is asynchronous, so the fragment is attached after initView returns, not inside
		// it.
		getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new ClinicListFragment()).commit();
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

}
