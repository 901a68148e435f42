/*
 * Booking-success screen: initView wires two buttons to onClickEvent, where one opens
 * MyYuYueActivity and closes this screen and the other only closes it. Both dealLogic hooks are
 * left empty.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.view.View;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.myhonghua.activity.MyYuYueActivity;

/**
 * 预约成功页面：可以查看我的预约，或返回。
 */
public class YuYueOrderOkActivity extends BaseActivity {

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_yuyue_order_ok);
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		setTitle("预约成功");
		findViewById(R.id.btn_my_yuyue).setOnClickListener(this);
		findViewById(R.id.btn_return).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btn_my_yuyue:
			startActivity(new Intent(this, MyYuYueActivity.class));
			// Finishing after starting the booking list removes this success page from the back
			// stack, so Back from the list does not return here.
			finish();
			break;
		case R.id.btn_return:
			finish();
			break;
		}
	}

	@Override
	public String ActivityTAG() {
		return getResources().getString(R.string.yuyueok);
	}

}
