/*
 * Shows a web page full screen, lets HTML5 video switch to a landscape full-screen view, and
 * offers a share button for topic details. dealLogicAfterWebInitView installs myWebViewClient,
 * which sends every navigation through processUrl, and myWebChromeClient, which moves the video's
 * custom view into video_fullView and back again. xCustomView is the shared state: non-null means
 * a video is full screen. inCustomView and the back key handler read it, so back first leaves full
 * screen, then walks page history, then finishes. The lifecycle methods pause and resume the
 * WebView and its timers and destroy it.
 */
package com.brameria.oasismedical.myshequ.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.UMengShareHelper;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseWebActivity;
import com.brameria.oasismedical.myshequ.bean.ZhuanTiDetailForWeb;
import com.brameria.oasismedical.util.DisplayUtil;
import com.brameria.oasismedical.util.PhoneCallUtil;
import com.umeng.socialize.UMShareAPI;

public class WebActivityForVideoAndLink extends BaseWebActivity {

    /**
     * Intent key for the page URL; the topic bean travels under the literal key
     * "zhuanTiDetailForWeb".
     */
    private static final String WEBINFO = "webInfo";

    private WebSettings webSettings;
    private WebView webView;
    private String webInfo;
    private FrameLayout video_fullView; // 全屏时视频加载view
    /**
     * Non-null exactly while a full-screen video view is attached to video_fullView.
     */
    public View xCustomView;
    private ProgressBar pb_progress;
    private UMengShareHelper uMengShareHelper;
    private String imageUrl;
    private ZhuanTiDetailForWeb zhuanTiDetailForWeb;
    private String username = "";
    private String accountid = "";
    private String invitercode;
    private static String SHAREIMAGEURL = "http://mtest.share-demo.example/img/logo210.png";
    /**
     * Stored so the WebView can be told when full screen ends.
     */
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    private myWebChromeClient xwebchromeclient;
    private String serverAddress;
    private ImageView iv_right;

    private String webinfologin;

    @Override
    public void setContentLayout() {
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_web_for_video_link);

