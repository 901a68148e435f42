/*
 * Collects a home-service address and then submits the appointment request that arrived in the
 * intent. Tapping the address text opens a bottom popup with three linked wheels for province,
 * city and county, filled from the local database. The confirm button joins the chosen region with
 * the typed street detail, sends it as a member-change request for the request's customer, and
 * only after that completes sends the appointment request. The popup listeners share the province,
 * city and county list fields. dealLogicAfterInitView must fill mProvinceList and dbHelper before
 * the popup is opened, because the wheels read both.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.ClearEditText;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.db.AppDataBaseHelper;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.request.AddMemberRequest;
import com.brameria.oasismedical.myfuwu.request.ShengChengYuYueDanRequest;
import com.brameria.oasismedical.myhonghua.response.MyYuYueDetailResponse;
import com.brameria.oasismedical.myzhanghao.activity.GeRenXinXiGuanLiActivity;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanMemberBean;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.widget.mywheel.ArrayWheelAdapter;
import com.brameria.oasismedical.widget.mywheel.OnWheelChangedListener;
import com.brameria.oasismedical.widget.mywheel.WheelView;
import com.brameria.oasismedical.widget.mywheel.bean.City;
import com.brameria.oasismedical.widget.mywheel.bean.County;
import com.brameria.oasismedical.widget.mywheel.bean.Province;

import java.util.ArrayList;

/**
 * 上门服务地址
 *
 */
public class MyAddressActivity extends BaseActivity {

    /**
     * Built anew each time the address text is tapped; the finish button's handler dismisses it.
     */
    private PopupWindow mAddressPw;
    ClearEditText edt_address;
    TextView tv_address;
    private ArrayList<Province> mProvinceList;
    /**
     * Replaced by the province wheel's listener with the cities of the selected province, and by
     * the city wheel's listener for counties; the finish handler treats null or empty as "no level
     * below".
     */
    private ArrayList<City> mCityList;
    private ArrayList<County> mCountyList;
    private AppDataBaseHelper dbHelper;
    // 省份名称列表
    private String[] mCurrentStrings;
    private City mCurrentCity;
    private Province mCurrentProvince;
    private County mCurrentCounty;
    /**
     * Placeholder shown until a region is picked; confirm compares the label against it to detect
     * that nothing was chosen.
     */
    String moRenAddress = "省、市、区";

