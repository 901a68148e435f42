package com.brameria.oasismedical.myshequ.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.model.LatLng;
import com.pridatec.oasismedical.util.NetUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.UMengShareHelper;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.imagepick.ImagePickHelper;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.main.response.CityCodeResponse;
import com.brameria.oasismedical.myhuizhen.activity.GroupConsultationApplyForInfoListActivity;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.statistics.ZhugeHelper;
import com.brameria.oasismedical.util.BuryingPointUtil;
import com.brameria.oasismedical.util.DisplayUtil;
import com.brameria.oasismedical.util.LocationUtil;
import com.brameria.oasismedical.util.PhoneCallUtil;
import com.brameria.oasismedical.video.VideoCallActivity;
import com.brameria.oasismedical.widget.HomeFragmentMyRefresh;
import com.brameria.oasismedical.widget.InnerHeaderHomeFragmentScrollView;
import com.brameria.oasismedical.widget.WebView4ScrollView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Build instances with newInstance so that the argument bundle carries the page address; if there
 * are no arguments, webInfo stays null and that null is what dealLogicAfterWebInitView passes to
 * loadUrl.
 */
@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
public class WebFragmentForHome extends BaseFragment implements InnerHeaderHomeFragmentScrollView.ScrollViewListener {
    // Bundle key under which newInstance stores the page address and onCreateView reads it back.
    private static String WEBINFO = "webInfo";
    private static String SHAREIMAGEURL = "http://share.clinic-app.example/test/friend.png";
    private View view;
    private WebView4ScrollView webView;
    private WebSettings webSettings;

    private ProgressBar pb_progress;

    // Nothing in this class assigns this field, which is why loadNew checks it for null before
    // stopping its spinner.
    private SwipeRefreshLayout swipeRefreshLayout;

    // Read once in onCreateView and loaded once in dealLogicAfterWebInitView; later reloads use
    // the WebView's current page instead.
    private String webInfo;
    // Created in dealLogicAfterWebInitView; getImage uses it, and onActivityResult and
    // onRequestPermissionsResult forward to it.
    private ImagePickHelper imagePickHelper;
    String sharetitle, sharecontent, shareurl, shareimage;

    private HomeFragmentMyRefresh customMyRefresh;

    // Header image that the refresh listener rotates while a pull-to-refresh is in progress.
    private ImageView xlistview_header_arrow;

