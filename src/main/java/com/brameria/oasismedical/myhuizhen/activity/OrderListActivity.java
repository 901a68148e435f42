/*
 * Builds a tabbed order list with five status tabs (all, awaiting payment, in progress, finished,
 * refunded), each backed by its own OrderListFrgment. dealLogicAfterInitView fills a list of
 * {code, index, label} arrays and turns each one into a fragment with that array as its argument.
 * It then pairs each label and fragment in a MyServiceCardsBean and hands the beans to a
 * FragmentPagerAdapter. That adapter drives both the ViewPager and the PagerSlidingTabStrip styled
 * in initView.
 */
package com.brameria.oasismedical.myhuizhen.activity;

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
import com.brameria.oasismedical.myhuizhen.fragment.OrderListFrgment;
import com.brameria.oasismedical.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {

    private PagerSlidingTabStrip pst_order_list;
    private ViewPager vp_order_list;
    private ArrayList<MyServiceCardsBean> mBeans;
    /**
     * Holds one fragment per tab, in tab order, so index i matches list entry i and bean i.
     */
    private OrderListFrgment[] fragments;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_order_list);
    }

    @Override
    public void dealLogicBeforeInitView() {
        setTitle("订单列表");
    }

    @Override
    public void initView() {
        pst_order_list = (PagerSlidingTabStrip) findViewById(R.id.pst_order_list);
        vp_order_list = (ViewPager) findViewById(R.id.vp_order_list);
        pst_order_list.setTextColorResourceSelector(R.drawable.selector_my_cards_white_blue);
        pst_order_list.setTextSize(15);
        pst_order_list.setIndicatorColor(getResources().getColor(
                R.color.mainblue));
        // Padding is given in dp and converted, so tabs keep the same physical spacing across
        // screen densities.
        pst_order_list.setTabPaddingLeftRight(dpToPx(this, 15));
        pst_order_list.setTextSizeSelected(16);
        pst_order_list.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {

        List<String[]> list = new ArrayList<String[]>();
        // Order matters here. setFragmnetsArgs fills the list and creates the fragments, which
        // setMyServiceCardsBeanList then reads by index; swapping the two calls would hit a null
        // fragments array.
        setFragmnetsArgs(list);
        setMyServiceCardsBeanList(list);
        // The pager gets its adapter before the tab strip is bound to it, so it already holds all
        // five pages at that point.
        vp_order_list.setAdapter(new MyServiceCardsFragmentPageAdapter(
                getSupportFragmentManager(), mBeans));
        pst_order_list.setViewPager(vp_order_list);

    }

    /**
     * Bean i gets position i, the label at element 2 of entry i, and fragments[i], so the list and
     * the array must be the same length.
     */
    private void setMyServiceCardsBeanList(List<String[]> list) {
        mBeans = new ArrayList<MyServiceCardsBean>();
        for (int i = 0; i < list.size(); i++) {
            mBeans.add(new MyServiceCardsBean(i, list.get(i)[2], fragments[i]));
        }
    }

    /**
     * Serves the pre-built fragment instances and titles straight from the bean list, and the page
     * count is the list size.
     */
    class MyServiceCardsFragmentPageAdapter extends FragmentPagerAdapter {

        private List<MyServiceCardsBean> mServiceCardsBeans;

        @Override
        public CharSequence getPageTitle(int position) {
            return mServiceCardsBeans.get(position).getTitle();
        }

        public MyServiceCardsFragmentPageAdapter(FragmentManager fm,
                                                 List<MyServiceCardsBean> serviceCardsBeans) {
            super(fm);
            mServiceCardsBeans = serviceCardsBeans;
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
     * Rounds to the nearest pixel by adding 0.5 before truncating. For 15 dp, density 1.5 gives
     * 22.5 + 0.5 = 23 px, and density 2.0 gives 30.5, truncated to 30.
     */
    protected static int dpToPx(Context context, int dp) {
        return ((int) (dp * context.getResources().getDisplayMetrics().density + 0.5f));
    }

    private void setFragmnetsArgs(List<String[]> list) {
        list.add(new String[]{"ALL", "0", "全部"});
        list.add(new String[]{"WAITPAY", "1", "待支付"});
        list.add(new String[]{"ONGOING", "2", "进行中"});
        list.add(new String[]{"FINISH", "3", "已完成"});
        list.add(new String[]{"FILLBACK", "4", "已退款"});
        fragments = new OrderListFrgment[list.size()];
        for (int i = 0; i < list.size(); i++) {
            fragments[i] = new OrderListFrgment();
            Bundle bundle = new Bundle();
            // The whole {code, index, label} array is stored under the key "fragment". A String[]
            // is accepted where putCharSequenceArray expects a CharSequence[].
            bundle.putCharSequenceArray("fragment", list.get(i));
            fragments[i].setArguments(bundle);
        }
    }


    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public String ActivityTAG() {
        return null;
    }

}
