/*
 * Shows a screen with a fixed layout and title, leaving every other hook inherited from
 * BaseActivity empty, so it holds no state and handles no clicks.
 */
package com.brameria.oasismedical.myshequ.activity;

import android.view.View;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;

public class YaoQingFriendActivity extends BaseActivity {
	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_yaoqing_friend);
	}
	
	@Override
	public void dealLogicBeforeInitView() {
		
	}
	
	@Override
	public void initView() {
		setTitle("邀请好友");
	}
	
	@Override
	public void dealLogicAfterInitView() {
		
	}
	
	@Override
	public void onClickEvent(View v) {
		
	}
	
	@Override
	public String ActivityTAG() {
		// Returns the class's own simple name as a literal string, so it must be edited by hand if
		// the class is renamed.
		return "YaoQingFriendActivity";
	}
	
}
