/*
 * Shows a four-tab screen of home-care doctor/nurse orders: a ViewPager holds one
 * OrderHomeCareDoctorNurseFragment per tab, and a PagerSlidingTabStrip shows the tab titles. The
 * activity first builds a list of three-element string rows, then one fragment per row with that
 * row as its argument, then a MyServiceCardsBean per row pairing its index, title and fragment. It
 * then hands those beans to an inner FragmentPagerAdapter and binds the strip to the pager. The
 * fragments array and mBeans are the shared state, and they must be filled in that order.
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
import com.brameria.oasismedical.myhonghua.bean.MyServiceCardsBean;
import com.brameria.oasismedical.myhonghua.fragment.OrderHomeCareDoctorNurseFragment;
import com.brameria.oasismedical.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class OrderHomeCareDoctorNurseActivity extends BaseActivity {
    private PagerSlidingTabStrip pagetabstrip_navigation;
    private ViewPager vp_fragment;
    private OrderHomeCareDoctorNurseFragment[] fragments;
    private ArrayList<MyServiceCardsBean> mBeans;

    @Override
    public void setContentLayout() {
        this.setContentView(R.layout.activity_my_service_card);

    }

    @Override
    public String ActivityTAG() {
        return null;
    }

    @Override
    public void dealLogicBeforeInitView() {
        setTitle("医护上门");
    }

    @Override
    public void initView() {
         // The layout is activity_my_service_card, so these ids belong to that layout; the strip
         // is styled here, before any pager is attached to it.
         pagetabstrip_navigation = (PagerSlidingTabStrip) findViewById(R.id.my_service_navigation);
        vp_fragment =(ViewPager) findViewById(R.id.my_service_fragment);
        pagetabstrip_navigation.setTextColorResourceSelector(R.drawable.selector_my_cards_white_blue);
        pagetabstrip_navigation.setTextSize(15);
        pagetabstrip_navigation.setIndicatorColor(getResources().getColor(R.color.mainblue));
        // Tab padding is given in dp and converted with dpToPx, so the spacing keeps its size
        // across screen densities.
        pagetabstrip_navigation.setTabPaddingLeftRight(dpToPx(OrderHomeCareDoctorNurseActivity.this, 23));
        pagetabstrip_navigation.setTextSizeSelected(16);
        pagetabstrip_navigation.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                ;
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        List<String[]> list = new ArrayList<>();
        // setFragmnetsArgs must run first: it creates the fragments array that
        // setMyServiceCardsBeanList indexes, so swapping these calls would throw a
        // NullPointerException on fragments.
        setFragmnetsArgs(list);
        setMyServiceCardsBeanList(list);
        vp_fragment.setAdapter(new MyServiceCardsFragmentPageAdapter(getSupportFragmentManager(), mBeans));
        // The adapter is set before setViewPager so the strip can read the page count and
        // getPageTitle when it builds its tabs.
        pagetabstrip_navigation.setViewPager(vp_fragment);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()){

        }
    }

    /**
     * Builds one bean per row: its position, the row's third element as the tab title, and the
     * fragment at the same index. This relies on list and fragments having the same length, which
     * setFragmnetsArgs guarantees.
     */
    private void setMyServiceCardsBeanList(List<String[]> list) {
        mBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            mBeans.add(new MyServiceCardsBean(i, list.get(i)[2], fragments[i]));

        }
    }

    /**
     * Each row is {tab index, second value, title}; the second value is empty for the first tab
     * and "0", "1", "2" for the others. The whole row goes to its fragment as a CharSequence array
     * under the key "fragment", so the fragment must read that key.
     */
    private void setFragmnetsArgs(List<String[]> list) {
        list.add(new String[]{"0","","全部"});
        list.add(new String[]{"1","0","待付款"});
        list.add(new String[]{"2","1","未完成"});
        list.add(new String[]{"3","2","已完成"});
        fragments = new OrderHomeCareDoctorNurseFragment[list.size()];
        for (int i = 0; i < list.size(); i++) {
            fragments[i] = new OrderHomeCareDoctorNurseFragment();
            Bundle bundle = new Bundle();
            bundle.putCharSequenceArray("fragment", list.get(i));
            fragments[i].setArguments(bundle);
        }

    }


    /**
     * Page count, titles and pages all come from the bean list; getItem returns the fragment built
     * beforehand rather than creating a new one.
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
            return mServiceCardsBeans.get(position).getFragment();
        }

        @Override
        public int getCount() {
            return mServiceCardsBeans.size();
        }
    }

    /**
     * 得到需要设置的宽度
     */
    protected static int dpToPx(Context context, int dp) {
        // Multiplies by the screen density and adds 0.5 before truncating to round to the nearest
        // pixel, e.g. density 1.5 and 23 dp give 34.5 + 0.5 = 35 px.
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }


}
