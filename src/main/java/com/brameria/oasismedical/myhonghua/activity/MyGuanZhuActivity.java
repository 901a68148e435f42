/*
 * Shows the followed list as two pages of MyGuanZhuFragment, one set to type 0 and one to type 1,
 * titled by the yisheng and hushi strings. The ViewPager takes its pages from the shared fragments
 * array through GuanZhuAdapter. The BGAFixedIndicator draws the tabs and reports page changes. The
 * selected page's fragment is tracked in mFragment so that activity results can be forwarded to
 * it.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.myhonghua.fragment.MyGuanZhuFragment;
import com.brameria.oasismedical.widget.bgaindicator.BGAFixedIndicator;

/**
 * 描述：我的关注列表
 */
public class MyGuanZhuActivity extends BaseActivity {

	private BGAFixedIndicator header_top_indicator;

	private ViewPager vp_guanzhu;
	/**
	 * Starts as fragment0 to match page 0, then follows onPageSelected; for example, swiping to
	 * page 1 makes it fragment1 (type 1).
	 */
	private Fragment mFragment;
	/**
	 * Page index equals array index, so the array's length also sets the page count.
	 */
	private Fragment[] fragments;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_my_guanzhu);
	}

	@Override
	public void dealLogicBeforeInitView() {
		MyGuanZhuFragment fragment0 = new MyGuanZhuFragment();
		fragment0.setType(0);
		mFragment = fragment0;
		MyGuanZhuFragment fragment1 = new MyGuanZhuFragment();
		fragment1.setType(1);
		fragments = new Fragment[] { fragment0, fragment1 };
	}

	@Override
	public void initView() {
		setTitle(R.string.wodeguanzhu);
		header_top_indicator = (BGAFixedIndicator) findViewById(R.id.header_top_indicator);
		vp_guanzhu = (ViewPager) findViewById(R.id.vp_guanzhu);

		String[] mTitles = new String[] { StringUtil.getIdString(R.string.yisheng),
				StringUtil.getIdString(R.string.hushi) };
		vp_guanzhu.setAdapter(new GuanZhuAdapter(getSupportFragmentManager(), mTitles));
		// The indicator starts at tab 0 and is tied to the pager; the page listener below is
		// installed on the indicator rather than on the pager.
		header_top_indicator.initData(0, vp_guanzhu);
		header_top_indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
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
		vp_guanzhu.setCurrentItem(0);
	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public String ActivityTAG() {
		return getResources().getString(R.string.wodeguanzhu);
	}

	/**
	 * Serves pages straight from the activity's fragments array, so the titles array must have the
	 * same length, two entries here.
	 */
	class GuanZhuAdapter extends FragmentPagerAdapter {
		private String[] mTitles;

		public GuanZhuAdapter(FragmentManager fm, String[] mTitles) {
			super(fm);
			this.mTitles = mTitles;
		}

		@Override
		public Fragment getItem(int index) {
			return fragments[index];
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mTitles[position];
		}

		public int getCount() {
			return fragments.length;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each activity result goes only to the fragment of the currently selected page, not to
		// both pages.
		mFragment.onActivityResult(requestCode, resultCode, data);
	}
}