    public ImageView iv_right;
    public LinearLayout ll_right;
    // Puts the address into the argument bundle rather than a field, because Android restores
    // fragment arguments when it re-creates the fragment, so the page can be loaded again after
    // re-creation.
    public static WebFragmentForHome newInstance(String webInfo) {

        WebFragmentForHome fragment = new WebFragmentForHome();
        Bundle args = new Bundle();

        args.putString(WEBINFO, webInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        softApplication = (SoftApplication) getActivity().getApplication();
        view = View.inflate(getActivity(), R.layout.fragment_my_room, null);
        Bundle arg = getArguments();
        if (arg != null)
            webInfo = arg.getString(WEBINFO);
        initView();
        dealLogicAfterWebInitView();
        return view;
    }

    // Looks up every child from the inflated view, so it must run after onCreateView has set view.
    public void initView() {

        xlistview_header_arrow = view.findViewById(R.id.loading_image_xuanzhun_img);

        customMyRefresh = view.findViewById(R.id.smartLayout);
        // For example, a 200 px finger drag moves the header 100 px.
        customMyRefresh.setDragRate(0.5f);//显示下拉高度/手指真实下拉高度=阻尼效果
        customMyRefresh.setEnableHeaderTranslationContent(true);
        // With this library the limit is a multiple of the header height, so a 60 px header can be
        // dragged to at most 240 px.
        customMyRefresh.setHeaderMaxDragRate(4.0f);
        customMyRefresh.setEnableRefresh(true);
        customMyRefresh.setEnableOverScrollBounce(true);

        // Each pull starts the arrow rotation and closes the header almost at once. It then
        // reloads the page only when the network check passes; with no network, the current page
        // and any error view stay as they are.
        customMyRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_xuanzhuan);
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                if (operatingAnim != null) {
                    xlistview_header_arrow.startAnimation(operatingAnim);
                }

                // The argument is a delay in milliseconds, so the header closes after 1 ms and
                // does not wait for the reload to finish.
                customMyRefresh.finishRefresh(1);
                customMyRefresh.setEnableRefresh(true);//是否启用下拉刷新功能

                boolean isNetworkAvailable = isNetworkAvailable(getActivity());
                if (isNetworkAvailable) {
                    WebFragmentForHome.this.loadNew();
                }
            }
        });

        webView = view.findViewById(R.id.webview);

        // Hands the refresh layout to the custom WebView class.
        webView.setViewGroup(customMyRefresh);

        // This call builds emputyView_net, which the next two lines add to the frame, so it has to
        // come first.
        initEmputyViewforWeb(webView);

        FrameLayout ll_all = (FrameLayout) view.findViewById(R.id.ll_all);
        // A FrameLayout draws its children on top of each other, so this view covers the web page
        // when onReceivedError hides the WebView and shows it.
        ll_all.addView(emputyView_net);

        webView.setHorizontalScrollBarEnabled(false);//滚动条水平不显示

        webView.setVerticalScrollBarEnabled(false); //垂直不显示

        webView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
            }
        });
        setWebUa(webView);
        // The no-network view starts hidden; only onReceivedError shows it and only loadNew hides
        // it again.
        hideEmputyViewforWe();
    }

    // reload refreshes the page the user is currently on, which may not be webInfo after in-page
    // navigation. The method also undoes the two visibility changes made by onReceivedError. It is
    // called from the refresh listener and from the bridge method loadNewWebView.
    private void loadNew() {
        webView.reload();
        webView.setVisibility(View.VISIBLE);
        hideEmputyViewforWe();
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
    }

    // Sets up settings and registers the bridge before loadUrl, so the first page already sees
    // obj4H5; both WebView clients are set right after that call.
    public void dealLogicAfterWebInitView() {

        imagePickHelper = new ImagePickHelper(getActivity());

        // Returning true consumes the long press, which suppresses the WebView's default
        // long-press behaviour such as text selection.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View paramView) {
                return true;
            }
        });

        webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true); // 应用可以有运行JavaScript脚本的权限
        webSettings.setAppCacheEnabled(true); // 应用可以有缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The WebChromeClient set further down replaces this one.
        webView.setWebChromeClient(new WebChromeClient());
        webSettings.setPluginState(WebSettings.PluginState.ON); // 允许使用插件
        webSettings.setDefaultTextEncodingName("utf-8"); // 默认的字符编码格式
        // getDir creates the private directory if it does not exist yet, so setDatabasePath always
        // receives a real path.
        String dir = softApplication.getDir("database", Context.MODE_PRIVATE).getPath(); // 设置地理位置数据库的保存路径
        webSettings.setDatabasePath(dir);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // The mixed-content setting exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//设置https以兼容模式加载http资源
        }

        // Page script reaches the @JavascriptInterface methods of Obj4H5 as window.obj4H5. The
        // WebView calls them on its own background thread, not on the UI thread, which is why the
        // methods that touch views wrap their work in runOnUiThread.
        webView.addJavascriptInterface(new Obj4H5(getActivity()), "obj4H5");
        ZhugeHelper.addJavascriptInterface(webView);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true); // 应用可以使用数据库
        webSettings.setGeolocationEnabled(true); // 可以使用地理位置
        webView.requestFocus();
        webView.loadUrl(webInfo);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any error reported here hides the WebView and shows the no-network view. The
                // empty string passed to showEmputyViewforWeb becomes its message argument.
                System.out.println("-----failingUrl-----1" + failingUrl);
                webView.setVisibility(View.GONE);
                System.out.println("----------1");
                showEmputyViewforWeb("");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 此方法是为了使加载网页在本webview中显示（外部网站用浏览器打开）
                if (url.startsWith("oasis://")) {
                    // oasis://share&&&标题&&&描述&&&链接&&&图片
                    if (url.startsWith("oasis://share") && url.split("&&&").length >= 4) {
                        String[] data = url.split("&&&");
                        WebFragmentForHome.this.sharetitle = url.split("&&&")[1];
                        WebFragmentForHome.this.sharecontent = url.split("&&&")[2];
                        WebFragmentForHome.this.shareurl = url.split("&&&")[3];
                        if (data.length == 5) {
                            WebFragmentForHome.this.shareimage = url.split("&&&")[4];
                        } else {
                            WebFragmentForHome.this.shareimage = SHAREIMAGEURL;
                        }
                        try {
                            // Only the title and the description are decoded; if UTF-8 is reported
                            // as unsupported, both are replaced by fixed placeholder text.
                            sharetitle = URLDecoder.decode(WebFragmentForHome.this.sharetitle, "UTF-8");
                            sharecontent = URLDecoder.decode(WebFragmentForHome.this.sharecontent, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            sharetitle = "标题";
                            sharecontent = "简介";
                            e.printStackTrace();
                        }
                        // The event name passed here is empty. shareMethod also reads
                        // miniUserName, miniPath and isAllPlatform, which still hold whatever the
                        // last oasisshare call stored, or their initial values.
                        shareMethod(WebFragmentForHome.this.shareurl, WebFragmentForHome.this.sharetitle,
                                WebFragmentForHome.this.shareimage, WebFragmentForHome.this.sharecontent, "");
                    }

                } else if (url.startsWith("tel:")) {
                    // "tel:123" gives "123"; any text after a second colon is cut off, because
                    // only index 1 of the split is used.
                    String phoneTel = url.split(":")[1];
                    showCallPhoneDialog(phoneTel);
                } else if (url.startsWith("http") && !softApplication.getAppInfo().isAppPage(url)) {
                    // 外部网站用浏览器打开，不在带 obj4H5 的 webview 中加载
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    // Reached by http links that isAppPage accepts and by any other scheme; these
                    // load in this same WebView, where obj4H5 stays available.
                    view.loadUrl(url);
                }
                return true;
            }
        });

        // Passes every page title to BuryingPointUtil as it arrives; the progress callback only
        // calls through to the parent.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                BuryingPointUtil.setBuryingPoint(title);
                super.onReceivedTitle(view, title);
            }
        });
    }

    // Builds a confirmation dialog that touches outside it cannot close, so the user must press
    // cancel (textView3) or call (textView4). Call closes the dialog first and dials only a
    // non-empty number; any exception from PhoneCallUtil is printed and otherwise ignored.
    public void showCallPhoneDialog(final String phone) {
        final Dialog di = new Dialog(getActivity(),R.style.Theme_dialog);
        di.setCanceledOnTouchOutside(false);
        di.setContentView(R.layout.dialog_call_phone);
        Window dialogWindow = di.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The multiplication comes first in integer arithmetic: a 1000 px screen gives 5000 / 6 =
        // 833 px, while dividing first would give 166 * 5 = 830 px.
        lp.width = DisplayUtil.getScreenWidth(getActivity()) * 5 / 6;
        dialogWindow.setAttributes(lp);
        TextView tv_cancle = (TextView) di.findViewById(R.id.textView3);
        TextView tv_title = (TextView) di.findViewById(R.id.textView1);
        tv_title.setText("您确定要拨打 " + phone + " 吗？");
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                di.dismiss();
            }
        });
        TextView tv_call = (TextView) di.findViewById(R.id.textView4);
        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                di.dismiss();
                try {
                    if (!StringUtil.isNullOrEmpty(phone)) {
                        PhoneCallUtil.call(getActivity(), phone);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        di.show();
    }
    @Override
    public void onResume() {
        if (null != webView){
            // Runs the page's backRefreshUI function on every resume, including the first one
            // after creation, so the page can update itself when the user returns.
            webView.loadUrl("javascript:backRefreshUI ()");
        }

        super.onResume();
    }


    @Override
    public void onClick(View v) {
    }

    // Set by oasisshare and then passed to shareMethod as its eventName argument.
    String eventName = "";
    // Only the string "1" turns on the all-platforms option in shareMethod; oasisshare resets it
    // to "0" when its JSON has no isAllPlatform key.
    private String isAllPlatform = "0";

    // Opens the share board. Each time the user picks a platform, it records a share event named
    // by the eventName parameter (not the field), along with the platform's display word.
    // Mini-program name, path and the platform flag come from fields set by oasisshare.
    private void shareMethod(String Url, String title, String icon, String descs, String eventName){

        UMengShareHelper.commonShareWithBoardWithStatics(getActivity(), title, descs, Url, icon, miniUserName, miniPath, ("1".equals(isAllPlatform)), new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                ZhugeHelper.share(SoftApplication.softApplication, eventName, "分享方式", snsPlatform.mShowWord);
            }
        });
    }

    // JSON text built by getCityCode and returned to the page by getPosition; it keeps its last
    // value between calls and is null until a request first succeeds.
    private String mLation;
    private String cityCode;
    // Both this field and miniPath are set by oasisshare, and each becomes "" when its key is
    // missing from that call's JSON.
    private String miniUserName;
    private String miniPath;

    // 阻塞等待城市编码请求返回，结果写入 mLation
    private String getCityCode(final String lng, final String lat, final String pro, final String city, final String stret) {
        // A count of one means exactly one of three paths releases the wait: onComplete after
        // mLation is built, onError, or the no-network branch. await blocks the calling thread, so
        // the caller must not be on the thread that delivers these callbacks. With no network, or
        // on error, the method returns the previous mLation unchanged.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // Only the city name goes into the request; the coordinates, province and district appear
        // only in the JSON built from the response.
        Request request = RequestMaker.getInstance().getCityCode(city);
        if (NetUtil.isNetDeviceAvailable(softApplication)) {
            softApplication.requestNetWork(request, new HttpRequestAsyncTask.OnCompleteListener<CityCodeResponse>() {

                @Override
                public void onComplete(CityCodeResponse result, String cacheName) {
                    // The area code is also saved to shared preferences through setCityCode2, so
                    // it is available outside this fragment.
                    WebFragmentForHome.this.cityCode = result.areacode;
                    SharedPrefHelper.getInstance().setCityCode2(cityCode);
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("status", 1);
                        jsonObject.put("longitude", lng);
                        jsonObject.put("latitude", lat);
                        jsonObject.put("cityCode", cityCode);
                        jsonObject.put("province", pro);
                        jsonObject.put("city", city);
                        jsonObject.put("area", stret);
                        mLation = jsonObject.toString();
                        // countDown comes after mLation is assigned. The latch makes that write
                        // visible to the thread returning from await, so getCityCode returns the
                        // new string.
                        countDownLatch.countDown();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {
                    countDownLatch.countDown();
                }
            });
        } else {
            countDownLatch.countDown();
        }
        try {
            // If the thread is interrupted, the exception is ignored and whatever mLation holds at
            // that moment is returned.
            countDownLatch.await();
        } catch (InterruptedException e) {
        }
        return mLation;

    }


    // Methods that page script calls through the name obj4H5; most of them take one JSON string.
    // The activity passed in is used as the Context for the intents in h5PushApp.
    class Obj4H5 {
        private Context activity;
        private String islogin;

        public Obj4H5(Context activity) {
            this.activity = activity;
        }

        /**
         * 可以多页web
         */
        @JavascriptInterface
        public void openwebview(String substance) {
            try {
                // Requires linkurl; if it is missing, JSONException is printed and no screen
                // opens. The optional keys are detected by searching the raw text with contains,
                // not with has. ifNavigation defaults to "0" and isRefresh to 0 before they go to
                // WebActivityForHome as extras.
                JSONObject json = new JSONObject(substance);
                String linkurl = json.getString("linkurl");
                String fromPage = substance.contains("ifNavigation") ? json.getString("ifNavigation") : "0";
                // getInt accepts either a number or a numeric string, so both 1 and "1" give 1.
                int isRefresh = substance.contains("isRefresh") ? json.getInt("isRefresh"): 0;;// 0不刷新  1刷新

                Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                intent.putExtra("webInfo", linkurl);
                intent.putExtra("ifNavigation", fromPage);
                intent.putExtra("isRefresh", isRefresh);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 控制web页面页面头部是否包含导航头
         */
        @JavascriptInterface
        public void setWebview( String substance) {

            // Parsing and view changes happen on the UI thread. Only "refresh":"0" changes
            // anything: it disables pull-to-refresh and keeps the overscroll bounce. No method
            // here turns refresh back on, and the onRefresh listener cannot fire while refresh is
            // disabled.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        JSONObject json = new JSONObject(substance);
                        Log.d("h5bridge", "=======setWebview======" + substance);
                        if (substance.contains("navigation")) {
                            String navigation = json.getString("navigation");//1有或者0没有
                            if (navigation.equals("1")){
                            }else if (navigation.equals("0")){
                            }
                        }
                        if (substance.contains("refresh")) {
                            String refresh = json.getString("refresh");//1刷新或者0不刷新
                            if (refresh.equals("0")){
                                customMyRefresh.setEnableRefresh(false);//是否启用下拉刷新功能
                                customMyRefresh.setEnableOverScrollBounce(true);//是否启用越界回弹
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        /**
         * 获取定位
         */
        @JavascriptInterface
        public String  getPosition() {
            // Returns its result to the page synchronously, so the calling script waits until
            // getCityCode's network request finishes or fails.
            getHospital();

            Log.i("h5bridge","=====北辰大厦==getPosition==");

            /**获取经纬度*/
            final String latitude = SharedPrefHelper.getInstance().getLatitude();
            String longitude = SharedPrefHelper.getInstance().getLongitude();

            LocationUtil locationUtil = new LocationUtil(getActivity());
            locationUtil.getLocation();
            Log.i("h5bridge" ,"=======城市编码========latitude"+latitude);
            Log.i("h5bridge" ,"=======城市编码========longitude"+longitude);
            // LatLng takes latitude first, then longitude; the point is handed to locationUtil
            // before province, city and district are read from it.
            LatLng point = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));

            locationUtil.onUpLoadLocation(point);

            /**获取省市区*/
            final String pro = locationUtil.getProvice();
            final String city = locationUtil.getCity();
            Log.i("h5bridge" ,"=======城市编码========city"+city);
            Log.i("h5bridge" ,"=======城市编码========city"+city);
            String stret = locationUtil.getDistrict( );


            // Both branches below return mLation, so the result is the same whether or not
            // strresult is empty. With no network on the first call, that result is null.
            String strresult = getCityCode(longitude, latitude, pro, city, stret);
            if (strresult == null || strresult.isEmpty()) {
                Log.i("h5bridge" ,"=======城市编码========"+mLation);
                return mLation;

            }

            Log.i("h5bridge" ,"=======城市编码========"+mLation);
            return mLation;
        }

        /**
         * 调用分享
         */
        @JavascriptInterface
        public void oasisshare(String substance) {
            try {
                // The four share keys are required. If any is missing, JSONException is printed,
                // nothing is shared, and the optional fields below keep their old values.
                // eventName is not reset when absent, so a call without it reuses the previous
                // call's name; path, wxUserName and isAllPlatform do fall back to "" or "0".
                JSONObject json = new JSONObject(substance);
                String shareurl = json.getString("shareurl");
                String sharetitle = json.getString("sharetitle");
                String sharecontent = json.getString("sharecontent");

                String shareimage = json.getString("shareimage");
                if (json.has("eventName")) {
                    eventName = json.getString("eventName");
                }

                if (json.has("path")) {
                    miniPath = json.getString("path");
                } else {
                    miniPath = "";
                }

                if (json.has("wxUserName")) {
                    miniUserName = json.getString("wxUserName");
                } else {
                    miniUserName = "";
                }

                if (json.has("isAllPlatform")) {
                    isAllPlatform = json.getString("isAllPlatform");
                } else {
                    isAllPlatform = "0";
                }

                shareMethod(shareurl, sharetitle, shareimage, sharecontent,
                        eventName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 网页后退
         */
        @JavascriptInterface
        public void oasisfinish() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Steps back one history entry inside the WebView; on the first page it does
                    // nothing, and the hosting activity stays open.
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }
                }
            });
        }

        /**
         * 显示提示信息
         * json格式为 {"message":"提示的文字信息"}
         */
        @JavascriptInterface
        public void oasisshowtoast(String substance) {
            try {
                // Expects {"message": ...}. Parsing happens on the bridge thread, while the toast
                // is posted to the UI thread.
                JSONObject json = new JSONObject(substance);
                final String msg = json.getString("message");
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        showToast(msg);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * webview页面加载刷新
         */
        @JavascriptInterface
        public void loadNewWebView() {
            // loadNew touches the WebView and other views, so it is posted to the UI thread
            // instead of running on the bridge thread.
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    loadNew();
                }
            });
        }

        /**
         * 根据pushStr跳转到应用内页面（会诊申请列表或视频通话）
         */
        @JavascriptInterface
        public void h5PushApp(String substance) {
            Log.i("h5bridge", "==========h5PushApp===========" + substance);
            try {
                // Requires islogin, pushStr and an integer servantType. Nothing happens unless
                // islogin is "1". A missing user opens WeiXinLoginActivity with request code 2000.
                // pushStr "1" opens the consultation list, "2" builds a VideoCallActivity intent,
                // and any other value does nothing.
                JSONObject json = new JSONObject(substance);
                String islogin = json.getString("islogin");
                String pushDes = json.getString("pushStr");
                int servantType = json.getInt("servantType");

                Log.i("h5push", "-------islogin-------" + islogin);
                Log.i("h5push", "-------pushStr-------" + pushDes);

                if (islogin != null && "1".equals(islogin)) {
                    if (softApplication.getUserInfo() == null) {
                        Intent intent1 = new Intent(activity, WeiXinLoginActivity.class);
                        startActivityForResult(intent1, 2000);
                    } else {
                        if ("1".equals(pushDes)) {
                            Intent intent = new Intent(activity, GroupConsultationApplyForInfoListActivity.class);
                            startActivity(intent);
                        } else if ("2".equals(pushDes)) {
                            Intent intent;
                            if (servantType == 12) {
                                intent = new Intent(activity, VideoCallActivity.class);
                            } else {
                                intent = new Intent(activity, VideoCallActivity.class);
                            }

                            // The institutions extras are put on this first intent for both
                            // servant types, with "" used when a key is absent.
                            if (substance.contains("institutions") && null != json.getString("institutions")){
                                intent.putExtra("institutions", json.getString("institutions"));
                            } else {
                                intent.putExtra("institutions", "");
                            }

                            if (substance.contains("institutionsName") && null != json.getString("institutionsName")){
                                intent.putExtra("institutionsName", json.getString("institutionsName"));
                            } else {
                                intent.putExtra("institutionsName", "");
                            }

                            // Type 12 starts the intent built above, adding meeting and patient
                            // extras to it. Every other type builds a new intent1, so the
                            // institutions extras set above do not reach that screen.
                            if (servantType == 12) {
                                if (substance.contains("meetingID") && null != json.getString("meetingID")) {
                                    intent.putExtra("meetingID", json.getString("meetingID"));
                                } else {
                                    intent.putExtra("meetingID", "");
                                }

                                if (substance.contains("parientsid") && null != json.getString("parientsid")) {
                                    intent.putExtra("parientsid", json.getString("parientsid"));
                                } else {
                                    intent.putExtra("parientsid", "");
                                }

                                if (substance.contains("enterType")) {
                                    intent.putExtra("enterType", json.getString("enterType"));
                                } else {
                                    intent.putExtra("enterType", "");
                                }

                                if (substance.contains("userName")) {
                                    intent.putExtra("userName", json.getString("userName"));
                                } else {
                                    intent.putExtra("userName", "");
                                }

                                if (substance.contains("videoTypeName")) {
                                    intent.putExtra("videoTypeName", json.getString("videoTypeName"));
                                } else {
                                    intent.putExtra("videoTypeName", "");
                                }

                                intent.putExtra("servantType", servantType);

                                startActivity(intent);
                            } else {

                                Intent intent1 = new Intent(activity, VideoCallActivity.class);

                                intent1.putExtra("servantType", servantType);

                                if (substance.contains("sdkAppID")) {
                                    // When present, sdkAppID is stored as an int; otherwise it is
                                    // stored as an empty String, so a receiver reading the int
                                    // extra gets its default value.
                                    intent1.putExtra("sdkAppID", json.getInt("sdkAppID"));
                                } else {
                                    intent1.putExtra("sdkAppID", "");
                                }
                                if (substance.contains("accountType")) {
                                    intent1.putExtra("accountType", json.getString("accountType"));
                                } else {
                                    intent1.putExtra("accountType", "");
                                }

                                if (substance.contains("userID")) {
                                    intent1.putExtra("userID", json.getString("userID"));
                                } else {
                                    intent1.putExtra("userID", "");
                                }

                                if (substance.contains("userSig")) {
                                    intent1.putExtra("userSig", json.getString("userSig"));
                                } else {
                                    intent1.putExtra("userSig", "");
                                }

                                if (substance.contains("roomID")) {
                                    intent1.putExtra("roomID", json.getString("roomID"));
                                } else {
                                    intent1.putExtra("roomID", "");
                                }

                                if (substance.contains("privateMapKey")) {
                                    intent1.putExtra("privateMapKey", json.getString("privateMapKey"));
                                } else {
                                    intent1.putExtra("privateMapKey", "");
                                }

                                if (substance.contains("parientsid")) {
                                    intent1.putExtra("parientsid", json.getString("parientsid"));
                                } else {
                                    intent1.putExtra("parientsid", "");
                                }
                                if (substance.contains("meetingID")) {
                                    intent1.putExtra("meetingID", json.getString("meetingID"));
                                } else {
                                    intent1.putExtra("meetingID", "");
                                }

                                if (substance.contains("userName")) {
                                    intent1.putExtra("userName", json.getString("userName"));
                                } else {
                                    intent1.putExtra("userName", "");
                                }


                                if (substance.contains("videoTypeName")) {
                                    intent1.putExtra("videoTypeName", json.getString("videoTypeName"));
                                } else {
                                    intent1.putExtra("videoTypeName", "");
                                }

                                if (substance.contains("enterType")) {
                                    intent1.putExtra("enterType", json.getString("enterType"));
                                } else {
                                    intent1.putExtra("enterType", "");
                                }

                                startActivity(intent1);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 获取图片
         */
        @JavascriptInterface
        public void getImage(final String param) {
            Log.i("h5bridge", "getImage" + param);

            // param is the page's JSON request, for example maxWidth, maxCount and cutType, and it
            // is passed unchanged to the picker. Both callbacks re-parse it with fastjson, set
            // "url" (the picked result, or "" on failure), and send it back by calling the page's
            // setImage on the UI thread.
            imagePickHelper.showSelectPictureDialog(getActivity(), param, new ImagePickHelper.CallBack() {
                @Override
                public void onResult(String s) {

                    //{"url":"","maxWidth":500,"maxHeight":500,"maxCount":0,"sourceType":"","cutType":"ROUNDED"}
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(param);
                    jsonObject.put("url", s);

                    final String formatParam = "javascript:setImage('" + jsonObject.toJSONString() + "')";

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript(formatParam, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    //此处为 js 返回的结果
                                }
                            });
                        }
                    });
                }

                @Override
                public void onFail() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //{"url":"","maxWidth":500,"maxHeight":500,"maxCount":0,"sourceType":"","cutType":"ROUNDED"}
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(param);
                            jsonObject.put("url", "");

                            // The failure call passes an extra empty second argument to setImage
                            // after the JSON.
                            final String formatParam = "javascript:setImage('" + jsonObject.toJSONString() + "','')";

                            webView.evaluateJavascript(formatParam, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    //此处为 js 返回的结果
                                }

                            });
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onScrollChanged(InnerHeaderHomeFragmentScrollView innerScrollView, int l, int t, int oldl, int oldt) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imagePickHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 4097 is forwarded to the image picker; other permission results stop
        // at the parent implementation.
        if (requestCode == 4097) {
            imagePickHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void getHospital(){
    }

    @Override
    public String FragmentTAG() {
        // Returns a fixed tag string for this fragment class.
        return "WebFragmentForHome";
    }

}
