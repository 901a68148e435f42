/*
 * Hosts one H5 page in a WebView and connects it to native screens, payments, sharing, IM chat and
 * file upload. dealLogicBeforeInitView reads the launch extras and writes session cookies for the
 * shop-mall address before any view exists. dealLogicAfterWebInitView then configures the WebView,
 * installs the Obj4H5 bridge under the script name obj4H5, routes special URL schemes and loads
 * the page. Bridge calls arrive off the UI thread, so view work is posted with runOnUiThread or
 * the shared handler, which also steps through the Alipay, WeChat pay and post-login work by
 * message code. Share fields, the file-chooser callbacks and succeedUrl_recipe are instance state:
 * one path writes them and a later one reads them, such as the share button, onActivityResult or
 * onResume.
 */
package com.brameria.oasismedical.myshequ.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.baidu.mapapi.model.LatLng;
import com.pridatec.im.util.LoginUtil;
import com.pridatec.oasismedical.share.ShareProductHelper;
import com.pridatec.oasismedical.util.DialogUtils;
import com.pridatec.oasismedical.util.ProgressUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.ToastUtil;
import com.pridatec.oasismedical.util.UMengShareHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.chat.sp.UserInfoSP;
import com.brameria.oasismedical.framework.activity.BaseWebActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.im.response.VideoStaffMobileResponse;
import com.brameria.oasismedical.imagepick.ImagePickHelper;
import com.brameria.oasismedical.internetdoctor.InternetDoctorActivity;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.login.bean.Company;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.main.MainActivity;
import com.brameria.oasismedical.map.BaiduLocationPlanMapActivity;
import com.brameria.oasismedical.myfuwu.activity.AddHealthRecordActivity;
import com.brameria.oasismedical.myfuwu.activity.ClinicDetailActivity;
import com.brameria.oasismedical.myfuwu.activity.DoctorWorkHomeActivity;
import com.brameria.oasismedical.myfuwu.activity.DoctorWorkRoomActivity;
import com.brameria.oasismedical.myfuwu.activity.HealthRecordActivity;
import com.brameria.oasismedical.myfuwu.activity.HealthRecordSettingActivity;
import com.brameria.oasismedical.myfuwu.activity.NurseWorkRoomActivity;
import com.brameria.oasismedical.myfuwu.activity.OasisMedicalPayActivity;
import com.brameria.oasismedical.myfuwu.activity.OrderAccompanyActivity;
import com.brameria.oasismedical.myfuwu.activity.OrderChanPinActivity;
import com.brameria.oasismedical.myfuwu.activity.PhoneOrderWriteActicity;
import com.brameria.oasismedical.myfuwu.bean.HuLiChanPingBean;
import com.brameria.oasismedical.myhonghua.activity.ComboListActivity;
import com.brameria.oasismedical.myhonghua.response.CheckUserCanVIdeoResponse;
import com.brameria.oasismedical.myhuizhen.activity.GroupConsultationApplyForInfoListActivity;
import com.brameria.oasismedical.myshequ.bean.Pinfo;
import com.brameria.oasismedical.myzhanghao.activity.AllOrderActivity;
import com.brameria.oasismedical.pay.Result;
import com.brameria.oasismedical.statistics.ZhugeHelper;
import com.brameria.oasismedical.tencentIM.TUIGroupChatActivity1;
import com.brameria.oasismedical.tencentIM.TUIGroupChatActivity2;
import com.brameria.oasismedical.tencentIM.group.MessageHomeGroupChatListActivity;
import com.brameria.oasismedical.util.BuryingPointUtil;
import com.brameria.oasismedical.util.DisplayUtil;
import com.brameria.oasismedical.util.IsInstallWeChatOrAliPay;
import com.brameria.oasismedical.util.LocationUtil;
import com.brameria.oasismedical.util.PhoneCallUtil;
import com.brameria.oasismedical.util.StatusBarUtil;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.video.VideoCallActivity;
import com.brameria.oasismedical.widget.HomeFragmentMyRefresh;
import com.brameria.oasismedical.widget.InnerHeaderHomeFragmentScrollView;
import com.brameria.oasismedical.widget.NPopupWindow;
import com.brameria.oasismedical.widget.WebView4ScrollView;
import com.brameria.oasismedical.wxapi.WXPayEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sourceforge.simcpux.WXPayBean;
import net.sourceforge.simcpux.WXPayUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Each instance shows the single URL given in its webInfo extra. Pages it opens through
 * openwebview, openwebviewForToken, the share rules link and the payment success paths start
 * further instances of this same class, so several can be stacked. The ScrollViewListener callback
 * is implemented empty.
 */
public class WebActivityForHome extends BaseWebActivity implements InnerHeaderHomeFragmentScrollView.ScrollViewListener {
    private WebView4ScrollView webView;
    private ProgressBar pb_progress;
    /**
     * Intent extra key for the URL to load. Other code in this class puts the literal "webInfo",
     * which is the same key.
     */
    private static String WEBINFO = "webInfo";
    private static String SHAREIMAGEURL = "http://www.medhost.example/test/friend.png";
    /**
     * Request code for the camera and storage permission request made before a photo.
     * onRequestPermissionsResult matches on it to start take() once the first permission is
     * granted.
     */
    public static final int REQ_PERMISSION_CODE = 4096;
    private String webInfo;
    /**
     * Copied from the isRefresh extra. A value of 1 turns pull-to-refresh off in initView; any
     * other value installs the reload listener there.
     */
    int isRefresh;
    private int shopFlag;
    private String shopMallAddressInfo;
    /**
     * Share icon in the title bar. oasisshowshare shows or hides it, together with ll_right, from
     * the page's flag.
     */
    public ImageView iv_right;
    /**
     * Card number from the cardno extra. getVideoMobile returns at once while it is null, so video
     * lookups need it in the launch intent.
     */
    private String cardno;
    private TextView tv_title;
    private TextView tv_close_webActivityForHome;
    /**
     * isBackHome extra. "1" makes the back key and the left button unwind every tracked activity
     * through isCloseAndBAck instead of closing only this page.
     */
    private String isBackHome;
    private LinearLayout ll_left;
    /**
     * ifNavigation extra, defaulted to "0" when absent. "1" hides the title bar in initView; the
     * page can change the bar later through setWebview.
     */
    private String ifNavigation;
    private LinearLayout rl_title;
    public LinearLayout ll_right;

    //咨询弹窗
    private LinearLayout ll_hujiao_doctor;
    private LinearLayout inquiry_crowd_linearLayout;
    private LinearLayout adult_inquiry_linearLayout;
    private LinearLayout children_inquiry_linearLayout;
    private LinearLayout nurse_inquiry_linearLayout;
    private FrameLayout fl_window;

    private WebSettings webSettings;
    /**
     * Request code for the gallery pick started by openImageChooserActivity. onActivityResult
     * sends array-callback results for it through onActivityResultAboveL.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;

    /**
     * Chooser callback from the older openFileChooser overloads. Each path that answers it sets it
     * back to null, so one chooser gets exactly one reply.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Chooser callback from onShowFileChooser that expects an array of URIs. It is answered with
     * null on the close icon, on a refused permission and when nothing was picked.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request code for the combined picker-and-camera chooser started by take(). It equals
     * SDK_PAY_FLAG, but one is an activity request code and the other a handler message code, so
     * they never meet.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * File the camera apps write to. It becomes the result when the camera returns without a data
     * intent or data URI.
     */
    private Uri imageUri;
    /**
     * Last request code seen by onActivityResult, compared in onResume with the two file-chooser
     * codes.
     */
    private int currentcode;
    /**
     * Holds the latest setEncode result. If encoding fails, setEncode returns whatever this held
     * before, which is null on the first call.
     */
    private String encode;
    /**
     * WeChat pay helper, created on first use by getWx.
     */
    WXPayUtil wx;
    private String webinfologin;
    /**
     * succeedUrl from unifiedPayment. After a successful Alipay or WeChat payment, a new instance
     * opens this URL instead of the default success page.
     */
    private String succeedUrl_recipe;
    private String shipin;
    /**
     * Handler message code for the Alipay result that the pay thread posts back.
     */
    private static final int SDK_PAY_FLAG = 1;
    private SmartRefreshLayout customMyRefresh;
    private HomeFragmentMyRefresh customMyRefresh1;
    private ImageView xlistview_header_arrow;
    /**
     * "1" asks shareMethod for the all-platform share board. The share bridge methods reset it to
     * "0" whenever their JSON lacks isAllPlatform.
     */
    private String isAllPlatform = "0";
    /**
     * WeChat mini-program user name for shares. It is set to "" when the page does not send
     * wxUserName.
     */
    private String miniUserName;
    /**
     * Mini-program path for shares, set to "" when the page's JSON has no path key.
     */
    private String miniPath;
    /**
     * Created by the first getImage call. Only after that does it receive activity results and the
     * 4097 permission result.
     */
    private ImagePickHelper imagePickHelper;

