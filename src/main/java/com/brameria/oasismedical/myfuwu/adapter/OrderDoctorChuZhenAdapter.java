/*
 * Adds nothing to DepartmentsAdapter; the constructor only passes the activity on.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;

/**
 * 医生上门的科室列表：每行一个科室名称，与科室列表相同。
 */
public class OrderDoctorChuZhenAdapter extends DepartmentsAdapter {

	public OrderDoctorChuZhenAdapter(Activity context) {
		super(context);
	}

}
