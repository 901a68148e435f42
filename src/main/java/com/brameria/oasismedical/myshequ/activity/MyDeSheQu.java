/*
 * Activity showing two HuiFuDeZhuanTiFragment pages in a ViewPager driven by a BGAFixedIndicator.
 * BaseActivity's hooks set the order: dealLogicBeforeInitView builds the fragments array, initView
 * wires the adapter and indicator to it, and dealLogicAfterInitView opens page 0. mFragment tracks
 * the page on screen so activity results reach the fragment the user is looking at.
 */
package com.brameria.oasismedical.myshequ.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.myhonghua.fragment.HuiFuDeZhuanTiFragment;
import com.brameria.oasismedical.widget.bgaindicator.BGAFixedIndicator;

/**
 * 我的社区：两个标签页，“回复的专题”和“关注的专题”（HuiFuDeZhuanTiFragment，isShowHuifu 为 true / false）。
 */
public class MyDeSheQu extends BaseActivity {

	private BGAFixedIndicator header_top_indicator;
	private ViewPager vp_shequ;
	private Fragment mFragment;
	private Fragment[] fragments;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_my_deshequ);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Must run before initView, since SheQuAdapter reads this array for both pages and count;
		// index 0 (replies) and index 1 (follows) line up with the titles set in initView.
		fragments = new Fragment[] { newFragment(true), newFragment(false) };
		mFragment = fragments[0];
	}

	/**
	 * The flag travels in the arguments bundle, which the framework keeps when it recreates the
	 * fragment.
	 */
	private Fragment newFragment(boolean isShowHuifu) {
		HuiFuDeZhuanTiFragment fragment = new HuiFuDeZhuanTiFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isShowHuifu", isShowHuifu);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void initView() {
		setTitle(R.string.mycommunity);
		header_top_indicator = (BGAFixedIndicator) findViewById(R.id.header_top_indicator);
		vp_shequ = (ViewPager) findViewById(R.id.vp_shequ);

		String[] mTitles = new String[] { "回复的专题", "关注的专题" };
		vp_shequ.setAdapter(new SheQuAdapter(getSupportFragmentManager(), mTitles));
		header_top_indicator.initData(0, vp_shequ);
		// The listener is set on the indicator rather than the pager; it keeps mFragment in step
		// with the visible tab.
		header_top_indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// arg0 is the new page index, 0 or 1, used directly as the array index.
				mFragment = fragments[arg0];
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	@Override
	public void dealLogicAfterInitView() {
		// Opens the replies tab, matching mFragment's initial value of fragments[0].
		vp_shequ.setCurrentItem(0);
	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public String ActivityTAG() {
		return getResources().getString(R.string.mycommunity);
	}

	class SheQuAdapter extends FragmentPagerAdapter {
		private String[] mTitles;

		public SheQuAdapter(FragmentManager fm, String[] mTitles) {
			super(fm);
			this.mTitles = mTitles;
		}

		@Override
		public Fragment getItem(int index) {
			// Hands back the prebuilt instances, so the fragment shown at a position is the same
			// object mFragment points to.
			return fragments[index];
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mTitles[position];
		}

		/**
		 * Count follows the fragments array; mTitles needs at least as many entries or
		 * getPageTitle goes out of bounds.
		 */
		public int getCount() {
			return fragments.length;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 专题详情是由 Activity 打开的，结果转给当前页，让“关注的专题”重新加载
		mFragment.onActivityResult(requestCode, resultCode, data);
	}
}
