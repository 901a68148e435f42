/*
 * Confirmation screen whose message and exit depend on the flag extra. The return button, the left
 * title area and the hardware back key all go through back, so a flag of 20 posts the yuyueok
 * event before finishing on each of those paths.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;

import org.simple.eventbus.EventBus;

/**
 * 提交成功页面。flag 为 20 时是从医生工作室的咨询意向进来的，离开时发出 "yuyueok" 事件让工作室关闭弹窗。
 */
public class YuYueOkActivity extends BaseActivity {

	private int flag;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_yuyue_ok);
	}

	@Override
	public void dealLogicBeforeInitView() {
		flag = getIntent().getIntExtra("flag", 0);
	}

	@Override
	public void initView() {
		setTitle("提交成功");
		TextView tv_ok_msg = (TextView) findViewById(R.id.tv_ok_msg);
		if (flag == 20) {
			tv_ok_msg.setText("您的咨询意向已提交，医生会尽快与您联系");
		} else {
			tv_ok_msg.setText("预约成功");
		}
		findViewById(R.id.btn_return).setOnClickListener(this);
		findViewById(R.id.ll_left).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
		case R.id.ll_left:
			back();
			break;
		}
	}

	private void back() {
		if (flag == 20) {
			// Posts true under the tag "yuyueok"; only subscribers registered for that tag receive
			// it.
			EventBus.getDefault().post(true, "yuyueok");
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here so it cannot finish the screen without posting the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public String ActivityTAG() {
		return getResources().getString(R.string.yuyueok);
	}

}
