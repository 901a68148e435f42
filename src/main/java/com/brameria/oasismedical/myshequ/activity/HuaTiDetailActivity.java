/*
 * Shows a topic's content with an invite icon on the right of the title bar. Tapping the icon
 * opens YaoQingFriendActivity with an empty intent, and the hooks before and after view setup do
 * nothing.
 */
package com.brameria.oasismedical.myshequ.activity;

import android.content.Intent;
import android.view.View;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.util.TurnToActivityUtils;

public class HuaTiDetailActivity extends BaseActivity {


	@Override
	public String ActivityTAG() {
		return "HuaTiDetailActivity";
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_huatidetail);
	}

	@Override
	public void initView() {
		setTitle("话题内容");
		setRightImageView(R.drawable.icon_yaoqing);
		// The activity itself is the listener, and onClickEvent handles the tap in its ll_right
		// case.
		findViewById(R.id.ll_right).setOnClickListener(this);
	}


	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
		switch(v.getId()){
		case R.id.ll_right:
			TurnToActivityUtils.turnToActivty(this, new Intent(), YaoQingFriendActivity.class);
			break;
		}
	}
}
