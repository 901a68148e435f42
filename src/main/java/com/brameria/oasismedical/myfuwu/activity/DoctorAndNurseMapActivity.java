/*
 * Switches one content area between two map fragments using a pair of tab labels. Both fragments
 * are created once in initView and kept in fields, so each tab tap puts back the same instance
 * rather than building a new one. showTab changes the fragment and the tab selection together; the
 * doctor tab starts selected.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.myfuwu.fragment.JiaTingHuLiWithBaiduMapFragment;
import com.brameria.oasismedical.myfuwu.fragment.ZhenLiaoFuWuWithBaiduMapFragment;

/**
 * 附近的医生和护士：两个页签，医生页是附近诊所和医生的地图，护士页是附近护士的地图。
 */
public class DoctorAndNurseMapActivity extends BaseActivity {

	private TextView tv_tab_doctor;
	private TextView tv_tab_nurse;
	/**
	 * These are kept for the activity's lifetime so that switching tabs reuses the instances.
	 */
	private Fragment doctorFragment;
	private Fragment nurseFragment;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_doctor_and_nurse_map);
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		setTitle("附近医护");
		tv_tab_doctor = (TextView) findViewById(R.id.tv_tab_doctor);
		tv_tab_nurse = (TextView) findViewById(R.id.tv_tab_nurse);
		tv_tab_doctor.setOnClickListener(this);
		tv_tab_nurse.setOnClickListener(this);
		doctorFragment = new ZhenLiaoFuWuWithBaiduMapFragment();
		nurseFragment = new JiaTingHuLiWithBaiduMapFragment();
		showTab(true);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	private void showTab(boolean doctor) {
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_content, doctor ? doctorFragment : nurseFragment).commit();
		// The two labels always get opposite selected states, so exactly one tab looks active.
		tv_tab_doctor.setSelected(doctor);
		tv_tab_nurse.setSelected(!doctor);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_tab_doctor:
			showTab(true);
			break;
		case R.id.tv_tab_nurse:
			showTab(false);
			break;
		}
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

}
