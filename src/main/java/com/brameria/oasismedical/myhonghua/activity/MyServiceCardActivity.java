/*
 * Shows the user's services as three tabbed pages of MyServiceCardsFragment.
 * dealLogicAfterInitView builds one string array per tab and creates a fragment for each array,
 * carrying the array as its argument. It then wraps index, title and fragment into
 * MyServiceCardsBean entries and feeds them to the pager adapter. initView only styles the
 * PagerSlidingTabStrip; binding the strip to the pager waits until the adapter is set.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.myhonghua.bean.MyServiceCardsBean;
import com.brameria.oasismedical.myhonghua.fragment.MyServiceCardsFragment;
import com.brameria.oasismedical.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MyServiceCardActivity extends BaseActivity {
	private ViewPager vp_fragment;

	private PagerSlidingTabStrip pagetabstrip_navigation;

	/**
	 * Filled by setFragmnetsArgs; setMyServiceCardsBeanList indexes into it, so it must be built
	 * first.
	 */
	private MyServiceCardsFragment[] fragments;

	private ArrayList<MyServiceCardsBean> mBeans;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_my_service_card);
	}

	@Override
	public void dealLogicBeforeInitView() {
		setTitle("我的服务");
	}

	@Override
	public void initView() {

		pagetabstrip_navigation = (PagerSlidingTabStrip) findViewById(R.id.my_service_navigation);
		vp_fragment = (ViewPager) findViewById(R.id.my_service_fragment);

		pagetabstrip_navigation.setTextColorResourceSelector(R.drawable.selector_my_cards_white_blue);
		pagetabstrip_navigation.setTextSize(17);
		pagetabstrip_navigation.setIndicatorColor(getResources().getColor(R.color.mainblue));
		pagetabstrip_navigation.setTabPaddingLeftRight(dpToPx(this, 30));
		pagetabstrip_navigation.setTextSizeSelected(17);
		pagetabstrip_navigation.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int arg0) {

			}
		});
	}

	@Override
	public void dealLogicAfterInitView() {
		List<String[]> list = new ArrayList<String[]>();
		// Order matters: the bean list reads fragments[i], which the previous call creates.
		setFragmnetsArgs(list);
		setMyServiceCardsBeanList(list);
		vp_fragment.setAdapter(new MyServiceCardsFragmentPageAdapter(getSupportFragmentManager(), mBeans));
		// The tab strip is bound only after the adapter exists, so it can read the tab titles from
		// getPageTitle.
		pagetabstrip_navigation.setViewPager(vp_fragment);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		}
	}

	private void setMyServiceCardsBeanList(List<String[]> list) {
		mBeans = new ArrayList<MyServiceCardsBean>();
		for (int i = 0; i < list.size(); i++)
			mBeans.add(new MyServiceCardsBean(i, list.get(i)[2], fragments[i]));
	}

	private void setFragmnetsArgs(List<String[]> list) {

		// Each array is handed whole to its fragment under the key "fragment"; its third element
		// is also the tab title.
		String[] args = { "0", "1", "未服务" };
		list.add(args);

		args = new String[] { "1", "0", "待付款" };
		list.add(args);

		args = new String[] { "2", "2", "已服务" };
		list.add(args);

		// One fragment per array, sized from the list, so adding an array adds a tab.
		fragments = new MyServiceCardsFragment[list.size()];
		for (int i = 0; i < list.size(); i++) {
			fragments[i] = new MyServiceCardsFragment();
			Bundle bundle = new Bundle();
			bundle.putCharSequenceArray("fragment", list.get(i));
			fragments[i].setArguments(bundle);
		}

	}

	protected static int dpToPx(Context context, int dp) {
		// Adding 0.5 before truncation rounds to the nearest pixel: 30 dp at density 2.625 gives
		// 78.75 + 0.5 = 79.25, stored as 79 rather than 78.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

	/**
	 * Pages and titles both come from the same bean list, so their order matches the arrays built
	 * in setFragmnetsArgs.
	 */
	class MyServiceCardsFragmentPageAdapter extends FragmentPagerAdapter {
		private List<MyServiceCardsBean> mServiceCardsBeans;

		@Override
		public CharSequence getPageTitle(int position) {
			return mServiceCardsBeans.get(position).getTitle();
		}

		public MyServiceCardsFragmentPageAdapter(FragmentManager fm, List<MyServiceCardsBean> myServicesBeans) {
			super(fm);
			this.mServiceCardsBeans = myServicesBeans;
		}

		@Override
		public Fragment getItem(int position) {
			return mServiceCardsBeans.get(position).getFragment();
		}

		@Override
		public int getCount() {
			return mServiceCardsBeans.size();
		}
	}
}
