/*
 * Shows the user's orders as five tabs, one page each, in a ViewPager tied to a tab strip.
 * dealLogicAfterInitView builds the tab descriptions and creates one MyIndentFragment per tab,
 * passing its description as arguments. It wraps each fragment and title in a MyServiceCardsBean
 * and hands the list to a FragmentPagerAdapter. Leaving by the header back area or the back key
 * runs finishToMain, which walks the app-wide list of open activities, closes most of them and
 * switches the remaining main screen to the tab saved in preferences.
 */
package com.brameria.oasismedical.myshequ.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.internetdoctor.InternetDoctorActivity;
import com.brameria.oasismedical.main.MainActivity;
import com.brameria.oasismedical.myhonghua.bean.MyServiceCardsBean;
import com.brameria.oasismedical.myshequ.fragment.MyIndentFragment;
import com.brameria.oasismedical.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 *
 */
public class MyIndentActivity extends BaseActivity {

    private PagerSlidingTabStrip pst_order_list;
    private ViewPager vp_order_list;
    /**
     * Filled by setFragmnetsArgs; index i here is tab i.
     */
    private MyIndentFragment[] fragments;
    private LinearLayout ll_left;
    private TextView tv_right;
    /**
     * Built from fragments and the tab list; the adapter reads page titles and pages from it.
     */
    private ArrayList<MyServiceCardsBean> mBeans;

    /**
     * 设置布局
     */
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_myindent);
    }

    @Override
    public void dealLogicBeforeInitView() {
        showTitle(this, "私人医生");
    }

    @Override
    public void initView() {
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        ll_left.setOnClickListener(this);
        tv_right = (TextView) findViewById(R.id.tv_right);
        pst_order_list = (PagerSlidingTabStrip) findViewById(R.id.pst_order_list);
        vp_order_list = (ViewPager) findViewById(R.id.vp_order_list);

        pst_order_list.setTextColorResourceSelector(R.drawable.selector_my_cards_white_blue);
        pst_order_list.setTextSize(15);
        pst_order_list.setIndicatorColor(getResources().getColor(R.color.mainblue));

        // 15 dp converted to pixels, e.g. 23 px at density 1.5.
        pst_order_list.setTabPaddingLeftRight(dpToPx(this, 15));
        pst_order_list.setTextSizeSelected(16);

        // 页面切换监听，目前不做处理
        pst_order_list.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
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
        List<String[]> list = new ArrayList<String[]>();
        // Must run before setMyServiceCardsBeanList, which reads fragments[i] and would hit a null
        // array otherwise.
        setFragmnetsArgs(list);

        setMyServiceCardsBeanList(list);

        MyServiceCardsFragmentPageAdapter adapter = new MyServiceCardsFragmentPageAdapter(getSupportFragmentManager(), mBeans);
        // 给ViewPager设置适配器
        vp_order_list.setAdapter(adapter);
        // 将ViewPager和我们的title绑定
        pst_order_list.setViewPager(vp_order_list);

    }

    /**
     * Pairs each tab description with the fragment at the same index, taking the third element of
     * the String[] as the tab title. The list and the fragments array have the same length because
     * both come from setFragmnetsArgs.
     */
    private void setMyServiceCardsBeanList(List<String[]> list) {
        mBeans = new ArrayList<MyServiceCardsBean>();
        for (int i = 0; i < list.size(); i++) {
            mBeans.add(new MyServiceCardsBean(i, list.get(i)[2],
                    fragments[i]));
        }
    }

    /**
     * Pages come straight from the beans, so list order is tab order; getItem returns the fragment
     * already created for that tab rather than making a new one.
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
            this.mServiceCardsBeans = serviceCardsBeans;
        }

        // 获得每一个页面的大对象
        @Override
        public Fragment getItem(int pos) {
            return mServiceCardsBeans.get(pos).getFragment();

        }

        // 页面的数量
        @Override
        public int getCount() {
            return mServiceCardsBeans.size();
        }
    }

    /**
     * Finishes every non-null tracked activity other than MainActivity and InternetDoctorActivity.
     * A MainActivity switches to the tab for saved value 0 to 4, and an InternetDoctorActivity to
     * the tab for 5 to 9; a value outside a screen's range leaves that screen as it is, e.g. value
     * 6 changes only InternetDoctorActivity. Null entries match no branch. The list is cleared
     * afterwards, so later calls see only activities added since.
     */
    public void finishToMain() {
        for (Activity activity : SoftApplication.unDestroyActivityList) {
            if (activity != null && !(activity instanceof MainActivity)
                    && !(activity instanceof InternetDoctorActivity)) {
                activity.finish();

            } else if (activity instanceof MainActivity) {
                if (SharedPrefHelper.getInstance().getNavigationBtn() == 0) {
                    ((MainActivity) activity).changeFragmentToHome();
                } else if (SharedPrefHelper.getInstance().getNavigationBtn() == 1) {
                    ((MainActivity) activity).changeToHomecareFragment();
                } else if (SharedPrefHelper.getInstance().getNavigationBtn() == 2) {
                    ((MainActivity) activity).changeToZhenLiaoFragment();
                } else if (SharedPrefHelper.getInstance().getNavigationBtn() == 3) {
                    ((MainActivity) activity).changeToShopMallFragment();
                } else if (SharedPrefHelper.getInstance().getNavigationBtn() == 4) {
                    ((MainActivity) activity).changToMineFragment();
                }
            } else if (activity instanceof InternetDoctorActivity) {
                if (SharedPrefHelper.getInstance().getNavigationBtn() == 5) {
                    ((InternetDoctorActivity) activity).changeFragmentToHome();
                } else if (SharedPrefHelper.getInstance().getNavigationBtn() == 6) {
                    ((InternetDoctorActivity) activity).changeToHomecareFragment();
                } else if (SharedPrefHelper.getInstance().getNavigationBtn() == 7) {
                    ((InternetDoctorActivity) activity).changeToZhenLiaoFragment();
                } else if (SharedPrefHelper.getInstance().getNavigationBtn() == 8) {
                    ((InternetDoctorActivity) activity).changeToShopMallFragment();
                } else if (SharedPrefHelper.getInstance().getNavigationBtn() == 9) {
                    ((InternetDoctorActivity) activity).changToMineFragment();
                }
            }
        }
        SoftApplication.unDestroyActivityList.clear();
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.ll_left)
            finishToMain();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For back, super is not called, so its default back handling does not run and
        // finishToMain alone decides what closes; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishToMain();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Rounds to the nearest pixel: 15 dp at density 2.0 is 15*2+0.5=30.5, truncated to 30.
     */
    protected static int dpToPx(final Context ctx, final int dp) {
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + .5f);
    }

    /**
     * Each entry is {value, value, title}; the first two values reach the fragment unchanged, and
     * the first tab uses empty strings. Each fragment receives its whole array under the key
     * "fragment".
     */
    private void setFragmnetsArgs(List<String[]> list) {
        list.add(new String[]{"", "", "全部"});
        list.add(new String[]{"0", "0", "待付款"});
        list.add(new String[]{"1", "1", "申请中"});
        list.add(new String[]{"2", "2", "服务中"});
        list.add(new String[]{"4", "4", "已结束"});

        fragments = new MyIndentFragment[list.size()];
        for (int i = 0; i < list.size(); i++) {
            fragments[i] = new MyIndentFragment();
            Bundle bundle = new Bundle();
            bundle.putCharSequenceArray("fragment", list.get(i));
            fragments[i].setArguments(bundle);
        }
    }

    @Override
    public String ActivityTAG() {
        return null;
    }
}
