/*
 * Hosts HomeDocAndClinicFragment. Before adding the fragment, it sets the fragment's static
 * docorClinic switch from the "DOCORCLINIC" extra.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.view.View;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.myfuwu.fragment.HomeDocAndClinicFragment;

/**
 * 找医生/找诊所页面，内容由 HomeDocAndClinicFragment 提供。DOCORCLINIC 为 "0" 显示医生，"1" 显示诊所。
 */
public class DocAndClinicActivity extends BaseActivity {

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_doc_and_clinic);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// This runs before initView creates the fragment, so the fragment sees the new mode. Only
		// the exact string "1" gives 1; any other value or a missing extra gives 0. Because the
		// field is static, the value stays for later fragment instances until another page sets
		// it.
		HomeDocAndClinicFragment.docorClinic = "1".equals(getIntent().getStringExtra("DOCORCLINIC")) ? 1 : 0;
	}

	@Override
	public void initView() {
		getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new HomeDocAndClinicFragment()).commit();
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
