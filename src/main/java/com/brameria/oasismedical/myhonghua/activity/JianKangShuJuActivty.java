/*
 * Shows the static health-data layout under a fixed title, with no data loading or click handling.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.view.View;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;

/**
 * 健康数据
 */
public class JianKangShuJuActivty extends BaseActivity {

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_jiankangshuju);
	}

	@Override
	public void initView() {
		setTitle("健康数据");
	}

	/**
	 * The tag comes from a string resource rather than a literal.
	 */
	@Override
	public String ActivityTAG() {
		return getResources().getString(R.string.jiankangshuju);
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {

	}

}
