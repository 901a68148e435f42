/*
 * Lets the user pick a city in one of three ways and hands the pick back to the caller: from a
 * server-supplied, pinyin-sorted list, from a grid of hot cities, or by tapping the device's
 * located city. initView starts location lookup through getCityCode(), which reverse-geocodes
 * coordinates and posts message 1003 to the handler after one second. That message reads the city
 * name, shows it and calls getCityCode(String), whose network callback posts message 1004 to save
 * the city's code. dealLogicAfterInitView wires the list, search box and letter index, then loads
 * the list. Each pick posts the code on EventBus, sets a result and finishes, and stores the
 * choice in SharedPrefHelper unless flag is 1.
 */
package com.brameria.oasismedical.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.pridatec.oasismedical.util.DialogUtils;
import com.pridatec.oasismedical.util.NetUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.ClearEditText;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.main.adapter.SelctCityGridViewAdapter;
import com.brameria.oasismedical.main.adapter.SelectCityAdapter;
import com.brameria.oasismedical.main.response.CityCodeResponse;
import com.brameria.oasismedical.myfuwu.bean.CityGridViewBean;
import com.brameria.oasismedical.myfuwu.bean.CityListBean;
import com.brameria.oasismedical.myfuwu.response.CityListResponse;
import com.brameria.oasismedical.util.ListUtils;
import com.brameria.oasismedical.util.LocationUtil;
import com.brameria.oasismedical.widget.GridViewForScrollView;
import com.brameria.oasismedical.widget.LetterIndexView;

import java.util.ArrayList;
import java.util.Collections;

import org.simple.eventbus.EventBus;

