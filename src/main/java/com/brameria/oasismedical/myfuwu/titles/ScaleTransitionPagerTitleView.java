/*
 * Scales a pager tab title in step with the swipe progress the navigator reports. The parent
 * handler runs first, then both axes get the same factor.
 */
package com.brameria.oasismedical.myfuwu.titles;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 页签标题：切换页面时，进入的标题逐渐放大到原始大小，离开的标题缩小到 mMinScale。
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {

	private float mMinScale = 0.75f;

	public ScaleTransitionPagerTitleView(Context context) {
		super(context);
	}

	@Override
	public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
		super.onEnter(index, totalCount, enterPercent, leftToRight);
		// The scale grows linearly from mMinScale to 1. At enterPercent 0.5 it is 0.75 + 0.25 ×
		// 0.5 = 0.875.
		setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
		setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
	}

	@Override
	public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
		super.onLeave(index, totalCount, leavePercent, leftToRight);
		// Mirrors onEnter: at leavePercent 0 the scale is 1.0, and at 1 it reaches mMinScale,
		// 0.75.
		setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
		setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
	}

}
