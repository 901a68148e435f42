/*
 * Drives a home screen that shows three things: a web page loaded from the app's shop-mall
 * address, a paged strip of topic entries fetched from the server, and several prompt dialogs.
 * onCreateView reads the selected city code, builds the views, configures the WebView, requests
 * the topic list and asks the server whether to show an activity prompt. A successful topic
 * response is cached to a serialized file and posted to the main-thread Handler, which rebuilds
 * the topic pager and its dots. City changes, login results and refreshes reach the page by
 * calling its JavaScript functions app(...) and applogin(...), and by writing cookies before a
 * reload. The page calls back through the Obj4H5 bridge to open screens or show toasts.
 */
package com.brameria.oasismedical.internetdoctor.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.pridatec.im.util.EaseCommonUtils;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.MyViewPager;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.main.MainActivity;
import com.brameria.oasismedical.main.SelectCityActivity;
import com.brameria.oasismedical.main.adapter.SendOrderDerailAdapter;
import com.brameria.oasismedical.myfuwu.activity.OrderHomeCardDetailActivity;
import com.brameria.oasismedical.myfuwu.adapter.HomeGuideImageIconAdapter;
import com.brameria.oasismedical.myfuwu.adapter.ZhuantiFragmentPagerAdapter;
import com.brameria.oasismedical.myfuwu.bean.GetNoPayOrderBean;
import com.brameria.oasismedical.myfuwu.bean.GetOrderStateBean;
import com.brameria.oasismedical.myfuwu.bean.HealthExportBean;
import com.brameria.oasismedical.myfuwu.bean.ZhuantiBean;
import com.brameria.oasismedical.myfuwu.response.GetNoPayOrderReponse;
import com.brameria.oasismedical.myfuwu.response.GetOrderStateResponse;
import com.brameria.oasismedical.myfuwu.response.ZhuanTiMenuResponse;
import com.brameria.oasismedical.myhonghua.activity.CenterCauseActivity;
import com.brameria.oasismedical.myhuizhen.activity.GroupConsultationApplyForInfoListActivity;
import com.brameria.oasismedical.myshequ.activity.WebActivity2;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.myshequ.bean.LectureItemBean1;
import com.brameria.oasismedical.myzhanghao.response.AlertActiveResponse;
import com.brameria.oasismedical.receiver.BoxinReceiver;
import com.brameria.oasismedical.statistics.ZhugeHelper;
import com.brameria.oasismedical.util.BuryingPointUtil;
import com.brameria.oasismedical.util.StatusBarUtil;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.widget.DialogWriteOrder;
import com.brameria.oasismedical.widget.HomeFragmentMyRefresh;
import com.brameria.oasismedical.widget.InnerHeaderHomeFragmentScrollView;
import com.brameria.oasismedical.widget.InnerHeaderHomeFragmentScrollViewNew;
import com.brameria.oasismedical.widget.OnAdapterClickListener;
import com.brameria.oasismedical.widget.ScrollTopView;
import com.brameria.oasismedical.widget.WebView4ScrollView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the header buttons and the order-state icon, and as the scroll
 * listener of the older inner-header scroll view. The outer scroll view held in scroll_view is the
 * newer InnerHeaderHomeFragmentScrollViewNew, which this class does not register on.
 */
public class HomeFragmentNew extends BaseFragment implements View.OnClickListener, OnAdapterClickListener, InnerHeaderHomeFragmentScrollView.ScrollViewListener {
    private static final String TAG = "HomeFragment";
    /**
     * Request code for SelectCityActivity. onActivityResult checks it to tell city results apart
     * from the login requests, which use codes 10001 and 2000.
     */
    private static final int TURN_TO_SELECT = 1100;

    private LinearLayout ll_left, ll_left_back;
    private RelativeLayout ll_right;
    /**
     * Starts empty and is filled from preferences in onCreateView before initViewData uses it. The
     * city picker or the location dialog can later replace it. It is passed both to getSubjectData
     * and to the page's app(...) function.
     */
    private String mCityCode = "";
    private String mCityName = "";
    /**
     * Cancelled and nulled in onHiddenChanged, onPause, onResume and onDestroy. The null check
     * before each cancel lets these callbacks run in any order.
     */
    private Timer timer;

    private TextView tv_home_title;//顶部title
    /**
     * Assigned twice in initView. The second lookup, in the inflated header, is the one that
     * stays, so the unread badge that gets updated is the header's.
     */
    private TextView iv_avatar_right_red;//消息数量
    private RelativeLayout home_page_title;

    private ViewPager vp_subject;//专题的viewpager
    private HomeGuideImageIconAdapter pagerAdapte;
    /**
     * Backing rows for the order-progress list. The first non-empty page replaces it with the
     * response list, and later pages are appended to it.
     */
    private List<GetOrderStateBean> getOrderStateBeenlist;

    //专题相关
    private LinearLayout ll_subject_circle;//放置专题viewpager位置的小圆点

    /**
     * Outer scroll container. Its scrollY decides whether pull-to-refresh is enabled.
     */
    private InnerHeaderHomeFragmentScrollViewNew scroll_view;//外层ScrollView
    private RelativeLayout relativeLayout;
    private WebView4ScrollView webView;//WebView
    private SwipeRefreshLayout swipeRefreshLayout;
    private WebSettings webSettings;

    /**
     * One SubjectFragmentNew per page of at most five topics. It is rebuilt by
     * setSubjectViewPager.
     */
    private ArrayList<Fragment> zhuantiFragmentList;
    /**
     * Topic entries for the current city. The list is cleared before each fetch and filled either
     * from the cache file or from the server result posted with message 1001.
     */
    private ArrayList<ZhuantiBean> zhuantiDataList;
    /**
     * One dot view per topic page. MyOnPageChangeListener indexes it by pager position, so its
     * size must equal the page count.
     */
    private ArrayList<View> circlePointList;

    private ScrollTopView scroll_top_view_gg;
    private LinearLayout ll_order_state;
    private View header;
    private ImageView iv_order_state, xlistview_header_arrow;
    private SoftApplication softApplication;
    /**
     * Row index the order list scrolls to next. Each message 10 advances it by one, and restarting
     * at page 1 through message 100 resets it to 0.
     */
    private int i = 0;
    /**
     * Not read or written by any method shown.
     */
    private int headViewPagerHeight;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment, and posted work reaches the views there. Message 100 restarts paging at page
     * 1. Message 10 steps through the order list and fetches more rows near its end. Message 1001
     * carries a fetched topic list and rebuilds the pager and dots.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // If page 1 itself came back empty, returning here stops a loop. Without it,
                    // an empty page 1 would post 100 again and request page 1 forever. Trace:
                    // page=1, empty response, message 100, return.
                    if (page == 1) {
                        Log.e("位置啊1", "请求第一页了 ");
                        return;
                    } else {
                        i = 0;
                        page = 1;
                        getOrderState(page);
                        Log.e("位置啊", "请求第一页了 ");
                    }

                    break;
                case 10:
                    // Example: with 5 loaded rows and first visible position 4, the last row is on
                    // top, so page advances by one and the next page is requested. With no rows at
                    // all, page 1 is requested instead.
                    int firstVisiblePosition = xlv_send_order.getFirstVisiblePosition();


                    if ((getOrderStateBeenlist != null && getOrderStateBeenlist.size() > 0) && firstVisiblePosition == getOrderStateBeenlist.size() - 1) {
                        Log.e("位置啊new", firstVisiblePosition + "   " + getOrderStateBeenlist.size());
                        page++;
                        getOrderState(page);
                    } else if (getOrderStateBeenlist == null
                            || getOrderStateBeenlist.size() == 0) {
                        page = 1;
                        getOrderState(page);
                    }

