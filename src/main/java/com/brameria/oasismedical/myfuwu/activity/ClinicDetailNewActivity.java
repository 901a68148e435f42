/*
 * Keeps all of ClinicDetailActivity's loading and layout and changes only which fragment fills the
 * menu area once the menu list arrives.
 */
package com.brameria.oasismedical.myfuwu.activity;

import androidx.fragment.app.Fragment;

import com.brameria.oasismedical.myfuwu.bean.ClinicMenuBean;
import com.brameria.oasismedical.myfuwu.fragment.SubjectNewFragment;

import java.util.ArrayList;

/**
 * 诊所详情（新版）：功能菜单换成 SubjectNewFragment，其余与诊所详情相同。
 */
public class ClinicDetailNewActivity extends ClinicDetailActivity {

	@Override
	protected Fragment createMenuFragment(ArrayList<ClinicMenuBean> list) {
		// It gets the same clinic id, null third argument and possibly null detail bean as the
		// parent's menu fragment.
		return SubjectNewFragment.newInstance(list, clinicid, null, clinicDetailBean);
	}

}
