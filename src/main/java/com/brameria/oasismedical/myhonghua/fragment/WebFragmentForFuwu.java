package com.brameria.oasismedical.myhonghua.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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

import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.UMengShareHelper;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.statistics.ZhugeHelper;
import com.brameria.oasismedical.util.BuryingPointUtil;
import com.brameria.oasismedical.util.DisplayUtil;
import com.brameria.oasismedical.util.PhoneCallUtil;
import com.brameria.oasismedical.widget.HomeFragmentMyRefresh;
import com.brameria.oasismedical.widget.WebView4ScrollView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WebFragmentForFuwu extends BaseFragment {


    private View view;
    private WebView4ScrollView webView;
    public LinearLayout ll_right;
    public ImageView iv_right;
    private ProgressBar pb_progress;
    /**
     * URL of the first page to load; it stays null when the fragment was created without
     * arguments.
     */
    private String webInfo;
    /**
     * Bundle key for the start URL; openwebview also uses it as the extra name when it starts
     * WebActivityForHome.
     */
    private static String WEBINFO = "webInfo";
    Handler handler = new Handler() {


    };
    private static String SHAREIMAGEURL = "http://static.example/test/friend.png";// 默认分享图标
    private SwipeRefreshLayout swipeRefreshLayout;




    /**
     * Stores the URL in the fragment arguments rather than a field, so onCreateView can read it
     * back even after the framework recreates the fragment.
     */
    public static WebFragmentForFuwu newInstance(String webInfo) {
        WebFragmentForFuwu newFragment = new WebFragmentForFuwu();
        Bundle bundle = new Bundle();
        bundle.putString(WEBINFO, webInfo);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public String FragmentTAG() {
        return "WebFragmentForHome";
    }

    private UMengShareHelper uMengShareHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // softApplication is an inherited field and must be set here first, because
        // dealLogicAfterWebInitView and shouldOverrideUrlLoading both read it.
        softApplication = (SoftApplication) getActivity().getApplication();
        view = View.inflate(this.getActivity(), R.layout.fragment_fuwu, null);
        //获取传递过来的参数
        Bundle mArgs = getArguments();
        if (mArgs != null) {
            webInfo = mArgs.getString(WEBINFO);
        }
        // initView assigns webView, so it must run before dealLogicAfterWebInitView, which
        // configures and loads that view.
        initView();
        dealLogicAfterWebInitView();



        uMengShareHelper = new UMengShareHelper(getActivity());
        return view;
    }
    private ImageView xlistview_header_arrow;
    private HomeFragmentMyRefresh customMyRefresh;

    public void initView() {

        xlistview_header_arrow=view.findViewById(R.id.loading_image_xuanzhun_img);



        customMyRefresh =view.findViewById(R.id.smartLayout);
        // With a rate of 0.5, a 200 px finger drag moves the header only 100 px.
        customMyRefresh.setDragRate(0.5f);//显示下拉高度/手指真实下拉高度=阻尼效果
        customMyRefresh.setEnableHeaderTranslationContent(true);
        // Caps how far the header can be pulled, as a multiple of the header height.
        customMyRefresh.setHeaderMaxDragRate(4);
        customMyRefresh.setEnableRefresh(true);//是否启用下拉刷新功能
        customMyRefresh.setEnableOverScrollBounce(true);//是否启用越界回弹
        customMyRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {

                // The rotation animation is reloaded from resources on every refresh and started
                // on the header arrow image.
                Animation rotate = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_xuanzhuan);
                LinearInterpolator lin = new LinearInterpolator();//设置动画匀速运动
                rotate.setInterpolator(lin);
                if (rotate != null) {
                    xlistview_header_arrow.startAnimation(rotate);// 开始动画
                }
                // Closes the header after 1 ms, so it collapses almost at once while the page
                // reloads on its own.
                customMyRefresh.finishRefresh(1);
                customMyRefresh.setEnableRefresh(true);
                // When there is no network, no reload is done: the header still spins and closes,
                // and the current page or empty view stays as it is.
                if (isNetworkAvailable(getActivity())) {
                    loadNew();// 下拉刷新加载最新数据
                }
            }
        });


        webView = (WebView4ScrollView) view.findViewById(R.id.webview);

        // Creates emputyView_net, so it must run before that view is added to ll_all below.
        initEmputyViewforWeb(webView);//是否有网情况的初始化

        webView.setViewGroup(customMyRefresh);
        FrameLayout ll_all = (FrameLayout) view.findViewById(R.id.ll_all);

        // The empty-state view overlays the WebView in the same FrameLayout; it is hidden again at
        // the end of initView until a load error shows it.
        ll_all.addView(emputyView_net);

        webView.setHorizontalScrollBarEnabled(false);// 水平不显示
        webView.setVerticalScrollBarEnabled(false); // 垂直不显示

        webView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {

            }
        });


        // The user agent is set here, before dealLogicAfterWebInitView issues the first load.
        setWebUa(webView);                  // 设置UA
        hideEmputyViewforWe();
    }

    private WebSettings webSettings;
    /**
     * Reloads the current page and undoes what onReceivedError did by making the WebView visible
     * and hiding the empty view; it is reached both from pull-to-refresh and from the page through
     * loadNewWebView.
     */
    private void loadNew() {

        webView.reload();
        webView.setVisibility(View.VISIBLE);
        hideEmputyViewforWe();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

    }
    public void dealLogicAfterWebInitView() {
        //防止webview复制长按
        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;

            }
        });
        webSettings = webView.getSettings();

        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);// 是否支持Js脚本交互
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebChromeClient(new WebChromeClient());
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Mode 0 is MODE_PRIVATE, so getDir creates or returns an app-private "database"
        // directory.
        String appCachePath = softApplication.getDir("database", 0).getPath();// 数据库存储路径
        webSettings.setDatabasePath(appCachePath);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Every method of Obj4H5 marked @JavascriptInterface becomes callable from page script as
        // window.obj4H5.
        webView.addJavascriptInterface(new Obj4H5(getActivity()), "obj4H5");
        ZhugeHelper.addJavascriptInterface(webView);
        //支持访问位本地文件
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);//设置定位

        webView.requestFocus();
        // The load is issued before the clients below are set; the chrome client set further down
        // replaces the plain one set earlier.
        webView.loadUrl(webInfo);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any main-load error hides the WebView and shows the empty view; only loadNew,
                // through pull-to-refresh or the page bridge, brings the WebView back.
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
                // Every branch returns true, so the WebView never navigates on its own; pages that
                // should stay in this view are loaded explicitly in the final else.
                if (url.startsWith("oasis://")) {
                    if (url.startsWith("oasis://share") && url.split("&&&").length >= 4) {
                        String[] urlquestions = url.split("&&&");
                        sharetitle = url.split("&&&")[1];
                        sharecontent = url.split("&&&")[2];
                        shareurl = url.split("&&&")[3];
                        if (urlquestions.length == 5) {
                            shareimage = url.split("&&&")[4];
                        }
                        else {
                            shareimage = SHAREIMAGEURL;
                        }

                        try {
                            // Only the title and content are URL-decoded; the share URL and image
                            // are passed on exactly as split.
                            sharetitle = URLDecoder.decode(sharetitle, "UTF-8");
                            sharecontent = URLDecoder.decode(sharecontent, "UTF-8");

                        } catch (UnsupportedEncodingException e) {
                            // UTF-8 is supported on every Java platform, so these placeholder
                            // words for title and summary are not expected in practice.
                            sharetitle = "标题";
                            sharecontent = "简介";
                            e.printStackTrace();
                        }
                        shareMethod(shareurl, sharetitle, shareimage, sharecontent);
                    }
                } else if (url.startsWith("tel:")) {
                    // For "tel:10086" the split gives "10086", which is shown in the confirm
                    // dialog rather than dialled directly.
                    String phoneNumber=url.split(":")[1];
                    showCallPhoneDialog(phoneNumber);

                } else if (url.startsWith("http") && !softApplication.getAppInfo().isAppPage(url)) {
                    // 外部网站用浏览器打开，不在带 obj4H5 的 webview 中加载
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    // Reached for http links the app recognizes as its own pages and for any other
                    // scheme, which load in this same WebView with the bridge attached.
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Every received page title is reported to the statistics helper before normal
                // handling.
                BuryingPointUtil.setBuryingPoint(title);// 统计埋点

                super.onReceivedTitle(view, title);
            }
        });
    }

    /**
     * Asks before dialling: the dialog is 5/6 of the screen width (900 px on a 1080 px screen),
     * ignores taps outside, and both buttons dismiss it first.
     */
    public void showCallPhoneDialog(final String phone) {
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_call_phone);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp_ = window.getAttributes();
        lp_.width = DisplayUtil.getScreenWidth(getActivity()) * 5 / 6;
        window.setAttributes(lp_);

        TextView cancel = (TextView) dialog.findViewById(R.id.textView3);
        TextView content = (TextView) dialog.findViewById(R.id.textView1);
        content.setText("您确定要拨打 " + phone + " 吗？");
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView confirm = (TextView) dialog.findViewById(R.id.textView4);
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    // Empty numbers are skipped, and any failure from the call helper is only
                    // printed, so the dialog never crashes the fragment.
                    if (!StringUtil.isNullOrEmpty(phone)) {
                        PhoneCallUtil.call(getActivity(), phone);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }
    @Override
    public void onResume() {
        if (webView != null) {
            // Runs the page's global backRefreshUI function on every resume, including the first
            // one right after onCreateView.
            webView.loadUrl("javascript:backRefreshUI ()");
        }
        super.onResume();
    }
    @Override
    public void onClick(View v) {

    }
    String sharetitle;
    String sharecontent;
    String shareurl;
    String shareimage;
    // 分享功能
    private void shareMethod(String shareUrl, String titlestr, String shareicon, String descsttext) {
        // The helper takes title, description, URL and icon, so the arguments are reordered from
        // shareMethod's URL, title, icon, description order.
        UMengShareHelper.shareWebLinkWithBoard(getActivity(), titlestr, descsttext, shareUrl, shareicon);
    }


    /**
     * Bridge exposed to page script. WebView calls these methods on a background thread, so any
     * method that touches views posts its work with runOnUiThread.
     */
    class Obj4H5 {
        private Context activity;
        private String islogin;

        public Obj4H5(Context activity) {
            this.activity = activity;
        }


        // H5打开新页面
        @JavascriptInterface
        public void openwebview(String moduleinfo) {
            // Defaults sent when the JSON omits the keys; the presence test is a plain substring
            // check on the raw JSON text.
            String ifNavigation="0";
            int isRefresh=0;
            try {
                JSONObject jsonObject = new JSONObject(moduleinfo);
                // linkurl is required: input such as {"linkurl":"...","isRefresh":1} opens a page,
                // while a missing key throws JSONException, which is printed, and nothing opens.
                String linkurl = jsonObject.getString("linkurl");
                if(moduleinfo.contains("ifNavigation")){
                    ifNavigation=jsonObject.getString("ifNavigation");
                }
                if(moduleinfo.contains("isRefresh")){
                    isRefresh=jsonObject.getInt("isRefresh");
                }
                Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                intent.putExtra(WEBINFO, linkurl);
                intent.putExtra("ifNavigation", ifNavigation);
                intent.putExtra("isRefresh", isRefresh);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void oasisshare(String moduleinfo) {
            try {
                // All four keys are required; if any is missing, the JSONException is printed and
                // nothing is shared.
                JSONObject jsonObject = new JSONObject(moduleinfo);
                String shareurl = jsonObject.getString("shareurl");//分享链接
                String sharetitle = jsonObject.getString("sharetitle");//分享titile名字
                String sharecontent = jsonObject.getString("sharecontent");//分享内容介绍
                String shareimage = jsonObject.getString("shareimage");//分享图片链接
                shareMethod(shareurl, sharetitle, shareimage, sharecontent);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // H5返回上一页
        @JavascriptInterface
        public void oasisfinish() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Goes back only within this WebView's history; on the first page the call
                    // does nothing.
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }
                }
            });

        }


        // H5弹toast
        @JavascriptInterface
        public void oasisshowtoast(String moduleinfo) {
            try {
                JSONObject jsonObject = new JSONObject(moduleinfo);
                // The message is read on the bridge thread, and only the toast itself is posted to
                // the UI thread.
                final String message = jsonObject.getString("message");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(message);
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // H5刷新当前页面
        @JavascriptInterface
        public void loadNewWebView(){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // WebView methods must run on the UI thread, so the reload is posted there
                    // rather than run on the bridge thread.
                    loadNew();
                }
            });

        }

    }
}