                    Log.e("关闭了啊new", "page" + page + "   " + getOrderStateBeenlist.size() + "哈好" + i);
                    // Moves the list down one row per message. The post-increment means the
                    // current value of i is used first, then raised for the next message.
                    xlv_send_order.smoothScrollToPositionFromTop(i++, 0);
                    break;
                case 1001:
                    // The object is the ArrayList built in getSubjectData's onComplete. The field
                    // now points to that list instead of the one created in beforeInitView.
                    zhuantiDataList = (ArrayList<ZhuantiBean>) msg.obj;
                    setSubjectViewPager();

                    // setZhuantiCirclePoint only adds dots. Clearing the container first keeps
                    // dots from an earlier load from piling up next to the new ones.
                    ll_subject_circle.removeAllViews();
                    setZhuantiCirclePoint();
                    break;

            }
        }

        ;
    };
    private ListView xlv_send_order;
    private boolean isNoPayFirst = true;
    /**
     * Created on the first unpaid-order result and reused after that. onPause dismisses it, and
     * the next visible-state check can show it again.
     */
    private DialogWriteOrder dialogWriteOrder;
    /**
     * 1-based page number of the order-progress request. The handler raises it and resets it to 1.
     */
    private int page = 1;
    /**
     * Index of the dot last enabled in the pager set up by initHomeGuideImageViewPagerData. Each
     * page change disables it and stores the new index.
     */
    int beforePosition = 0;
    private SendOrderDerailAdapter adapter;
    /**
     * Title text. initView puts it into tv_home_title.
     */
    private String menuName;

    /**
     * Takes the menu title for the header. It is stored here and applied once the header view is
     * inflated in initView.
     */
    public HomeFragmentNew(String menuName){
        this.menuName =menuName;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (softApplication != null && softApplication.getUserInfo() != null) {
                getNoPayOrder(SoftApplication.softApplication.getUserInfo().accountid);
            }
            showUnreadMsgCount();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("啦啦", hidden + "");
        if (hidden) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }

    }

    @Override
    public void onPause() {
        //隐藏对话框
        if (dialogWriteOrder != null) {
            dialogWriteOrder.dismiss();
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mCityCode = SharedPrefHelper.getInstance().getSelectCityCode();//选择城市的code

        View view = inflater.inflate(R.layout.fragment_home_new, container, false);
        beforeInitView();
        initView(view);
        initViewData();

        // Sets a white status bar on the host activity each time the view is created.
        StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#FFFFFF"));

        return view;
    }

    /**
     * 网络是否连接
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    private void beforeInitView() {

        getOrderStateBeenlist = new ArrayList<>();
        if (getActivity().getResources() != null) {
            mResources = getActivity().getResources();
        }
        zhuantiDataList = new ArrayList<>();
        circlePointList = new ArrayList<>();


    }

    /**
     * Activity resources, used for the px15 and px12 dimensions of the topic dots.
     */
    private Resources mResources;

    /**
     * Reads the stored unread count and forces it to 0 when the app is neither logged in nor
     * holding user info. Example: a count of 3 shows "3". A count of 0 hides the badge with
     * INVISIBLE, which keeps its layout space.
     */
    private void showUnreadMsgCount() {
        int mI = SharedPrefHelper.getInstance().getUnReadMessageCount2();

        if (!SoftApplication.softApplication.isLogin()
                && SoftApplication.softApplication.getUserInfo() == null) {
            mI = 0;
        }
        if (iv_avatar_right_red != null) {
            if (mI > 0) {
                iv_avatar_right_red.setText("" + mI);
                iv_avatar_right_red.setVisibility(View.VISIBLE);
            } else {
                iv_avatar_right_red.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 刷新未读消息数
     */
    public void loadMsgChatList() {
        showUnreadMsgCount();
    }

    /**
     * Home page URL: the app info's shop-mall address followed by a fixed page path. Cookies are
     * written against the same string, and both loadNew and setChanPinDetail load it.
     */
    private String webInfo;

    private void initView(View view) {

        //首页埋点
        BuryingPointUtil.setBuryingPoint("首页");
        // Must be set before webInfo is built and before any later step that reads app or user
        // info.
        softApplication = (SoftApplication) getActivity().getApplication();
        webInfo = softApplication.getAppInfo().shopMallAddress + "appuser/B-index.html";

        iv_avatar_right_red = view.findViewById(R.id.iv_avatar_right_red);
        // Registers a static callback so an incoming message refreshes the badge. Each initView
        // call replaces the previous listener.
        BoxinReceiver.setListener(new BoxinReceiver.OnReceiveNewMessageListener() {
            @Override
            public void onReceiveNewMessage() {
                showUnreadMsgCount();
            }
        });
        home_page_title = (RelativeLayout) view.findViewById(R.id.home_page_title);
        vp_subject = (ViewPager) view.findViewById(R.id.vp_subject);
        ll_subject_circle = (LinearLayout) view.findViewById(R.id.ll_subject_circle);

        webView = (WebView4ScrollView) view.findViewById(R.id.webView);
        // 隐藏webView的滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        String userAgent = webView.getSettings().getUserAgentString();
        // The page receives the default user agent with a client marker and the app version name
        // appended. The += also updates the local variable, although nothing reads it afterwards.
        webView.getSettings().setUserAgentString(userAgent += "&&&android-oasisapp-client/" + softApplication.getAppVersionName());

        // Returning true consumes every long press, so the WebView's default long-press handling
        // never runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // Stops parent views from intercepting the gesture once it starts on the page. Returning
        // false still lets the WebView process the touch itself.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((WebView) v).requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // The inner scroll callback only logs the vertical offset.
        webView.setScrollViewListener(new WebView4ScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(WebView4ScrollView scrollView, int x, int y, int oldx, int oldy) {


                Log.i("zhuds", "=======InnerHeaderHomeFragmentScrollView2============" + y);

            }


        });

        scroll_view = (InnerHeaderHomeFragmentScrollViewNew) view.findViewById(R.id.scroll_view);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.home_fragment_rl);
        //动态加载 home_page_header
        header = getActivity().getLayoutInflater().inflate(R.layout.home_fragment_header, relativeLayout, false);
        //添加到控件中
        relativeLayout.addView(header);

        xlv_send_order = (ListView) view.findViewById(R.id.xlv_send_order);
        // Returns true for every event, so all touches on the order list are consumed and the user
        // cannot drag or tap its rows. The list moves only through handler message 10.
        xlv_send_order.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        break;

                }
                return true;
            }
        });
        // The located city becomes the global city at startup, before any dialog or picker result
        // changes it.
        mCityName = SharedPrefHelper.getInstance().getLocationCity();
        SharedPrefHelper.getInstance().setGlobalCity(mCityName);
        ll_left = (LinearLayout) header.findViewById(R.id.ll_left);//左上角选择地
        ll_left.setVisibility(View.GONE);//此时选择地色按钮需要隐藏
        ll_left_back = (LinearLayout) header.findViewById(R.id.ll_left_back);
        // The back button shows only when the host is not MainActivity. In MainActivity it stays
        // hidden.
        ll_left_back.setVisibility(getActivity() instanceof MainActivity ? View.GONE : View.VISIBLE);//网络医院中显示返回按钮
        ll_left.setOnClickListener(this);
        ll_left_back.setOnClickListener(this);//返回按钮点击事件

        tv_home_title = (TextView) header.findViewById(R.id.tv_home_title);
        tv_home_title.setText(menuName);
        ll_right = (RelativeLayout) header.findViewById(R.id.ll_right);
        //点击个人名片事件进行的监听
        ll_right.setOnClickListener(this);
        //文字加粗
        tv_home_title.getPaint().setFakeBoldText(true);

        iv_avatar_right_red = (TextView) header.findViewById(R.id.iv_avatar_right_red);
        ll_order_state = (LinearLayout) view.findViewById(R.id.ll_order_state);
        iv_order_state = (ImageView) view.findViewById(R.id.iv_order_state);
        iv_order_state.setOnClickListener(this);

        xlistview_header_arrow = (ImageView) view.findViewById(R.id.honefragment_xuanzhun_img);
        customMyRefresh = (HomeFragmentMyRefresh) view.findViewById(R.id.homefragment_smartLayout);
        // A drag rate of 0.5 means the header moves half the finger distance. For example, a 100
        // px pull shows 50 px.
        customMyRefresh.setDragRate(0.5f);//显示下拉高度/手指真实下拉高度=阻尼效果
        customMyRefresh.setHeaderTriggerRate(0.2f);
        customMyRefresh.setEnableHeaderTranslationContent(true);
        // Caps the visible pull at four times the standard header height.
        customMyRefresh.setHeaderMaxDragRate(4f);//最大显示下拉高度/Header标准高度
        customMyRefresh.setEnableRefresh(true);//启用刷新功能
        customMyRefresh.setEnableOverScrollBounce(true);//内容超过一屏回弹开关
        // Starts the spinning arrow, ends the refresh at once with a zero delay, and reloads the
        // page through loadNew. The refresh header therefore does not wait for the page to finish
        // loading.
        customMyRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Animation loadAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_xuanzhuan);
                loadAnimation.setInterpolator(new LinearInterpolator());
                //显示动画效果
                if (loadAnimation != null) {
                    xlistview_header_arrow.startAnimation(loadAnimation);
                }
                customMyRefresh.finishRefresh(0);
                customMyRefresh.setEnableRefresh(true);
                loadNew();//加载新的网址
            }
        });

        // Pull-to-refresh is enabled only while the outer scroll sits at the top, with scrollY
        // equal to 0. Otherwise, pulling down inside scrolled content would start a refresh.
        scroll_view.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {

                customMyRefresh.setEnabled(scroll_view.getScrollY() == 0);
            }
        });

        // Offers the location-change dialog only while the application-wide first-location flag is
        // still set. Both dialog buttons clear it.
        if (SoftApplication.isFirstLocation) {
            showCityDialog();
        }
        // Configures and loads the WebView, then asks the server whether an activity prompt should
        // appear.
        setChanPinDetail();
        getAlertActiveStatus();  //活动提示弹窗
    }

    /**
     * Static, so setAutoRefresh can reach it without an instance. Each initView overwrites it with
     * the most recently created fragment's layout.
     */
    public static HomeFragmentMyRefresh customMyRefresh;
    //调用synccookie方法后 再执行webView.loadUrl

    public boolean syncCookie() {

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(webInfo, "accountid=" + SoftApplication.softApplication.getUserInfo().accountid);
        cookieManager.setCookie(webInfo, "token=" + SharedPrefHelper.getInstance().getUserToken());
        cookieManager.setCookie(webInfo, "iscompany=" + 1);
        if (SoftApplication.softApplication.getUserInfo().birthday != null) {
            cookieManager.setCookie(webInfo, "birthday=" + SoftApplication.softApplication.getUserInfo().birthday);
        }
        if (SoftApplication.softApplication.getUserInfo().customerid != null) {
            cookieManager.setCookie(webInfo, "customerid=" + SoftApplication.softApplication.getUserInfo().customerid);
        }
        if (SoftApplication.softApplication.getUserInfo().iconpath != null) {
            cookieManager.setCookie(webInfo, "iconpath=" + SoftApplication.softApplication.getUserInfo().iconpath);
        }
        if (SoftApplication.softApplication.getUserInfo().invitercode != null) {
            cookieManager.setCookie(webInfo, "invitercode=" + SoftApplication.softApplication.getUserInfo().invitercode);
        }
        if (SoftApplication.softApplication.getUserInfo().mobile != null) {
            cookieManager.setCookie(webInfo, "mobile=" + SoftApplication.softApplication.getUserInfo().mobile);
        }
        if (SoftApplication.softApplication.getUserInfo().name != null) {
            cookieManager.setCookie(webInfo, "name=" + SoftApplication.softApplication.getUserInfo().name);
        }
        if (SoftApplication.softApplication.getUserInfo().sexcode != null) {
            cookieManager.setCookie(webInfo, "sexcode=" + SoftApplication.softApplication.getUserInfo().sexcode);
        }
        if (SoftApplication.softApplication.getUserInfo().vip != null) {
            cookieManager.setCookie(webInfo, "vip=" + SoftApplication.softApplication.getUserInfo().vip);
        }
        String cookie = cookieManager.getCookie(webInfo);
        // Before Lollipop, cookie changes are pushed to storage only through
        // CookieSyncManager.sync. Later versions have CookieManager handle this itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(getActivity()).sync();
        }

        return !TextUtils.isEmpty(cookie);
    }


    //调用setAutoRefresh()方法，主要是在跳转activity时回调回来使用
    public static void setAutoRefresh() {
        customMyRefresh.autoRefresh();
    }

    //加载刷新数据
    private void loadNew() {
        //判断是否登录了，如果登录要把用户信息保存一份到cookie
        if (softApplication.getUserInfo() != null) {
            if (syncCookie()) {
                Log.i("zhu", "----syncCookie--HomeFragmentNew---");
            }
        } else {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie(webInfo, "accountid=");
            Log.i("zhuds", "========HomeFragmentNew========" + cookieManager.getCookie(webInfo));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(getActivity()).sync();
            }
        }
        webView.loadUrl(webInfo);
    }


    /**
     * 设置产品详情
     */
    protected void setChanPinDetail() {
        // Every setting below must be in place before the loadUrl at the end of this method,
        // because the first page load uses them.
        webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");//设置默认为utf-8
        webSettings.setUseWideViewPort(true);
        // 是否允许脚本支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        //启用DOM存储
        webSettings.setDomStorageEnabled(true);
        //设置数据库和应用缓存路径
        String dir = getActivity().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dir);
        webSettings.setAppCachePath(dir);
        webSettings.setAllowFileAccess(true);//允许访问文件。

        webSettings.setLoadWithOverviewMode(true);//设置加载进来的页面自适应手机屏幕，自动缩放
        webSettings.setGeolocationEnabled(true);//启用地理定位
        // 8388608 bytes is 8 × 1024 × 1024, that is 8 MB.
        webSettings.setAppCacheMaxSize(8388608L);//应用缓存上限8MB
        webSettings.setAppCacheEnabled(true);//启用H5的应用缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//按照H5缓存机制缓存
        webSettings.setPluginState(WebSettings.PluginState.ON);//打开插件
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReachedMaxAppCacheSize(long spaceNeeded,
                                                 long quota, WebStorage.QuotaUpdater quotaUpdater) {
                // Each time the cache reaches its quota, the quota doubles. For example, 8 MB
                // becomes 16 MB, then 32 MB.
                quotaUpdater.updateQuota(quota * 2);
            }
        });

        // Exposes the bridge to the page as window.obj4H5. Each of its methods takes a JSON
        // string.
        webView.addJavascriptInterface(new Obj4H5(getActivity()), "obj4H5");
        ZhugeHelper.addJavascriptInterface(webView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //允许https和http混合
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Uses text autosizing from KitKat on, and normal layout on earlier versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }

            // After each load, tells the page which city to show. It prefers the selected city
            // code and falls back to the located city code when the selected one is null or empty.
            // The code is placed unquoted into the call; for example, code 123 produces
            // javascript:app(123).
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String selectCityCode = SharedPrefHelper.getInstance().getSelectCityCode();
                String str = StringUtil.isNullOrEmpty(selectCityCode) ? SharedPrefHelper.getInstance().getCityCode() : selectCityCode;
                webView.loadUrl("javascript:app(" + (str) + ")");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            // URLs starting with "http" (which includes https) that isAppPage rejects are sent to
            // an external viewer with ACTION_VIEW. Returning true stops the WebView from loading
            // them. App pages and non-http schemes return false and load inside the WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 外部网站用浏览器打开，不在带 obj4H5 的 webview 中加载
                if (url.startsWith("http") && !softApplication.getAppInfo().isAppPage(url)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                return false;
            }
        });
        webView.loadUrl(webInfo);
        // webview重新测量
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        webView.measure(w, h);
    }

    @Override
    public void onScrollChanged(InnerHeaderHomeFragmentScrollView scrollView, int newX, int newY, int oldX, int oldY) {
        int rate = 10;
        if (newY > rate) {//滑动超过10
            if (SoftApplication.isOrderState) {
                ll_order_state.setVisibility(View.GONE);
                ll_order_state.setBackgroundColor(getResources().getColor(R.color.bg_ll_order_state));
            } else {
                ll_order_state.setVisibility(View.GONE);
                ll_order_state.setBackgroundColor(getResources().getColor(R.color.transparent));
            }


        } else {
            //隐藏订单状态的
            ll_order_state.setVisibility(View.GONE);
            ll_order_state.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    //加载首页的刷新数据内容
    private void initViewData() {
        // The adapter is only created here. refreashUi then fetches the topic data for the
        // starting city.
        pagerAdapte = new HomeGuideImageIconAdapter(getActivity());
        refreashUi(mCityCode);
    }

    /**
     * 刷新
     *
     * @param code 数据cityCode
     */
    private void refreashUi(String code) {
        getSubjectData(code);//获取专题数据
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_order_state:
                //隐藏订单状态
                SoftApplication.isOrderState = false;
                ll_order_state.setVisibility(View.GONE);
                break;
            case R.id.ll_left://切换城市的按钮
                Intent intent = new Intent(getActivity(), SelectCityActivity.class);
                intent.putExtra("city", mCityName);
                // The result comes back to onActivityResult with TURN_TO_SELECT.
                startActivityForResult(intent, TURN_TO_SELECT);
                getActivity().overridePendingTransition(R.anim.activity_open, 0);
                break;
            case R.id.ll_left_back://返回按钮
                // A stored value of "1" opens MainActivity, "2" closes the host activity, and any
                // other value does nothing.
                if (SharedPrefHelper.getInstance().getMineForQiye().equals("1")) {
                    Intent intent0 = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent0);
                } else if (SharedPrefHelper.getInstance().getMineForQiye().equals("2")) {
                    getActivity().finish();
                }

                break;
            case R.id.ll_right://跳转到个人名片
                // Without user info it shows a toast and opens login with request code 10001.
                // Otherwise it opens the profile card screen.
                if (SoftApplication.softApplication.getUserInfo() == null) {
                    showToast("您还没有登录！");
                    Intent intent1 = new Intent(getActivity(), WeiXinLoginActivity.class);
                    startActivityForResult(intent1, 10001);
                } else {
                    Intent mineInfoIntent = new Intent();
                    TurnToActivityUtils.turnToActivty(getActivity(), mineInfoIntent, CenterCauseActivity.class);//跳转到个人名片信息页面
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //从选择城市页面返回
        if (resultCode == Activity.RESULT_OK && requestCode == TURN_TO_SELECT) {
            // Assumes the picker always returns extras. data.getExtras() is dereferenced without a
            // check.
            Bundle b = data.getExtras();
            mCityCode = b.getString("cityCode");//传给webView
            SharedPrefHelper.getInstance().setGlobalCity(b.getString("city"));
            refreashUi(mCityCode);
            //通知网页切换城市
            webView.loadUrl("javascript:app(" + (mCityCode) + ")");
        }
        if (resultCode == 1 && requestCode == TURN_TO_SELECT) {  //当点击定位的时候
            Bundle b = data.getExtras();
            mCityCode = b.getString("cityCode");
            mCityCode = SharedPrefHelper.getInstance().getCityCode();
            mCityName = SharedPrefHelper.getInstance().getLocationCity();
            SharedPrefHelper.getInstance().setGlobalCity(mCityName);
            refreashUi(mCityCode);
            //通知网页切换到定位城市
            webView.loadUrl("javascript:app(" + (mCityCode) + ")");
        }
        if (resultCode == 2000) {
            //把登录用户的accountid传给网页
            String accountid = softApplication.getUserInfo().accountid;
            webView.loadUrl("javascript:applogin ('" + accountid + "')");
        } else {
            webView.loadUrl("javascript:applogin ('')");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        String selectCityName = SharedPrefHelper.getInstance().getSelectCityName();
        if ((mCityName+"市").equals(selectCityName))
        {
            if (selectCityName != null && selectCityName.length() != 0) {
                if (selectCityName.contains("市")) {
                    selectCityName.substring(0, selectCityName.indexOf("市"));
                }
            }
        } else {
            if (selectCityName != null && selectCityName.length() != 0) {
                if (selectCityName.contains("市")) {
                    selectCityName.substring(0, selectCityName.indexOf("市"));
                }
            }
        }
        // Keeps the WebView from taking focus when the fragment resumes.
        webView.setFocusable(false);
        //显示消息数量
        showUnreadMsgCount();
        // A null stored code skips the call. An empty code is still sent and produces
        // javascript:app().
        String selectCityCode = SharedPrefHelper.getInstance().getSelectCityCode();
        if (selectCityCode != null) {
            webView.loadUrl("javascript:app(" + (selectCityCode) + ")");
        }

        // A flag value of 1 triggers one reload with fresh cookies. Resetting it to 0 makes only
        // the first resume after that point reload.
        if (SharedPrefHelper.getInstance().getWhetherLogin() == 1) {
            loadNew();

            SharedPrefHelper.getInstance().setWhetherLogin(0);
        }

        //取消定时器
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    //切换城市的对话框
    private void showCityDialog() {
        if (SharedPrefHelper.getInstance().getSelectCityName() != null && SharedPrefHelper.getInstance().getSelectCityName().length() != 0
                && SharedPrefHelper.getInstance().getIsSplash()
                && !SharedPrefHelper.getInstance().getQuitLocationCity().equals("isfirst")
                && (!SharedPrefHelper.getInstance().getLocationCity().equals(SharedPrefHelper.getInstance().getQuitLocationCity()) ||
                !SharedPrefHelper.getInstance().getSelectCityName().equals(SharedPrefHelper.getInstance().getLocationCity()))) {
            SharedPrefHelper.getInstance().setIsSplash(false);
            final DialogWriteOrder order = new DialogWriteOrder(getActivity());
            order.setContent("系统定位到您在" + SharedPrefHelper.getInstance().getLocationCity() + "，是否切换城市");
            // Keeps the previously selected city and writes it back to every city preference. It
            // then drops everything from the first "市" onward for the in-memory name, so "Xxx市"
            // becomes "Xxx".
            order.setOnNegativeListener(view -> {
                //保持原本选择的城市
                mCityName = SharedPrefHelper.getInstance().getSelectCityName();
                mCityCode = SharedPrefHelper.getInstance().getSelectCityCode();
                SharedPrefHelper.getInstance().setCityCode(mCityCode);
                SharedPrefHelper.getInstance().setSelectCityCode(mCityCode);//更改CityCode
                SharedPrefHelper.getInstance().setSelectCityName(mCityName);
                SharedPrefHelper.getInstance().setCityName(mCityName);
                if (mCityName.contains("市")) {
                    int IndexOf = mCityName.indexOf("市");
                    mCityName = mCityName.substring(0, IndexOf);

                }
                Log.e("此时的", mCityName + mCityCode);
                order.dismiss();
                SoftApplication.isFirstLocation = false;

            });

            // Switches to the located city and stores it as the last accepted location. A later
            // launch at the same location then asks again only if the selected city differs. The
            // page is told the new code right away when the WebView exists.
            order.setOnPositiveListener(view -> {
                //切换到定位的城市
                mCityCode = SharedPrefHelper.getInstance().getCityCode();
                mCityName = SharedPrefHelper.getInstance().getLocationCity();
                SharedPrefHelper.getInstance().setQuitLocationCity(SharedPrefHelper.getInstance().getLocationCity());
                SharedPrefHelper.getInstance().setCityCode(mCityCode);
                SharedPrefHelper.getInstance().setSelectCityCode(mCityCode);//更改CityCode
                SharedPrefHelper.getInstance().setSelectCityName(mCityName);
                SharedPrefHelper.getInstance().setCityName(mCityName);

                Log.e("此时的", mCityName + mCityCode);

                if (webView != null) {
                    webView.loadUrl("javascript:app(" + (mCityCode) + ")");
                }
                order.dismiss();
                SoftApplication.isFirstLocation = false;
            });
            order.show();
        }
    }


    @Override
    public String FragmentTAG() {
        return null;
    }

    @Override
    public void onAdapterClick(View v, LectureItemBean1 article) {
    }


    /**
     * Builds one disabled dot per item and enables the first. It then binds the list to the pager
     * and keeps one dot enabled as pages change. Nothing happens for a null or empty list, and a
     * null ll_point also skips binding the adapter.
     */
    public void initHomeGuideImageViewPagerData(final LinearLayout ll_point, MyViewPager viewPager,
                                                HomeGuideImageIconAdapter viewPagerAdapter, List<HealthExportBean> list) {
        if (list != null && list.size() != 0) {
            if (ll_point != null) {
                ll_point.removeAllViews();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // A 20 px left margin separates the dots. All of them share this one params
                // object.
                params.leftMargin = 20;
                for (int i = 0; i < list.size(); i++) {
                    ImageView tv = new ImageView(getActivity());
                    tv.setImageResource(R.drawable.adv_background);
                    tv.setLayoutParams(params);
                    tv.setEnabled(false);
                    ll_point.addView(tv);
                }

                ll_point.getChildAt(0).setEnabled(true);
                viewPagerAdapter.setList(list);
                viewPager.setAdapter(viewPagerAdapter);
                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {

                        if (ll_point != null) {
                            try {
                                // The position is taken modulo the dot count so large adapter
                                // positions still map to a dot. With 4 dots, position 6 enables
                                // dot 2 and disables the one recorded in beforePosition.
                                int p = position % ll_point.getChildCount();
                                ll_point.getChildAt(p).setEnabled(true);
                                ll_point.getChildAt(beforePosition).setEnabled(false);
                                beforePosition = p;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {

                    }
                });
            }
        }
    }

    /**
     * Page count is (n-1)/5+1, which rounds n/5 up. For example, 5 topics give 1 dot, 6 give 2 and
     * 11 give 3. The first dot gets the focused drawable. Each dot is px15 square with px12 side
     * margins and weight 1. No dots are added while the fragment is detached.
     */
    private void setZhuantiCirclePoint() {
        if (!(zhuantiDataList == null || zhuantiDataList.size() == 0)) {
            //专题圆点，每页5个专题
            zhuantiFragmentList = new ArrayList<>();
            int fragmentCount = (zhuantiDataList.size() - 1) / 5 + 1;
            circlePointList = new ArrayList<>();
            for (int i = 0; i < fragmentCount; i++) {
                if (getActivity() != null) {
                    View view = new View(getActivity());
                    circlePointList.add(view);
                    if (i == 0) {
                        view.setBackgroundResource(R.drawable.dot_focused_blue);
                    } else {
                        view.setBackgroundResource(R.drawable.dot_normal);
                    }

                    ll_subject_circle.addView(view);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                            mResources.getDimensionPixelSize(R.dimen.px15),
                            mResources.getDimensionPixelSize(R.dimen.px15), 1);
                    layoutParams1.setMargins(
                            mResources.getDimensionPixelSize(R.dimen.px12), 0,
                            mResources.getDimensionPixelSize(R.dimen.px12), 0);
                    view.setLayoutParams(layoutParams1);

                }
            }
        }
    }

    /**
     * 专题数据
     */
    private void setSubjectViewPager() {

        if (!(zhuantiDataList == null || zhuantiDataList.size() == 0)) {
            //专题ViewPager，每页5个专题
            zhuantiFragmentList = new ArrayList<>();
            ArrayList<ZhuantiBean> zhuantiBeans = new ArrayList<>();
            if (zhuantiDataList.size() > 0) {
                if (zhuantiDataList.size() <= 5) {
                    for (int i = 1; i <= zhuantiDataList.size(); i++) {
                        zhuantiBeans.add(zhuantiDataList.get(i - 1));
                    }
                    SubjectFragmentNew instance = SubjectFragmentNew.newInstance(zhuantiBeans);
                    zhuantiFragmentList.add(instance);
                } else {
                    for (int i = 1; i <= zhuantiDataList.size(); i++) {
                        zhuantiBeans.add(zhuantiDataList.get(i - 1));
                        // Closes a page on every fifth item and on the last item. This is what
                        // produces the short final page.
                        if (i % 5 == 0 || i == zhuantiDataList.size()) {
                            ArrayList<ZhuantiBean> zhuantiBeans2 = new ArrayList<>();
                            // Copying into a fresh list means the clear() below cannot change the
                            // list handed to the fragment.
                            zhuantiBeans2.addAll(zhuantiBeans);
                            SubjectFragmentNew instance = SubjectFragmentNew.newInstance(zhuantiBeans2);
                            zhuantiFragmentList.add(instance);
                            zhuantiBeans.clear();
                        }
                    }
                }
            }
            if (zhuantiFragmentList.size() > 0) {

                // The pager adapter is created only while the fragment is attached. The page reset
                // and listeners below run either way.
                if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                    ZhuantiFragmentPagerAdapter fragmentPagerAdapter =
                            new ZhuantiFragmentPagerAdapter(getActivity().getSupportFragmentManager(), zhuantiFragmentList);
                    fragmentPagerAdapter.setList(zhuantiFragmentList);
                    fragmentPagerAdapter.notifyDataSetChanged();
                    vp_subject.setAdapter(fragmentPagerAdapter);
                }

                vp_subject.setCurrentItem(0);
                // A new listener starts with oldPosition 0, which matches the first dot that
                // setZhuantiCirclePoint focuses.
                vp_subject.setOnPageChangeListener(new MyOnPageChangeListener());

                //设置该组件是否拦截事件，防止和viewpager冲突
                vp_subject.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        return false;
                    }
                });
            }
        }

    }

    /**
     * Account id sent with the topic request. It is empty when nobody is logged in.
     */
    private String accountidnew;

    /**
     * Clears the dots and topic data, then requests the topic menu for the city. When offline it
     * first rebuilds from cache file type 60. The request is sent either way. A response with code
     * "0" and a non-empty list clears the state again, saves it to the cache and posts message
     * 1001. An empty list posts nothing, so the pager keeps what it showed. A network error only
     * shows a toast.
     */
    private void getSubjectData(final String cityCode) {
        final ArrayList<ZhuantiBean> arrayList = new ArrayList<>();
        if (SoftApplication.softApplication.getUserInfo() == null) {
            accountidnew = "";
        } else {
            accountidnew = SoftApplication.softApplication.getUserInfo().accountid;
        }
        Request request;
        request = RequestMaker.getInstance().getMenuListForClient("customer", cityCode, accountidnew, "1");
        circlePointList.clear();
        zhuantiDataList.clear();
        //无网络时先读取缓存数据
        if (!EaseCommonUtils.isNetWorkConnected(getActivity())) {
            getPopularList6(60);
        }

        //调用服务器的接口数据
        getNetWorkDate(request, new OnNetWorkComplete<ZhuanTiMenuResponse>() {

            @Override
            public void onNetError(String result) {
                showToast("服务器异常");
            }

            @Override
            public void onComplete(ZhuanTiMenuResponse zhuantiResponse) {
                if (zhuantiResponse != null && zhuantiResponse.code.equals("0")) {
                    Log.e("企业互联网", zhuantiResponse.toString());
                    circlePointList.clear();
                    zhuantiDataList.clear();
                    if (zhuantiResponse.dataList != null && zhuantiResponse.dataList.size() > 0) {
                        //首页的数据序列化保存
                        saveFile6(zhuantiResponse.dataList, 60);
                        // Filled inside the callback and handed to the Handler. The pager is
                        // rebuilt on the main thread, not in this callback.
                        arrayList.addAll(zhuantiResponse.dataList);
                        Message message = handler.obtainMessage();
                        message.obj = arrayList;
                        message.what = 1001;
                        handler.sendMessage(message);
                    }
                }
            }
        });
    }

    /**
     * Asks the server for unpaid orders. When the code is "0" and the list is non-empty, it stores
     * the first order's id and shows the reminder dialog. The dialog is built once. Later results
     * only show it again if it is hidden.
     */
    public void getNoPayOrder(final String accountid) {
        Request request = RequestMaker.getInstance().getNoPayOrder(accountid);

        getNetWorkDate(request, new OnNetWorkComplete<GetNoPayOrderReponse>() {
            private List<GetNoPayOrderBean> list;

            @Override
            public void onNetError(String result) {
                showToast("服务器异常");
            }

            @Override
            public void onComplete(GetNoPayOrderReponse getNoPayOrderReponse) {
                if (getNoPayOrderReponse != null && getNoPayOrderReponse.code.equals("0")) {
                    if (getNoPayOrderReponse.unPayList != null && getNoPayOrderReponse.unPayList.size() > 0) {
                        String bookedidStr = getNoPayOrderReponse.unPayList.get(0).bookedidStr;
                        // The id goes into the "BookedidStr" preferences on every result. The
                        // positive button reads it back, so it always uses the latest stored id
                        // instead of the one seen when the dialog was built.
                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("BookedidStr", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putString("bookedidStr", bookedidStr);
                        edit.commit();
                        if (dialogWriteOrder == null) {
                            dialogWriteOrder = new DialogWriteOrder(getActivity());
                            TextView btn_right1 = (TextView) dialogWriteOrder.findViewById(R.id.btn_right1);
                            btn_right1.setText("立即查看");
                            dialogWriteOrder.setContent("您有一笔未支付的订单");
                            dialogWriteOrder.setOnNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogWriteOrder.dismiss();
                                }
                            });
                            dialogWriteOrder.setOnPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("BookedidStr", Context.MODE_PRIVATE);
                                    // Falls back to "0" when nothing is stored.
                                    String bookedidStr = sharedPreferences.getString("bookedidStr", "0");
                                    goOrderPay(bookedidStr);
                                    dialogWriteOrder.dismiss();
                                }
                            });
                            dialogWriteOrder.show();
                        } else if (!dialogWriteOrder.isShowing())
                            dialogWriteOrder.show();
                    }

                }
            }
        });
    }

    /**
     * Opens the order detail screen, with the id passed as the extra "bookedid".
     */
    public void goOrderPay(String orderid) {
        Intent intent = new Intent(getActivity(), OrderHomeCardDetailActivity.class);
        intent.putExtra("bookedid", orderid);
        startActivity(intent);
    }

    /**
     * 专题viewpager监听事件
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private int oldPosition = 0;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Asks the parent not to intercept on every scroll step, so an in-progress drag is not
            // taken by the outer scroll view.
            vp_subject.getParent().requestDisallowInterceptTouchEvent(true);
        }

        @Override
        public void onPageSelected(int position) {
            // 更新小圆点
            circlePointList.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
            circlePointList.get(position).setBackgroundResource(R.drawable.dot_focused_blue);
            oldPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * 将专题数据序列化保存到缓存文件
     *
     * @param list
     * @param type
     */
    public static void saveFile6(List<ZhuantiBean> list, int type) {
        Context context = SoftApplication.getContext();
        File externalCacheDir = context.getExternalCacheDir();
        String path = externalCacheDir + getFileNameById(type);
        File file = new File(path);
        try {
            file.createNewFile();
            ObjectOutputStream outputStream = new ObjectOutputStream(new FileOutputStream(path));
            outputStream.writeObject(list);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.i("HomeFragment", "s6" + e);
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("HomeFragment", "s6" + e);
        }
    }

    /**
     * 从缓存文件读取专题数据并刷新专题页
     *
     * @param type 缓存文件编号
     * @return
     */
    public List<ZhuantiBean> getPopularList6(int type) {

        //1.创建集合对象
        ArrayList<ZhuantiBean> arrayList = new ArrayList<>();
        //1.得到缓存文件路径
        File externalCacheDir = SoftApplication.getContext().getExternalCacheDir();
        String path = externalCacheDir + getFileNameById(type);

        try {
            //2.创建对象输入流对象
            ObjectInputStream inputStream = new ObjectInputStream(new FileInputStream(path)) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    if (!isCacheClass(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "unexpected class in cache file");
                    }
                    return super.resolveClass(desc);
                }
            };
            //2.1 读取对象
            List<ZhuantiBean> zhuantiBeen = (ArrayList<ZhuantiBean>) inputStream.readObject();
            for (ZhuantiBean zhuantiBean : zhuantiBeen) {
                if (zhuantiBean != null) {
                    zhuantiDataList.add(zhuantiBean);
                }
            }
            //3.关闭流

            inputStream.close();
        } catch (IOException e) {
            Log.i(TAG, "g6" + e);
        } catch (ClassNotFoundException e) {
            Log.i(TAG, "g6" + e);
        } catch (Exception e) {
            Log.i(TAG, "g6" + e);
        }
        //专题ViewPager
        setSubjectViewPager();

        ll_subject_circle.removeAllViews();
        setZhuantiCirclePoint();
        return arrayList;
    }

    /**
     * Accepts the exact ArrayList class name, any name under java.lang., and any name under the
     * app's own package. For example, java.lang.String passes and java.util.HashMap fails.
     */
    private static boolean isCacheClass(String name) {
        return ArrayList.class.getName().equals(name)
                || name.startsWith("java.lang.")
                || name.startsWith("com.brameria.oasismedical.");
    }

    /**
     * Builds a per-account file name: "cachedata_", then the account id (or "unload" when logged
     * out), then "_homefragement" and the type. Type 60 with nobody logged in gives
     * cachedata_unload_homefragement60. It also creates the external cache directory when absent.
     */
    public static String getFileNameById(int type) {
        String unload = "unload";
        UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
        if (userInfo != null)
            unload = userInfo.accountid;
        Context context = SoftApplication.getContext();
        File externalCacheDir = context.getExternalCacheDir();
        File fileByname = new File(externalCacheDir + "");
        if (!fileByname.exists()) {
            fileByname.mkdir();
        }
        return "cachedata_" + unload + "_homefragement" + type;
    }

    /**
     * 订单进度（客服端）
     *
     * @param page
     */
    private void getOrderState(int page) {
        Request request = RequestMaker.getInstance().getQuestionList("1", "1", "100", page);

        getNetWorkDate(request, new OnNetWorkComplete<GetOrderStateResponse>() {
            @Override
            public void onNetError(String result) {
                showToast("服务器异常");
            }

            @Override
            public void onComplete(GetOrderStateResponse response) {

                if (response.code.equals("0")) {
                    if (response.data != null && response.data.size() > 0) {

                        if (adapter != null) {
                            getOrderStateBeenlist.addAll(response.data);
                            adapter.notifyDataSetChanged();
                        } else {
                            if (getActivity() != null) {
                                // The adapter is created only while the fragment is attached. A
                                // response that arrives after detaching is dropped.
                                adapter = new SendOrderDerailAdapter(getActivity());
                                getOrderStateBeenlist = response.data;
                                adapter.setData(response.data);
                                adapter.notifyDataSetChanged();
                                xlv_send_order.setAdapter(adapter);
                            }
                        }

                    } else if (response.data == null || response.data.size() == 0) {
                        //没有数据时回到第一页
                        handler.obtainMessage(100).sendToTarget();

                    }
                }
            }
        });
    }

    /**
     * Inserts an empty raw contact to obtain the id the system assigns. It then writes a
     * structured-name row and a mobile phone row linked to that id. values is cleared between rows
     * so each insert carries only its own columns.
     */
    public void testInsert() {
        //往RawContacts.CONTENT_URI执行一个空值插入，目的是获取系统返回的rawContactId
        ContentValues values = new ContentValues();
        Uri rawContactUri = getContext().getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
        long rawContactId = ContentUris.parseId(rawContactUri);
        values.clear();

        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        //设置内容类型
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        //设置联系人名字
        values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, "示例机构");
        //向联系人URI添加联系人名字
        getContext().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
        values.clear();

        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        //设置联系人的电话号码
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, "010-55500123");
        //设置电话类型
        values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        //向联系人电话号码URI添加电话号码
        getContext().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
        getContext().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
    }

    /**
     * From API 23 on, reads contacts at once if permission is held. Otherwise it requests
     * READ_CONTACTS with request code 0 and returns. A grant then arrives in
     * onRequestPermissionsResult.
     */
    private void queryContactPhoneNumber() {
        //检查读取联系人权限
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                //获取授权
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CONTACTS}, 0);
                return;
            } else queryContact();
        }
    }

    /**
     * Walks every phone row and compares its number with the fixed number used in testInsert. A
     * match sets isHavePhone to false.
     */
    public void queryContact() {
        Uri uri1 = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = getActivity().getContentResolver().query(uri1, projection, null, null, null);

        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);//循环数据表，用moveToPosition()方法让游标移到相应的空间
            int indexName = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);//通过getColumnIndex() 来获取每列对应的索引值
            int indexNum = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            String name = cursor.getString(indexName);//取出姓名字段
            if (cursor.getString(indexNum).equals("010-55500123")) {
                isHavePhone = false;
            }
        }


    }

    /**
     * Starts true and turns false once queryContact finds the fixed number. No method shown sets
     * it back.
     */
    private boolean isHavePhone = true;

    //注册权限申请回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            queryContact();
        }
    }

    /***
     * 进入APP是否要弹出活动提示
     */
    private void getAlertActiveStatus() {
        Request request = RequestMaker.getInstance().getAlertActiveStatus();
        getNetWorkDate(request, new OnNetWorkComplete<AlertActiveResponse>() {
            @Override
            public void onComplete(AlertActiveResponse alertActiveResponse) {
                String mCode = alertActiveResponse.code;
                if ("0".equals(mCode)) {
                    SharedPrefHelper instance = SharedPrefHelper.getInstance();
                    int closeNum = instance.getAlertActiveCloseNum();//获取关闭弹框的次数
                    int isFirst = instance.getIsFirst();
                    boolean showing = softApplication.dialog != null && softApplication.dialog.isShowing();
                    if (!showing) { //判断弹窗是否存在
                        if (isFirst == 0) {
                            instance.setIsFirst(2);
                            MyDialog myDialog = new MyDialog(getActivity());
                            myDialog.showDialog(getActivity(), SoftApplication.softApplication.getUserInfo(), R.layout.alert_dialog_active_layout,
                                    alertActiveResponse.data.image_url, alertActiveResponse.data.jump_url1, -1, -2);
                        } else { //非首次
                            if (closeNum >= 2 || SoftApplication.spf_time.equals("")) {
                                return;
                            }
                            // Milliseconds are divided into whole hours. For example, a 7,200,000
                            // ms gap is 7200 s, which is 2 hours.
                            long showTime = (System.currentTimeMillis() - Long.parseLong(SoftApplication.spf_time)) / 1000 / 3600; //现在距离上次关闭此刻的时间(小时)
                            if (alertActiveResponse.data.show_time == null) return;
                            int hour = 0;
                            try {
                                // A show_time that cannot be parsed leaves hour at 0, so the
                                // prompt shows whenever the earlier checks pass.
                                hour = Integer.parseInt(alertActiveResponse.data.show_time);
                            } catch (Exception e) {
                            }
                            if (showTime >= hour) {//当时间大于规定时间又重新弹出
                                MyDialog myDialog = new MyDialog(getActivity());
                                myDialog.showDialog(getActivity(), SoftApplication.softApplication.getUserInfo(), R.layout.alert_dialog_active_layout,
                                        alertActiveResponse.data.image_url, alertActiveResponse.data.jump_url1, -1, -2);
                            }
                        }
                    }

                }
            }

            @Override
            public void onNetError(String errorMsg) {

            }
        });
    }

    /**
     * Activity prompt dialog using the cancel-order style. showDialog inflates the given layout,
     * wires the close, cancel and confirm buttons, loads the image with Glide and shows the
     * dialog.
     */
    public class MyDialog extends Dialog {

        private Context context;
        private String url;
        private Window window = null;

        //活动提示弹窗
        public MyDialog(Context context) {
            super(context, R.style.dialog_cancle_order);
        }

        public void showDialog(final Context context, final UserInfo userInfo, int id, final String iconpath, final String gumpUrl, int w, int h) {
            View view = View.inflate(context, id, null);
            setContentView(view);
            getWindow().getAttributes().windowAnimations = R.style.dialogWindowAnim; // 设置窗口弹出动画
            ImageView iv_alert_active_show = (ImageView) findViewById(R.id.iv_alert_active_show);  //图片显示
            ImageView img_alert_active_close = (ImageView) findViewById(R.id.img_alert_active_close);  //关闭按钮显示
            Button bt_active_cancel = (Button) findViewById(R.id.bt_active_cancel);  //取消
            Button bt_active_sure = (Button) findViewById(R.id.bt_active_sure);   //确定
            // Read once when the dialog is built, so each close click compares against the count
            // at display time. Closing raises it one step, 0 to 1 to 2 to 3. At 3 or above it
            // stays unchanged.
            int colseNum = SharedPrefHelper.getInstance().getAlertActiveCloseNum();
            img_alert_active_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (colseNum == 0) {
                        SharedPrefHelper.getInstance().setAlertActiveCloseNum(1); //第一次点击关闭
                    } else if (colseNum == 1) {
                        SharedPrefHelper.getInstance().setAlertActiveCloseNum(2); //第二次点击关闭
                    } else if (colseNum == 2) {
                        SharedPrefHelper.getInstance().setAlertActiveCloseNum(3); //第三次点击关闭
                    }
                    dismiss();   //关闭
                }
            });
            // Cancel and confirm act the same way. Without a login they open the login screen and
            // leave the dialog up. Otherwise they append the token, using "&" if the URL already
            // has a "?" and "?" if not, then open the web screen without navigation. For example,
            // "a?b=1" becomes "a?b=1&token=T", and "a" becomes "a?token=T".
            bt_active_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("tag", "--------取消-------");
                    if (SoftApplication.softApplication.getUserInfo() == null) {
                        context.startActivity(new Intent(context, WeiXinLoginActivity.class));
                    } else {
                        String token = SharedPrefHelper.getInstance().getUserToken();
                        if (gumpUrl.contains("?")) {//已有参数时用&拼接token
                            url = gumpUrl + "&" + "token=" + token;
                        } else {//否则就拼接上?token=
                            url = gumpUrl + "?" + "token=" + token;
                        }
                        Intent intent = new Intent(context, WebActivityForHome.class);
                        intent.putExtra("webInfo", url);
                        intent.putExtra("ifNavigation", "0");
                        context.startActivity(intent);
                        dismiss();   //关闭
                    }
                }
            });

            bt_active_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SoftApplication.softApplication.getUserInfo() == null) {
                        context.startActivity(new Intent(context, WeiXinLoginActivity.class));
                    } else {
                        String token = SharedPrefHelper.getInstance().getUserToken();
                        if (gumpUrl.contains("?")) {
                            url = gumpUrl + "&" + "token=" + token;
                        } else {
                            url = gumpUrl + "?" + "token=" + token;
                        }
                        Intent intent = new Intent(context, WebActivityForHome.class);
                        intent.putExtra("webInfo", url);
                        intent.putExtra("ifNavigation", "0");
                        context.startActivity(intent);
                        dismiss();   //关闭
                    }
                }
            });

            Glide.with(context).load(iconpath).into(iv_alert_active_show);
            show();
        }


        /**
         * Applies the window animation and a transparent background, then offsets the window by x
         * and y from its default gravity position.
         */
        public void windowDeploy(int x, int y) {
            window = getWindow(); //得到对话框
            window.setWindowAnimations(R.style.dialogWindowAnim); //设置窗口弹出动画
            window.setBackgroundDrawableResource(R.color.transparent); //设置对话框背景为透明
            WindowManager.LayoutParams wl = window.getAttributes();
            //根据x，y坐标设置窗口需要显示的位置
            wl.x = x; //x小于0左移，大于0右移
            wl.y = y; //y小于0上移，大于0下移
            window.setAttributes(wl);
        }
    }

    class Obj4H5 {

        private Context activity;

        public Obj4H5(Context activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void vip(String data) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String linkurl = jsonObject.getString("linkurl");

                if (softApplication.getUserInfo() == null) {
                    Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                    startActivityForResult(intent, 10001);
                } else {
                    WebActivity2.jumpWebActivity(getActivity(), linkurl, true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void oasisshowtoast(String data) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String message = jsonObject.getString("message");
                showToast(message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface

        public boolean isNet() {//有网络返回true反之false

            return isNetworkConnected(getActivity());
        }

        @JavascriptInterface

        public void h5PushApp(String data) {
            JSONObject jsonObject = null;

            try {
                jsonObject = new JSONObject(data);
                String islogin = jsonObject.getString("islogin");//是否需要登录
                String pushStr = jsonObject.getString("pushStr");//跳转动作
                Log.i("zhu", "-------islogin-------" + islogin);
                Log.i("zhu", "-------pushStr-------" + pushStr);
                if (islogin != null) {
                    if ("1".equals(islogin)) {
                        if (softApplication.getUserInfo() == null) {
                            Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);

                            startActivityForResult(intent, 2000);
                        } else {
                            if (pushStr != null) {
                                if ("1".equals(pushStr)) {
                                    Intent intent = new Intent(getActivity(), GroupConsultationApplyForInfoListActivity.class);
                                    startActivity(intent);
                                } else if ("2".equals(pushStr)) {
                                    String phone = jsonObject.getString("mobile");
                                    String name = jsonObject.getString("name");
                                    String icon = jsonObject.getString("icon");
                                    String cardno = jsonObject.getString("cardno");
                                    SharedPrefHelper.getInstance().setPrivateDoctorVoice("1");
                                    //跳到客服网页
                                    Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                                    intent.putExtra("webInfo", "https://kefu.easemob.com/webim/im.html?configId=YOUR_CONFIG_ID");
                                    intent.putExtra("ifNavigation", "0");
                                    intent.putExtra("shipin", "1");
                                    if (cardno != null) {
                                        intent.putExtra("cardno", cardno);
                                    }
                                    getActivity().startActivity(intent);
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        @JavascriptInterface
        public void openwebviewForToken(String data) {
            try {

                JSONObject jsonObject = new JSONObject(data);
                String linkUrl = jsonObject.getString("linkurl");
                String islogin = jsonObject.getString("islogin");//是否需要登录
                String ifNavigation = "0";
                if (data.contains("ifNavigation")) {
                    ifNavigation = jsonObject.getString("ifNavigation");//是否显示导航
                }
                if (islogin != null) {
                    if ("1".equals(islogin)) {
                        if (softApplication.getUserInfo() == null) {
                            Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);

                            startActivityForResult(intent, 2000);
                        } else {
                            String token = SharedPrefHelper.getInstance().getUserToken();
                            if (linkUrl.contains("?")) {
                                linkUrl = linkUrl + "&" + "token=" + token;
                            } else {
                                linkUrl = linkUrl + "?" + "token=" + token;
                            }

                            Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                            intent.putExtra("webInfo", linkUrl);
                            intent.putExtra("ifNavigation", ifNavigation);
                            startActivity(intent);
                        }
                    } else {

                        Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                        intent.putExtra("webInfo", linkUrl);
                        intent.putExtra("ifNavigation", ifNavigation);
                        startActivity(intent);
                    }
                } else {

                    Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                    intent.putExtra("webInfo", linkUrl);
                    intent.putExtra("ifNavigation", ifNavigation);
                    startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface

        public void openwebview(String data) {
            try {

                JSONObject jsonObject = new JSONObject(data);
                String linkUrl = jsonObject.getString("linkurl");
                String islogin = jsonObject.getString("islogin");//是否需要登录
                String ifNavigation = "0";
                if (data.contains("ifNavigation")) {
                    ifNavigation = jsonObject.getString("ifNavigation");//是否显示导航
                }
                if (islogin != null) {
                    if ("1".equals(islogin)) {
                        if (softApplication.getUserInfo() == null) {
                            Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);

                            startActivityForResult(intent, 2000);
                        } else {

                            Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                            intent.putExtra("webInfo", linkUrl);
                            intent.putExtra("ifNavigation", ifNavigation);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                        intent.putExtra("webInfo", linkUrl);
                        intent.putExtra("ifNavigation", ifNavigation);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                    intent.putExtra("webInfo", linkUrl);
                    intent.putExtra("ifNavigation", ifNavigation);
                    startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns the whole hours
     * elapsed until now, truncated. Null, empty, unparseable or future times all return 0. For
     * example, a time 90 minutes ago gives 5,400,000 ms divided by 3,600,000, which is 1.
     */
    public int getTime(String user_time) {
        if (user_time == null || "".equals(user_time)) {
            return 0;
        }

        // 注意：SimpleDateFormat构造函数的样式与strDate的样式必须相符
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        java.util.Date d1 = null;
        try {
            d1 = simpleDateFormat.parse(user_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (d1 == null) {
            return 0;
        }

        long d2 = new java.util.Date().getTime();
        long diff = d2 - d1.getTime();
        if (diff < 0) {
            return 0;
        }
        int hours = (int) (diff / (60 * 60 * 1000));
        System.out.println("-------" + hours);
        return hours;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

}