    /**
     * Reads the launch extras and prepares cookies before any view exists, because initView and
     * the WebView setup depend on webInfo, ifNavigation and isRefresh. The status bar is blue when
     * statusColor is true and light grey otherwise. A logged-in user with an accountid gets the
     * full cookie set from syncCookie2. A logged-in user without accountid gets no cookie change.
     * A logged-out user gets empty accountid and ACCESS_TOKEN cookies, so values from an earlier
     * session are overwritten.
     */
    @Override
    public void dealLogicBeforeInitView() {
        boolean statusColor = getIntent().getBooleanExtra("statusColor", false);
        if (statusColor) {
            StatusBarUtil.setStatusBarColor(this, Color.parseColor("#3775F6"));
        } else {
            StatusBarUtil.setStatusBarColor(this, Color.parseColor("#f9f9f9"));
        }
        webInfo = getIntent().getStringExtra(WEBINFO);
        isBackHome = getIntent().getStringExtra("isBackHome");
        // The cardno extra is read only when present, so cardno stays null otherwise and video
        // lookups are skipped.
        if (getIntent().getStringExtra("cardno") != null) {
            cardno = getIntent().getStringExtra("cardno");
        }
        // Every setCookie call in this class is keyed on this address, so it has to be read before
        // syncCookie2 runs a few lines below.
        shopMallAddressInfo = softApplication.getAppInfo().shopMallAddress;
        ifNavigation = getIntent().getStringExtra("ifNavigation");
        if (ifNavigation == null) {
            ifNavigation = "0";
        }
        // Read but not used elsewhere in this class.
        shopFlag = getIntent().getIntExtra("shopFlag", 0);
        isRefresh = getIntent().getIntExtra("isRefresh", 0);
        Log.i("webhome", "==========WebViewUrl===========" + webInfo);
        // syncCookie2 dereferences getUserInfo() without a check, so the null test has to come
        // before the call.
        if (SoftApplication.softApplication.getUserInfo() != null) {
            if (SoftApplication.softApplication.getUserInfo().accountid != null) {
                if (syncCookie2()) {
                    Log.i("首页", "----accountid--首页---嘻嘻设置2");
                }
            }
        } else {
            CookieManager cookieManager = CookieManager.getInstance();
            // An empty value with Max_Age 3600 replaces the accountid left from an earlier login;
            // the page then sees an empty id rather than a stale one.
            cookieManager.setCookie(shopMallAddressInfo, "accountid=" + ";Max_Age=3600;path=/;domain=apphost.example");
            cookieManager.setCookie(shopMallAddressInfo, "ACCESS_TOKEN=" + ";Max_Age=3600;path=/;domain=apphost.example");
            // The returned cookie string is not used.
            cookieManager.getCookie(webInfo);
            Log.i("webhome_z", "----syncCookie-----");
            Log.i("首页", "----accountid--首页---啦啦设置22");
            // Before API 21 cookies reach the WebView only after CookieSyncManager.sync. Later
            // versions persist them without this call in this branch.
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.createInstance(this).sync();
            }
        }

    }

    /**
     * Returns the shared WeChat pay helper, creating it with this activity on the first call and
     * reusing it afterwards.
     */
    public WXPayUtil getWx() {
        if (null == wx) {
            wx = new WXPayUtil(this);
        }
        return wx;
    }

    /**
     * Does what syncCookie2 does, then reloads so the page reads the new cookies. It also shows
     * the WebView again and hides the error view that onReceivedError may have put up. It needs
     * webView, so it is only valid after initView, and it inherits syncCookie2's need for a
     * non-null user.
     */
    public boolean syncCookie() {
        boolean flag = syncCookie2();
        //刷新界面
        webView.reload();
        webView.setVisibility(View.VISIBLE);
        hideEmputyView();
        return flag;
    }

    /**
     * Writes the logged-in user's session and profile into cookies for shopMallAddressInfo, so the
     * H5 page can read identity without a bridge call. Each cookie has Max_Age 3600, one hour, and
     * the same domain attribute. getUserInfo() must be non-null. Optional fields are skipped when
     * null, which leaves any older cookie of that name as it was. Returns true when the cookie
     * manager reports a non-empty cookie string for the address afterwards.
     */
    public boolean syncCookie2() {
        // createInstance has to run before CookieSyncManager.getInstance is used further down on
        // devices below API 21.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String accountid = SoftApplication.softApplication.getUserInfo().accountid;
        Log.i("webhome", "=========accountid==========" + accountid);
        // The token cookie carries only a domain attribute, so unlike the others it has no
        // one-hour Max_Age.
        cookieManager.setCookie(shopMallAddressInfo, "token=" + SharedPrefHelper.getInstance().getUserToken() + ";domain=apphost.example");
        cookieManager.setCookie(shopMallAddressInfo, "ACCESS_TOKEN=" + SharedPrefHelper.getInstance().getUserHeaderToken() + ";Max_Age=3600;path=/;domain=apphost.example");
        cookieManager.setCookie(shopMallAddressInfo, "accountid=" + accountid + ";Max_Age=3600;path=/;domain=apphost.example");
        // The IM account and password from SharedPrefHelper are exposed to the page under WM_NAME
        // and WM_PAW.
        cookieManager.setCookie(shopMallAddressInfo, "WM_NAME=" + SharedPrefHelper.getInstance().getCurrenthxaccount() + ";Max_Age=3600;path=/;domain=apphost.example");
        cookieManager.setCookie(shopMallAddressInfo, "WM_PAW=" + SharedPrefHelper.getInstance().getCurrenthxpassword() + ";Max_Age=3600;path=/;domain=apphost.example");
        if (SoftApplication.softApplication.getUserInfo().birthday != null) {
            cookieManager.setCookie(shopMallAddressInfo, "birthday=" + SoftApplication.softApplication.getUserInfo().birthday + ";Max_Age=3600;path=/;domain=apphost.example");
        }
        if (SoftApplication.softApplication.getUserInfo().customerid != null) {
            cookieManager.setCookie(shopMallAddressInfo, "customerid=" + SoftApplication.softApplication.getUserInfo().customerid + ";Max_Age=3600;path=/;domain=apphost.example");
        }
        if (SoftApplication.softApplication.getUserInfo().iconpath != null) {
            cookieManager.setCookie(shopMallAddressInfo, "iconpath=" + SoftApplication.softApplication.getUserInfo().iconpath + ";Max_Age=3600;path=/;domain=apphost.example");
        }
        if (SoftApplication.softApplication.getUserInfo().invitercode != null) {
            cookieManager.setCookie(shopMallAddressInfo, "invitercode=" + SoftApplication.softApplication.getUserInfo().invitercode + ";Max_Age=3600;path=/;domain=apphost.example");
        }
        if (SoftApplication.softApplication.getUserInfo().mobile != null) {
            cookieManager.setCookie(shopMallAddressInfo, "mobile=" + SoftApplication.softApplication.getUserInfo().mobile + ";Max_Age=3600;path=/;domain=apphost.example");
        }
        if (SoftApplication.softApplication.getUserInfo().name != null) {
            // setEncode URL-encodes the whole string, attributes included. For example
            // name=A;Max_Age=3600 is stored as name%3DA%3BMax_Age%3D3600.
            cookieManager.setCookie(shopMallAddressInfo, setEncode("name=" + SoftApplication.softApplication.getUserInfo().name + ";Max_Age=3600;path=/;domain=apphost.example"));
        }
        if (SoftApplication.softApplication.getUserInfo().sexcode != null) {
            cookieManager.setCookie(shopMallAddressInfo, "sexcode=" + SoftApplication.softApplication.getUserInfo().sexcode + ";Max_Age=3600;path=/;domain=apphost.example");
        }
        if (SoftApplication.softApplication.getUserInfo().vip != null) {
            cookieManager.setCookie(shopMallAddressInfo, "vip=" + SoftApplication.softApplication.getUserInfo().vip + ";Max_Age=3600;path=/;domain=apphost.example");
        }
        // The city code is written whether or not the optional profile fields exist.
        String cityCode = SharedPrefHelper.getInstance().getCityCode();
        Log.e("cityCode", "syncCookie " + "cityCode = " + cityCode);
        if (cityCode != null) {
            // The same city code goes under two names, webcityCode and cityCode.
            cookieManager.setCookie(shopMallAddressInfo, "webcityCode=" + cityCode + ";Max_Age=3600;path=/;domain=apphost.example");
            cookieManager.setCookie(shopMallAddressInfo, "cityCode=" + cityCode + ";Max_Age=3600;path=/;domain=apphost.example");
        }
        // Read back only to decide the return value.
        String newCookie = cookieManager.getCookie(shopMallAddressInfo);
        Log.i("webhome", "=========newCookie==========");
        // Below API 21 sync is used. Later versions flush, so the cookies are written to storage
        // before a reload reads them.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
        return !TextUtils.isEmpty(newCookie);
    }

    /**
     * Updates only the cityCode cookie from SharedPrefHelper and leaves every other cookie
     * unchanged. Nothing is written when no city code is stored, and nothing is synced or flushed
     * here.
     */
    private void syncCookieCityCode() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String cityCode = SharedPrefHelper.getInstance().getCityCode();
        Log.e("cityCode", "syncCookie " + "cityCode = " + cityCode);
        if (cityCode != null) {
            cookieManager.setCookie(shopMallAddressInfo, "cityCode=" + cityCode + ";Max_Age=3600;path=/;domain=apphost.example");
        }
    }


    /**
     * URL-encodes params as UTF-8 into the encode field and returns that field. UTF-8 support is
     * required of every Java runtime, so the catch is not expected to run.
     */
    public String setEncode(String params) {
        try {
            encode = URLEncoder.encode(params, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encode;
    }

    /**
     * Binds the title bar, WebView, inquiry panel and refresh layout, and registers this activity
     * on EventBus. The title bar follows ifNavigation. The video-call row and its two dividers
     * show only when the shipin extra is "1". Pull-to-refresh is set from isRefresh. It ends by
     * hiding the empty view so the WebView is what shows first.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_right.setBackgroundResource(R.drawable.ic_share);
        rl_title = (LinearLayout) findViewById(R.id.rl_title);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        ll_left.setOnClickListener(this);
        Log.d("webhome", "=======initView222======");
        // Only "1" hides the bar; "0", the default, and any other value show it.
        if ("1".equals(ifNavigation)) {
            rl_title.setVisibility(View.GONE);
        } else {
            rl_title.setVisibility(View.VISIBLE);
        }
        ll_right = (LinearLayout) findViewById(R.id.ll_right);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_close_webActivityForHome = (TextView) findViewById(R.id.tv_close_webActivityForHome);
        // Unwinds to the main screens. Every tracked activity other than MainActivity and
        // InternetDoctorActivity is finished, this one included. The main screens are switched to
        // the bottom tab saved in getNavigationBtn.
        tv_close_webActivityForHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //回到首页
                for (Activity activity : SoftApplication.unDestroyActivityList) {
                    // A null entry goes to the else branch, where neither instanceof test matches,
                    // so it is skipped.
                    if (activity != null && !(activity instanceof MainActivity) && !(activity instanceof InternetDoctorActivity)) {
                        activity.finish();
                    } else {
                        if (activity instanceof MainActivity) {
                            //首页:0  公卫:1 在线:2 商城:3 我的:4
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
                            //首页在线:5 公卫:6 在线:7 商城:8 我的:9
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
                }
                // Cleared after the loop rather than inside it, so the for-each never sees the
                // list change while iterating, and finished activities are not finished again on a
                // later pass.
                SoftApplication.unDestroyActivityList.clear();
            }
        });
        webView = (WebView4ScrollView) findViewById(R.id.webview);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // A static switch for every WebView in the process. It lets a desktop debugger inspect the
        // pages.
        WebView.setWebContentsDebuggingEnabled(true);
        pb_progress = (ProgressBar) findViewById(R.id.pb_progress);
        ll_hujiao_doctor = (LinearLayout) findViewById(R.id.ll_hujiao_doctor);
        ll_hujiao_doctor.setOnClickListener(this);
        inquiry_crowd_linearLayout = (LinearLayout) findViewById(R.id.inquiry_crowd_LinearLayout);
        ll_right.setOnClickListener(this);
        adult_inquiry_linearLayout = (LinearLayout) findViewById(R.id.adult_inquiry_LinearLayout);
        children_inquiry_linearLayout = (LinearLayout) findViewById(R.id.children_inquiry_LinearLayout);
        nurse_inquiry_linearLayout = (LinearLayout) findViewById(R.id.nurse_inquiry_LinearLayout);
        fl_window = (FrameLayout) findViewById(R.id.fl_window);
        adult_inquiry_linearLayout.setOnClickListener(this);
        children_inquiry_linearLayout.setOnClickListener(this);
        nurse_inquiry_linearLayout.setOnClickListener(this);
        fl_window.setOnClickListener(this);
        View view_one = findViewById(R.id.view_one);
        View view_two = findViewById(R.id.view_two);
        // The null check runs first, so a missing shipin extra takes the else branch instead of
        // failing on equals.
        if (null != getIntent().getStringExtra("shipin") && getIntent().getStringExtra("shipin").equals("1")) {
            ll_hujiao_doctor.setVisibility(View.VISIBLE);
            view_one.setVisibility(View.VISIBLE);
            view_two.setVisibility(View.VISIBLE);
        } else {
            ll_hujiao_doctor.setVisibility(View.GONE);
            view_one.setVisibility(View.GONE);
            view_two.setVisibility(View.GONE);
        }

        findViewById(R.id.ll_left).setOnClickListener(this);
        customMyRefresh1 = (HomeFragmentMyRefresh) findViewById(R.id.smartLayout);
        xlistview_header_arrow = (ImageView) findViewById(R.id.loading_image_xuanzhun_img);
        // Drag rate 0.5 moves the header half the finger distance. Max drag rate 4 lets it be
        // pulled to four times its height.
        customMyRefresh1.setDragRate(0.5f);
        customMyRefresh1.setEnableHeaderTranslationContent(true);
        customMyRefresh1.setHeaderMaxDragRate(4);
        webView.setViewGroup(customMyRefresh1);
        // With isRefresh 1 the pull gesture only bounces and no listener is attached. setWebview
        // can still turn refresh on later through setRefresh.
        if (isRefresh == 1) {
            customMyRefresh1.setEnableRefresh(false);
            customMyRefresh1.setEnableOverScrollBounce(true);
        } else {
            customMyRefresh1.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Spins the header arrow with a linear interpolator. The animation is loaded
                    // from resources on each pull.
                    Animation operatingAnim = AnimationUtils.loadAnimation(WebActivityForHome.this, R.anim.loading_xuanzhuan);
                    LinearInterpolator lin = new LinearInterpolator();
                    operatingAnim.setInterpolator(lin);
                    // The animation is used for setInterpolator before this check.
                    if (operatingAnim != null) {
                        xlistview_header_arrow.startAnimation(operatingAnim);
                    }
                    // Finishes the refresh after a 1 ms delay instead of waiting for the reload,
                    // so the header retracts while loadNew works.
                    customMyRefresh1.finishRefresh(1);
                    //这里是主动加载
                    if (isNetworkAvailable(getApplicationContext())) {
                        loadNew();
                    }
                }
            });
        }
        hideEmputyView();
    }

    /**
     * Walks getAllNetworkInfo and returns true at the first network in state CONNECTED. Returns
     * false when the service or the array is missing or when no network is connected. Static, so
     * only the passed context is used.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // 获取所有网络连接信息
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Refreshes cookies and reloads. For a logged-in user with an accountid, syncCookie does both.
     * For a logged-in user whose accountid is null, nothing happens. Logged out, the session and
     * IM cookies are set empty, the city code cookies are still written, and the page reloads. It
     * is called from pull-to-refresh, loadNewWebView and onResume after a login.
     */
    private void loadNew() {
        if (SoftApplication.softApplication.getUserInfo() != null) {
            if (SoftApplication.softApplication.getUserInfo().accountid != null) {
                if (syncCookie()) {
                    Log.i("首页", "----accountid--首页---嘻嘻设置2");
                }
            }
        } else {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie(shopMallAddressInfo, "accountid=" + ";Max_Age=3600;path=/;domain=apphost.example");
            cookieManager.setCookie(shopMallAddressInfo, "ACCESS_TOKEN=" + ";Max_Age=3600;path=/;domain=apphost.example");
            // Empty WM_NAME and WM_PAW replace IM credentials left from an earlier session.
            cookieManager.setCookie(shopMallAddressInfo, "WM_NAME=" + ";Max_Age=3600;path=/;domain=apphost.example");
            cookieManager.setCookie(shopMallAddressInfo, "WM_PAW=" + ";Max_Age=3600;path=/;domain=apphost.example");
            String cityCode = SharedPrefHelper.getInstance().getCityCode();
            Log.e("cityCode", " cityCode = " + cityCode);
            if (cityCode != null) {
                cookieManager.setCookie(shopMallAddressInfo, "webcityCode=" + cityCode + ";Max_Age=3600;path=/;domain=apphost.example");
                cookieManager.setCookie(shopMallAddressInfo, "cityCode=" + cityCode + ";Max_Age=3600;path=/;domain=apphost.example");
            }
            cookieManager.getCookie(webInfo);
            Log.i("首页", "----accountid--首页---啦啦设置22");
            // Below API 21 a sync is needed before the reload for the emptied cookies to take
            // effect.
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.createInstance(this).sync();
            }
            // Reload, show the WebView and hide the error view: the same three steps syncCookie
            // performs for the logged-in case.
            webView.reload();
            webView.setVisibility(View.VISIBLE);
            hideEmputyView();
        }
    }

    /**
     * Returns this screen's WebView to the base class.
     */
    @Override
    public WebView setWebUA() {
        return webView;
    }

    /**
     * Inflates the layout, keeps the keyboard hidden on entry, and adds the shared empty or
     * network-error view to the ll_all container. initEmputyView must run first because it creates
     * emputyView_net.
     */
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_web_home);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initEmputyView();
        ((FrameLayout) findViewById(R.id.ll_all)).addView(emputyView_net);
    }

    /**
     * Configures the WebView, installs the bridge and both clients, loads webInfo with a Referer
     * header, and finally tells the page which account is logged in through the applogin script
     * function.
     */
    @Override
    public void dealLogicAfterWebInitView() {
        String url = webInfo;
        Log.i("webhome_d", "========dealLogicAfterWebInitView==========");
        HashMap<String, String> extraHeaders = new HashMap<>();
        // This Referer goes only with this first loadUrl. wx.tenpay.com links get their own
        // Referer in shouldOverrideUrlLoading.
        extraHeaders.put("Referer", "https://mtest.apphost.example");
        webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        // The application cache is enabled together with LOAD_DEFAULT, which uses cached responses
        // when they are still valid.
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Placeholder chrome client. The one set further down, which handles file choosers and
        // titles, replaces it.
        webView.setWebChromeClient(new WebChromeClient());
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Web SQL database files go into the app-private database directory.
        String dbPath = softApplication.getDir("database", Context.MODE_PRIVATE)
                .getPath();
        webSettings.setDatabasePath(dbPath);
        webSettings.setDomStorageEnabled(true);
        // Geolocation is enabled here and again further down; the second call sets the same value.
        webSettings.setGeolocationEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true); //支持缩放
        if (Build.VERSION.SDK_INT >= 21) {
            // Lets an https page load http sub-resources on API 21 and above.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Exposes Obj4H5 to page scripts as window.obj4H5. On API 17 and above only its
        // @JavascriptInterface methods can be called.
        webView.addJavascriptInterface(new Obj4H5(this), "obj4H5");
        // ZhugeHelper adds its own script interface to the same WebView.
        ZhugeHelper.addJavascriptInterface(webView);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // Wide viewport plus overview mode makes the page use its meta viewport width and fit it
        // to the screen.
        webSettings.setUseWideViewPort(true); // 关键点
        webSettings.setLoadWithOverviewMode(true);
        webView.requestFocus();
        // The Referer header set above goes with this request.
        webView.loadUrl(url, extraHeaders);
        webView.setWebViewClient(new WebViewClient() {
            @Override /* WebViewClient */
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); //证书有误时不加载页面
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                webView.setVisibility(View.GONE);
                showEmputyView("");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                Log.e("webview_url", url);
                // The WeChat pay link goes to whichever installed app handles that scheme.
                if (url.contains("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        // When no app handles an Alipay scheme, startActivity throws. The catch
                        // then offers a dialog whose positive button opens the Alipay download
                        // page in a browser.
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Exception e) {
                        new android.app.AlertDialog.Builder(WebActivityForHome.this)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                    return true;
                }
                if (url.startsWith("oasis://")) {
                    if (url.startsWith("oasis://fastmedicine?")) {
                        String[] split = url.split("=");
                        String trantype = split[2];
                        String[] split1 = split[1].split("&");
                        String orderid = split1[0];
                        Intent intentPay = new Intent();
                        intentPay.putExtra("orderid", orderid);
                        intentPay.putExtra("trantype", trantype);
                        TurnToActivityUtils.turnToActivty(WebActivityForHome.this, intentPay, OasisMedicalPayActivity.class);
                        // This page closes once the payment screen is started.
                        finish();
                    }
                    if (url.startsWith("oasis://back")) {
                        finish();
                    }

                    if (url.startsWith("oasis://login")) {
                        try {
                            // Keeps everything after the first "url=". A URL without it gives a
                            // one-element array, the index throws, and the catch leaves
                            // webinfologin unchanged; the login screen opens either way.
                            webinfologin = url.split("url=")[1];
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent();
                        TurnToActivityUtils.turnToActivty(WebActivityForHome.this, intent, WeiXinLoginActivity.class);
                    }

                    if (url.startsWith("oasis://share") && url.split("&&&").length >= 4) {
                        String[] split = url.split("&&&");
                        sharetitle = url.split("&&&")[1];
                        sharecontent = url.split("&&&")[2];
                        shareurl = url.split("&&&")[3];
                        if (split.length == 5) {
                            shareimage = url.split("&&&")[4];
                        } else {
                            shareimage = SHAREIMAGEURL;
                        }
                        try {
                            sharetitle = URLDecoder.decode(sharetitle, "UTF-8");
                            sharecontent = URLDecoder.decode(sharecontent, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            sharetitle = "标题";
                            sharecontent = "简介";
                            e.printStackTrace();
                        }

                        // Shares through the board with empty mini-program fields and the
                        // eventName left by the last oasisshare call.
                        shareMethod(shareurl, sharetitle, shareimage, sharecontent, "", "", eventName);
                    }

                } else if (url.startsWith("tel:")) {
                    // Takes the text after the first colon, so tel:12345 dials 12345 through
                    // PhoneCallUtil straight away, without showConfirmation dialog.
                    String phone = url.split(":")[1];
                    try {
                        if (!StringUtil.isNullOrEmpty(phone)) {
                            PhoneCallUtil.call(WebActivityForHome.this, phone);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.contains("wx.tenpay.com")) {
                    // Loaded by hand so the request carries the shop-mall address as Referer.
                    // Returning true stops the WebView from loading the same URL again without it.
                    HashMap<String, String> extraHeaders = new HashMap<String, String>();
                    //设置请求头的参数
                    extraHeaders.put("Referer", SoftApplication.softApplication.getAppInfo().shopMallAddress);
                    //加载 URL
                    view.loadUrl(url, extraHeaders);
                    return true;
                } else if (url.startsWith("http") && !softApplication.getAppInfo().isAppPage(url)) {
                    // 外部网站用浏览器打开，不在带 obj4H5 的 webview 中加载
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                return false;
            }
        });

        // All four chooser entry points store their callback and show ShowPickDialog. The reply
        // comes later from onActivityResult, onActivityResultAboveL, the dialog's close icon or a
        // refused permission.
        webView.setWebChromeClient(new WebChromeClient() {

            //旧版WebView的文件选择回调
            public void openFileChooser(ValueCallback<Uri> uploadFile) {
                uploadMessage = uploadFile;
                ShowPickDialog();
            }

            // The raw ValueCallback is stored into the typed uploadMessage field; only the
            // callback is used, not acceptType.
            public void openFileChooser(ValueCallback uploadFile, String acceptType) {
                uploadMessage = uploadFile;
                ShowPickDialog();
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType,
                                        String capture) {
                uploadMessage = uploadFile;
                ShowPickDialog();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Only the callback is kept; fileChooserParams, such as accepted types or multiple
                // selection, is not read.
                uploadMessageAboveL = filePathCallback;
                ShowPickDialog();
                // Returning true tells the WebView the app will answer filePathCallback itself.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // Titles containing either host name are treated as URLs and ignored, so the bar
                // keeps its previous text. Other titles are shown and passed to BuryingPointUtil.
                if (title != null && !title.contains("apphost.example") && !title.contains("carehost.example")) {
                    tv_title.setText(title);
                    BuryingPointUtil.setBuryingPoint(title);
                }
            }
        });
        // Runs applogin right after queueing the page load, with an empty id when logged out.
        // onActivityResult calls it again after a login started with request code 1001.
        if (softApplication.getUserInfo() != null) {
            String accountid = softApplication.getUserInfo().accountid;
            webView.loadUrl("javascript:applogin ('" + accountid + "')");
        } else {
            webView.loadUrl("javascript:applogin ('" + "" + "')");
        }
    }

    /**
     * Opens the system gallery for one image. The result returns with FILE_CHOOSER_RESULT_CODE.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * 拨打电话提示框
     */
    public void showCallPhoneDialog(final String phone) {
        final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_call_phone);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DisplayUtil.getScreenWidth(this) * 5 / 6;
        window.setAttributes(layoutParams);
        TextView tv_cancle = (TextView) dialog.findViewById(R.id.textView3);
        TextView tv_title = (TextView) dialog.findViewById(R.id.textView1);
        tv_title.setText("您确定要拨打 " + phone + " 吗？");
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tv_ok = (TextView) dialog.findViewById(R.id.textView4);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    if (!StringUtil.isNullOrEmpty(phone)) {
                        PhoneCallUtil.call(WebActivityForHome.this, phone);
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        });
        dialog.show();
    }


    class Obj4H5 {
        private Context mContext;
        String doctorName;
        private String enterprisename;
        int i;
        private String islogin;
        private String tips;
        private String tipTag;

        public Obj4H5(Context context) {
            mContext = context;
        }

        /**
         * 设置标题栏显示与下拉刷新
         *
         * @param param {"refresh":0,"navigation":1}
         */
        @JavascriptInterface
        public void setWebview(final String param) {
            final String json = param;
            WebActivityForHome.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject1 = new JSONObject(json);
                        Log.d("webhome", "=======setWebview======" + json);
                        if (json.contains("navigation")) {
                            String navigation = jsonObject1.getString("navigation");
                            if (navigation.equals("1")) {
                                rl_title.setVisibility(View.VISIBLE);
                            } else if (navigation.equals("0")) {
                                rl_title.setVisibility(View.GONE);
                            }
                        }

                        if (json.contains("refresh")) {//0不可以刷新
                            String refresh = jsonObject1.getString("refresh");
                            if (refresh.equals("0")) {
                                customMyRefresh1.setEnableRefresh(false);
                                customMyRefresh1.setEnableOverScrollBounce(true);
                            } else {
                                setRefresh();
                            }
                        } else {
                            setRefresh();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }


        @JavascriptInterface
        public void setStatusBar(final String param) {
            final String json = param;
            WebActivityForHome.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("webhome", "========setStatusBar==========" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (json.contains("navigationColor")) {
                            String navigationColor = jsonObject.getString("navigationColor");
                            StatusBarUtil.setStatusBarColor(WebActivityForHome.this, Color.parseColor(navigationColor));
                        }
                        if (json.contains("navigationColor")) {
                            String navigationTextColor = jsonObject.getString("navigationTextColor");
                            if (navigationTextColor.equals("1")) {
                                StatusBarUtil.setStatusBarDarkTheme(WebActivityForHome.this, false);
                            } else if (navigationTextColor.equals("0")) {
                                StatusBarUtil.setStatusBarDarkTheme(WebActivityForHome.this, true);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        /**
         * 跳转到诊所详情
         *
         * @param param
         */
        @JavascriptInterface
        public void pushClinicDetail(String param) {
            String json = param;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                String name = jsonObject.getString("name");
                String clinicId = jsonObject.getString("clinicid");
                Intent intent = new Intent();
                intent.putExtra("clinicId", clinicId);
                intent.putExtra("name", name);
                TurnToActivityUtils.turnToActivty(WebActivityForHome.this, intent, ClinicDetailActivity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        /**
         * 把申请信息返回给上一页面并关闭当前页面
         *
         * @param param
         */
        @JavascriptInterface
        public void applyImmediately(String param) {
            String json = param;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                String id = jsonObject.getString("id");
                String desc = jsonObject.getString("desc");
                String expect_time = jsonObject.getString("expect_time");
                Intent intentSpecialistDetail = new Intent();
                intentSpecialistDetail.putExtra("id", id);
                intentSpecialistDetail.putExtra("desc", desc);
                intentSpecialistDetail.putExtra("expect_time", expect_time);
                WebActivityForHome.this.setResult(88, intentSpecialistDetail);
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        @JavascriptInterface
        public void oasisPatcIMChat(String param) {
            String json = param;
            JSONObject jsonObject;
            try {
                Log.d("oasisPatcIMChat", "=========json:" + json);
                jsonObject = new JSONObject(json);
                String type = jsonObject.getString("type");
                if (!jsonObject.isNull("data")) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    if (!jsonObject1.isNull("orderCode")) {
                        String orderCode = jsonObject1.getString("orderCode");
                        // Every type other than guests and private_doctor is looked up directly as
                        // a group whose ID is the orderCode.
                        if (!type.equals("guests") && !type.equals("private_doctor")) {
                            List<String> groupIdList = new ArrayList<>();
                            groupIdList.add(orderCode);
                            V2TIMManager.getGroupManager().getGroupsInfo(groupIdList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                                @Override
                                public void onSuccess(List<V2TIMGroupInfoResult> list) {

                                    // Takes the first result, since the request held a single ID.
                                    V2TIMGroupInfoResult v2TimGroupInfoResult = list.get(0);
                                    V2TIMGroupInfo v2TIMGroupInfo = v2TimGroupInfoResult.getGroupInfo();

                                    Map<String, byte[]> customInfo = v2TIMGroupInfo.getCustomInfo();

                                    // The chat title comes from the group_name custom field
                                    // decoded as UTF-8. Without that field a fixed label is used.
                                    byte[] bytes = customInfo.get("group_name");

                                    boolean isStart = false;
                                    // start must be present and true, not merely present, for the
                                    // chat to open with isStart set.
                                    if (!jsonObject1.isNull("start") && jsonObject1.optBoolean("start")) {
                                        isStart = true;
                                    }

                                    try {
                                        String groupName = "医生";
                                        if (bytes != null) {
                                            groupName = new String(bytes, "UTF-8");
                                        }
                                        Intent intent = new Intent(WebActivityForHome.this, TUIGroupChatActivity1.class);
                                        intent.putExtra("isStart", isStart);
                                        intent.putExtra("groupId", orderCode);
                                        intent.putExtra("groupName", groupName);
                                        // isJianKangZX is true only for type patient.
                                        intent.putExtra("isJianKangZX", type.equals("patient") ? true : false);
                                        intent.putExtra("chatId", orderCode);
                                        intent.putExtra("chatType", V2TIMConversation.V2TIM_GROUP);
                                        startActivity(intent);
                                        Log.d("oasisPatcIMChat", "=========groupName:" + groupName);

                                        // Clears isShowNotify and moves the WebView back one entry
                                        // while the chat screen opens. onResume sets isShowNotify
                                        // back to true.
                                        isShowNotify = false;
                                        webView.goBack();
                                    } catch (UnsupportedEncodingException e) {
                                        throw new RuntimeException(e);
                                    }
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    Log.d("V2TIMMessage", "======code:" + code);
                                }
                            });

                        } else {
                            V2TIMConversationListFilter v2TIMConversationListFilter = new V2TIMConversationListFilter();
                            v2TIMConversationListFilter.setConversationType(V2TIMConversation.V2TIM_GROUP);
                            // Lists group conversations from sequence 0, asking for up to
                            // Integer.MAX_VALUE of them, and opens the first whose group ID equals
                            // orderCode. When no conversation matches, nothing opens.
                            V2TIMManager.getConversationManager().getConversationListByFilter(v2TIMConversationListFilter, 0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
                                @Override
                                public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {

                                    List<V2TIMConversation> v2TIMConversationList = v2TIMConversationResult.getConversationList();
                                    Log.d("loadMsgChatList", "========v2TIMConversationList:" + v2TIMConversationList.size());
                                    List<V2TIMConversation> conversationArrayList = new ArrayList<>();

                                    boolean isStart = false;
                                    if (!jsonObject1.isNull("start") && jsonObject1.optBoolean("start")) {
                                        isStart = true;
                                    }
                                    for (V2TIMConversation v2TIMConversation : v2TIMConversationList) {
                                        if (v2TIMConversation != null && v2TIMConversation.getGroupID() != null && v2TIMConversation.getGroupID().equals(orderCode)) {

                                            // This branch opens TUIGroupChatActivity2 and also
                                            // passes the type as groupType, with the
                                            // conversation's show name as the title.
                                            Intent intent = new Intent(WebActivityForHome.this, TUIGroupChatActivity2.class);
                                            intent.putExtra("isStart", isStart);
                                            intent.putExtra("groupId", orderCode);
                                            intent.putExtra("groupType", type);
                                            intent.putExtra("groupName", v2TIMConversation.getShowName());
                                            intent.putExtra("isJianKangZX", type.equals("patient") ? true : false);
                                            intent.putExtra("chatId", orderCode);
                                            intent.putExtra("chatType", V2TIMConversation.V2TIM_GROUP);
                                            startActivity(intent);

                                            isShowNotify = false;
                                            webView.goBack();
                                            // Returns after the first match, so at most one chat
                                            // screen starts.
                                            return;
                                        }
                                    }

                                }

                                @Override
                                public void onError(int code, String desc) {

                                }
                            });
                        }
                    }
                }


                // Checked as soon as the requests are sent, not after their callbacks. With
                // closeCurrent true the page may finish while the IM lookups are still pending.
                if (!jsonObject.isNull("closeCurrent") && jsonObject.optBoolean("closeCurrent")) {
                    finish();
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        /**
         * Starts the group chat list from the activity context in mContext. The argument is only
         * logged.
         */
        @JavascriptInterface
        public void oasisGuestsChatList(String param) {
            String json = param;
            Log.d("oasisPatcIMChat", "=========json:" + json);
            Intent intent = new Intent(mContext, MessageHomeGroupChatListActivity.class);
            mContext.startActivity(intent);
        }

        /**
         * No-argument overload, so the page can call oasisGuestsChatList with or without a
         * parameter and get the same screen.
         */
        @JavascriptInterface
        public void oasisGuestsChatList() {
            Log.d("oasisPatcIMChat", "=========json:");
            Intent intent = new Intent(mContext, MessageHomeGroupChatListActivity.class);
            mContext.startActivity(intent);
        }

        /**
         * 点击拨打电话或者跳转详情
         *
         * @param param
         */
        @JavascriptInterface
        public void clickMedicalCareDetail(String param) {
            String json = param;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                String kind = jsonObject.getString("kind");
                if (kind.equals("1")) {
                    //跳转到医生详情
                    Intent intent = new Intent(WebActivityForHome.this, DoctorWorkRoomActivity.class);
                    intent.putExtra("doctorid", jsonObject.getString("doctorid"));
                    startActivity(intent);
                } else if (kind.equals("2")) {
                    String nurseid = jsonObject.getString("nurseid");
                    //跳转到护士详情
                    Intent intent = new Intent(WebActivityForHome.this, NurseWorkRoomActivity.class);
                    intent.putExtra("nurseid", nurseid);
                    startActivity(intent);
                } else if (kind.equals("3")) {
                    // 拨打电话
                    String stafftype = jsonObject.getString("stafftype");
                    if (stafftype.equals("1005")) {
                        //医生
                        String accountid = jsonObject.getString("doctoraccountid");
                        String doctorid = jsonObject.getString("doctorid");
                        String doctorName = jsonObject.getString("doctorName");
                        // The server check decides whether the phone-order form opens or a message
                        // dialog appears.
                        getDoctorStatus(accountid, doctorid, doctorName);
                    } else if (stafftype.equals("1006")) {
                        //护士
                        String nurseName = jsonObject.getString("nursename");
                        String nurseaccountid = jsonObject.getString("nurseaccountid");
                        String nurseid = jsonObject.getString("nurseid");
                        getNurseStatus(nurseaccountid, nurseName, nurseid);
                    }
                } else if (kind.equals("4")) {
                    //跳转到健康管家详情
                    String doctorid = jsonObject.getString("doctorid");
                    Intent intent = new Intent(WebActivityForHome.this, DoctorWorkHomeActivity.class);
                    intent.putExtra("doctorid", doctorid);
                    intent.putExtra("usertype", "");
                    startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 获取护士状态
         */
        private void getNurseStatus(String nurseAccountid, String nurseName, String nurseid) {
            final AlertDialog.Builder dialog = new AlertDialog.Builder(WebActivityForHome.this);
            Request request = RequestMaker.getInstance().getDoctorStatus(nurseAccountid, "1006");
            getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

                @Override
                public void onError() {
                    dismissProgressDialog();
                    showToast("服务器异常");
                }

                @Override
                public void onComplete(SubBaseResponse result, String resultString) {
                    dismissProgressDialog();
                    if (result != null) {
                        if (result.code.equals("0")) {
                            Intent intent = new Intent(WebActivityForHome.this, PhoneOrderWriteActicity.class);
                            intent.putExtra("nurseAccountid", nurseAccountid);
                            intent.putExtra("doctorName", nurseName);
                            intent.putExtra("ordertype", "1006");
                            intent.putExtra("nurseid", nurseid);

                            startActivity(intent);
                        } else {
                            dialog.setTitle("温馨提示");
                            dialog.setMessage(result.msg);
                            dialog.show();
                        }
                    } else {
                        showToast("服务器异常");
                    }
                }
            });
        }

        /**
         * 获取医生状态
         */
        private void getDoctorStatus(String doctorAccountid, String doctorid, String doctorName) {
            final AlertDialog.Builder dialog = new AlertDialog.Builder(WebActivityForHome.this);
            Request request = RequestMaker.getInstance().getDoctorStatus(doctorAccountid, "1005");
            getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

                @Override
                public void onError() {
                    dismissProgressDialog();
                    showToast("服务器异常");
                }

                @Override
                public void onComplete(SubBaseResponse result, String resultString) {
                    dismissProgressDialog();
                    if (result != null) {
                        if (result.code.equals("0")) {
                            Intent intent = new Intent(WebActivityForHome.this, PhoneOrderWriteActicity.class);
                            intent.putExtra("doctorid", doctorid);
                            intent.putExtra("doctorAccountid", doctorAccountid);
                            intent.putExtra("doctorName", doctorName);
                            intent.putExtra("ordertype", "1005");
                            startActivity(intent);
                        } else {
                            dialog.setTitle("温馨提示");
                            dialog.setMessage(result.msg);
                            dialog.show();
                        }
                    } else {
                        showToast("服务器异常");
                    }
                }
            });
        }

        /**
         * 在新的网页页面中打开链接
         *
         * @param param
         */
        @JavascriptInterface
        public void openwebview(String param) {
            Log.i("webhome", "==========openwebview==========" + param);
            String json = param;
            JSONObject jsonObject;
            Intent intent;
            try {
                jsonObject = new JSONObject(json);
                String linkurl = jsonObject.getString("linkurl");
                if (json.contains("islogin")) {
                    islogin = jsonObject.getString("islogin");
                }
                String ifNavigation = "0";
                if (json.contains("ifNavigation")) {
                    ifNavigation = jsonObject.getString("ifNavigation");
                }

                int isRefresh = 0;
                if (json.contains("isRefresh")) {
                    // org.json's getInt accepts a number or a numeric string such as "1"; anything
                    // else throws and nothing opens.
                    isRefresh = jsonObject.getInt("isRefresh");
                }
                if (islogin != null) {
                    if ("1".equals(islogin)) {//这表示要登录
                        if (softApplication.getUserInfo() == null) {//就跳到登陆页面
                            intent = new Intent(WebActivityForHome.this, WeiXinLoginActivity.class);
                            startActivityForResult(intent, 1001);
                        } else {
                            Intent intent1 = new Intent(WebActivityForHome.this, WebActivityForHome.class);
                            intent1.putExtra("webInfo", linkurl);
                            intent1.putExtra("isRefresh", isRefresh);
                            intent1.putExtra("ifNavigation", ifNavigation);
                            startActivity(intent1);
                        }
                    } else {
                        Intent intent1 = new Intent(WebActivityForHome.this, WebActivityForHome.class);
                        intent1.putExtra("webInfo", linkurl);
                        intent1.putExtra("isRefresh", isRefresh);
                        intent1.putExtra("ifNavigation", ifNavigation);
                        startActivity(intent1);
                    }
                } else {
                    Intent intent1 = new Intent(WebActivityForHome.this, WebActivityForHome.class);
                    intent1.putExtra("webInfo", linkurl);
                    intent1.putExtra("isRefresh", isRefresh);
                    intent1.putExtra("ifNavigation", ifNavigation);
                    startActivity(intent1);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //进入企业端界面
        @JavascriptInterface
        public void enterprisehome(String param) {
            String json = param;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                enterprisename = jsonObject.getString("enterprisename");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SharedPrefHelper.getInstance().setMineForQiye("1");
            Intent intent = new Intent(WebActivityForHome.this, InternetDoctorActivity.class);
            intent.putExtra("MenuName", enterprisename);
            startActivity(intent);
        }

        /**
         * 在新的网页页面中打开链接(带token)
         *
         * @param param
         */
        @JavascriptInterface
        public void openwebviewForToken(String param) {
            String json = param;
            JSONObject jsonObject;
            Intent intent;
            try {
                jsonObject = new JSONObject(json);
                String linkurl = jsonObject.getString("linkurl");
                String islogin = jsonObject.getString("islogin");
                String ifNavigation = "0";
                if (json.contains("ifNavigation")) {
                    ifNavigation = jsonObject.getString("ifNavigation");
                }
                if (islogin != null) {
                    if ("1".equals(islogin)) {//这表示要登录
                        if (softApplication.getUserInfo() == null) {//就跳到登陆页面
                            intent = new Intent(WebActivityForHome.this, WeiXinLoginActivity.class);
                            startActivityForResult(intent, 2000);
                        } else {
                            String lisurl = "";
                            String token = SharedPrefHelper.getInstance().getUserToken();
                            if (linkurl.contains("?")) {
                                lisurl = linkurl + "&token=" + token;
                            } else {
                                lisurl = linkurl + "?token=" + token;
                            }
                            Intent intent1 = new Intent(WebActivityForHome.this, WebActivityForHome.class);
                            intent1.putExtra("webInfo", lisurl);
                            intent1.putExtra("ifNavigation", ifNavigation);
                            startActivity(intent1);
                        }
                    } else {
                        Intent intent1 = new Intent(WebActivityForHome.this, WebActivityForHome.class);
                        intent1.putExtra("webInfo", linkurl);
                        intent1.putExtra("ifNavigation", ifNavigation);
                        startActivity(intent1);
                    }
                } else {
                    Intent intent1 = new Intent(WebActivityForHome.this, WebActivityForHome.class);
                    intent1.putExtra("webInfo", linkurl);
                    intent1.putExtra("ifNavigation", ifNavigation);
                    startActivity(intent1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /***
         * 老人陪护点击按钮
         */
        @JavascriptInterface
        public void elderlyAccompany(String param) {
            String json = param;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                String homecareid = jsonObject.getString("homecareid");
                String stafftype = jsonObject.getString("stafftype");
                if (softApplication.getUserInfo() != null) {
                    Intent intent = new Intent(WebActivityForHome.this, OrderAccompanyActivity.class);
                    intent.putExtra("homecareid", homecareid);
                    intent.putExtra("stafftype", stafftype);
                    startActivity(intent);
                } else {
                    Intent loginIntent = new Intent(WebActivityForHome.this,
                            WeiXinLoginActivity.class);
                    startActivityForResult(loginIntent, 10001);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /***
         * H5 跳转原生页面：会诊申请列表或视频会诊
         *
         * @param param
         */
        @JavascriptInterface
        public void h5PushApp(String param) {
            Log.i("webhome", "==========h5PushApp===========");
            String json = param;
            JSONObject jsonObject;
            Intent intent;
            try {
                jsonObject = new JSONObject(json);
                String islogin = jsonObject.getString("islogin");//是否登录
                String pushStr = jsonObject.getString("pushStr");
                int servantType = jsonObject.getInt("servantType");
                Log.i("webhome_z", "-------islogin-------" + islogin);
                Log.i("webhome_z", "-------pushStr-------" + pushStr);
                if (islogin != null && "1".equals(islogin)) {//这表示要登录
                    if (softApplication.getUserInfo() == null) {//就跳到登陆页面
                        intent = new Intent(WebActivityForHome.this, WeiXinLoginActivity.class);
                        startActivityForResult(intent, 2000);
                    } else {
                        if ("1".equals(pushStr)) {
                            Intent intent2 = new Intent(WebActivityForHome.this, GroupConsultationApplyForInfoListActivity.class);
                            startActivity(intent2);
                        } else if ("2".equals(pushStr)) {
                            Intent intent1 = new Intent(WebActivityForHome.this, VideoCallActivity.class);

                            // getString throws instead of returning null, so these null checks
                            // pass whenever the key exists. supplierId is read only when
                            // institutions is present, and is sent as "" otherwise.
                            if (json.contains("institutions") && jsonObject.getString("institutions") != null) {
                                intent1.putExtra("institutions", jsonObject.getString("institutions"));
                                if (json.contains("supplierId") && jsonObject.getString("supplierId") != null) {
                                    intent1.putExtra("supplierId", jsonObject.getString("supplierId"));
                                } else {
                                    intent1.putExtra("supplierId", "");
                                }
                            } else {
                                intent1.putExtra("institutions", "");
                                intent1.putExtra("supplierId", "");
                            }

                            if (json.contains("institutionsName") && jsonObject.getString("institutionsName") != null) {
                                intent1.putExtra("institutionsName", jsonObject.getString("institutionsName"));
                            } else {
                                intent1.putExtra("institutionsName", "");
                            }

                            // servantType 12 passes meeting, patient, entry type, user name and
                            // video type only. Other types also pass the room data: sdkAppID,
                            // accountType, userID, userSig, roomID and privateMapKey. Each extra
                            // falls back to "" when its key is absent from the raw text.
                            if (servantType == 12) {
                                if (json.contains("meetingID") && jsonObject.getString("meetingID") != null) {
                                    intent1.putExtra("meetingID", jsonObject.getString("meetingID"));
                                } else {
                                    intent1.putExtra("meetingID", "");
                                }

                                if (json.contains("parientsid") && jsonObject.getString("parientsid") != null) {
                                    intent1.putExtra("parientsid", jsonObject.getString("parientsid"));
                                } else {
                                    intent1.putExtra("parientsid", "");
                                }

                                if (json.contains("enterType")) {
                                    intent1.putExtra("enterType", jsonObject.getString("enterType"));
                                } else {
                                    intent1.putExtra("enterType", "");
                                }
                                // Key presence is a substring test of the raw text, so any key
                                // containing userName, such as one with that word inside it, also
                                // makes getString run and throw if the exact key is missing.
                                intent1.putExtra("userName", json.contains("userName") ? jsonObject.getString("userName") : "");
                                intent1.putExtra("videoTypeName", json.contains("videoTypeName") ? jsonObject.getString("videoTypeName") : "");

                                intent1.putExtra("servantType", servantType);
                                startActivity(intent1);
                            } else {
                                Intent intent3 = new Intent(WebActivityForHome.this, VideoCallActivity.class);
                                intent3.putExtra("servantType", servantType);
                                if (json.contains("sdkAppID")) {
                                    intent3.putExtra("sdkAppID", jsonObject.getInt("sdkAppID"));
                                } else {
                                    intent3.putExtra("sdkAppID", "");
                                }
                                if (json.contains("accountType")) {
                                    intent3.putExtra("accountType", jsonObject.getString("accountType"));
                                } else {
                                    intent3.putExtra("accountType", "");
                                }

                                if (json.contains("userID")) {
                                    intent3.putExtra("userID", jsonObject.getString("userID"));
                                } else {
                                    intent3.putExtra("userID", "");
                                }

                                if (json.contains("userSig")) {
                                    intent3.putExtra("userSig", jsonObject.getString("userSig"));
                                } else {
                                    intent3.putExtra("userSig", "");
                                }
                                if (json.contains("roomID")) {
                                    intent3.putExtra("roomID", jsonObject.getString("roomID"));
                                } else {
                                    intent3.putExtra("roomID", "");
                                }
                                if (json.contains("privateMapKey")) {
                                    intent3.putExtra("privateMapKey", jsonObject.getString("privateMapKey"));
                                } else {
                                    intent3.putExtra("privateMapKey", "");
                                }
                                if (json.contains("parientsid")) {
                                    intent3.putExtra("parientsid", jsonObject.getString("parientsid"));
                                } else {
                                    intent3.putExtra("parientsid", "");
                                }

                                if (json.contains("meetingID")) {
                                    intent3.putExtra("meetingID", jsonObject.getString("meetingID"));
                                } else {
                                    intent3.putExtra("meetingID", "");
                                }
                                intent3.putExtra("userName", json.contains("userName") ? jsonObject.getString("userName") : "");
                                intent3.putExtra("videoTypeName", json.contains("videoTypeName") ? jsonObject.getString("videoTypeName") : "");

                                if (json.contains("enterType")) {
                                    intent3.putExtra("enterType", jsonObject.getString("enterType"));
                                } else {
                                    intent3.putExtra("enterType", "");
                                }
                                startActivity(intent3);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /***
         * 立即预约
         *
         * @param param
         */
        @JavascriptInterface
        public void lijiyuyue(String param) {
            Log.e("webhome", "=======立即预约===========" + param);
            String stafftype = null;
            String json = param;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                String cardid = null;
                String bookprice = null;
                String icon = null;
                String name = null;
                String station = "";
                String bookpriceString = null;
                String comment = null;
                String channelClinicId = "";
                String merchantid = "";
                if (json.contains("cardid")) {
                    cardid = jsonObject.getString("cardid");
                }
                if (json.contains("bookprice")) {
                    bookprice = jsonObject.getString("bookprice");
                }
                if (json.contains("bookpriceString")) {
                    bookpriceString = jsonObject.getString("bookpriceString");
                }
                if (json.contains("comment")) {
                    comment = jsonObject.getString("comment");
                }
                if (json.contains("stafftype")) {
                    stafftype = jsonObject.getString("stafftype");
                }
                if (json.contains("icon")) {
                    icon = jsonObject.getString("icon");
                }
                // Substring test: a text that has another key containing name, such as nursename,
                // also passes, and getString("name") then throws if the exact key is absent.
                if (json.contains("name")) {
                    name = jsonObject.getString("name");
                }
                if (json.contains("staffid")) {
                    // staffid is read into the local named station and sent out again as the
                    // staffid extra.
                    station = jsonObject.getString("staffid");
                }
                if (json.contains("channelClinicId")) {
                    channelClinicId = jsonObject.getString("channelClinicId");
                }
                if (json.contains("merchantid")) {
                    merchantid = jsonObject.getString("merchantid");
                }
                HuLiChanPingBean bean = new HuLiChanPingBean();
                bean.id = cardid;
                bean.name = name;
                bean.bookpriceString = bookpriceString;
                bean.bookprice = bookprice;
                bean.icon = icon;
                bean.comment = comment;
                if (softApplication.getUserInfo() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("bean", bean);
                    intent.putExtra("cityStr", "");
                    intent.putExtra("stafftype", stafftype);
                    intent.putExtra("staffid", station);
                    intent.putExtra("channelClinicId", channelClinicId);
                    intent.putExtra("merchantid", merchantid);
                    TurnToActivityUtils.turnToActivty(WebActivityForHome.this, intent, OrderChanPinActivity.class);
                } else {
                    Intent loginIntent = new Intent(WebActivityForHome.this,
                            WeiXinLoginActivity.class);
                    startActivityForResult(loginIntent, 1001);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 确认支付 / 立即支付
         *
         * @param param
         */
        @JavascriptInterface
        public void oasispay(String param) {
            Log.e("webhome", "=======支付===========");
            String json = param;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                String orderid = null;
                String bookedid = null;
                String trantype = null;
                if (json.contains("orderid")) {
                    orderid = jsonObject.getString("orderid");//订单ID
                }
                if (json.contains("preorderid")) {
                    bookedid = jsonObject.getString("preorderid");//预约ID
                }
                if (json.contains("trantype")) {
                    trantype = jsonObject.getString("trantype");
                }

                if ("4".equals(trantype)) {
                    doctorName = jsonObject.getString("doctorName");//医生
                }
                if (softApplication.getUserInfo() == null) {
                    Intent intent = new Intent(WebActivityForHome.this, WeiXinLoginActivity.class);
                    startActivityForResult(intent, 1001);
                } else {
                    Intent intent = new Intent(WebActivityForHome.this, OasisMedicalPayActivity.class);
                    intent.putExtra("orderid", orderid);
                    intent.putExtra("bookedid", bookedid);
                    intent.putExtra("trantype", trantype);
                    if ("4".equals(trantype)) {
                        intent.putExtra("doctorname", doctorName);
                    }

                    startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void setLogin(String param) {
            Log.i("webhome", "===========setLogin==========");
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(param);

            com.alibaba.fastjson.JSONObject jsonData = jsonObject.getJSONObject("data");
            UserInfo user = com.alibaba.fastjson.JSONObject.parseObject(jsonData.getString("data"), UserInfo.class);
            String hxaccount = jsonData.getString("hxaccount");
            String hxpassword = jsonData.getString("hxpassword");
            Company company = com.alibaba.fastjson.JSONObject.parseObject(jsonData.getString("company"), Company.class);
            SoftApplication.token = jsonObject.getString("token");

            Pinfo pinfo = new Pinfo();
            pinfo.usermobile = user.mobile;
            pinfo.userhead = user.iconpath;
            pinfo.username = user.name;
            // UserInfoSP.getInstance is called with null here, so it relies on an instance created
            // elsewhere.
            UserInfoSP.getInstance(null).saveUserInfo(pinfo);
            UserInfoSP.getInstance(null).saveUserCompany(company, pinfo.usermobile);

            SoftApplication.softApplication.setUserInfo(user);
            SharedPrefHelper.getInstance().setWhetherLogin(1);
            SharedPrefHelper.getInstance().setPhoneNumber(user.mobile);
            SharedPrefHelper.getInstance().setPassword(user.password);
            SharedPrefHelper.getInstance().setCurrenthxaccount(hxaccount);
            SharedPrefHelper.getInstance().setCurrenthxpassword(hxpassword);
            String userStr = com.alibaba.fastjson.JSONObject.toJSONString(user);

            // Kept in the activity field so handler message 4 can write it to SharedPrefHelper
            // again once the IM login ends.
            userString = userStr;

            try {
                // The IM login runs on its own thread and only starts when both stored credentials
                // are non-empty. Both outcomes post message 4. Success also calls setResult(2000),
                // while message 4 later calls setResult(1001) on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (!StringUtil.isNullOrEmpty(SharedPrefHelper.getInstance()
                                .getCurrenthxaccount())
                                && !StringUtil.isNullOrEmpty(SharedPrefHelper.getInstance()
                                .getCurrenthxpassword())) {
                            softApplication.loginIm(
                                    SharedPrefHelper.getInstance().getCurrenthxaccount(),
                                    SharedPrefHelper.getInstance().getCurrenthxpassword(),
                                    new LoginUtil.onLoginCallBack() {

                                        @Override
                                        public void onSuccess() {
                                            handler.sendEmptyMessage(4);
                                            setResult(2000);
                                        }

                                        @Override
                                        public void OnError(int code,
                                                            String message) {
                                            handler.sendEmptyMessage(4);
                                        }
                                    }, user.accountid, user.enname);
                        }
                    }
                })
                        .start();
                SharedPrefHelper.getInstance().setCurrentAccount(user.mobile);
                softApplication.setLoginStatus(true);
                SharedPrefHelper.getInstance().setUserToken(SoftApplication.token);
                // Stored URL-encoded as UTF-8. Message 4 stores the same encoding again.
                SharedPrefHelper.getInstance().setUserInfo(URLEncoder.encode(userString, "UTF-8"));
                if (StringUtil.isNotNull(user.companyid)) {
                    SharedPrefHelper.getInstance().saveUserCompany(company);
                }
                upLocationPositonInfo();
                // Posts true under the tag abs so EventBus subscribers registered for that tag can
                // react to the login.
                EventBus.getDefault().post(true, "abs");
            } catch (Exception e) {
            }
        }

        @JavascriptInterface
        public void healthRecord(String param) {
            String json = param;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                String state = jsonObject.getString("state");
                if (state.equals("1")) {
                    Intent teamIntent = new Intent(WebActivityForHome.this, AddHealthRecordActivity.class);
                    if (jsonObject.getString("patientid") != null) {
                        teamIntent.putExtra("mypatient", jsonObject.getString("patientid"));
                    } else {
                        teamIntent.putExtra("mypatient", jsonObject.getString(""));
                    }
                    teamIntent.putExtra("healthtitle", "1");
                    teamIntent.putExtra("isComplete", true);
                    startActivity(teamIntent);
                } else if (state.equals("2")) {
                    Intent teamIntent = new Intent(WebActivityForHome.this, AddHealthRecordActivity.class);
                    teamIntent.putExtra("healthtitle", "2");
                    startActivity(teamIntent);

                } else if (state.equals("3")) {
                    Intent teamIntent = new Intent(WebActivityForHome.this, HealthRecordActivity.class);
                    startActivity(teamIntent);
                } else if (state.equals("4")) {
                    String patientid = jsonObject.getString("patientid");
                    Intent teamIntent = new Intent();
                    teamIntent.putExtra("patientid", patientid);
                    TurnToActivityUtils.turnToActivty(WebActivityForHome.this, teamIntent, HealthRecordSettingActivity.class);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void unifiedPayment(String param) {
            Log.i("webhome", "========unifiedPayment========" + param);
            String json = param;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                String status = jsonObject.getString("status");

                String succeedUrl_re = "";
                if (jsonObject.has("succeedUrl")) {
                    succeedUrl_re = jsonObject.getString("succeedUrl");
                    succeedUrl_recipe = succeedUrl_re;
                }

                if (status.equals("0")) {//支付宝标记为0
                    String paymsg = jsonObject.getString("paymsg"); //支付宝

                    // Sent through handler so that pay() and the WeChat request start from the
                    // main thread that created handler.
                    Message msg = new Message();
                    msg.what = 10;
                    msg.obj = paymsg;
                    handler.sendMessage(msg);
                } else if (status.equals("1")) {
                    //判断微信是否安装了
                    IsInstallWeChatOrAliPay.isWeixinAvilible(WebActivityForHome.this);
                    String wxmsg = jsonObject.getString("wxmsg"); // 微信
                    System.out.println("-----------2");
                    // fastjson parses the WeChat fields from wxmsg into the bean.
                    WXPayBean wxPayBean = JSON.parseObject(wxmsg, WXPayBean.class);
                    Message message = new Message();
                    message.obj = wxPayBean;
                    message.what = 20;
                    handler.sendMessage(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void oasisshare(String json) {
            Log.i("webhome", "=======oasisshare==========" + json);
            shareJson = json;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                // Also handed to UMengShareHelper through a static field, where the next share can
                // read the raw JSON.
                UMengShareHelper.shareJsonObj = jsonObject;
                shareurl = jsonObject.getString("shareurl");
                sharetitle = jsonObject.getString("sharetitle");
                sharecontent = jsonObject.getString("sharecontent");
                shareimage = jsonObject.getString("shareimage");
                if (jsonObject.has("eventName")) {
                    eventName = jsonObject.getString("eventName");
                }
                if (jsonObject.has("path")) {
                    miniPath = jsonObject.getString("path");
                } else {
                    miniPath = "";
                }
                if (jsonObject.has("wxUserName")) {
                    miniUserName = jsonObject.getString("wxUserName");
                } else {
                    miniUserName = "";
                }
                if (jsonObject.has("isAllPlatform")) {
                    isAllPlatform = jsonObject.getString("isAllPlatform");
                } else {
                    isAllPlatform = "0";
                }

                if (json.contains("flag")) {
                    if (jsonObject.getString("flag").equals("2")) {
                        if (shareJson != null) {
                            // Compares with the literal "null", which is what org.json's getString
                            // returns for a JSON null value.
                            if (!shareurl.equals("null") && shareurl != null) {
                                // The pop-up is built inside the posted runnable because creating
                                // and showing a window has to happen on the main thread.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        sharePopupWindow = new SharePopupWindow(WebActivityForHome.this);
                                        sharePopupWindow.setFocusable(true);
                                        sharePopupWindow.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM, 0, 0);
                                        sharePopupWindow.update();
                                    }
                                });
                            }
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                shareMethod(shareurl, sharetitle, shareimage, sharecontent, miniUserName, miniPath, eventName);
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shareMethod(shareurl, sharetitle, shareimage, sharecontent, miniUserName, miniPath, eventName);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void oasisshare2(String json) {
            Log.i("webhome", "====oasisshare2========" + json);
            shareJson = json;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                UMengShareHelper.shareJsonObj = jsonObject;
                shareurl = jsonObject.getString("shareurl");
                sharetitle = jsonObject.getString("sharetitle");
                sharecontent = jsonObject.getString("sharecontent");
                shareimage = jsonObject.getString("shareimage");
                String finalPrice = jsonObject.getString("finalPrice");
                String price = jsonObject.getString("price");
                String qrcodeUrl = jsonObject.getString("qrcodeUrl");
                if (shareProductHelper == null) {
                    shareProductHelper = new ShareProductHelper(WebActivityForHome.this, (ViewGroup) findViewById(R.id.ll_main));
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shareProductHelper.initData1(shareurl, sharetitle, sharecontent, shareimage);
                        shareProductHelper.initData2(finalPrice, price, qrcodeUrl);
                        shareProductHelper.share();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void saveProductQrcode(final String json) {
            Log.i("webhome", "====saveProductQrcode========" + json);
            new Thread() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String qrcodeUrl = jsonObject.getString("qrcodeUrl");
                        UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
                        String code = "";
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.mobile) && userInfo.mobile.length() > 5) {
                            code = "NO." + userInfo.mobile.substring(userInfo.mobile.length() - 4);
                        }
                        ShareProductHelper.saveOnlineImageToAlbum(WebActivityForHome.this, qrcodeUrl, code);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }

        @JavascriptInterface
        public void oasisPrimarySharing(final String json) {
            Log.i("webhome", "=========oasisPrimarySharing===========");
            shareJson = json;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                tips = jsonObject.getString("tips");
                tipTag = jsonObject.getString("tipTag");
                // 保存分享图片、分享图片、分享链接
                if (tips.equals("1")) {
                    shareimage = jsonObject.getString("shareimage");
                    /*
                    1,微信好友分享图片
                    2:QQ分享图片
                    3:微信朋友圈分享图片
                    4:保存分享图片到手机相册 */
                    if (tipTag.equals("1")) {
                        UMengShareHelper.shareImage(WebActivityForHome.this, SHARE_MEDIA.WEIXIN, shareimage);
                    } else if (tipTag.equals("2")) {
                        UMengShareHelper.shareImage(WebActivityForHome.this, SHARE_MEDIA.QQ, shareimage);
                    } else if (tipTag.equals("3")) {
                        UMengShareHelper.shareImage(WebActivityForHome.this, SHARE_MEDIA.WEIXIN_CIRCLE, shareimage);
                    } else if (tipTag.equals("4")) {
                        UMengShareHelper.shareToDownload(WebActivityForHome.this, shareimage);
                    }
                }
                /*
                    2  分享链接
                    1,微信好友分享链接
                    3:微信朋友圈分享链接*/
                else if (tips.equals("2")) {
                    shareurl = jsonObject.getString("shareurl");
                    sharetitle = jsonObject.getString("sharetitle");
                    sharecontent = jsonObject.getString("sharecontent");
                    shareimage = jsonObject.getString("shareimage");

                    if (jsonObject.has("path")) {
                        miniPath = jsonObject.getString("path");
                    } else {
                        miniPath = "";
                    }
                    if (jsonObject.has("wxUserName")) {
                        miniUserName = jsonObject.getString("wxUserName");
                    } else {
                        miniUserName = "";
                    }
                    if (jsonObject.has("isAllPlatform")) {
                        isAllPlatform = jsonObject.getString("isAllPlatform");
                    } else {
                        isAllPlatform = "0";
                    }

                    if (tipTag.equals("1")) {
                        UMengShareHelper.commonShareWithoutBoard(WebActivityForHome.this, SHARE_MEDIA.WEIXIN, sharecontent, sharetitle, shareurl, shareimage, miniUserName, miniPath);
                    } else if (tipTag.equals("2")) {

                    } else if (tipTag.equals("3")) {
                        // Mini-program name and path are passed empty for Moments, so only the
                        // plain link is shared there.
                        UMengShareHelper.commonShareWithoutBoard(WebActivityForHome.this, SHARE_MEDIA.WEIXIN_CIRCLE, sharecontent, sharetitle, shareurl, shareimage, "", "");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        @JavascriptInterface
        public void oasisToMine() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //回到我的页面
                    Log.d("webhome_z", "-------------销毁预约之前的--------------");
                    for (Activity activity : SoftApplication.unDestroyActivityList) {
                        if (activity != null && !(activity instanceof MainActivity) && !(activity instanceof InternetDoctorActivity) && !(activity instanceof AllOrderActivity)) {
                            activity.finish();
                            Log.d("webhome_z", "-------------销毁预约之前的--------------");
                        } else {
                            if (activity instanceof MainActivity) {
                                //首页:0  公卫:1 在线:2 商城:3 我的:4
                                if (SharedPrefHelper.getInstance().getNavigationBtn() == 4) {
                                    ((MainActivity) activity).changToMineFragment();
                                }
                                Log.d("webhome_z", "-------------销毁预约之前的--------------");
                            } else if (activity instanceof InternetDoctorActivity) {

                                //首页在线:5 公卫:6 在线:7 商城:8 我的:9
                                if (SharedPrefHelper.getInstance().getNavigationBtn() == 9) {
                                    ((InternetDoctorActivity) activity).changToMineFragment();
                                }
                            }
                        }
                    }
                    SoftApplication.unDestroyActivityList.clear();
                }
            });

        }

        @JavascriptInterface
        public void oasisfinish() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("webhome", "=====oasisfinish===========" + WebActivityForHome.this.webView.canGoBack());
                    if (WebActivityForHome.this.webView.canGoBack()) {
                        WebActivityForHome.this.webView.goBack();
                    } else {
                        WebActivityForHome.this.finish();
                    }
                }
            });
        }

        @JavascriptInterface
        public void oasisshowtoast(String json) {
            final String message;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                message = jsonObject.getString("message");
                WebActivityForHome.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(message);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void doctordetail(String json) {
            String doctorid;
            JSONObject jsonObject;
            try {

                jsonObject = new JSONObject(json);
                doctorid = jsonObject.getString("doctorid");
                Intent intent = new Intent(WebActivityForHome.this, DoctorWorkRoomActivity.class);
                intent.putExtra("doctorid", doctorid);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void nursedetail(String json) {
            String nurseid;
            JSONObject jsonObject;
            try {

                jsonObject = new JSONObject(json);
                nurseid = jsonObject.getString("nurseid");
                Intent intent = new Intent(WebActivityForHome.this, NurseWorkRoomActivity.class);
                intent.putExtra("nurseid", nurseid);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void oasislogin() {
            Log.e("webhome", "=====登录====");
            Intent intent = new Intent(WebActivityForHome.this, WeiXinLoginActivity.class);
            startActivityForResult(intent, 1001);
            SharedPrefHelper.getInstance().setIsLogin(true);
        }

        @JavascriptInterface
        public void oasisshowshare(String json) {
            Log.i("webhome", "=======oasisshowshare=============" + json);
            shareJson = json;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                UMengShareHelper.shareJsonObj = jsonObject;
                if (json.contains("flag")) {
                    shareFlag = jsonObject.getString("flag");
                }
                if (json.contains("shareurl")) {
                    shareurl = jsonObject.getString("shareurl");
                }
                if (json.contains("sharetitle")) {
                    sharetitle = jsonObject.getString("sharetitle");
                }
                if (json.contains("sharecontent")) {
                    sharecontent = jsonObject.getString("sharecontent");
                }
                if (json.contains("shareimage")) {
                    shareimage = jsonObject.getString("shareimage");
                }
                if (json.contains("path")) {
                    miniPath = jsonObject.getString("path");
                } else {
                    miniPath = "";
                }
                if (json.contains("wxUserName")) {
                    miniUserName = jsonObject.getString("wxUserName");
                } else {
                    miniUserName = "";
                }
                if (jsonObject.has("isAllPlatform")) {
                    isAllPlatform = jsonObject.getString("isAllPlatform");
                } else {
                    isAllPlatform = "0";
                }

                // The button change is posted through handler to reach the main thread from the
                // bridge thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (shareFlag.equals("0")) {
                            iv_right.setVisibility(View.INVISIBLE);
                            ll_right.setVisibility(View.INVISIBLE);
                        } else {
                            ll_right.setVisibility(View.VISIBLE);
                            iv_right.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void commitorderdoctor(String json) {
            if (softApplication.getUserInfo() == null) {
                Intent intent = new Intent(WebActivityForHome.this, WeiXinLoginActivity.class);
                startActivityForResult(intent, 1001);
            } else {
                String doctorname = "";
                String doctoraccountid = "";
                String doctorid = "";
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(json);
                    if (json.contains("doctorname")) {
                        doctorname = jsonObject.getString("doctorname");//医生的名字
                    }
                    if (json.contains("doctoraccountid")) {
                        doctoraccountid = jsonObject.getString("doctoraccountid");//医生的账号
                    }
                    if (json.contains("doctorid")) {
                        doctorid = jsonObject.getString("doctorid");
                    }

                    Intent intent = new Intent(WebActivityForHome.this, PhoneOrderWriteActicity.class);
                    intent.putExtra("ordertype", "1005");
                    intent.putExtra("doctorAccountid", doctoraccountid);
                    intent.putExtra("doctorName", doctorname);
                    intent.putExtra("doctorid", doctorid);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public void toComboCard(String json) {
            startActivity(new Intent(WebActivityForHome.this, ComboListActivity.class));
        }

        @JavascriptInterface
        public void commitordernurse(String json) {
            if (softApplication.getUserInfo() == null) {
                Intent intent = new Intent(WebActivityForHome.this, WeiXinLoginActivity.class);
                startActivityForResult(intent, 1001);
            } else {
                String nursename = "";
                String nurseaccountid = "";
                String nurseid = "";
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(json);
                    if (json.contains("nursename")) {
                        nursename = jsonObject.getString("nursename");//护士的名字
                    }
                    if (json.contains("nurseaccountid")) {
                        nurseaccountid = jsonObject.getString("nurseaccountid");//护士的账号
                    }
                    if (json.contains("nurseid")) {
                        nurseid = jsonObject.getString("nurseid");
                    }

                    Intent intent = new Intent(WebActivityForHome.this, PhoneOrderWriteActicity.class);
                    intent.putExtra("ordertype", "1006");
                    intent.putExtra("nurseAccountid", nurseaccountid);
                    intent.putExtra("doctorName", nursename);
                    intent.putExtra("nurseid", nurseid);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public void loadNewWebView() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadNew();
                }
            });
        }

        /**
         * @param params 0回到首页 1 回到上一个页面 2 关闭当前页面 其他数字 关闭最近的对应数量的预约页面
         */
        @JavascriptInterface
        public void finishWebViewNav(String params) {
            String json = params;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.i("webhome", "--------0首页 1上一个页面------------" + params);
                        JSONObject jsonObject = new JSONObject(json);
                        String status = jsonObject.getString("status");

                        // Same unwinding as the close button; only the order of the two instanceof
                        // checks differs.
                        if ("0".equals(status)) {
                            Log.e("finishWebViewNav", "status==0");
                            //回到首页
                            for (Activity activity : SoftApplication.unDestroyActivityList) {
                                if (activity != null && !(activity instanceof MainActivity) && !(activity instanceof InternetDoctorActivity)) {
                                    activity.finish();
                                } else {
                                    if (activity instanceof InternetDoctorActivity) {
                                        //首页在线:5 公卫:6 在线:7 商城:8 我的:9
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
                                    } else if (activity instanceof MainActivity) {
                                        //首页:0  公卫:1 在线:2 商城:3 我的:4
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

                                    }
                                }
                            }
                            SoftApplication.unDestroyActivityList.clear();
                        } else if ("1".equals(status)) {
                            Log.e("finishWebViewNav", "status==1");
                            //页面回退
                            if (webView.canGoBack()) {
                                Log.e("finishWebViewNav", "canGoBack");
                                webView.goBack();
                            } else {
                                finish();
                            }
                        } else if ("2".equals(status)) {
                            Log.e("finishWebViewNav", "status==2");
                            //销毁界面
                            finish();
                        } else {
                            //预约完成销毁
                            try {
                                i = Integer.parseInt(status);
                            } catch (Exception e) {
                                i = 0;
                            }
                            if (SoftApplication.yuYueOkDestroyList.size() > i) {
                                for (int j = 0; j < SoftApplication.yuYueOkDestroyList.size(); j++) {
                                    if (j >= SoftApplication.yuYueOkDestroyList.size() - i) {
                                        SoftApplication.yuYueOkDestroyList.get(j).finish();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        }

        /***
         * 获取定位信息
         */
        @JavascriptInterface
        public String getPosition() {
            Log.e("webhome", "=====示例大厦==web==");
            LocationUtil locationUtil = new LocationUtil(WebActivityForHome.this);
            locationUtil.getLocation();
            String latitude = SharedPrefHelper.getInstance().getLatitude();
            String longitude = SharedPrefHelper.getInstance().getLongitude();
            locationUtil.onUpLoadLocation(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
            String province = locationUtil.getProvice();
            String city = locationUtil.getCity();
            String area = locationUtil.getDistrict();
            try {
                String cityCode2 = SharedPrefHelper.getInstance().getCityCode2();
                JSONObject object = new JSONObject();
                if (LocationUtil.checkLocationService(getApplicationContext())) {
                    object.put("status", 1);
                    object.put("longitude", longitude);
                    object.put("latitude", latitude);
                    object.put("cityCode", cityCode2);
                    object.put("province", province);
                    object.put("city", city);
                    object.put("area", area);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LocationUtil.showOpenLocationDialog(WebActivityForHome.this);
                        }
                    });
                }
                String json = object.toString();
                Log.i("webhome", "=============" + json);
                return json;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;

        }

        @JavascriptInterface
        public void evokeNavigation(String param) {
            Log.i("webhome", "=========evokeNavigation=========" + param);
            String json = param;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                String longitude = null;
                String latitude = null;
                String clinicName = null;
                String detailAddress = null;
                if (json.contains("longitude")) {
                    longitude = jsonObject.getString("longitude");
                }
                if (json.contains("latitude")) {
                    latitude = jsonObject.getString("latitude");
                }
                if (json.contains("clinicName")) {
                    clinicName = jsonObject.getString("clinicName");
                }

                if (json.contains("detailAddress")) {
                    detailAddress = jsonObject.getString("detailAddress");
                }

                if (longitude != null || latitude != null) {
                    Intent intent = new Intent(WebActivityForHome.this, BaiduLocationPlanMapActivity.class);
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    intent.putExtra("clinicName", clinicName);
                    intent.putExtra("detailAddress", detailAddress);
                    startActivity(intent);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * 选择图片，完成后通过 setImage 把图片地址回传给页面
         */
        @JavascriptInterface
        public void getImage(String param) {
            Log.i("webhome", "getImage" + param);
            if (imagePickHelper == null) {
                imagePickHelper = new ImagePickHelper(WebActivityForHome.this);
            }
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(param);
            imagePickHelper.file_name = jsonObject.getString("file_name");
            imagePickHelper.showSelectPictureDialog(WebActivityForHome.this, param, new ImagePickHelper.CallBack() {
                @Override
                public void onResult(String value) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The original param is parsed again for each reply, so the page gets
                            // back every field it sent together with the url.
                            com.alibaba.fastjson.JSONObject resultObject = JSON.parseObject(param);
                            resultObject.put("url", value);
                            String script = "javascript:setImage('" + resultObject.toJSONString() + "')";
                            Log.i("webhome", "setImage : " + script);
                            webView.evaluateJavascript(script, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String result) {
                                    Log.i("webhome", "setImage onReceiveValue" + result);
                                }
                            });
                        }
                    });
                }

                @Override
                public void onFail() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            com.alibaba.fastjson.JSONObject resultObject = JSON.parseObject(param);
                            resultObject.put("url", "");
                            String script = "javascript:setImage('" + resultObject.toJSONString() + "','')";
                            Log.i("webhome", "setImage : " + resultObject);
                            webView.evaluateJavascript(script, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String result) {
                                    Log.i("webhome", "setImage onReceiveValue" + result);
                                }
                            });
                        }
                    });
                }
            });
        }

    }


    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs there.
     * Message codes: 10 carries an Alipay order string, 20 a WXPayBean, SDK_PAY_FLAG the Alipay
     * result string, and 4 follows the IM login that setLogin starts.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 10) {
                String  paymsg = (String) msg.obj;
                // Every | in the order string becomes a double quote before paying, for example
                // a|b| becomes a"b".
                String replace = paymsg.replace("|", "\"");

                pay(replace);
            } else if (msg.what == 20) {
                System.out.println("-----------3");
                // 微信
                WXPayBean wxPayBean = (WXPayBean) msg.obj;
                // Sends the WeChat pay request, then registers a listener through a new
                // WXPayEntryActivity object that shows the response message as a toast.
                getWx().sendPayReq(wxPayBean);
                new WXPayEntryActivity().setWXRespListener(new WXPayEntryActivity.WXResponseListener() {
                    @Override
                    public void onWXResp(boolean isCloseDialog, int respCode, String respMsg) {
                        System.out.println("respCode-----" + respCode);
                        System.out.println("respMsg-----" + respMsg);
                        showToast(respMsg);
                    }
                });
            } else if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                Result payResult = new Result((String) msg.obj);
                String resultStatus = payResult.resultStatus;

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 支付成功

                    final Intent intent = new Intent(WebActivityForHome.this, WebActivityForHome.class);
                    // When the page supplied succeedUrl, a new instance opens it with the title
                    // bar hidden after 200 ms and this one closes. Otherwise the default success
                    // page under shopmall_address_forhealth opens the same way after 500 ms.
                    if (succeedUrl_recipe != null) {
                        Log.i("webhome", "=========支付宝========2===");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                intent.putExtra("webInfo", succeedUrl_recipe);
                                intent.putExtra("ifNavigation", "1");
                                startActivity(intent);
                                finish();
                            }
                        }, 200);
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                //设置一个任务
                                String shareUrl_success = softApplication.getAppInfo().shopmall_address_forhealth + "mobilefront/html/success.html";
                                intent.putExtra("webInfo", shareUrl_success);
                                intent.putExtra("ifNavigation", "1");
                                startActivity(intent);
                                finish();
                                Log.i("webhome", "=========支付宝===========" + shareUrl_success);
                            }
                        }, 500);
                    }

                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(WebActivityForHome.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        Toast.makeText(WebActivityForHome.this, "支付已取消", Toast.LENGTH_SHORT).show();

                    }
                }
            } else if (msg.what == 4) {
                // Runs after the IM login whether or not it succeeded. It resets isAdvFist and
                // closes the progress dialog. The push alias is set to the user's mobile when
                // getJianKangZhuanTi is true, and to an empty alias otherwise. It then re-saves
                // the user JSON and sets result code 1001.
                softApplication.isAdvFist = false;
                ProgressUtil.dismissProgressDialog();
                if (SharedPrefHelper.getInstance().getJianKangZhuanTi()) {
                    // The mobile is read from the stored user, which setLogin set before starting
                    // the IM login.
                    JPushInterface.setAliasAndTags(WebActivityForHome.this, SoftApplication.softApplication.getUserInfo().mobile, null, new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {

                        }
                    });
                } else {
                    JPushInterface.setAliasAndTags(WebActivityForHome.this, "", null, new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {

                        }
                    });
                }

                if (StringUtil.isNotNull(userString)) {
                    try {
                        SharedPrefHelper.getInstance().setUserInfo(
                                URLEncoder.encode(userString, "UTF-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                setResult(1001);
            }

            super.handleMessage(msg);
        }
    };


    /**
     * PayTask.pay blocks until the Alipay flow returns, so it runs on a new thread. The result
     * string comes back to the main thread as SDK_PAY_FLAG.
     */
    public void pay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(WebActivityForHome.this);
                String result = alipay.pay(orderInfo);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    //WebView打开原生 相册 拍照 弹出框
    private void ShowPickDialog() {
        final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView tv_title = (TextView) dialog.findViewById(R.id.textView2);
        tv_title.setText("提示");
        TextView tv_content = (TextView) dialog.findViewById(R.id.textView1);
        tv_content.setText("请选择上传方式");
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DisplayUtil.getScreenWidth(this) * 5 / 6;
        window.setAttributes(layoutParams);
        TextView tv_top = (TextView) dialog.findViewById(R.id.textView3);
        tv_top.setText("相册");
        //相册
        tv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The gallery answer arrives in onActivityResult with FILE_CHOOSER_RESULT_CODE.
                openImageChooserActivity();
            }
        });
        TextView tv_delete = (TextView) dialog.findViewById(R.id.textView4);
        tv_delete.setText("照相");
        //照相
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // When permissions are missing, checkPermission requests them and returns false.
                // take() then runs later from onRequestPermissionsResult if the first permission
                // is granted.
                if (checkPermission()) {
                    take();
                }
            }
        });


        ImageView iv_back = (ImageView) dialog.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != uploadMessage) {
                    //点击X的时候不上传文件到网页标签
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (null != uploadMessageAboveL) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 拍照获取图片
     */
    private void take() {
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");

        // mkdirs also creates missing parent folders. Its result is not checked.
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        imageUri = Uri.fromFile(new File(imageStorageDir + File.separator
                + "IMG_" + System.currentTimeMillis() + ".jpg"));
        List<Intent> cameraIntents = new ArrayList<>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            // Each intent is pinned to one camera activity so the chooser lists every camera app
            // separately.
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(intent);
        }
        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
    }


    /**
     * 获取视频医护人员信息并发起视频呼叫
     *
     * @param accountid
     * @param servicetype
     * @param stafftype
     */
    public void getVideoMobile(final String accountid, final String servicetype, final String stafftype) {
        if (cardno == null) {
            return;
        }
        showProgressDialog();
        Request request = RequestMaker.getInstance().getVideoStaffMobile(accountid, servicetype, stafftype, cardno);
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<VideoStaffMobileResponse>() {
            @Override
            public void onError() {
                dismissProgressDialog();
                SharedPrefHelper.getInstance().setCilck(1);
            }

            @Override
            public void onComplete(VideoStaffMobileResponse result, String resultString) {
                dismissProgressDialog();
                // errorCode 0 with a bean and a mobile is the only case that sends the broadcast.
                if (result.errorCode == 0) { //服务器返回给我一个电话号码
                    if (result.mVideoStaffMobileBean != null && result.mVideoStaffMobileBean.mobile != null) {
                        SharedPrefHelper.getInstance().setPrivateDoctorVoice("1");

                        Intent intent = new Intent();

                        intent.setAction(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
                        intent.putExtra("isComingCall", false);

                        if (result.mVideoStaffMobileBean.mobile != null)
                            intent.putExtra("from", result.mVideoStaffMobileBean.mobile);

                        intent.putExtra("stafftype", stafftype);
                        intent.putExtra("servicetype", servicetype);
                        intent.putExtra("type", "video");
                        if (cardno != null) {
                            intent.putExtra("cardno", cardno);
                        }
                        if (result.mVideoStaffMobileBean.meetingid != null) {
                            intent.putExtra("meetingid", result.mVideoStaffMobileBean.meetingid);
                        }

                        // Head, mobile and name are sent only when all three exist. In that case
                        // the mobile is also removed from the IM blacklist, and a failure there is
                        // only logged.
                        if (result.mVideoStaffMobileBean.icon != null && result.mVideoStaffMobileBean.mobile != null
                                && result.mVideoStaffMobileBean.name != null) {
                            intent.putExtra("head", result.mVideoStaffMobileBean.icon);
                            intent.putExtra("mobile", result.mVideoStaffMobileBean.mobile);
                            intent.putExtra("name", result.mVideoStaffMobileBean.name);

                            try {
                                EMClient.getInstance().contactManager().
                                        removeUserFromBlackList(result.mVideoStaffMobileBean.mobile);
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }
                        }
                        sendBroadcast(intent);
                    } else {
                        ToastUtil.showToast(WebActivityForHome.this, result.msg);
                        SharedPrefHelper.getInstance().setCilck(1);
                    }

                } else {
                    ToastUtil.showToast(WebActivityForHome.this, result.msg);
                    SharedPrefHelper.getInstance().setCilck(1);
                }
            }
        });
    }

    /**
     * Turns pull-to-refresh on with the same spin, early finish and network-gated loadNew as the
     * listener in initView. Each call replaces the previous listener. Load-more on content shorter
     * than the screen is also enabled.
     */
    private void setRefresh() {
        customMyRefresh1.setEnableRefresh(true);
        customMyRefresh1.setEnableOverScrollBounce(true);
        customMyRefresh1.setEnableLoadmoreWhenContentNotFull(true);
        customMyRefresh1.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Animation operatingAnim = AnimationUtils.loadAnimation(WebActivityForHome.this, R.anim.loading_xuanzhuan);
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                if (operatingAnim != null) {
                    xlistview_header_arrow.startAnimation(operatingAnim);
                }
                customMyRefresh1.finishRefresh(1);
                if (isNetworkAvailable(getApplicationContext())) {
                    loadNew();
                }
            }
        });
    }


    /**
     * Bottom pop-up for described sharing, filled from the sharediscript object inside shareJson
     * and from the current share fields. While it shows, the activity window is dimmed to alpha
     * 0.5, and poponDismissListener restores 1 when it is dismissed. A missing sharediscript, or a
     * missing key in it, leaves that text and the ones read after it null, since the catch is
     * empty.
     */
    class SharePopupWindow extends NPopupWindow {

        Activity mContext;
        private String title;
        private String howshare;
        private String howshare1;
        private String howshare2;
        private String howshare3;
        private String ruletitle;
        private String ruleurl;

        public SharePopupWindow(Activity context) {
            View rootView = View.inflate(context, R.layout.popupwindow_share, null);
            mContext = context;
            setContentView(rootView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(0x00000000));
            backgroundAlpha(WebActivityForHome.this, 0.5f);//0.0-1.0
            setOnDismissListener(new poponDismissListener());
            initView(rootView);
        }

        public void initView(View view) {
            try {
                JSONObject jsonObj = new JSONObject(shareJson);
                if (shareJson.contains("sharediscript")) {
                    JSONObject json2 = jsonObj.getJSONObject("sharediscript");
                    title = json2.getString("title");

                    howshare = json2.getString("howshare");
                    howshare1 = json2.getString("howshare1");
                    howshare2 = json2.getString("howshare2");
                    howshare3 = json2.getString("howshare3");

                    ruletitle = json2.getString("ruletitle");
                    ruleurl = json2.getString("ruleurl");
                }
            } catch (Exception e) {
            }
            LinearLayout ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);
            LinearLayout ll_pengyouquan = (LinearLayout) view.findViewById(R.id.ll_pengyouquan);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_url = (TextView) view.findViewById(R.id.tv_url);
            TextView tv_share_money = (TextView) view.findViewById(R.id.tv_share_money);
            TextView tv_introduce2 = (TextView) view.findViewById(R.id.tv_introduce2);
            TextView tv_introduce1 = (TextView) view.findViewById(R.id.tv_introduce1);
            TextView tv_introduce3 = (TextView) view.findViewById(R.id.tv_introduce3);
            TextView tv_guize = (TextView) view.findViewById(R.id.tv_guize);
            RelativeLayout rl_cancel = (RelativeLayout) view.findViewById(R.id.rl_cancel);
            tv_title.setText(title);
            tv_share_money.setText(howshare);
            tv_introduce1.setText(howshare1);
            tv_introduce2.setText(howshare2);
            tv_introduce3.setText(howshare3);
            tv_guize.setText(ruletitle);
            // The link text is the title followed directly by the URL, with no separator.
            tv_url.setText(sharetitle + shareurl);

            tv_guize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the rules page in a new instance with the title bar shown, because
                    // ifNavigation is "0".
                    Intent i = new Intent(WebActivityForHome.this, WebActivityForHome.class);
                    i.putExtra(WEBINFO, ruleurl);
                    i.putExtra("ifNavigation", "0");
                    mContext.startActivity(i);
                }
            });

            ll_weixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // WeChat friend share with the mini-program data; the pop-up closes after the
                    // share call.
                    UMengShareHelper.commonShareWithoutBoard(mContext, SHARE_MEDIA.WEIXIN, sharetitle, sharecontent, shareurl, shareimage, miniUserName, miniPath);
                    dismiss();
                }
            });

            ll_pengyouquan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moments share, also passing the mini-program fields.
                    UMengShareHelper.commonShareWithoutBoard(mContext, SHARE_MEDIA.WEIXIN_CIRCLE, sharetitle, sharecontent, shareurl, shareimage, miniUserName, miniPath);
                    dismiss();
                }
            });
            rl_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        class poponDismissListener implements PopupWindow.OnDismissListener {
            @Override
            public void onDismiss() {
                backgroundAlpha(WebActivityForHome.this, 1f);
            }
        }
    }

    /**
     * 关闭其他页面并让首页切换到记录的底部导航页
     */
    private void isCloseAndBAck() {
        for (Activity activity : SoftApplication.unDestroyActivityList) {
            if (activity != null && !(activity instanceof MainActivity) && !(activity instanceof InternetDoctorActivity)) {
                activity.finish();
            } else {
                if (activity instanceof MainActivity) {
                    //首页:0  公卫:1 在线:2 商城:3 我的:4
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
                    //首页在线:5 公卫:6 在线:7 商城:8 我的:9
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
        }
        SoftApplication.unDestroyActivityList.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShowNotify = true;
        Log.i("webhome", "=========WebActivityForHome====onResume====");
        boolean isLogin = SharedPrefHelper.getInstance().getIsLogin();
        Log.i("webhome", "=========SharedPrefHelper====onResume==isLogin==" + isLogin);
        if (isLogin) {
            loadNew();
            // Cleared right after the reload, so only the first resume after a login reloads.
            SharedPrefHelper.getInstance().setIsLogin(false);
        }
        if (currentcode != WebActivityForHome.FILE_CHOOSER_RESULT_CODE && currentcode != WebActivityForHome.FILECHOOSER_RESULTCODE) {
            webInfo.equals(softApplication.getAppInfo().shopMallAddress + "hxim/#/index");
        }

        if (SoftApplication.WXZF == 1) {
            if (webView != null) {
                webView.loadUrl("javascript:backRefreshUI()");
            }
        } else if (SoftApplication.WXZF == 0) {
            final Intent intent = new Intent(WebActivityForHome.this, WebActivityForHome.class);
            Log.i("webhome", "======succeedUrl_recipe==========");
            if (succeedUrl_recipe != null) {
                Log.i("webhome", "======微信成功页面返回==========");
                intent.putExtra("webInfo", succeedUrl_recipe);
                intent.putExtra("ifNavigation", "1");
                startActivity(intent);
                finish();
            } else {
                //设置一个任务
                String shareUrl_success = softApplication.getAppInfo().shopmall_address_forhealth + "mobilefront/html/success.html";
                intent.putExtra("webInfo", shareUrl_success);
                intent.putExtra("ifNavigation", "1");
                startActivity(intent);
                finish();
            }

        }
        // Reset to 1 on every resume, so a 0 left by other code is acted on once.
        SoftApplication.WXZF = 1;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (imagePickHelper!=null){
            imagePickHelper.onActivityResult(requestCode, resultCode, intent);
        }
        //友盟回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
        currentcode = requestCode;
        Log.i("webhome", "=====WebActivityForHome===requestCode============" + requestCode);
        if (requestCode == 1001) {
            if (softApplication.getUserInfo() != null) {
                String accountid = softApplication.getUserInfo().accountid;
                webView.loadUrl("javascript:applogin ('" + accountid + "')");
            } else {
                webView.loadUrl("javascript:applogin ('" + "" + "')");
            }
        }
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Returns early when no chooser is waiting, for example after the close icon has
            // already answered it.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // For the older single-URI callback, a missing result falls back to imageUri. The
            // array callback goes through onActivityResultAboveL instead.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                if (result == null) {
                    uploadMessage.onReceiveValue(imageUri);
                    uploadMessage = null;
                } else {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }
        }
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // Only the array callback is answered for this code; a waiting single-URI callback is
            // left unanswered.
            if (null == uploadMessageAboveL) return;
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                // A camera writing to EXTRA_OUTPUT can return without a data intent, so imageUri
                // is the photo in that case.
                if (intent == null) {
                    results = new Uri[]{imageUri};
                } else {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }

                    // A single data URI replaces the clip list when both are present.
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
            }
            if (results != null) {
                uploadMessageAboveL.onReceiveValue(results);
                uploadMessageAboveL = null;
            } else {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }

        }

    }

    /**
     * Answers the array callback with copies of the picked images. Each copy is rotated upright
     * using the MediaStore orientation column and saved again through saveBitmap. Slots whose path
     * cannot be read stay null in the array. If anything throws, including a null results array
     * after a cancelled pick, the catch passes the original results instead, which is null in that
     * case. The callback is cleared afterwards.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }

        try {
            Uri[] results_new = new Uri[results.length];
            Bitmap bm = null;
            for (int i = 0; i < results.length; i++) {
                Uri uri = results[i];
                //查询我们需要的数据
                Cursor cursor = getContentResolver().query(uri,
                        null, null, null, null);

                String picPath = null;
                String orientation = null;

                if (cursor != null) {
                    // Reads only the first row; a picked item is expected to be a single media
                    // row.
                    cursor.moveToFirst();

                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    picPath = cursor.getString(index);  //图片路径

                    index = cursor.getColumnIndex(MediaStore.MediaColumns.ORIENTATION);
                    orientation = cursor.getString(index);  //图片旋转角度
                    Log.e("onActivityResultAboveL", "图片旋转角度：" + orientation);

                    cursor.close();
                }

                if (picPath != null) {
                    bm = BitmapFactory.decodeFile(picPath);
                    int orientationInt = 0;
                    if (orientation != null && !"".equals(orientation)) {
                        // For example, orientation 90 rotates the bitmap 90 degrees through the
                        // matrix, so width and height swap in the copy.
                        orientationInt = Integer.parseInt(orientation);
                    }
                    if (orientationInt != 0) {
                        Matrix matrix = new Matrix();
                        int width = bm.getWidth();
                        int height = bm.getHeight();
                        matrix.setRotate(orientationInt);
                        bm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
                    }
                    // The file is named by the current time in milliseconds and stored in the
                    // app's private images folder.
                    String path = saveBitmap(System.currentTimeMillis() + ".png", bm, this);
                    Uri uriImage = Uri.fromFile(new File(path));
                    results_new[i] = uriImage;
                }
            }

            uploadMessageAboveL.onReceiveValue(results_new);
        } catch (Exception e) {
            uploadMessageAboveL.onReceiveValue(results);
        }

        uploadMessageAboveL = null;
    }

    /**
     * 保存压缩的图片到应用私有目录的 images 文件夹
     *
     * @param imageName       保存的文件名
     * @param bm              图片的位图
     * @param mActivityPicDir 用于获取私有目录的上下文
     * @return 保存后的文件路径，目录不可用时返回空字符串
     */
    public String saveBitmap(String imageName, Bitmap bm, Context mActivityPicDir) {
        Log.d("Save Bitmap", "Ready to save picture");
        String fileName = mActivityPicDir.getFilesDir() + "/images/" + "";
        Log.d("Save Bitmap", "Save Path=" + fileName);
        if (!fileIsExist(fileName)) {
            Log.d("Save Bitmap", "TargetPath isn't exist");
            return "";
        }
        File f = new File(fileName, imageName);

        try {
            FileOutputStream out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
            Log.d("Save Bitmap", "The picture is save to your phone!");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return f.getPath();
    }

    /**
     * 目录存在或创建成功时返回 true
     *
     * @param strFile
     * @return
     */
    public boolean fileIsExist(String strFile) {
        File f = new File(strFile);
        if (f.exists()) {
            return true;
        }
        return f.mkdirs();
    }

    /**
     * Opens the share board with the given fields; isAllPlatform "1" chooses the all-platform
     * board. Each platform tap is reported to ZhugeHelper under eventName, with the platform's
     * display text as the share method.
     */
    private void shareMethod(final String shareUrl, final String titlestr, String shareicon, final String descsstr, String miniUserName, String miniPath, String eventName) {
        UMengShareHelper.commonShareWithBoardWithStatics(this, titlestr, descsstr, shareUrl, shareicon, miniUserName, miniPath, "1".equals(isAllPlatform), new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                ZhugeHelper.share(getApplicationContext(), eventName, "分享方式", snsPlatform.mShowWord);
            }
        });
    }

    //点击屏幕返回键
    //点击返回按钮，WebView返回上一页，如果回到WebView首页，退出当前Activity
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            boolean flag = false;
            // 屏蔽Back键
            if (shareProductHelper != null) {
                flag = shareProductHelper.tryHide();

            }
            if (!flag) {
                if (isBackHome != null) {
                    if (isBackHome.equals("1")) {
                        //回到首页
                        isCloseAndBAck();
                    } else {
                        isCloseWebView();
                    }
                } else {
                    isCloseWebView();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When the current page's URL contains the homecare studio index path, history jumps back to
     * the first entry. Then, on API 19 and above, the page gets to answer backButtonClicked before
     * any back step; older versions step back at once.
     */
    public void isCloseWebView() {
        WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
        WebHistoryItem mWebHistoryItem = mWebBackForwardList.getCurrentItem();
        if (null != mWebHistoryItem) {
            String url = mWebHistoryItem.getUrl();
            String originalUrl = mWebHistoryItem.getOriginalUrl();
            String title = mWebHistoryItem.getTitle();
            Log.e("web返回栈", "url---" + url + "---originalurl---" + originalUrl + "---title--=" + title);

            if (url.contains("patient/homecareStudio/index")) {
                // Moves back by the current index, for example from index 3 by -3 to entry 0.
                webView.goBackOrForward(-mWebBackForwardList.getCurrentIndex());
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            callEvaluateJavascript(webView);
        } else {
            finishWebView(true);
        }
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                if (isBackHome != null && isBackHome.equals("1")) {
                    //回到首页
                    isCloseAndBAck();
                } else {
                    finish();
                }
                break;
            case R.id.ll_right:
                if (shareFlag.equals("2")) {
                    if (shareJson != null && shareurl != null && !shareurl.equals("null")) {
                        sharePopupWindow = new SharePopupWindow(this);
                        sharePopupWindow.setFocusable(true);
                        sharePopupWindow.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM, 0, 0);
                        sharePopupWindow.update();
                    }
                } else {
                    shareMethod(shareurl, sharetitle, shareimage, sharecontent, miniUserName, miniPath, eventName);
                }
                break;
            case R.id.fl_window:
                if (isOpen) {
                    isOpen = false;
                    inquiry_crowd_linearLayout.setVisibility(View.GONE);
                    fl_window.setVisibility(View.GONE);
                }
                break;
            case R.id.adult_inquiry_LinearLayout:
                getCheckUserCanVideo();
                break;
            case R.id.children_inquiry_LinearLayout:
                int cilck1005 = SharedPrefHelper.getInstance().getClick();
                if (softApplication.getUserInfo().accountid != null && cilck1005 == 1) {
                    // The guard is set to 2 before the request, so repeated taps do nothing until
                    // getVideoMobile sets it back to 1 after a failure.
                    SharedPrefHelper.getInstance().setCilck(2);
                    getVideoMobile(softApplication.getUserInfo().accountid, "0", "1005");
                }
                break;
            case R.id.nurse_inquiry_LinearLayout:
                int click1006 = SharedPrefHelper.getInstance().getClick();
                if (softApplication.getUserInfo().accountid != null && click1006 == 1) {
                    getVideoMobile(softApplication.getUserInfo().accountid, "-1", "1006");
                }
                break;
        }
    }

    /**
     * Tracks the inquiry panel. The overlay tap hides the panel only while this is true.
     */
    private boolean isOpen = false;

    /**
     * Requests the video membership check for the current account behind a loading dialog, which
     * is closed on both outcomes.
     */
    public void getCheckUserCanVideo() {
        DialogUtils.showLoadingDialog(this);
        Request request = RequestMaker.getInstance().getCheckUserCanVideo(softApplication.getUserInfo().accountid);
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<CheckUserCanVIdeoResponse>() {
            @Override
            public void onError() {
                DialogUtils.dismissDialog();
            }

            @Override
            public void onComplete(CheckUserCanVIdeoResponse result, String resultString) {
                DialogUtils.dismissDialog();
                if (result.code != null && result.code.equals("0")) {
                    if (result.isVideoMember != null && result.isVideoMember.equals("1")) {
                        if (result.mClubCardBeanList != null) {
                            result.mClubCardBeanList.size();
                        }
                    }
                }

            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }


    //调用页面的 backButtonClicked，返回 "false" 时由页面自行处理返回
    public void callEvaluateJavascript(WebView webview) {
        webView.evaluateJavascript("javascript:backButtonClicked()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.e("JS方法获取返回值", value);
                if ("true".equals(value)) {
                    //页面回退
                    finishWebView(true);
                } else if (!"false".equals(value)) {
                    //页面回退
                    finishWebView(true);
                }
            }
        });
    }

    /**
     * With b true, goes back in WebView history, or finishes when there is no history. With b
     * false, nothing happens.
     */
    public void finishWebView(boolean b) {
        if (b) {
            if (webView.canGoBack()) {
                Log.e("finishWebView", "canGoBack");
                webView.goBack();
            } else {
                Log.e("finishWebView", "WebActivityForHome.this.finish()");
                WebActivityForHome.this.finish();
            }
        }
    }

    @Override
    public void onScrollChanged(InnerHeaderHomeFragmentScrollView scrollView, int x, int y, int oldx, int oldy) {

    }

    /**
     * Analytics event name for shares. Only oasisshare sets it, so other share paths reuse the
     * last value.
     */
    String eventName = "";

    /**
     * Raw JSON of the last share call. SharePopupWindow reads its sharediscript object from it.
     */
    private String shareJson;
    String shareurl;
    String sharetitle;
    String sharecontent;
    String shareimage;
    /**
     * Set only by oasisshowshare. "0" hides the share button, and "2" makes a tap show the pop-up.
     */
    private String shareFlag;
    private SharePopupWindow sharePopupWindow;
    /**
     * User JSON from setLogin, written to SharedPrefHelper again by handler message 4.
     */
    private String userString;
    /**
     * Kept after the first product share so the back key can hide its panel through tryHide.
     */
    private ShareProductHelper shareProductHelper;

    /**
     * Explanation dialog shown while the system permission prompt is open; dismissed in
     * onRequestPermissionsResult.
     */
    Dialog permissionDialog = null;

    /**
     * On API 23 and above, collects the camera and storage permissions not yet granted. If any are
     * missing, it shows the explanation dialog, requests them with REQ_PERMISSION_CODE and returns
     * false. It returns true when all are granted, or on older versions, where permissions are
     * granted at install time.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permissions.size() != 0) {
                permissionDialog = com.brameria.oasismedical.util.DialogUtils.showPermissionDialog(this, getString(R.string.permission_phone_storage));
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        REQ_PERMISSION_CODE);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQ_PERMISSION_CODE:
                if (permissionDialog != null)
                    permissionDialog.dismiss();

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //授权成功
                    Log.i("webhome", "=======安装========");
                    take();
                } else {
                    Log.i("webhome", "=======安装2========");
                    //未授权成功
                    if (null != uploadMessageAboveL) {
                        uploadMessageAboveL.onReceiveValue(null);
                        uploadMessageAboveL = null;
                    }
                }
                break;
            case 4097:
                if (permissionDialog != null)
                    permissionDialog.dismiss();
                if (imagePickHelper != null) {
                    imagePickHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("webview生命周期", "onPause");
        webView.evaluateJavascript("javascript:pageOnInvisible()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.e("web隐藏", value);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("webview生命周期", "onRestart");
        webView.evaluateJavascript("javascript:pageOnReVisible()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.e("web重现", value);
            }
        });
    }

    @Override
    public String ActivityTAG() {
        return null;
    }

}
