/*
 * Builds a four-tab list of appointment orders. dealLogicAfterInitView first fills a table of tab
 * rows and creates one fragment per row, with that row in its arguments. Next it wraps each
 * fragment and its title in a MyServiceCardsBean. It then hands those beans to a
 * FragmentPagerAdapter and links the tab strip to the pager. The fragments array and the mBeans
 * list carry state between these steps, so the steps must run in the order written.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.myhonghua.adapter.AppintmentRegisterListAdapter;
import com.brameria.oasismedical.myhonghua.bean.MyServiceCardsBean;
import com.brameria.oasismedical.myhonghua.fragment.AppintmentRegisterListFragment;
import com.brameria.oasismedical.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约挂号订单: four tabs, one AppintmentRegisterListFragment per booking status, paged by a
 * ViewPager and labelled by the tab strip.
 */
public class AppointmentRegisterListActivity extends BaseActivity {
    private PagerSlidingTabStrip pagetabstrip_navigation;
    private ViewPager vp_fragment;
    private AppintmentRegisterListFragment[] fragments;
    private ArrayList<MyServiceCardsBean> mBeans;

    @Override
    public void setContentLayout() {
        this.setContentView(R.layout.activity_my_service_card);
    }

    @Override
    public String ActivityTAG() {
        return "AppointmentRegisterListActivity";
    }

    @Override
    public void dealLogicBeforeInitView() {
        setTitle("预约挂号");
    }

    @Override
    public void initView() {
        dealBack(this);
        pagetabstrip_navigation = (PagerSlidingTabStrip) findViewById(R.id.my_service_navigation);
        vp_fragment = (ViewPager) findViewById(R.id.my_service_fragment);
        pagetabstrip_navigation.setTextColorResourceSelector(R.drawable.selector_my_cards_white_blue);
        pagetabstrip_navigation.setTextSize(15);
        pagetabstrip_navigation.setIndicatorColor(getResources().getColor(R.color.mainblue));
        // Padding of 23 dp on each side is turned into pixels for the current screen density.
        pagetabstrip_navigation.setTabPaddingLeftRight(dpToPx(this, 23));
        pagetabstrip_navigation.setTextSizeSelected(16);
    }

    @Override
    public void dealLogicAfterInitView() {
        List<String[]> list = new ArrayList<>();
        // The fragments are built first, because each tab bean takes the fragment at its index.
        setFragmnetsArgs(list);
        setMyServiceCardsBeanList(list);
        // The adapter keeps a reference to mBeans itself, so its count and titles come from that
        // list; with four rows getCount returns 4.
        vp_fragment.setAdapter(new MyServiceCardsFragmentPageAdapter(getSupportFragmentManager(), mBeans));
        // Runs after setAdapter, so the pager already has its four pages and titles when the strip
        // is linked to it.
        pagetabstrip_navigation.setViewPager(vp_fragment);
    }

    @Override
    public void onClickEvent(View view) {
    }

    /**
     * Takes column 2 of each row as the tab title and the fragment at the same index. list and
     * fragments must be the same length, or fragments[i] throws.
     */
    private void setMyServiceCardsBeanList(List<String[]> list) {
        mBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            mBeans.add(new MyServiceCardsBean(i, list.get(i)[2], fragments[i]));
        }
    }

    /**
     * Each row is {tab index, booking status sent to the server, title}; the status values are the
     * ones the list adapter reads back.
     */
    private void setFragmnetsArgs(List<String[]> list) {
        list.add(new String[]{"0", AppintmentRegisterListAdapter.ALL, "全部"});
        list.add(new String[]{"1", AppintmentRegisterListAdapter.OBLIGATION, "待付款"});
        list.add(new String[]{"2", AppintmentRegisterListAdapter.RESERVATION, "已预约"});
        list.add(new String[]{"3", AppintmentRegisterListAdapter.FINSHED, "已完成"});
        // The array is sized from the rows just added, so adding a row to the table adds both a
        // tab and a fragment.
        fragments = new AppintmentRegisterListFragment[list.size()];
        for (int i = 0; i < list.size(); i++) {
            fragments[i] = new AppintmentRegisterListFragment();
            Bundle bundle = new Bundle();
            // The fragment reads its row back from the "fragment" key.
            bundle.putCharSequenceArray("fragment", list.get(i));
            fragments[i].setArguments(bundle);
        }
    }

    /**
     * Inner pager adapter that serves the prebuilt fragments from the bean list instead of
     * creating new ones in getItem.
     */
    class MyServiceCardsFragmentPageAdapter extends FragmentPagerAdapter {
        private List<MyServiceCardsBean> mServiceCardsBeans;

        @Override
        public CharSequence getPageTitle(int position) {
            return mServiceCardsBeans.get(position).getTitle();
        }

        public MyServiceCardsFragmentPageAdapter(FragmentManager fm, List<MyServiceCardsBean> serviceCardsBeans) {
            super(fm);
            this.mServiceCardsBeans = serviceCardsBeans;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instance on each call; FragmentPagerAdapter calls getItem only when
            // it has no fragment for that position yet.
            return mServiceCardsBeans.get(position).getFragment();
        }

        @Override
        public int getCount() {
            return mServiceCardsBeans.size();
        }
    }

    /**
     * Adds 0.5 before the int cast, so the result rounds to nearest instead of truncating. For
     * example, density 1.5 × 23 = 34.5, plus 0.5 gives 35.
     */
    protected static int dpToPx(Context context, int dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }
}