        // Adds emputyView_net, built by initEmputyView, into ll_all so it can be shown when
        // loading fails.
        initEmputyView();
        ((LinearLayout) findViewById(R.id.ll_all)).addView(emputyView_net);
    }

    @Override
    public void dealLogicBeforeInitView() {
        if (softApplication.getUserInfo() != null) {
            accountid = softApplication.getUserInfo().accountid;
            username = softApplication.getUserInfo().truename;
            invitercode = softApplication.getUserInfo().invitercode;
        }
        webInfo = getIntent().getStringExtra(WEBINFO);

        zhuanTiDetailForWeb = (ZhuanTiDetailForWeb) getIntent().getSerializableExtra("zhuanTiDetailForWeb");

    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.webview);
        pb_progress = (ProgressBar) findViewById(R.id.pb_progress);

        video_fullView = (FrameLayout) findViewById(R.id.video_fullView);

        findViewById(R.id.ll_right).setOnClickListener(this);
        findViewById(R.id.ll_left).setOnClickListener(this);

        if (zhuanTiDetailForWeb != null) {
            iv_right = (ImageView) findViewById(R.id.iv_right);
            iv_right.setVisibility(View.VISIBLE);
            iv_right.setBackgroundResource(R.drawable.dengdeng);
            findViewById(R.id.ll_right).setVisibility(View.VISIBLE);
        }
        // Used by processUrl to build the invite link.
        serverAddress = softApplication.getAppInfo().serverAddress;

        uMengShareHelper = new UMengShareHelper(this);
    }

    @Override
    public WebView setWebUA() {
        return webView;
    }

    @Override
    public void dealLogicAfterWebInitView() {
        webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // Replaced at once by xwebchromeclient, which is kept in a field so hideCustomView can
        // call it directly.
        webView.setWebChromeClient(new WebChromeClient());
        webSettings.setDefaultTextEncodingName("utf-8");
        xwebchromeclient = new myWebChromeClient();
        webView.setWebChromeClient(xwebchromeclient);

        String dir = softApplication.getDir("database", 0).getPath();
        webSettings.setDatabasePath(dir);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // The client is installed before loadUrl, so the first page's callbacks and link clicks
        // reach it.
        webView.setWebViewClient(new myWebViewClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, http resources are always allowed on https pages.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.loadUrl(webInfo);

    }

    public boolean inCustomView() {
        return (xCustomView != null);
    }

    /**
     * Lets the chrome client remove the video view, then forces portrait.
     */
    public void hideCustomView() {
        xwebchromeclient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.ll_right:
                // Shares webInfo cut before the first "&accountid", reading name, comment and path
                // from the topic bean.
                shareMethod2(webInfo.split("&accountid")[0]);
                break;

            default:
                break;
        }
    }

    private void shareMethod2(String shareUrl) {
        String comment = "";
        if (StringUtil.isNullOrEmpty(zhuanTiDetailForWeb.comment)) {
            comment = "简介~";
        } else {
            comment = zhuanTiDetailForWeb.comment;
        }
        UMengShareHelper.shareWebLinkWithBoard(this, zhuanTiDetailForWeb.name, comment, shareUrl,
                zhuanTiDetailForWeb.path);

    }

    /**
     * An invite link in the page is not followed; instead a new URL is built from serverAddress
     * and the current user's code and id, and that URL is shared. For example, with invitercode
     * "AB" and accountid "7" the query becomes "invitercode=AB&customerid=7&type=2000&c=". Any
     * other URL loads in this view, and the method always returns true.
     */
    protected boolean processUrl(WebView view, String url) {
        if (url.contains("honghclient/pro/shareFriend?")) {
            shareMethod(serverAddress + "honghclient/pro/shareFriend?invitercode=" + invitercode + "&customerid="
                    + accountid + "&type=" + "2000&c=");
        } else {
            view.loadUrl(url);
        }

        return true;
    }

    private void shareMethod(String shareUrl) {
        // Uses fixed share text and the fixed logo image.
        UMengShareHelper.shareWebLinkWithBoard(this, "我正在使用康宁医疗的服务，获得了百元大礼包。", "邀您共享康宁健康医疗！", shareUrl, SHAREIMAGEURL);
    }

    private void shareMethod(String shareUrl, String title, String desc, String imageUrl) {
        UMengShareHelper.shareWebLinkWithBoard(this, title, desc, shareUrl, imageUrl);
    }

    /**
     * Sizes the dialog to 5/6 of the screen width; on a 1080-pixel screen that is 5400 / 6 = 900.
     * Cancel only dismisses the dialog. Confirm dismisses it and dials only for a non-empty
     * number, printing any exception.
     */
    public void showCallPhoneDialog(final String phone) {

        final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_call_phone);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int screenWidth = DisplayUtil.getScreenWidth(this);
        params.width = screenWidth * 5 / 6;
        window.setAttributes(params);
        TextView tv_cancle = (TextView) dialog.findViewById(R.id.textView3);
        TextView tv_msg = (TextView) dialog.findViewById(R.id.textView1);

        tv_msg.setText("您确定要拨打 " + phone + " 吗？");
        tv_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        TextView tv_sure = (TextView) dialog.findViewById(R.id.textView4);
        tv_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    if (!StringUtil.isNullOrEmpty(phone))
                        PhoneCallUtil.call(WebActivityForVideoAndLink.this, phone);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();

    }

    @Override
    public String ActivityTAG() {
        return null;
    }

    public class myWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return processUrl(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Sets the title again once loading finishes, in addition to onReceivedTitle.
            String title = webView.getTitle();
            setTitle(title);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // On a load error the page is hidden and the empty view is shown with no message.
            showEmputyView("");
            webView.setVisibility(View.GONE);
        }
    }

    public class myWebChromeClient extends WebChromeClient {
        /**
         * Inflated once on first request and reused after that.
         */
        private View xprogressvideo;

        // 播放网络视频时全屏会被调用的方法
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Rotation and hiding the page happen first; if a view is already full screen, the new
            // one is declined through its own callback.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            webView.setVisibility(View.INVISIBLE);

            // 已有全屏视图时直接结束此次请求
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // The video view and its callback are stored so onHideCustomView can undo exactly this
            // attachment.
            video_fullView.addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;
            video_fullView.setVisibility(View.VISIBLE);

        }

        // 视频播放退出全屏会被调用的
        @Override
        public void onHideCustomView() {
            // Does nothing when no video is full screen, so repeated calls are harmless.
            if (xCustomView == null)
                return;

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            xCustomView.setVisibility(View.GONE);
            video_fullView.removeView(xCustomView);
            xCustomView = null;
            video_fullView.setVisibility(View.GONE);
            // The WebView is notified only after the view has been removed and the page made
            // visible again.
            xCustomViewCallback.onCustomViewHidden();
            webView.setVisibility(View.VISIBLE);
        }

        // 视频加载时进程loading
        @Override
        public View getVideoLoadingProgressView() {
            if (xprogressvideo == null) {
                LayoutInflater inflater = LayoutInflater.from(WebActivityForVideoAndLink.this);
                xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return xprogressvideo;
        }

        // 网页标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            setTitle(title);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // At 100 the bar is hidden; below that it is shown again if needed and its value is
            // updated.
            if (progress == 100) {
                pb_progress.setVisibility(View.GONE);
            } else {
                if (View.GONE == pb_progress.getVisibility())
                    pb_progress.setVisibility(View.VISIBLE);
                pb_progress.setProgress(progress);
            }
            super.onProgressChanged(view, progress);
        }
    }

    /**
     * isUrl is not put into the Intent; this activity always loads webInfo as a URL.
     */
    public static void jumpWebActivityForVideoAndLink(Context context, String webInfo, boolean isUrl,
            ZhuanTiDetailForWeb bean) {
        Intent intent = new Intent();
        intent.setClass(context, WebActivityForVideoAndLink.class);
        intent.putExtra(WEBINFO, webInfo);
        intent.putExtra("zhuanTiDetailForWeb", bean);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
        // Landscape is kept while a video is full screen; every other state is forced back to
        // portrait.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers applies to every WebView in the process; onResume calls resumeTimers to
        // reverse it.
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        // Both clients are detached before destroy so their callbacks stop reaching this activity,
        // and the field is then cleared.
        super.onDestroy();
        video_fullView.removeAllViews();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
        webView = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed only when leaving video full screen; otherwise it steps back in
        // page history or finishes. This branch and all other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inCustomView()) {
                hideCustomView();
                return true;
            } else {

                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so share flows can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
