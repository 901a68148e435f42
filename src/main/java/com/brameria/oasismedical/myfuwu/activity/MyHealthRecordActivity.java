/*
 * Shows one person's health profile in three parts: header text fields with vital signs and status
 * arrows, a paged grid of record menu entries with indicator dots, and an embedded web page
 * listing records. dealLogicBeforeInitView reads the intent extras and initView binds the views.
 * dealLogicAfterInitView then takes one of two paths. With a patientid extra it requests the
 * profile and builds the web view at once. Without one it looks the profile up by the logged-in
 * account, and then either prompts the user to complete it or continues with the returned
 * patientid. The menu is requested only after a profile request returns, because the menu pages
 * need the stored profile's name and mobile.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.im.util.IMLogUtil;
import com.pridatec.oasismedical.util.DialogUtils;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.myfuwu.adapter.HealthRecordMenuPagerAdapter;
import com.brameria.oasismedical.myfuwu.bean.BasicalPersonHealthDataBean;
import com.brameria.oasismedical.myfuwu.bean.HealthRecordMenuBean;
import com.brameria.oasismedical.myfuwu.fragment.HealthRecordMenuFragment;
import com.brameria.oasismedical.myfuwu.response.BasicalPersonHealthDataResponse;
import com.brameria.oasismedical.myfuwu.response.HealthRecordMenuResponse;
import com.brameria.oasismedical.myshequ.activity.WebActivity2;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.widget.MyWebView;

import java.util.ArrayList;

/**
 * Overrides the BaseActivity hooks setContentLayout, dealLogicBeforeInitView, initView and
 * dealLogicAfterInitView, which set up the screen in that order. Views registered with this
 * activity as click listener are handled in onClickEvent.
 */
public class MyHealthRecordActivity extends BaseActivity {
    private TextView tv_name2, tv_sex2, tv_birthday2, tv_height2, tv_contact2, tv_mobile2, tv_mobile4, tv_idcard2, tv_age2;
    private TextView tv_blood2, tv_blood_pressure2, tv_temperature2, tv_blood_glucose2, tv_pulse2, tv_breathing2, tv_weight2;
    private TextView tv_update_time;

    private LinearLayout webview_container;
    private ViewPager vp_menu;
    private ImageView iv_temperature_jiantou, iv_blood_jiantou, iv_blood_jiantou1, iv_blood_jiantou3, iv_blood_jiantou4, iv_right;
    private ImageView iv_blood_jiantou5;
    private Resources mResources;

    private Dialog dialog;
    private LinearLayout ll_circle_dot, ll_tishi;
    private MyWebView webView;
    private String webInfo;
    /**
     * Comes from the "patientid" extra, or from the account lookup when a profile exists. It is
     * read by setWeb, by the menu fragments and by the privacy-settings entry.
     */
    public String patientid;
    private String accountid;
    /**
     * Only the exact value "Y" makes the hint bar visible. It is defaulted to "N" when empty, both
     * from the intent and from the server.
     */
    private String isshow;
    /**
     * Only "Y" shows the privacy-settings row in the popup menu. It may stay null when neither
     * extra spelling is present.
     */
    private String isAll;

    // 页卡数据源
    private ArrayList<androidx.fragment.app.Fragment> fragmentList;
    // 小圆点存放的数组
    private ArrayList<View> circlePointList;


