/*
 * Shows two web pages in a ViewPager with a tab strip on top and a search icon. onCreateView calls
 * initView, which binds the views and records the doctor or clinic mode in preferences. It then
 * calls initMagicIndicator6, which builds the two WebFragmentForHome pages, a FragmentPagerAdapter
 * over them and a MagicIndicator navigator bound to the pager. position1 follows the selected page
 * from both swipes and tab taps, and it decides whether the search icon is visible and which
 * branch its click takes. The city label is filled from preferences in onActivityCreated and
 * onResume, and from SelectCityActivity's result under request code 100.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.main.SelectCityActivity;
import com.brameria.oasismedical.myfuwu.adapter.ExamplePagerAdapter;
import com.brameria.oasismedical.myfuwu.titles.ScaleTransitionPagerTitleView;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.myshequ.fragment.WebFragmentForHome;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class HomeDocAndClinicFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    private static final String TAG = "DocAndClinicActivity";
    /**
     * Static, so its value is shared by every instance; initView writes "2" to preferences when it
     * is 1 and "1" when it is 0, and writes nothing for any other value.
     */
    public static int docorClinic;// 默认为0则显示医生1为诊所
    /**
     * 当前城市
     */
    private String mCityName = "北京市";
    /**
     * Created in initMagicIndicator6 only while still null, so if both already exist they are
     * reused instead of replaced.
     */
    private WebFragmentForHome hospitalFragment, doctorFragment;
    FragmentTransaction fm;
    private boolean isLeft;
    private RelativeLayout ll_left1;
    private TextView tv_left;
    private String areacode;
    private String areaName;
    private SimplePagerTitleView simplePagerTitleView;

    /**
     * Compared with the two pages in onResume to choose which one receives the visible hint.
     */
    public Fragment mFragment;
    private boolean isRefresh = false;
    private MagicIndicator magicIndicator;
    private ImageView iv_search;
    /**
     * The title order must match mFragments: index 0 is hospitalFragment and index 1 is
     * doctorFragment. getPageTitle reads mDataList with pager positions, so both lists must have
     * the same length.
     */
    private final static String[] CHANNELS = new String[]{"医生", "护士"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private ExamplePagerAdapter mExamplePagerAdapter = new ExamplePagerAdapter(mDataList);
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private ViewPager mViewPager;
    /**
     * Last selected page index, 0 or 1, written both by onPageSelected and by the tab tap handler
     * and read by onClick.
     */
    private int position1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homefragment_docandclinic, container, false);
        // initView must run here because onActivityCreated writes into tv_left, which initView
        // binds.
        initView(view);
        initViewData();
        return view;
    }

    @Override
    public String FragmentTAG() {
        return null;// 表示Fragment没有Tag
    }

    public void beforeInitView() {

        // These addresses are relative and have no base-address prefix; if this method runs first,
        // the null checks in initMagicIndicator6 keep these instances instead of the clinic list
        // pages.
        hospitalFragment = WebFragmentForHome.newInstance(
                "appuser/html/serverlist.html?producttype=2&from=1"
        );
        doctorFragment = WebFragmentForHome.newInstance(
                "appuser/html/serverlist.html?producttype=1&from=1"
        );
    }

    public void initView(View view) {
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        magicIndicator = (MagicIndicator) view.findViewById(R.id.magic_indicator6);
        iv_search = (ImageView) view.findViewById(R.id.iv_search);
        tv_left = (TextView) view.findViewById(R.id.tv_left_city);
        iv_search.setOnClickListener(this);
        fm = getChildFragmentManager().beginTransaction();

        // Stores the mode as a string: clinic mode (1) saves "2" and doctor mode (0) saves "1".
        if (docorClinic == 1) {
            SharedPrefHelper.getInstance().setHospitalOrdoctor("2");
        } else if (docorClinic == 0) {
            SharedPrefHelper.getInstance().setHospitalOrdoctor("1");
        }
        initMagicIndicator6();
    }

    private void initMagicIndicator6() {
        // Page 0 loads the base address plus clinic/doctorList into hospitalFragment, and page 1
        // loads clinic/nurseList into doctorFragment.
        String hosptialUrl = SoftApplication.softApplication.getAppInfo().h_oasiapp_address + "clinic/doctorList";
        if (hospitalFragment == null) {
            hospitalFragment = WebFragmentForHome.newInstance(hosptialUrl);
        }
        String doctorUrl = SoftApplication.softApplication.getAppInfo().h_oasiapp_address + "clinic/nurseList";
        if (doctorFragment == null) {
            doctorFragment = WebFragmentForHome.newInstance(doctorUrl);
        }

        // mFragments is a field. It is cleared first so running this a second time on the
        // same instance keeps the pager at 2 pages.
        mFragments.clear();
        mFragments.add(hospitalFragment);
        mFragments.add(doctorFragment);
        // The adapter is given the child fragment manager, so both pages live as children of this
        // fragment.
        mViewPager.setAdapter(new MyAdapter(this.getChildFragmentManager()));
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The search icon is visible only on page 0; for example, swiping to page 1 hides
                // it and sets position1 to 1.
                if (position == 0) {
                    iv_search.setVisibility(View.VISIBLE);
                } else {
                    iv_search.setVisibility(View.INVISIBLE);
                }
                position1 = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        magicIndicator.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.isSmoothScroll();
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null title list so the navigator builds no tabs instead of
                // throwing.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A new title view is made for each index and stored in the field, so the field
                // holds the last one created.
                simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(20);
                simplePagerTitleView.setNormalColor(Color.parseColor("#ff666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#32BF8B"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Set directly here as well as in onPageSelected, because tapping the tab
                        // that is already selected does not change the page, so the listener does
                        // not fire.
                        mViewPager.setCurrentItem(index);
                        position1 = index;
                        if (index == 1) {
                            iv_search.setVisibility(View.INVISIBLE);
                        } else {
                            iv_search.setVisibility(View.VISIBLE);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#32BF8B"));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so the strip
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Reads the mFragments field on each call, so its count and items reflect the clear and add
     * steps in initMagicIndicator6.
     */
    private class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mDataList.get(position);
        }
    }

    @Override
    public void onClick(View v) {
        // Both branches open the same doctor search address in WebActivityForHome, with the
        // navigation flag "1" and isRefresh 1.
        if (v.getId() == R.id.iv_search) {
            if (position1 == 0) {
                String hosptialUrl = SoftApplication.softApplication.getAppInfo().h_oasiapp_address + "clinic/clinicSearch/doctor";
                Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                intent.putExtra("ifNavigation", "1");
                intent.putExtra("isRefresh", 1);
                intent.putExtra("webInfo", hosptialUrl);
                startActivity(intent);
            } else {
                String hosptialUrl = SoftApplication.softApplication.getAppInfo().h_oasiapp_address + "clinic/clinicSearch/doctor";
                Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                intent.putExtra("ifNavigation", "1");
                intent.putExtra("isRefresh", 1);
                intent.putExtra("webInfo", hosptialUrl);
                startActivity(intent);
            }

        }


    }

    /**
     * 去选择城市
     */
    private void goToSelectCity() {

        Intent intent = new Intent(getActivity(), SelectCityActivity.class);
        intent.putExtra("city", mCityName);
        // The result comes back to onActivityResult under request code 100.
        startActivityForResult(intent, 100);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // tv_left was bound by initView during onCreateView, which runs before this callback.
        mCityName = SharedPrefHelper.getInstance().getLocationCity();
        areacode = SharedPrefHelper.getInstance().getCityCode();
        tv_left.setText(mCityName);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK carries the chosen city and its code in the extras; result code 1 means the
        // current location was chosen, so both values are read from preferences. Both set
        // isRefresh for onResume.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            Bundle bundle = data.getExtras();
            areacode = bundle.getString("cityCode");
            mCityName = bundle.getString("city");
            tv_left.setText(bundle.getString("city"));
            isRefresh = true;
        }
        //定位到当前城市
        if (resultCode == 1 && requestCode == 100) {
            areacode = SharedPrefHelper.getInstance().getCityCode();
            mCityName = SharedPrefHelper.getInstance().getLocationCity();
            tv_left.setText(mCityName);
            isRefresh = true;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // When no city has been selected, the saved city name is used instead; any non-empty name
        // is shown cut at the first "市", so "广州市" shows "广州".
        String selectCityName = SharedPrefHelper.getInstance().getSelectCityName();
        if (StringUtil.isNullOrEmpty(selectCityName)) {
            selectCityName = SharedPrefHelper.getInstance().getCityName();
        }
        if ((mCityName + "市").equals(selectCityName)) {

        } else if (selectCityName != null && selectCityName.length() != 0) {
            //显示时去掉“市”
            String cityText = selectCityName.contains("市")
                    ? selectCityName.substring(0, selectCityName.indexOf("市"))
                    : selectCityName;
            tv_left.setText(cityText);
        }
        // Once a city has been chosen, the page that matches mFragment is marked visible and the
        // other is marked hidden.
        if (isRefresh) {
            if (hospitalFragment == mFragment) {
                hospitalFragment.setUserVisibleHint(true);
                doctorFragment.setUserVisibleHint(false);
            }
            if (doctorFragment == mFragment) {
                doctorFragment.setUserVisibleHint(true);
                hospitalFragment.setUserVisibleHint(false);
            }
        }
        // The base onResume is called last, after the label and hints are updated.
        super.onResume();
    }

    public void initViewData() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }
}
