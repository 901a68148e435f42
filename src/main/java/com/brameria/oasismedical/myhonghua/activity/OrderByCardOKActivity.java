/*
 * Confirms a booking made with a service card and lets the user leave either to the message center
 * or back to the service card screen. Each exit finishes the activities collected in
 * SoftApplication.yuYueOkDestroyList, apart from the ones that exit keeps. It then opens the
 * target screen and clears the list. The back arrow is hidden, so the two buttons are the way out
 * offered on screen.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.internetdoctor.InternetDoctorActivity;
import com.brameria.oasismedical.main.MainActivity;
import com.brameria.oasismedical.util.TurnToActivityUtils;

/**
 * 预约成功
 *
 */
public class OrderByCardOKActivity extends BaseActivity {
	private TextView btn_back;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_card_order_ok);
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		showTitle(OrderByCardOKActivity.this, "预约成功");
		findViewById(R.id.btn_message_center).setOnClickListener(this);
		findViewById(R.id.bt_return).setOnClickListener(this);
		findViewById(R.id.ll_left).setVisibility(View.INVISIBLE);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public String ActivityTAG() {
		return "SubscribeOKActivity";
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.bt_return:
			finishToServiceCard();
			break;

		case R.id.btn_message_center:
			finishToMessageCenter();
			break;

		}
	}
	public void finishToMessageCenter(){
		for (Activity activity : SoftApplication.yuYueOkDestroyList) {
			// An activity is kept when it is a MainActivity or an InternetDoctorActivity, or a
			// NurseDetailActivity that is not also a MyServiceCardActivity; every other non-null
			// entry is finished.
			if(activity!=null && !(activity instanceof MainActivity)
					&& !(activity instanceof InternetDoctorActivity)
					&&(!(activity instanceof NurseDetailActivity)||activity instanceof MyServiceCardActivity)){
				activity.finish();
			}
		}
		TurnToActivityUtils.turnToActivty(this, new Intent(), CenterCauseActivity.class);
		SoftApplication.yuYueOkDestroyList.clear();
	}
	public void finishToServiceCard(){
		for (Activity activity : SoftApplication.yuYueOkDestroyList) {
			// This exit keeps MainActivity, MyServiceCardActivity and InternetDoctorActivity
			// instances and finishes the rest.
			if (activity != null
					&& !(activity instanceof MainActivity)&&!(activity instanceof MyServiceCardActivity)
					&& !(activity instanceof InternetDoctorActivity)
					) {
				
				activity.finish();
			}
		}
		TurnToActivityUtils.turnToActivty(OrderByCardOKActivity.this, new Intent(), MyServiceCardActivity.class);
		// The list is cleared only after the loop, so it is not changed while being iterated, and
		// it starts empty for the next booking.
		SoftApplication.yuYueOkDestroyList.clear();
	}
}
