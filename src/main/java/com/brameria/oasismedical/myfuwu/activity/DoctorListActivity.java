/*
 * Hosts DoctorListFragment under a fixed title and builds it from four string extras of the
 * launching Intent.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.view.View;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.myfuwu.fragment.DoctorListFragment;

/**
 * 医生列表页面，内容由 DoctorListFragment 提供；deptid、parainfo、citycode 和 flag 原样交给它。
 */
public class DoctorListActivity extends BaseActivity {

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_doctor_list);
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		setTitle("找医生");
		Intent intent = getIntent();
		// Missing extras come through as null and are passed on without defaults, in the order
		// deptid, parainfo, citycode, flag.
		DoctorListFragment fragment = DoctorListFragment.newInstance(intent.getStringExtra("deptid"),
				intent.getStringExtra("parainfo"), intent.getStringExtra("citycode"), intent.getStringExtra("flag"));
		// add() into fl_content is committed asynchronously, so the fragment attaches after
		// initView returns.
		getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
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