public class SelectCityActivity extends BaseActivity implements
        XListView.IXListViewListener {
    private TextView tv_location;
    private XListView xlv_select_city;
    private ClearEditText edt_search_select;
    private LetterIndexView letterIndexView;
    private GridViewForScrollView gridView;

    private SelectCityAdapter selectCityAdapter;
    private ArrayList<CityListBean> cityList = new ArrayList<CityListBean>();//所有城市列表
    /**
     * Holds the same list object as cityList once loaded, because getUserList returns its argument
     * after tagging it; sorting it also reorders cityList.
     */
    private ArrayList<CityListBean> cityListSort = new ArrayList<>();
    /**
     * Replaced by the server's hotList; the grid click handler indexes into this field, so it must
     * stay the list given to the grid adapter.
     */
    private ArrayList<CityGridViewBean> cityGridList = new ArrayList<CityGridViewBean>();//热门城市
    private String city = "";
    /**
     * When 1, picks are returned to the caller without being written to SharedPrefHelper; any
     * other value, including the default 0, persists them.
     */
    private int flag;
    private LocationUtil locationUtil;
    /**
     * Filled by message 1003 and later reused by message 1004, so by then it holds the name cut at
     * its first 市.
     */
    private String locationmCityName;
    private String mCityCode;
    private SelctCityGridViewAdapter selectCityGridViewAdapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_select_city);
    }

    @Override
    public void dealLogicBeforeInitView() {
        setWhiteStatusBarBg();
        flag = getIntent().getIntExtra("flag",0);
        setTitle("选择城市");
        Intent intent = getIntent();
        city = SharedPrefHelper.getInstance().getCityName();
        // Gives the list view an adapter over the still-empty cityList so it can be attached
        // before data arrives; getCityList swaps in a new adapter over the sorted list.
        selectCityAdapter = new SelectCityAdapter(this, cityList,0);
    }

    @Override
    public void initView() {
        tv_location = (TextView) findViewById(R.id.tv_location);
        tv_location.setOnClickListener(this);
        xlv_select_city = (XListView) findViewById(R.id.xlv_select_city);
        edt_search_select = (ClearEditText) findViewById(R.id.edt_search_select);
        letterIndexView = (LetterIndexView) findViewById(R.id.letterIndexView_select_city);
        gridView = (GridViewForScrollView) findViewById(R.id.gridView_select_city);
        //定位
        getCityCode();
    }

    @Override
    public void dealLogicAfterInitView() {
        xlv_select_city.setAdapter(selectCityAdapter);
        xlv_select_city.setXListViewListener(this);
        // Pull-to-refresh and load-more are both off, which is why onRefresh and onLoadMore do
        // nothing.
        xlv_select_city.setPullRefreshEnable(false);
        xlv_select_city.setPullLoadEnable(false);
        xlv_select_city.setTextFilterEnabled(true);
        // Filtering happens live as the user types; the search key below only hides the keyboard.
        edt_search_select.addTextChangedListener(mTextWatcher);
        setAdapter(selectCityAdapter);
        setListView(xlv_select_city);
        //获取城市列表
        getCityList();

        edt_search_select.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true for the search action whether or not the text is blank, so the
                // keyboard stays open on an empty query but the action is still consumed.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    if (TextUtils.isEmpty(edt_search_select.getText().toString()
                            .trim())) {
                        return true;
                    }
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
        //热门城市点击事件
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // The position maps straight into cityGridList because the grid adapter was built from
            // that same list.
            CityGridViewBean bean = cityGridList.get(position);
            Intent intent1 = new Intent();
            String areaname = bean.areaname;
            // Cuts the name at the first 市, so "北京市" becomes "北京"; names without it pass through
            // unchanged.
            if(areaname.contains("市")){
                int i = areaname.indexOf("市");
                areaname = areaname.substring(0,i);
            }
            intent1.putExtra("city", areaname);
            intent1.putExtra("cityCode", bean.areacode);
            if (flag != 1) {
                SharedPrefHelper.getInstance().setSelectCityCode(bean.areacode);
                // The preference keeps the full area name, while the intent carries the trimmed
                // one.
                SharedPrefHelper.getInstance().setSelectCityName(bean.areaname);
                SharedPrefHelper.getInstance().setCityCode(bean.areacode);
            }
            // The "selectcity1" tag is shared with list picks; the located-city tap posts under
            // "selectcity2".
            EventBus.getDefault().post(bean.areacode, "selectcity1");
            // A hot city pick returns RESULT_OK, the same result code as a pick from
            // the full list.
            setResult(RESULT_OK, intent1);
            finish();
        });
        //侧边导航
        letterIndexView.setOnLetterClickedListener(letter -> {
            // Reads the selectCityAdapter field at click time, so after getCityList replaces the
            // adapter, jumps use the sorted list's section positions.
            int position = selectCityAdapter.getPositionForSection(letter.charAt(0));
            xlv_select_city.setSelection(position);
        });
    }

        /**
         * 获取当前位置,获取城市code
         */
        private void getCityCode(){
        // Coordinates come from the application's live location when present, otherwise from the
        // last values saved in preferences.
        String mLatitude = "";
        String mLongitude = "";
        if (SoftApplication.softApplication.location != null) {
            mLatitude = SoftApplication.softApplication.location.getLatitude()+ "";
            mLongitude = SoftApplication.softApplication.location.getLongitude()+ "";
        }else{
            mLatitude = SharedPrefHelper.getInstance().getLatitude();
            mLongitude = SharedPrefHelper.getInstance().getLongitude();
        }

        //获取当前城市名字
        locationUtil = new LocationUtil(this);
        // The saved strings must parse as doubles; parseDouble throws on an empty or non-numeric
        // value.
        double la = Double.parseDouble(mLatitude);
        double lo = Double.parseDouble(mLongitude);
        LatLng Location = new LatLng(la, lo);
        locationUtil.onUpLoadLocation(Location);
        // The city name is not read here; message 1003 reads locationUtil.getCity() one second
        // later and works with whatever name is available at that moment.
        handler.sendEmptyMessageDelayed(1003, 1000);
    }

        private void getCityList(){
            // The loading dialog is dismissed in both onComplete and onError.
            DialogUtils.showLoadingDialog(this);
            getNetWorkDate(RequestMaker.getInstance().getCityList(),
                    new HttpRequestAsyncTask.OnCompleteListener<CityListResponse>() {
                        @Override
                        public void onComplete(CityListResponse result, String resultString) {
                            DialogUtils.dismissDialog();
                            if (result != null) {
                                // A code of "0" with a non-null datalist is success; any other
                                // response leaves the list and grid as they were.
                                if (result.code.equals("0") && result.datalist != null){
                                    cityList = result.datalist;
                                    if (cityList != null && cityList.size() != 0) {
                                        // Sets each city's first letter in place, then sorts the
                                        // list by lowercased pinyin short code. A null code
                                        // compares as "", so those cities sort to the front.
                                        cityListSort = getUserList(cityList);
                                        if(ListUtils.getInstance().isListNotNull(cityListSort)){
                                            Collections.sort(cityListSort,(lhs, rhs) -> {
                                                // 按拼音简码排序
                                                String name1 = lhs.getPinyinbrefcode() == null ? "" : lhs.getPinyinbrefcode().toLowerCase();
                                                String name2 = rhs.getPinyinbrefcode() == null ? "" : rhs.getPinyinbrefcode().toLowerCase();
                                                return name1.compareTo(name2);
                                            });
                                            // A new adapter is built rather than updating the old
                                            // one, because the old adapter was created over the
                                            // earlier, empty list object.
                                            selectCityAdapter = new SelectCityAdapter(SelectCityActivity.this,cityListSort,0);
                                            selectCityAdapter.notifyDataSetChanged();
                                            xlv_select_city.setAdapter(selectCityAdapter);
                                            selectCityAdapter
                                                    .setSendData((selectCityCode, selectCityName, isopen) -> {
                                                        // Cities flagged "N" only show a toast and keep the
                                                        // activity open; any other value returns the pick.
                                                        if (isopen.equals("N")) {
                                                            showToast("暂未开通此城市");
                                                        } else {
                                                            Intent intent = new Intent();
                                                            Bundle bundle = new Bundle();
                                                            String cityName = selectCityName;
                                                            if(cityName.contains("市")){
                                                                int i = cityName.indexOf("市");
                                                                cityName = cityName.substring(0,i);
                                                            }
                                                            bundle.putString("city", cityName);
                                                            bundle.putString("cityCode", selectCityCode);
                                                            if (flag != 1) {
                                                                SharedPrefHelper.getInstance().setSelectCityCode(selectCityCode);
                                                                SharedPrefHelper.getInstance().setCityCode(selectCityCode);
                                                                SharedPrefHelper.getInstance().setSelectCityName(selectCityName);
                                                            }
                                                            intent.putExtras(bundle);
                                                            EventBus.getDefault().post(selectCityCode, "selectcity1");
                                                            setResult(RESULT_OK, intent);
                                                            finish();
                                                        }
                                                    });
                                        }
                                    }
                                    // The hot-city grid gets an adapter only when hotList is
                                    // non-empty; otherwise it keeps none, and cityGridList may be
                                    // null.
                                    cityGridList = result.hotList;
                                    if(ListUtils.getInstance().isListNotNull(cityGridList)){
                                        selectCityGridViewAdapter = new SelctCityGridViewAdapter(SelectCityActivity.this,cityGridList);
                                        selectCityGridViewAdapter.notifyDataSetChanged();
                                        gridView.setAdapter(selectCityGridViewAdapter);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            DialogUtils.dismissDialog();
                        }
                    });
        }


    /**
     * 初始化界面Handler
     */
    public Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {

            if (msg.what == 1003)
            {
                // Message 1003: shows the located name, or "定位中.." when none is known yet.
                locationmCityName = locationUtil.getCity();
                if (locationmCityName != null && locationmCityName.length() != 0)
                {
                    tv_location.setText("" + locationmCityName);
                }
                else{
                    tv_location.setText("定位中..");
                }

                // The fallback is applied after the label is set, so the screen still reads
                // "定位中.." while 北京市 is used for the code lookup and saved preferences.
                if(StringUtil.isNullOrEmpty(locationmCityName)){
                    locationmCityName = "北京市";
                }

                // Looks up the code with the full name, before it is trimmed below; the trimmed
                // form is what gets saved.
                getCityCode(locationmCityName);

                if(locationmCityName.contains("市")){
                    int i = locationmCityName.indexOf("市");
                    locationmCityName = locationmCityName.substring(0,i);
                }

                //保存定位城市的名字
                SharedPrefHelper.getInstance().setLocationCity("" + locationmCityName);

                //保存当前定位的信息
                SharedPrefHelper.getInstance().setCityName("" + locationmCityName);
            }
            else if (msg.what == 1004)
            {
                // Message 1004 carries the looked-up area code, or "" when the lookup failed, so a
                // failure overwrites the stored location code with an empty string.
                mCityCode = (String) msg.obj;

                //保存定位当前城市code
                SharedPrefHelper.getInstance().setLocationCityCode("" + mCityCode);
                SharedPrefHelper.getInstance().setCityCode("" + mCityCode);

                //保存当前定位的信息
                SharedPrefHelper.getInstance().setCityName("" + locationmCityName);
            }
        }
    };

    /**
     * 获取城市的code值---通过城市名字
     */
    private void getCityCode(String city)
    {
        Request cityList = RequestMaker.getInstance().getCityCode(city);
        // Without a network device, no request is made and no 1004 message is sent, so the stored
        // codes keep their earlier values.
        if (NetUtil.isNetDeviceAvailable(softApplication))
        {
            softApplication.requestNetWork(cityList, new HttpRequestAsyncTask.OnCompleteListener<CityCodeResponse>()
            {
                @Override
                public void onComplete(CityCodeResponse result, String resultString)
                {
                    // Every outcome posts message 1004. Only code "0" with a non-empty areacode
                    // sends a real code; all other cases send "".
                    Message message = handler.obtainMessage();
                    if (result != null)
                    {
                        if (result.code.equals("0") && !StringUtil.isNullOrEmpty(result.areacode))
                        {

                            message.obj = result.areacode;
                            message.what = 1004;
                            handler.sendMessage(message);
                        }
                        else
                        {
                            message.obj = "";
                            message.what = 1004;
                            handler.sendMessage(message);
                        }

                    }
                    else
                    {

                        message.obj = "";
                        message.what = 1004;
                        handler.sendMessage(message);
                    }
                }

                @Override
                public void onError()
                {
                    Message message = handler.obtainMessage();

                    message.obj = "";
                    message.what = 1004;
                    handler.sendMessage(message);
                }
            });
        }
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Filters only while the box has focus, so text changes made while the box is
            // unfocused do not touch the list. The filter runs on whichever adapter the field
            // holds at that moment.
            if (edt_search_select.hasFocus()) {
                selectCityAdapter.getFilter().filter(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            // Returns the saved location city and code with result code 1 instead of RESULT_OK, so
            // callers can tell this path apart. Unlike the list and grid picks, it does not update
            // the general city code preference.
            case R.id.tv_location:
                SharedPrefHelper sp = SharedPrefHelper.getInstance();
                String locationCity = sp.getLocationCity();
                String selectCityCode = sp.getLocationCityCode();
                Log.i("zhu", "---选择城市的类---locationCity------" + locationCity);
                Log.i("zhu", "---选择城市的类---selectCityCode------" + selectCityCode);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("city", locationCity);
                bundle.putString("cityCode", selectCityCode);
                if (flag != 1) {
                    SharedPrefHelper.getInstance().setSelectCityCode(selectCityCode);
                    SharedPrefHelper.getInstance().setSelectCityName(locationCity);
                }
                intent.putExtras(bundle);
                EventBus.getDefault().post(selectCityCode, "selectcity2");
                setResult(1, intent);
                finish();
                break;
        }

    }

    @Override
    public String ActivityTAG() {return "SelectCityActivity";}

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Tags each city in place with the first character of its pinyin short code, or "" when the
     * code is null, and returns the same list object. A non-null code must have at least one
     * character, or substring throws.
     */
    private ArrayList<CityListBean> getUserList(ArrayList<CityListBean> cityList) {
        String firstLetter = null;
        for (int i = 0; i < cityList.size(); i++) {
            String brefcode = cityList.get(i).getPinyinbrefcode();
            if(brefcode!=null)
                firstLetter = brefcode.substring(0, 1);
            else
                firstLetter = "";
            cityList.get(i).setFirstLetter(firstLetter);
        }
        return cityList;
    }

}
