/*
 * Hosts the home-care web page in a child fragment container, but only once location access is
 * settled. onCreateView checks both location permissions and, if both are granted, builds the web
 * fragment at once. Otherwise it shows an explanation dialog and asks for them. When the
 * permission result arrives, the dialog closes and one location fix is requested, and the first
 * fix received builds the web fragment. beforeInitView and initView must run in that order, and
 * isInitFragment keeps repeated fixes from adding the page twice.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.location.BDLocation;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.myshequ.fragment.WebFragmentForHome;
import com.brameria.oasismedical.util.BuryingPointUtil;
import com.brameria.oasismedical.util.DialogUtils;
import com.brameria.oasismedical.util.LocationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 护士列表的fragment
 */
public class HomeNurseListFragment extends BaseFragment {

    /**
     * Holds the transaction that adds the web fragment; initView opens a new one on every call,
     * since a committed transaction cannot be reused.
     */
    private FragmentTransaction fm;
    /**
     * Request code sent with requestPermissions and matched in onRequestPermissionsResult; one
     * code covers both the coarse and the fine location request.
     */
    private final static int BAIDU_ACCESS_COARSE_LOCATION1 = 101;//百度定位权限
    private LocationUtil locationUtil;
    /**
     * Explanation dialog shown while the system permission prompt is open; it is closed when the
     * permission result for request 101 arrives.
     */
    Dialog permissionDialog = null;
    private WebFragmentForHome serverFragment;
    private static final String TAG = "NurseListActivity";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching; the fragment machinery attaches the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.homefragment_nurse_server,container,false);

        // If a location permission is missing, nothing is added here; the permission-result path
        // adds the web fragment after the first location fix.
        if (checkPermission()) {
           initAllView();
        }

        return view;
    }


    /**
     * 初始化所有的View
     */
    private void initAllView() {
        // Order matters: initView adds serverFragment, which only beforeInitView creates.
        beforeInitView();
        initView();
    }

    /**
     * 在初始化View之前做的事情
     */
    public void beforeInitView() {
        // The page address is the app's configured base address with "hospital" appended.
        serverFragment = WebFragmentForHome.newInstance(SoftApplication.softApplication.getAppInfo().h_oasiapp_address+"hospital");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * 权限判定
     *
     * @return
     */
    private boolean checkPermission() {
        // Runtime permissions exist only from API 23; on older versions the install-time grant
        // suffices and true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            // If either permission is missing, the dialog and the request both go out, and false
            // tells onCreateView not to build the view yet.
            if (permissions.size() != 0) {
                permissionDialog = DialogUtils.showPermissionDialog(getActivity(), getString(R.string.permission_location1));
                ActivityCompat.requestPermissions(getActivity(), permissions.toArray(new String[]{}), BAIDU_ACCESS_COARSE_LOCATION1);
                return false;
            }
        }
        return true;
    }

    private LocationUtil getLocationUtil() {
        // Created on first use and reused for every later location request from this fragment.
        if (locationUtil == null) {
            locationUtil = new LocationUtil(getActivity());
        }
        return locationUtil;
    }

    /**
     * Lets only the first location fix build the view, even if several arrive; it is reset before
     * each new location request.
     */
    boolean isInitFragment = false;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        switch (requestCode) {
            case BAIDU_ACCESS_COARSE_LOCATION1:
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
                isInitFragment = false;
                // grantResults is not read here; the view is built only once a location is
                // delivered.
                getLocationUtil().getLocation(new LocationUtil.OnBDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        if(!isInitFragment){
                           Log.i("HomeNurseListFragment", "=======onRequestPermissionsResult========" + bdLocation.getLatitude() +
                                   "=======arg0.getLongitude() ========" + bdLocation.getLongitude());
                           initAllView();
                            isInitFragment = true;
                        }
                    }
                });
                break;
        }

    }


    /**
     * 初始化View
     */
    public void initView() {
        BuryingPointUtil.setBuryingPoint("医护上门");
        // Adds to the fl_content container through the child fragment manager, with the web
        // fragment marked not visible before it is added.
        fm = getChildFragmentManager().beginTransaction();
        serverFragment.setUserVisibleHint(false);
        fm.add(R.id.fl_content,serverFragment);
        // Allowing state loss lets the commit go through even when it runs from the asynchronous
        // location callback after the host has saved its state.
        fm.commitAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String FragmentTAG() {
        return null;
    }



}