    /**
     * Read from the intent extra "bean" and may be null, in which case confirm validates the input
     * and then sends nothing.
     */
    ShengChengYuYueDanRequest request;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_myaddress);

    }

    /**
     * Request code used when opening the add-member screen after the server reports the member is
     * missing.
     */
    public static int CHANGE_MEMBER_REQUEST_CODE = 10010;

    @Override
    public void dealLogicBeforeInitView() {
        request = (ShengChengYuYueDanRequest) getIntent().getSerializableExtra("bean");
    }

    UserInfo userInfo;

    @Override
    public void initView() {

        setTitle("上门服务地址");
        findViewById(R.id.btn_ok).setOnClickListener(this);
        edt_address = (ClearEditText) findViewById(R.id.edt_address);
        userInfo = SoftApplication.softApplication.getUserInfo();
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_address.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        tv_address.setText(moRenAddress);
        dbHelper = AppDataBaseHelper.getInstance(this);
        mProvinceList = dbHelper.getProvince();// 省列表
        mCurrentStrings = getProvinceStr(mProvinceList);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // Comparing against the placeholder text, rather than checking for empty, is what
                // catches "no region chosen", because the label is never blank.
                if (moRenAddress.equals(tv_address.getText().toString())) {
                    showToast("请选择您的服务地址！");
                    return;
                }
                String fullpro = tv_address.getText().toString();
                String addr = edt_address.getText().toString().trim();
                if (StringUtil.isNullOrEmpty(addr)) {
                    edt_address.requestFocus();
                    showToast("请输入您详细地址！");
                    return;
                }
                // Joined with no separator; for example, region "ProvinceCity" and detail "Street
                // 1" give "ProvinceCityStreet 1".
                String newFullsServiceAddress = fullpro + addr;
                if (request!=null) {
                    // The address change goes first; the appointment itself is sent only from that
                    // call's onComplete.
                    changeMember(new AddMemberRequest(request.customerid, newFullsServiceAddress));
                }
                break;
            case R.id.tv_address:
                initAddressPopuptWindowCommunicate(v);
                break;
        }
    }

    private void initAddressPopuptWindowCommunicate(View v) {
        View popuptWindowView = LayoutInflater.from(this).inflate(R.layout.layout_wheel_address, null);
        TextView tv_finished = (TextView) popuptWindowView.findViewById(R.id.tv_finished_address);
        final WheelView wheel_one = (WheelView) popuptWindowView.findViewById(R.id.wheel_address_one);
        final WheelView wheel_two = (WheelView) popuptWindowView.findViewById(R.id.wheel_address_two);
        final WheelView wheel_three = (WheelView) popuptWindowView.findViewById(R.id.wheel_address_three);
        // Each wheel is given a third of the screen width, so the three columns together fill the
        // popup's width.
        LayoutParams parentParams = wheel_three.getLayoutParams();
        parentParams.width = getScreenWidth() / 3;
        parentParams.height = LayoutParams.WRAP_CONTENT;
        wheel_three.setLayoutParams(parentParams);
        wheel_three.setVisibleItems(5);
        LayoutParams params = wheel_one.getLayoutParams();
        params.width = getScreenWidth() / 3;
        params.height = LayoutParams.WRAP_CONTENT;
        wheel_one.setLayoutParams(params);
        LayoutParams params_two = wheel_two.getLayoutParams();
        params_two.width = getScreenWidth() / 3;
        params_two.height = LayoutParams.WRAP_CONTENT;
        wheel_two.setLayoutParams(params_two);
        wheel_two.setVisibleItems(5);

        tv_finished.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = wheel_one.getCurrentItem();// 获取每列的currentItem
                int currentItem1 = wheel_two.getCurrentItem();
                int currentItem2 = wheel_three.getCurrentItem();
                // Wheel positions map directly to list indexes, because the wheels' string arrays
                // are built from these lists in the same order.
                mCurrentProvince = mProvinceList.get(currentItem);
                // With no cities, a nameless City stands in, and the county list is cleared so the
                // county check below also falls back to a nameless County.
                if (mCityList == null || mCityList.size() == 0) {
                    mCurrentCity = new City();
                    mCountyList = null;// 城市的下拉列表为空时,区域也为空
                } else {
                    mCurrentCity = mCityList.get(currentItem1);
                }
                if (mCountyList == null || mCountyList.size() == 0) {
                    mCurrentCounty = new County();
                } else {
                    mCurrentCounty = mCountyList.get(currentItem2);
                }

                // With no city name, only the province is shown; with a city but no county name,
                // province plus city are shown; otherwise all three are shown. The names "市辖区" and
                // "县" are blanked first, so province P, city "市辖区", county C displays as "PC".
                if (StringUtil.isNullOrEmpty(mCurrentCity.name)) {
                    tv_address.setText(mCurrentProvince.name);
                } else if (mCurrentCity.name != null && StringUtil.isNullOrEmpty(mCurrentCounty.name)) {
                    if ("市辖区".equals(mCurrentCity.name) || "县".equals(mCurrentCity.name))
                        mCurrentCity.name = "";

                    tv_address.setText(mCurrentProvince.name + mCurrentCity.name);
                } else {
                    if ("市辖区".equals(mCurrentCity.name) || "县".equals(mCurrentCity.name))
                        mCurrentCity.name = "";
                    if ("市辖区".equals(mCurrentCounty.name) || "县".equals(mCurrentCounty.name))
                        mCurrentCounty.name = "";

                    tv_address.setText(mCurrentProvince.name + mCurrentCity.name + mCurrentCounty.name);
                }
                mAddressPw.dismiss();
            }
        });
        wheel_one.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Loads the cities for the chosen province by its code and resets the city wheel
                // to its first entry.
                String provinceCode = mProvinceList.get(newValue).code;
                mCityList = dbHelper.getCity(provinceCode);// 查询响应的市级数据
                String[] cityArr = getCityStr(mCityList);
                ArrayWheelAdapter cityWv = new ArrayWheelAdapter(cityArr);
                wheel_two.setAdapter(cityWv);
                wheel_two.setCurrentItem(0);
                // 如果市级获取数据为空
                if (mCityList.size() == 0) { // 重置区列表
                    ArrayWheelAdapter countyWv = new ArrayWheelAdapter(new String[] {});
                    wheel_three.setAdapter(countyWv);
                }
            }
        });
        wheel_two.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The index is from the city wheel, so it is valid only for the mCityList that the
                // province listener loaded for that wheel.
                String cityCode = mCityList.get(newValue).code;
                mCountyList = dbHelper.getCounty(cityCode);
                String[] coungtyArr = getCountyStr(mCountyList);
                ArrayWheelAdapter countyWv = new ArrayWheelAdapter(coungtyArr);
                wheel_three.setAdapter(countyWv);
                wheel_three.setCurrentItem(0);
            }
        });
        // Installing the province adapter after the listeners are attached means later scrolling
        // on the province wheel reloads the city wheel.
        wheel_one.setAdapter(new ArrayWheelAdapter(mCurrentStrings, getScreenWidth() / 4));
        wheel_one.setCurrentItem(0);// 一进来选择第一个
        wheel_one.setVisibleItems(5);// 一次最多显示多少个条目

        mAddressPw = new PopupWindow(popuptWindowView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A background drawable set together with outside-touchable and focusable lets a tap
        // outside, or the back key, close the popup; the fully transparent colour keeps it
        // invisible.
        ColorDrawable background = new ColorDrawable(0x00000000);

        mAddressPw.setBackgroundDrawable(background);
        mAddressPw.setOutsideTouchable(true);
        mAddressPw.setFocusable(true);
        mAddressPw.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        mAddressPw.update();
    }

    /**
     * Builds the names in list order so that a wheel index equals the list index; an empty list
     * gives an empty array.
     */
    private String[] getProvinceStr(ArrayList<Province> province) {
        String[] str = new String[province.size()];
        for (int i = 0; i < str.length; i++) {
            str[i] = province.get(i).name;
        }
        return str;
    }

    /**
     * Same mapping for cities; the city wheel's adapter is built from this array each time the
     * province changes.
     */
    private String[] getCityStr(ArrayList<City> cityList) {
        String[] str = new String[cityList.size()];
        for (int i = 0; i < str.length; i++) {
            str[i] = cityList.get(i).name;
        }
        return str;
    }

    /**
     * Same mapping for counties, used for the county wheel's adapter.
     */
    private String[] getCountyStr(ArrayList<County> countyList) {
        String[] str = new String[countyList.size()];
        for (int i = 0; i < str.length; i++) {
            str[i] = countyList.get(i).name;
        }
        return str;
    }

    @Override
    public String ActivityTAG() {
        // Returns the tag text from the string resource R.string.wodedizhi.
        return getResources().getString(R.string.wodedizhi);
    }

    /**
     * 修改地址
     *
     */
    public void changeMember(BaseRequest request) {
        // The dialog opened here is not closed in this method; the appointment call shows its own
        // dialog and dismisses it when that call finishes.
        showProgressDialog("正在上传您的服务器地址");
        getNetWorkDate(RequestMaker.getInstance().getChangeMemberRequest(request),
                new OnNetWorkComplete<SubBaseResponse>() {
                    @Override
                    public void onComplete(SubBaseResponse response) {
                        // Uses the activity's request field, not the parameter, because the
                        // appointment needs the original request from the intent.
                        if (MyAddressActivity.this.request != null)
                            ShengChengYuYueDanData(MyAddressActivity.this.request);

                    }

                    @Override
                    public void onNetError(String code) {

                    }
                });
    }

    /**
     * 生成预约单
     *
     */
    public void ShengChengYuYueDanData(BaseRequest request) {
        showProgressDialog("正在预约");
        getNetWorkDate(RequestMaker.getInstance().getShengChengYuYueDanRequest(request),
                new HttpRequestAsyncTask.OnCompleteListener<MyYuYueDetailResponse>() {
                    @Override
                    public void onComplete(MyYuYueDetailResponse response, String msg) {
                        dismissProgressDialog();
                        if (response != null) {
                            // Code "0": opens the confirmation screen, reports RESULT_OK to the
                            // caller and finishes this activity.
                            if ("0".equals(response.code)) {
                                TurnToActivityUtils.turnToActivtyForResult(MyAddressActivity.this,
                                        YuYueOrderOkActivity.class, 123);
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else if ("3333".equals(response.code)) {// 3333成员没有-去添加成员
                                // Code "3333": if the appointment is for the logged-in user, their
                                // own id and name go to the personal-info screen; otherwise the
                                // add-member screen opens for that customer id and reports back
                                // under CHANGE_MEMBER_REQUEST_CODE.
                                if (userInfo.customerid != null
                                        && MyAddressActivity.this.request.customerid.equals(userInfo.customerid)) {// 如果是自己预约
                                    ChengYuanMemberBean bean = new ChengYuanMemberBean();
                                    bean.customerid = userInfo.customerid;
                                    bean.name = userInfo.name;
                                    TurnToActivityUtils.turnToDetailActivty(MyAddressActivity.this, bean,
                                            GeRenXinXiGuanLiActivity.class);
                                } else {
                                    ChengYuanMemberBean bean = new ChengYuanMemberBean();
                                    bean.customerid = MyAddressActivity.this.request.customerid;
                                    TurnToActivityUtils.turnToActivtyForResult(MyAddressActivity.this, bean,
                                            AddMemberActivity.class, CHANGE_MEMBER_REQUEST_CODE);
                                }
                            } else if ("1111".equals(response.code)) {
                                showToast("预约失败，该时间已经被预约了！");
                            }
                        } else {
                            // A null response is reported to the user as a network failure.
                            showToast("网络原因，预约失败！");
                        }
                    }

                    @Override
                    public void onError() {
                        // The error path also closes the progress dialog before telling the user
                        // the server failed.
                        dismissProgressDialog();
                        showToast("服务器异常");
                    }
                });
    }

}
