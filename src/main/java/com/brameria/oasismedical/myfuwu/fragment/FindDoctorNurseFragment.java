/*
 * Shows a single home-healthcare web page under a header that holds a city label and a city
 * picker. onCreateView binds the views. If location permission is already held, or the device is
 * below API 23, it builds the web fragment and adds it to the child container right away.
 * Otherwise it shows an explanatory dialog and requests permission, and onRequestPermissionsResult
 * builds the page once a location fix arrives, or at once when permission is refused. The city
 * label is filled from shared preferences in onActivityCreated and onResume, and from
 * SelectCityActivity's result under request code 100, which also sets isRefresh so onResume
 * resends visibility hints to the current child.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.location.BDLocation;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.main.SelectCityActivity;
import com.brameria.oasismedical.myshequ.fragment.WebFragmentForHome;
import com.brameria.oasismedical.util.BuryingPointUtil;
import com.brameria.oasismedical.util.DialogUtils;
import com.brameria.oasismedical.util.LocationUtil;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class FindDoctorNurseFragment extends BaseFragment {
    private static final String TAG = "NurseListActivity";
    private TextView rb_radio1;
    private TextView rb_radio2;
    /**
     * serverFragment is created in beforeInitView and is the child that initView adds to
     * fl_content.
     */
    private WebFragmentForHome serverFragment, nurseFragment;
    private FragmentTransaction fm;
    private View view, view_yisheng, view_yiyuan;
    private LinearLayout ll_left, ll_left_city;
    private TextView tv_left;
    private String areacode;
    private String areaName;
    /**
     * Read only by initView; while it is false, initView marks serverFragment as not visible to
     * the user before adding it.
     */
    private boolean isLeft;
    /**
     * The child currently shown; the tab handlers set it to the value returned by
     * TurnToActivityUtils.changFragment, and updateCity checks it to decide which child gets the
     * visible hint.
     */
    private Fragment mFragment;
    //当前城市
    private String mCityName = "北京市";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The city is read here and again in onActivityCreated, which also writes it into tv_left
        // once the views are bound.
        mCityName = SharedPrefHelper.getInstance().getLocationCity();
        view = inflater.inflate(R.layout.fragment_find_nurse_doctor, container, false);
        BuryingPointUtil.setBuryingPoint("医护上门");
        ll_left_city = (LinearLayout) view.findViewById(R.id.ll_left_city);
        ll_left_city.setOnClickListener(this);
        tv_left = (TextView) view.findViewById(R.id.tv_left_city);
        rb_radio1 = (TextView) view.findViewById(R.id.rb_radio1);
        rb_radio2 = (TextView) view.findViewById(R.id.rb_radio2);
        view_yiyuan = view.findViewById(R.id.view_yiyuan);
        view_yisheng = view.findViewById(R.id.view_yisheng);
        // When this returns false the content area stays empty until onRequestPermissionsResult
        // calls initAllView.
        if (checkPermission()) {
            initAllView();
        }

        return view;
    }

    private void initAllView() {
        // The order matters: beforeInitView must create serverFragment before initView adds it,
        // otherwise the transaction would be handed null.
        beforeInitView();
        initView(view);
    }

    private LocationUtil locationUtil;

    /**
     * Created lazily, so a LocationUtil tied to the activity exists only once a permission result
     * needs a location fix.
     */
    private LocationUtil getLocationUtil() {
        if (locationUtil == null) {
            locationUtil = new LocationUtil(getActivity());
        }
        return locationUtil;
    }

    /**
     * Request code that links the requestPermissions call below to the branch in
     * onRequestPermissionsResult.
     */
    private final static int BAIDU_ACCESS_COARSE_LOCATION2 = 102;

    /**
     * 检测权限
     */
    private boolean checkPermission() {
        // Below API 23 permissions are granted at install time, so the method returns true and the
        // page is built at once.
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissionsList = new ArrayList<>();
            //获取定位权限
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            // Coarse and fine location are asked for in one request; the dialog is kept in
            // permissionDialog so the result callback can dismiss it.
            if (permissionsList.size() != 0) {
                permissionDialog = DialogUtils.showPermissionDialog(getActivity(), getString(R.string.permission_location1));
                ActivityCompat.requestPermissions(getActivity(),
                        permissionsList.toArray(new String[permissionsList.size()]),
                        BAIDU_ACCESS_COARSE_LOCATION2);
                return false;
            }

        }
        return true;
    }

    public void beforeInitView() {

        // The full address is the app's base address from SoftApplication followed by the
        // findHealthcare path.
        serverFragment = WebFragmentForHome.newInstance(
                SoftApplication.softApplication.getAppInfo().h_oasiapp_address + "patient/findHealthcare"
        );
    }


    Dialog permissionDialog = null;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == BAIDU_ACCESS_COARSE_LOCATION2) {
            if (permissionDialog != null) {
                permissionDialog.dismiss();
            }
            // Reset before asking for a location so that only the first fix builds the page and
            // updates the city; later callbacks see true and do nothing.
            isInitFragment = false;
            getLocationUtil().getLocation(new LocationUtil.OnBDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    if (!isInitFragment) {
                        Log.i("FindDoctorNurseFragment", "=======onRequestPermissionsResult========" + location.getLatitude() + "=======arg0.getLongitude() ========" + location.getLongitude());
                        initAllView();
                        updateCity();
                        isInitFragment = true;
                    }
                }
            });
            // 未获得定位权限时直接初始化页面
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                initAllView();
            }

        }
    }

    boolean isInitFragment = false;

    public void initView(View view) {

        // The transaction is kept in the field fm; commitAllowingStateLoss lets the commit go
        // through even when it runs from the asynchronous location callback after state has been
        // saved.
        fm = getChildFragmentManager().beginTransaction();

        if (isLeft) {
            mFragment = serverFragment;
            serverFragment.setUserVisibleHint(true);
            nurseFragment.setUserVisibleHint(false);
        } else {
            serverFragment.setUserVisibleHint(false);
        }
        fm.add(R.id.fl_content, serverFragment);
        fm.commitAllowingStateLoss();
    }

    @Override
    public String FragmentTAG() {
        return null;// 表示Fragment没有Tag
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCity();
    }

    /**
     * Takes the saved selected city and cuts it at the first "市"; for example "上海市" becomes "上海",
     * and any non-empty result is written to tv_left.
     */
    private void updateCity() {
        String selectCityName = SharedPrefHelper.getInstance().getSelectCityName();
        //去掉“市”
        if (StringUtil.isNotNull(selectCityName) && selectCityName.contains("市")) {
            selectCityName = selectCityName.substring(0, selectCityName.indexOf("市"));
        }
        if ((mCityName + "市").equals(selectCityName)) {

        } else if (selectCityName != null && selectCityName.length() != 0) {
            tv_left.setText(selectCityName);
        }
        // isRefresh is set by onActivityResult after a city choice and stays true in the shown
        // code, so every later resume resends the visibility hints.
        if (isRefresh) {
            if (mFragment != null && serverFragment == mFragment) {
                serverFragment.setUserVisibleHint(true);
                nurseFragment.setUserVisibleHint(false);
            }
            if (mFragment != null && nurseFragment == mFragment) {
                nurseFragment.setUserVisibleHint(true);
                serverFragment.setUserVisibleHint(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The city row opens the picker; the two tab texts swap colours (selected rgb 0,205,114,
        // unselected 40,41,47) and their underline views, then the shown child is switched.
        switch (v.getId()) {//医生护士切换
            case R.id.ll_left_city://选择城市
                goToSelectCity();
                break;
            case R.id.rb_radio1://选择医生
                FragmentTransaction ft1 = getChildFragmentManager().beginTransaction();
                rb_radio1.setTextColor(Color.argb(255, 0, 205, 114));
                rb_radio2.setTextColor(Color.argb(255, 40, 41, 47));
                view_yisheng.setVisibility(View.VISIBLE);
                view_yiyuan.setVisibility(View.INVISIBLE);

                // The return value becomes mFragment so that updateCity knows which child to mark
                // visible on resume.
                mFragment = TurnToActivityUtils.changFragment(mFragment, serverFragment, ft1);
                serverFragment.setUserVisibleHint(true);
                nurseFragment.setUserVisibleHint(false);


                break;
            case R.id.rb_radio2://选择护士
                FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
                view_yiyuan.setVisibility(View.VISIBLE);
                view_yisheng.setVisibility(View.INVISIBLE);
                rb_radio2.setTextColor(Color.argb(255, 0, 205, 114));
                rb_radio1.setTextColor(Color.argb(255, 40, 41, 47));
                mFragment = TurnToActivityUtils.changFragment(mFragment, nurseFragment, ft2);
                nurseFragment.setUserVisibleHint(true);
                serverFragment.setUserVisibleHint(false);
                break;


            default:
                break;
        }
    }


    /**
     * 去选择城市
     */
    private void goToSelectCity() {
        Intent intent = new Intent(getActivity(), SelectCityActivity.class);
        // The current city is passed to the picker; its answer comes back to onActivityResult
        // under request code 100.
        intent.putExtra("city", mCityName);
        startActivityForResult(intent, 100);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so tv_left is already bound when the location city is written
        // into it.
        mCityName = SharedPrefHelper.getInstance().getLocationCity();
        areacode = SharedPrefHelper.getInstance().getCityCode();
        tv_left.setText(mCityName);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * 标记是否选择了城市
     */
    private boolean isRefresh = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two results are handled: RESULT_OK carries the chosen city and its code in the extras,
        // while result code 1 means the current location was chosen, so both values are read back
        // from preferences. Either way isRefresh is set for the next onResume.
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


}
