/*
 * Shows the screen after an order is cancelled. The return button, the title bar's left area and
 * the hardware back key all go through back(). The int extra "flag" is read once before the views
 * are built, and back() uses it to decide whether the phone consult order list is brought forward
 * before this page closes.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;

/**
 * 取消订单成功页面。flag 为 4 时是电话咨询订单，返回时回到电话咨询订单列表。
 */
public class CancelOrderOKActicity extends BaseActivity {

	/**
	 * Defaults to 0 when the extra is absent; in back() only the value 4 changes where the user
	 * ends up.
	 */
	private int flag;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_cancel_order_ok);
	}

	@Override
	public void dealLogicBeforeInitView() {
		flag = getIntent().getIntExtra("flag", 0);
	}

	@Override
	public void initView() {
		setTitle("取消成功");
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
		if (flag == 4) {
			Intent intent = new Intent(this, PhoneConsultOrderActicity.class);
			// With CLEAR_TOP, if an instance of the order list is already in the task, the
			// activities above it are removed, so the list ends up on top instead of being stacked
			// a second time.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is consumed here so that the default finish never skips the flag 4
			// routing in back().
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

}