    // 最新请求的一次个人健康档案的结果
    private BasicalPersonHealthDataBean basicalPersonHealthDataBean = null;
    // 最新请求的一次菜单列表
    private ArrayList<HealthRecordMenuBean> healthRecordMenuList;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_health_report);
    }

    private boolean isSetWebView = true;

    @Override
    public String ActivityTAG() {
        return null;
    }

    @Override
    public void dealLogicBeforeInitView() {
        IMLogUtil.e("hqf", "oncreate");
        // When no user info is available, accountid stays null and is later passed as-is to the
        // account lookup and the menu fragments.
        if (null != softApplication.getUserInfo())
            accountid = softApplication.getUserInfo().accountid;
        isshow = getIntent().getStringExtra("isshow");
        if (StringUtil.isNullOrEmpty(isshow))
            isshow = "N";

        // The lowercase key "isall" takes precedence, and the camel-case "isAll" is read only when
        // the lowercase one is absent.
        if (null != getIntent().getStringExtra("isall"))
            isAll = getIntent().getStringExtra("isall");
        else
            isAll = getIntent().getStringExtra("isAll");

        // Cached so setCirclePoint can look up the dot size and margin dimensions.
        mResources = getResources();
        setTitle("健康档案");
    }

    @Override
    public void initView() {
        tv_name2 = (TextView) findViewById(R.id.tv_name2);
        tv_sex2 = (TextView) findViewById(R.id.tv_sex2);
        tv_birthday2 = (TextView) findViewById(R.id.tv_birthday2);
        tv_height2 = (TextView) findViewById(R.id.tv_height2);
        tv_contact2 = (TextView) findViewById(R.id.tv_contact2);
        tv_mobile2 = (TextView) findViewById(R.id.tv_mobile2);
        tv_age2 = (TextView) findViewById(R.id.tv_age2);
        tv_idcard2 = (TextView) findViewById(R.id.tv_idcard2);
        tv_mobile4 = (TextView) findViewById(R.id.tv_mobile4);
        tv_blood2 = (TextView) findViewById(R.id.tv_blood2);
        tv_blood_pressure2 = (TextView) findViewById(R.id.tv_blood_pressure2);
        tv_temperature2 = (TextView) findViewById(R.id.tv_temperature2);
        tv_blood_glucose2 = (TextView) findViewById(R.id.tv_blood_glucose2);
        tv_pulse2 = (TextView) findViewById(R.id.tv_pulse2);
        tv_breathing2 = (TextView) findViewById(R.id.tv_breathing2);
        tv_weight2 = (TextView) findViewById(R.id.tv_weight2);
        tv_update_time = (TextView) findViewById(R.id.tv_update_time);
        webview_container = (LinearLayout) findViewById(R.id.webview_container);
        vp_menu = (ViewPager) findViewById(R.id.vp_menu);
        iv_temperature_jiantou = (ImageView) findViewById(R.id.iv_temperature_jiantou);
        iv_blood_jiantou = (ImageView) findViewById(R.id.iv_blood_jiantou);
        iv_blood_jiantou1 = (ImageView) findViewById(R.id.iv_blood_jiantou1);
        iv_blood_jiantou3 = (ImageView) findViewById(R.id.iv_blood_jiantou3);
        iv_blood_jiantou4 = (ImageView) findViewById(R.id.iv_blood_jiantou4);
        iv_blood_jiantou5 = (ImageView) findViewById(R.id.iv_blood_jiantou5);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        // The top-right icon acts as the "add" button and opens the dropdown from showPopupWindow.
        iv_right.setImageResource(R.drawable.plus1);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setOnClickListener(this);

        ll_circle_dot = (LinearLayout) findViewById(R.id.ll_circle_point);

        ll_tishi = (LinearLayout) findViewById(R.id.ll_tishi);
        // The hint bar is visible only for exactly "Y"; any other value, including empty, hides it
        // with GONE so it takes no space.
        if (!StringUtil.isNullOrEmpty(isshow)) {
            if ("Y".equals(isshow)) {
                ll_tishi.setVisibility(View.VISIBLE);
            } else {
                ll_tishi.setVisibility(View.GONE);
            }
        } else {
            ll_tishi.setVisibility(View.GONE);

        }
        // The hint text opens the add-record screen, the same target as the "add report" popup
        // entry.
        findViewById(R.id.tv_tishi).setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The presence of this extra decides the load path: empty means look the profile up by
        // account, otherwise load by patient id.
        patientid = getIntent().getStringExtra("patientid");
        if (StringUtil.isNullOrEmpty(patientid)) {
            IMLogUtil.e("hqf", "1");
            getBasicalPersonInfoByAccountId(accountid);
        } else {
            IMLogUtil.e("hqf", "2");
            // The profile request is asynchronous, so the web view starts loading right away;
            // setWeb needs the patientid field assigned just above.
            getBasicalPersonInfo(patientid);
            setWeb();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClickEvent(View v) {
        // Besides the hint text, these ids belong to the popup items, which get this activity as
        // listener in showPopupWindow.
        switch (v.getId()) {
            case R.id.iv_right:
                showPopupWindow(iv_right);
                break;
            case R.id.tv_read_report:
                startActivity(new Intent(this, HealthRecordActivity.class));
                break;
            case R.id.tv_add_report:
                startActivity(new Intent(this, AddHealthRecordActivity.class));
                break;
            case R.id.tv_complete_my_record:
                Intent intent = new Intent(this, AddHealthRecordActivity.class);
                intent.putExtra("isComplete", true);
                // The patient id comes from shared preferences, where
                // getBasicalPersonInfoByAccountId stores it when an existing record is found.
                intent.putExtra("mypatient", sharedp.getMyPatientId());
                startActivity(intent);
                break;
            case R.id.tv_private_set:
                Intent intent3 = new Intent();
                // Passes the current patientid field, which is null until either load path has set
                // it.
                intent3.putExtra("patientid", patientid);
                TurnToActivityUtils.turnToActivty(this, intent3, HealthRecordSettingActivity.class);
                break;
            case R.id.tv_tishi:
                startActivity(new Intent(this, AddHealthRecordActivity.class));
                break;
        }
    }

    private PopupWindow mPopupWindow;

    /**
     * 显示下拉菜单
     *
     * @param ivRight
     */
    private void showPopupWindow(ImageView ivRight) {
        // The popup is created once and reused afterwards. Row visibility is decided from isAll
        // only at that first creation, so later changes to isAll do not change an existing popup.
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_add, null, false);
        if (mPopupWindow == null) {
            TextView tvAddReport = (TextView) view.findViewById(R.id.tv_add_report);
            TextView tvReadReport = (TextView) view.findViewById(R.id.tv_read_report);
            TextView tvPrivateSet = (TextView) view.findViewById(R.id.tv_private_set);
            TextView tvCompleteMyRecord = (TextView) view.findViewById(R.id.tv_complete_my_record);
            View viewLine1 = view.findViewById(R.id.view_line1);
            View viewLine3 = view.findViewById(R.id.view_line3);
            LinearLayout ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
            RelativeLayout rl_private_set = (RelativeLayout) view.findViewById(R.id.rl_private_set);
            // "Y" shows the privacy-settings row and its divider. Otherwise both are removed and
            // the remaining rows are centered vertically.
            if ("Y".equals(isAll)) {
                rl_private_set.setVisibility(View.VISIBLE);
                viewLine3.setVisibility(View.VISIBLE);
            } else {
                ll_content.setGravity(Gravity.CENTER_VERTICAL);
                rl_private_set.setVisibility(View.GONE);
                viewLine3.setVisibility(View.GONE);
            }
            tvAddReport.setOnClickListener(this);
            tvReadReport.setOnClickListener(this);
            tvPrivateSet.setOnClickListener(this);
            tvCompleteMyRecord.setOnClickListener(this);
            // Sized to its content, so the menu's width and height come from the view_add layout.
            mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // 获取焦点，点击屏幕其他地方弹出框消失
        mPopupWindow.setFocusable(true);
        // Outside touches dismiss the popup only because a background drawable is also set on the
        // next line.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // 在控件下方弹出
        mPopupWindow.showAsDropDown(ivRight, dpToPx(this, -100), dpToPx(this, 15));
        // Any touch on this root view dismisses the popup. Returning false leaves the event
        // unconsumed, so it is not swallowed here.
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                return false;
            }
        });

    }

    /**
     * Scales by screen density and adds 0.5 before the int cast, which truncates toward zero. At
     * density 3.0, 15 dp gives 45.5 and then 45, while -100 dp gives -299.5 and then -299.
     */
    protected static int dpToPx(Context context, int dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }


    /**
     * 初始化webview部分----------------------------------------------------------------------------
     */
    private void setWeb() {
        // Requires a logged-in user, since getUserInfo() is dereferenced here without a null
        // check.
        String customerid = softApplication.getUserInfo().customerid;
        String serverAddress = softApplication.getAppInfo().serverAddress;
        String userToken = SharedPrefHelper.getInstance().getUserToken();
        // Values are concatenated directly, so serverAddress must end with the path separator. The
        // token parameter is included only when a non-empty token is stored.
        if (!TextUtils.isEmpty(userToken)) {
            webInfo = serverAddress + "honghclient/erm/getEmrMainByCustomerList" + "?customerid=" + customerid + "&tokenStr=" + userToken + "&patientid=" + patientid;
        } else {
            webInfo = serverAddress + "honghclient/erm/getEmrMainByCustomerList" + "?customerid=" + customerid + "&patientid=" + patientid;
        }
        setWebView(webInfo);
    }


    /**
     * 设置webview属性
     *
     * @param url
     */
    private void setWebView(final String url) {
        // A new MyWebView is created on each call. It is not attached to the layout here, only in
        // onPageFinished.
        webView = new MyWebView(this);
        WebSettings settings = webView.getSettings();

        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // JavaScript is enabled, so scripts in the server page run inside this app's WebView.
        settings.setJavaScriptEnabled(true);
        // 进行缓存
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 支持插件
        settings.setPluginState(WebSettings.PluginState.ON);
        // 日志中不输出令牌
        String safeUrl = url.replaceAll("tokenStr=[^&]*", "tokenStr=***");
        // Only the masked copy is logged: the regex replaces everything after "tokenStr=" up to
        // the next "&". The unmasked url is the one loaded.
        IMLogUtil.e("hqf", safeUrl);
        System.out.println("url" + safeUrl);
        webView.loadUrl(url);
        // 使WebView不是由系统浏览器来显示页面
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                IMLogUtil.e("hqf", url);
                // Links containing either record-detail path open in WebActivity2. Every other
                // link is reloaded in this same WebView. Returning true in both cases means the
                // WebView does no default handling of its own.
                if (!url.contains("honghclient/erm/getRecordByRecordid") && !url.contains("honghclient/erm/getErmByDocidMessage")) {
                    view.loadUrl(url);
                } else {
                    // 打开web页面
                    WebActivity2.jumpWebActivity(MyHealthRecordActivity.this, url, true);
                }
                return true;
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }

            // 页面加载完成后把webview加入容器
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The view is sized to its content inside webview_container.
                LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                webView.setLayoutParams(LayoutParams);
                // onPageFinished runs again for every page loaded in this view, so the parent
                // check keeps the view from being added to the container more than once.
                if (webView.getParent() == null) {
                    webview_container.addView(webView);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }
        });
        // 处理Javascript的对话框、网站图标、网站title、加载进度等
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

    }

    // 获取健康档案的菜单列表
    private void getHealthRecordMenu() {
        showProgressDialog();
        getNetWorkDate(RequestMaker.getInstance().getHealthRecordMenuList(), new OnNetWorkComplete<HealthRecordMenuResponse>() {
            @Override
            public void onComplete(HealthRecordMenuResponse result) {
                dismissProgressDialog();
                // Only code "0" with a non-empty list builds the pager. Any other result leaves
                // the current pages and dots as they are.
                if (null != result && result.code.equals("0")) {
                    if (null != result.dataList && result.dataList.size() > 0) {
                        setMenuViewPager(result.dataList);
                    }
                }
            }

            @Override
            public void onNetError(String error) {
                dismissProgressDialog();
                showToast(error);
            }
        });
    }

    // 设置健康档案的水平Viewpager
    private void setMenuViewPager(ArrayList<HealthRecordMenuBean> dataList) {
        // 添加页卡到list
        fragmentList = new ArrayList<androidx.fragment.app.Fragment>();
        // 临时分为网格分布的网格数据源，每页最多10个
        healthRecordMenuList = new ArrayList<HealthRecordMenuBean>();
        ArrayList<HealthRecordMenuBean> healthRecordMenuList1 = new ArrayList<HealthRecordMenuBean>();
        // Splits the menu into pages of at most 10 entries, one fragment per page. With 23
        // entries, pages close at i = 10, 20 and 23, giving 10, 10 and 3 entries. A fragment is
        // created only when a profile with a non-null name has been stored.
        if (dataList.size() <= 10) {
            for (int i = 1; i <= dataList.size(); i++) {
                healthRecordMenuList1.add(dataList.get(i - 1));
            }
            if (basicalPersonHealthDataBean != null && basicalPersonHealthDataBean.name != null) {
                HealthRecordMenuFragment healthRecordMenuFragment = HealthRecordMenuFragment.getInstance(healthRecordMenuList1,
                        patientid, isshow, accountid, basicalPersonHealthDataBean.name, basicalPersonHealthDataBean.truemobile);
                fragmentList.add(healthRecordMenuFragment);
            }
        } else {
            for (int i = 1; i <= dataList.size(); i++) {
                healthRecordMenuList1.add(dataList.get(i - 1));
                // i % 10 == 0 closes a full page, and i == size closes the last, partial one.
                if (i % 10 == 0 || i == dataList.size()) {
                    ArrayList<HealthRecordMenuBean> healthRecordMenuList2 = new ArrayList<HealthRecordMenuBean>();
                    // The page gets its own copy because healthRecordMenuList1 is cleared and
                    // refilled for the next page.
                    healthRecordMenuList2.addAll(healthRecordMenuList1);
                    if (basicalPersonHealthDataBean != null && basicalPersonHealthDataBean.name != null) {
                        HealthRecordMenuFragment healthRecordMenuFragment = HealthRecordMenuFragment.getInstance(healthRecordMenuList2,
                                patientid, isshow, accountid, basicalPersonHealthDataBean.name, basicalPersonHealthDataBean.truemobile);
                        fragmentList.add(healthRecordMenuFragment);
                        // 将十条数据进行清空
                        healthRecordMenuList1.clear();
                    }
                }
            }
        }
        // 设置适配器
        HealthRecordMenuPagerAdapter healthRecordMenuPagerAdapter = new HealthRecordMenuPagerAdapter(
                getSupportFragmentManager(), fragmentList);
        // The adapter receives the fragment list built above, in page order.
        vp_menu.setAdapter(healthRecordMenuPagerAdapter);
        // 设置viewpage默认展示的页面
        vp_menu.setCurrentItem(0);
        // The listener moves the highlighted dot as pages change.
        vp_menu.setOnPageChangeListener(new MyOnPageChangeListener());

        // 创建几个点
        setCirclePoint(dataList);
    }

    // 创建几个小圆点
    private void setCirclePoint(ArrayList<HealthRecordMenuBean> dataList) {
        // Dots are cleared first so repeated menu loads do not stack old dots. An empty or null
        // list leaves no dots.
        ll_circle_dot.removeAllViews();
        if (null == dataList || dataList.size() == 0) {
            return;
        }
        fragmentList = new ArrayList<androidx.fragment.app.Fragment>();
        // Rounds up to pages of 10 entries: 23 entries give (22)/10+1 = 3 dots, 10 give 1, and 11
        // give 2.
        int circleNumber = (dataList.size() - 1) / 10 + 1;
        circlePointList = new ArrayList<View>();
        for (int i = 0; i < circleNumber; i++) {
            View view = new View(this);
            circlePointList.add(view);
            // 默认第一个选中
            if (i == 0) {
                view.setBackgroundResource(R.drawable.dot_focused_blue);
            } else {
                view.setBackgroundResource(R.drawable.dot_normal);
            }
            ll_circle_dot.addView(view);
            // Each dot is px15 square with weight 1, and has px12 margins on the left and right
            // only.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mResources.getDimensionPixelSize(R.dimen.px15), mResources.getDimensionPixelSize(R.dimen.px15), 1);
            params.setMargins(mResources.getDimensionPixelSize(R.dimen.px12), 0, mResources.getDimensionPixelSize(R.dimen.px12), 0);// 4个参数按顺序分别是左上右下
            view.setLayoutParams(params);
        }
    }

    // 页面切换时更新小圆点
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        // 记录原来的位置，初始化是第0个
        private int oldPosition = 0;

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * The position indexes circlePointList directly, so that list needs one dot per page.
         */
        @Override
        public void onPageSelected(int position) {
            // 1.原来的小圆点设置成未选中
            circlePointList.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
            // 2,把新的位置设置成选中状态
            circlePointList.get(position).setBackgroundResource(R.drawable.dot_focused_blue);
            // Remembering the last position means only that one dot is reset on the next change.
            // It starts at 0 to match the dot highlighted first in setCirclePoint.
            oldPosition = position;
        }
    }

    // 个人基础信息请求
    private void getBasicalPersonInfo(String patientid) {
        showProgressDialog();
        getNetWorkDate(RequestMaker.getInstance().getBasicalPersonHealthData(patientid, accountid), new OnNetWorkComplete<BasicalPersonHealthDataResponse>() {
            @Override
            public void onComplete(BasicalPersonHealthDataResponse result) {
                dismissProgressDialog();
                // Code "0" with non-null data counts as success. Any other result hides the
                // progress dialog and does nothing more.
                if (null != result && result.code.equals("0")) {
                    // 数据获取成功,设置头部
                    if (null != result.data) {
                        // The bean must be stored before getHealthRecordMenu, since
                        // setMenuViewPager reads its name and truemobile.
                        basicalPersonHealthDataBean = result.data;
                        setPersonData(result.data);
                        getHealthRecordMenu();
                    }
                }
            }

            @Override
            public void onNetError(String error) {
                dismissProgressDialog();
                showToast(error);
                // The menu is still requested after a network error. setMenuViewPager adds pages
                // only if a profile with a name was stored earlier.
                getHealthRecordMenu();
            }
        });
    }

    // 根据accountid获得个人信息
    private void getBasicalPersonInfoByAccountId(String accountid) {
        showProgressDialog();
        getNetWorkDate(RequestMaker.getInstance().getBasicalPersonHealthDataByAccountId(accountid), new OnNetWorkComplete<BasicalPersonHealthDataResponse>() {
            @Override
            public void onComplete(BasicalPersonHealthDataResponse result) {
                dismissProgressDialog();
                if (null != result && result.code.equals("0")) {
                    // 数据获取成功,设置头部
                    if (null != result.data) {
                        // A null isView leaves the screen unchanged. "N" means no record exists,
                        // and any other value means one does.
                        if (null != result.data.isView) {
                            // N表示没有档案
                            if ("N".equals(result.data.isView)) {
                                // Marks the record as incomplete, shows the prompt dialog, and
                                // still fills the header with whatever data came back.
                                sharedp.setIsCompleteMyHealthRecord(false);
                                showCommentDialog();
                                isAll = result.data.isAll;
                                isshow = result.data.isshow;
                                if (StringUtil.isNullOrEmpty(isAll))
                                    isAll = "N";
                                if (StringUtil.isNullOrEmpty(isshow))
                                    isshow = "N";
                                setPersonData(result.data);
                            } else {
                                // Stores the patient id so the "complete my record" popup entry
                                // can pass it on later.
                                sharedp.setIsCompleteMyHealthRecord(true);
                                sharedp.setMyPatientId(result.data.patientid);
                                //根据patientid 获取个人基本信息
                                isAll = result.data.isAll;
                                isshow = result.data.isshow;
                                if (StringUtil.isNullOrEmpty(isAll))
                                    isAll = "N";
                                if (StringUtil.isNullOrEmpty(isshow))
                                    isshow = "N";
                                // setWeb reads the patientid field rather than an argument, so the
                                // field must be assigned before it is called.
                                getBasicalPersonInfo(result.data.patientid);
                                patientid = result.data.patientid;
                                setWeb();
                            }


                        }
                    }
                }
            }

            @Override
            public void onNetError(String error) {
                // On this path a network error only shows a toast, and no menu is requested.
                dismissProgressDialog();
                showToast(error);
            }
        });
    }

    /**
     * 提示去完善个人信息的对话框
     */
    protected void showCommentDialog() {
        // Walks up to the topmost parent activity, so the dialog uses that activity when this one
        // is embedded in another.
        Activity activity = this;
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }
        dialog = DialogUtils.createAlertDialog(activity, "重要提示", "请您去完善个人信息", "取消",
                "确认", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // textView3 only closes the dialog. textView4 closes it and opens the
                        // add-record screen in completion mode.
                        switch (v.getId()) {
                            case R.id.textView3:
                                dialog.dismiss();
                                break;
                            case R.id.textView4:
                                dialog.dismiss();
                                Intent intent = new Intent(MyHealthRecordActivity.this, AddHealthRecordActivity.class);
                                intent.putExtra("isComplete", true);
                                // Unlike the popup's "complete my record" entry, no "mypatient"
                                // extra is sent, since this runs only when isView is "N".
                                startActivity(intent);

                                break;
                            default:
                                break;
                        }
                    }
                });

    }


    /**
     * 设置个人资料的数据
     */
    protected void setPersonData(BasicalPersonHealthDataBean data) {
        tv_name2.setText(data.name);
        tv_sex2.setText(data.sex);
        if (!StringUtil.isNullOrEmpty(data.birthday)) {
            // Dashes become dots, so a yyyy-MM-dd value is shown as yyyy.MM.dd. An empty or null
            // birthday leaves the field as it was.
            tv_birthday2.setText(data.birthday.replace("-", "."));
        }

        tv_height2.setText(data.height);
        tv_blood2.setText(data.bloodtype);
        tv_blood_pressure2.setText(data.pressure);
        tv_temperature2.setText(data.temperature);
        tv_blood_glucose2.setText(data.bloodSugar);
        tv_pulse2.setText(data.pulse);
        tv_breathing2.setText(data.breath);
        tv_weight2.setText(data.weight);
        tv_update_time.setText(data.updatetime);
        tv_contact2.setText(data.ecname);
        tv_mobile2.setText(data.ecmobile);
        tv_mobile4.setText(data.mobile);
        tv_idcard2.setText(data.idcard);
        tv_age2.setText(data.age);
        // The same status rule applies to all five indicators. "0" shows the xiangxia arrow and
        // colors the value with colorline. "1" hides the arrow with INVISIBLE, so it keeps its
        // space. Any other non-null value shows the jiantou arrow with colorline. A null status
        // leaves the arrow and text color unchanged.
        if (data.temperatureStatus != null) {
            if (data.temperatureStatus.equals("0")) {
                iv_temperature_jiantou.setVisibility(View.VISIBLE);
                iv_temperature_jiantou.setBackgroundResource(R.drawable.xiangxia);
                tv_temperature2.setTextColor(getResources().getColor(R.color.colorline));
            } else if (data.temperatureStatus.equals("1")) {
                iv_temperature_jiantou.setVisibility(View.INVISIBLE);
            } else {
                tv_temperature2.setTextColor(getResources().getColor(R.color.colorline));
                iv_temperature_jiantou.setVisibility(View.VISIBLE);
                iv_temperature_jiantou.setBackgroundResource(R.drawable.jiantou);
            }
        }
        // Blood sugar status drives iv_blood_jiantou and the glucose text.
        if (data.bloodSugaStatus != null) {
            if (data.bloodSugaStatus.equals("0")) {
                iv_blood_jiantou.setVisibility(View.VISIBLE);
                iv_blood_jiantou.setBackgroundResource(R.drawable.xiangxia);
                tv_blood_glucose2.setTextColor(getResources().getColor(R.color.colorline));
            } else if (data.bloodSugaStatus.equals("1")) {
                iv_blood_jiantou.setVisibility(View.INVISIBLE);
            } else {
                tv_blood_glucose2.setTextColor(getResources().getColor(R.color.colorline));
                iv_blood_jiantou.setBackgroundResource(R.drawable.jiantou);
                iv_blood_jiantou.setVisibility(View.VISIBLE);
            }
        }
        // Pressure status drives iv_blood_jiantou1.
        if (data.pressureStatus != null) {
            if (data.pressureStatus.equals("0")) {
                iv_blood_jiantou1.setVisibility(View.VISIBLE);
                iv_blood_jiantou1.setBackgroundResource(R.drawable.xiangxia);
                tv_blood_pressure2.setTextColor(getResources().getColor(R.color.colorline));

            } else if (data.pressureStatus.equals("1")) {
                iv_blood_jiantou1.setVisibility(View.INVISIBLE);
            } else {
                tv_blood_pressure2.setTextColor(getResources().getColor(R.color.colorline));
                iv_blood_jiantou1.setBackgroundResource(R.drawable.jiantou);
                iv_blood_jiantou1.setVisibility(View.VISIBLE);
            }
        }
        // Pulse status drives iv_blood_jiantou3.
        if (data.pulseStatus != null) {
            if (data.pulseStatus.equals("0")) {
                iv_blood_jiantou3.setVisibility(View.VISIBLE);
                iv_blood_jiantou3.setBackgroundResource(R.drawable.xiangxia);
                tv_pulse2.setTextColor(getResources().getColor(R.color.colorline));
            } else if (data.pulseStatus.equals("1")) {
                iv_blood_jiantou3.setVisibility(View.INVISIBLE);
            } else {
                tv_pulse2.setTextColor(getResources().getColor(R.color.colorline));
                iv_blood_jiantou3.setBackgroundResource(R.drawable.jiantou);
                iv_blood_jiantou3.setVisibility(View.VISIBLE);
            }
        }
        // Breathing status drives iv_blood_jiantou4.
        if (data.breathStatus != null) {
            if (data.breathStatus.equals("0")) {
                iv_blood_jiantou4.setVisibility(View.VISIBLE);
                iv_blood_jiantou4.setBackgroundResource(R.drawable.xiangxia);
                tv_breathing2.setTextColor(getResources().getColor(R.color.colorline));
            } else if (data.breathStatus.equals("1")) {
                iv_blood_jiantou4.setVisibility(View.INVISIBLE);
            } else {
                tv_breathing2.setTextColor(getResources().getColor(R.color.colorline));
                iv_blood_jiantou4.setBackgroundResource(R.drawable.jiantou);
                iv_blood_jiantou4.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When returning from a screen opened from the popup, the menu is closed so it is not
        // still showing.
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

}
