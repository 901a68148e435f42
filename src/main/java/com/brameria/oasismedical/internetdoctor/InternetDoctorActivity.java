/*
 * Hosts five tab pages in the container R.id.fl_content, reusing fragment instances that are
 * created once per activity. The fragments are built in dealLogicBeforeInitView, the tabs are
 * bound in initView, and dealLogicAfterInitView shows the home page. Every tab click goes through
 * changeFragment, which swaps the visible fragment, highlights one tab and stores that tab's
 * number, 5 to 9, in SharedPrefHelper. changeFragment relies on mFragment having been set by
 * dealLogicAfterInitView first.
 */
package com.brameria.oasismedical.internetdoctor;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.internetdoctor.fragment.HomeFragmentNew;
import com.brameria.oasismedical.myfuwu.fragment.HomeDocAndClinicFragment;
import com.brameria.oasismedical.myfuwu.fragment.HomeNurseListFragment;
import com.brameria.oasismedical.myfuwu.fragment.ShopMallFragment;
import com.brameria.oasismedical.myzhanghao.fragment.MineFragmentV2;
import com.brameria.oasismedical.util.TurnToActivityUtils;

/**
 * 网络医院（企业）：首页、公卫、在线、商城、我的五个页面。
 * 当前页面记在NavigationBtn中：首页5 公卫6 在线7 商城8 我的9。
 */
public class InternetDoctorActivity extends BaseActivity {

    /**
     * The five pages are kept as fields, so switching tabs reuses the same instances rather than
     * recreating them.
     */
    private HomeFragmentNew homeFragment;
    private HomeNurseListFragment hulifragment;
    private HomeDocAndClinicFragment zhenliaofragment;
    private ShopMallFragment shopMallFragment;
    private MineFragmentV2 mineFragment;
    /**
     * The fragment currently shown. changeFragment passes it as the one to leave and replaces it
     * with the returned fragment, so it must be set before the first tab click.
     */
    private Fragment mFragment;

    private TextView tab_home;
    private TextView tab_homecare;
    private TextView tab_zhenliao;
    private TextView tab_shopmall;
    private TextView tab_mine;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_internet_doctor);
    }

    @Override
    public String ActivityTAG() {
        return "InternetDoctorActivity";
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The home page receives the MenuName extra of the launching intent, which is null if the
        // caller did not supply it.
        homeFragment = new HomeFragmentNew(getIntent().getStringExtra("MenuName"));
        hulifragment = new HomeNurseListFragment();
        zhenliaofragment = new HomeDocAndClinicFragment();
        shopMallFragment = new ShopMallFragment();
        mineFragment = new MineFragmentV2();
    }

    @Override
    public void initView() {
        tab_home = (TextView) findViewById(R.id.tab_home);
        tab_homecare = (TextView) findViewById(R.id.tab_homecare);
        tab_zhenliao = (TextView) findViewById(R.id.tab_zhenliao);
        tab_shopmall = (TextView) findViewById(R.id.tab_shopmall);
        tab_mine = (TextView) findViewById(R.id.tab_mine);
        tab_home.setOnClickListener(this);
        tab_homecare.setOnClickListener(this);
        tab_zhenliao.setOnClickListener(this);
        tab_shopmall.setOnClickListener(this);
        tab_mine.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        mFragment = homeFragment;
        // The first page is put in with replace rather than through changFragmentByTag.
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        fm.replace(R.id.fl_content, mFragment);
        fm.commitAllowingStateLoss();
        selectTab(tab_home);
        // Writes 5, the same value changeFragmentToHome stores, so the saved navigation value
        // matches the home tab from the start.
        SharedPrefHelper.getInstance().setNavigationBtn(5);
    }

    @Override
    public void onClickEvent(View v) {
        // Clicks on ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.tab_home:
                changeFragmentToHome();
                break;
            case R.id.tab_homecare:
                changeToHomecareFragment();
                break;
            case R.id.tab_zhenliao:
                changeToZhenLiaoFragment();
                break;
            case R.id.tab_shopmall:
                changeToShopMallFragment();
                break;
            case R.id.tab_mine:
                changToMineFragment();
                break;
        }
    }

    /** 首页 */
    public void changeFragmentToHome() {
        changeFragment(homeFragment, "HomeFragment", tab_home, 5);
        // Only the home tab is told it is visible again after the swap; the other tabs get no
        // setUserVisibleHint call.
        homeFragment.setUserVisibleHint(true);
    }

    /** 公卫 */
    public void changeToHomecareFragment() {
        changeFragment(hulifragment, "HiliFragment", tab_homecare, 6);
    }

    /** 在线（医生/诊所由HomeDocAndClinicFragment.docorClinic决定） */
    public void changeToZhenLiaoFragment() {
        changeFragment(zhenliaofragment, "ZhenliaoFragment", tab_zhenliao, 7);
    }

    /** 商城 */
    public void changeToShopMallFragment() {
        changeFragment(shopMallFragment, "ShopMallFragment", tab_shopmall, 8);
    }

    /** 我的 */
    public void changToMineFragment() {
        changeFragment(mineFragment, "MineFragment", tab_mine, 9);
    }

    /**
     * Shared tab switch: the fragment returned by changFragmentByTag becomes mFragment. For
     * example, tapping 商城 passes shopMallFragment, tag ShopMallFragment, tab_shopmall and 8.
     */
    private void changeFragment(Fragment target, String tag, TextView tab, int navigationBtn) {
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        mFragment = TurnToActivityUtils.changFragmentByTag(mFragment, target, fm, tag);
        selectTab(tab);
        SharedPrefHelper.getInstance().setNavigationBtn(navigationBtn);
    }

    /**
     * Selects the given tab and deselects the other four, so only one is highlighted. A view that
     * is none of the five clears them all.
     */
    private void selectTab(TextView tab) {
        tab_home.setSelected(tab == tab_home);
        tab_homecare.setSelected(tab == tab_homecare);
        tab_zhenliao.setSelected(tab == tab_zhenliao);
        tab_shopmall.setSelected(tab == tab_shopmall);
        tab_mine.setSelected(tab == tab_mine);
    }

}
