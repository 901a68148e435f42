/*
 * Shows web content passed in through an Intent, either loading it as a URL or rendering it as an
 * HTML string, and turns share links clicked inside the page into calls to the share board. The
 * static jumpWebActivity overloads put extras into the Intent, and dealLogicBeforeInitView reads
 * them back under the same keys. dealLogicAfterWebInitView then configures the WebView and starts
 * loading. In URL mode every navigation goes through processUrl, which either fills the title,
 * desc and shareUrl fields from a share link and opens the board, or loads the URL in this view.
 * The isbad flag is shared by the page callbacks and the title callback.
 */
package com.brameria.oasismedical.myshequ.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.UMengShareHelper;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseWebActivity;
import com.brameria.oasismedical.myshequ.bean.ZhuanTiDetailForWeb;
import com.umeng.socialize.UMShareAPI;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WebActivityForShare extends BaseWebActivity {
    /**
     * Intent extra keys; the jump methods and dealLogicBeforeInitView must use the same strings
     * for the values to reach the activity.
     */
    private static String WEBINFO = "webInfo";
    private static String ISURL = "isUrl";
    private static String SHAREDESC = "SHAREDESC";
    private static String SHAREICON = "SHAREICON";
    /**
     * Fallback share icon, used when a share link carries no icon segment.
     */
    private static String SHAREIMAGEURL = "http://www.share-demo.example/test/friend.png";
    private static String SHARETITLE = "SHARETITLE";
    private WebSettings webSettings;

    private WebView webView;
    private String webInfo;

    private ProgressBar pb_progress;
    private UMengShareHelper uMengShareHelper;
    private boolean isUrl;
    private String sharedesc;
    private String shareicon;
    private String sharetitle;
    /**
     * Stays empty when no user is logged in, because the copy below only runs when user info
     * exists.
     */
    private String accountid = "";
    private String username = "";
    private String invitercode;
    private String serverAddress;
    private ImageView iv_right;
    private ZhuanTiDetailForWeb zhuanTiDetailForWeb;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_web_share);
    }

    @Override
    public void dealLogicBeforeInitView() {
        if (softApplication.getUserInfo() != null) {
            accountid = softApplication.getUserInfo().accountid;
            username = softApplication.getUserInfo().truename;
            invitercode = softApplication.getUserInfo().invitercode;
        }
        webInfo = getIntent().getStringExtra(WEBINFO);
        sharedesc = getIntent().getStringExtra(SHAREDESC);
        shareicon = getIntent().getStringExtra(SHAREICON);
        sharetitle = getIntent().getStringExtra(SHARETITLE);
        // Defaults to true, so an Intent without this extra is treated as a URL.
        isUrl = getIntent().getBooleanExtra(ISURL, true);
        // Non-null only when the activity is started through the overload that takes a
        // ZhuanTiDetailForWeb; it turns the right button into a topic-share button.
        zhuanTiDetailForWeb = (ZhuanTiDetailForWeb) getIntent().getSerializableExtra("zhuanTiDetailForWeb");
        uMengShareHelper = new UMengShareHelper(this);
        serverAddress = softApplication.getAppInfo().serverAddress;
    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.webview);
        pb_progress = (ProgressBar) findViewById(R.id.pb_progress);
        findViewById(R.id.ll_right).setOnClickListener(this);
        findViewById(R.id.ll_left).setOnClickListener(this);
        // With a topic bean the right button is shown with the share icon; without one, a tap on
        // ll_right finishes the activity instead.
        if (zhuanTiDetailForWeb != null) {
            iv_right = (ImageView) findViewById(R.id.iv_right);
            iv_right.setVisibility(View.VISIBLE);
            iv_right.setBackgroundResource(R.drawable.dengdeng);
            findViewById(R.id.ll_right).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dealLogicAfterWebInitView() {
        webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // This client is replaced further down by the progress-tracking one, which is the one that
        // stays installed.
        webView.setWebChromeClient(new WebChromeClient());
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDefaultTextEncodingName("utf-8");

        // Mode 0 is Context.MODE_PRIVATE, so the WebView database lives in an app-private
        // directory.
        String dir = softApplication.getDir("database", 0).getPath();
        webSettings.setDatabasePath(dir);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The WebViewClient is only installed in URL mode, so links inside an HTML string are not
        // routed through processUrl.
        if (isUrl) {
            webView.loadUrl(webInfo);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Each new load starts out as a success; only an error reported during this
                    // load flips the flag back.
                    isbad = false;

                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                    // Only records the failure; hiding the page and showing the empty view happen
                    // in onPageFinished.
                    isbad = true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // On a failed load the WebView is hidden and the empty view and title both
                    // show the failure text.
                    if (isbad) {
                        showEmputyView("访问失败了");
                        view.setVisibility(View.GONE);
                        setTitle("访问失败了");
                    } else {
                        webView.setVisibility(View.VISIBLE);

                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return processUrl(view, url);
                }
            });
        } else {
            // The HTML string is rendered with an about:blank base, so relative links inside it
            // have no host to resolve against.
            webView.loadDataWithBaseURL("about:blank", webInfo, "*/html", "utf-8", null);

        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it again if it was hidden and
                // updates its value.
                if (newProgress == 100) {
                    pb_progress.setVisibility(View.GONE);
                } else {
                    if (View.GONE == pb_progress.getVisibility())
                        pb_progress.setVisibility(View.VISIBLE);
                    pb_progress.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // While a load has failed, the error page's own title is ignored so the failure
                // title set in onPageFinished stays.
                if (!isbad)
                    setTitle(title);
            }
        });
    }

    /**
     * Always returns true, so the WebView never navigates on its own; non-share URLs are loaded
     * explicitly. A share link is split on "&&&" into: 1 = title, 2 = description, 3 = link, and
     * an optional 4 = icon. For example "…&&&T&&&D&&&U" gives 4 parts and uses SHAREIMAGEURL as
     * the icon, while adding "&&&I" gives 5 parts and uses I. Fewer than 4 parts is swallowed
     * without sharing, and more than 5 also falls back to the default icon.
     */
    protected boolean processUrl(WebView view, String url) {

        if (url.contains("oasis://share")) {
            String[] split = url.split("&&&");
            if (split.length < 4)
                return true;
            title = url.split("&&&")[1];
            desc = url.split("&&&")[2];
            shareUrl = url.split("&&&")[3];
            if (split.length == 5) {
                String img = url.split("&&&")[4];
                shareicon = url.split("&&&")[4];
            } else {
                shareicon = SHAREIMAGEURL;
            }

            try {
                // Only the title and description are URL-decoded; the link and icon are passed on
                // exactly as received.
                titlestr = URLDecoder.decode(title, "UTF-8");
                descsstr = URLDecoder.decode(desc, "UTF-8");

            } catch (UnsupportedEncodingException e) {
                // Placeholder texts used if UTF-8 decoding is reported as unsupported.
                titlestr = "标题";
                descsstr = "简介";
                e.printStackTrace();
            }
            shareMethod(shareUrl);

        } else {
            view.loadUrl(url);
        }
        return true;
    }

    /**
     * Uses titlestr and descsstr, so it must only run after processUrl has decoded them.
     */
    private void shareMethod(String shareUrl) {
        UMengShareHelper.shareWebLinkWithBoard(this, titlestr, descsstr, shareUrl, shareicon);
    }

    /**
     * Builds the share from the topic bean: name as the title, comment as the text (or a
     * placeholder when it is empty), and path as the image.
     */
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

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.ll_right:
                if (zhuanTiDetailForWeb != null) {
                    // Shares webInfo cut before the first "&accountid", so the account parameter
                    // and everything after it are left out; "a?id=1&accountid=9&x=2" becomes
                    // "a?id=1".
                    shareMethod2(webInfo.split("&accountid")[0]);
                } else
                    finish();
                break;

            default:
                break;
        }
    }

    public static void jumpWebActivity(Context context, String webInfo, boolean isUrl) {
        Intent intent = new Intent();
        intent.setClass(context, WebActivityForShare.class);
        intent.putExtra(WEBINFO, webInfo);
        intent.putExtra(ISURL, isUrl);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            // After stepping back, the title is set to fixed text, which the restored page's
            // onReceivedTitle may then replace.
            setTitle("邀请好友");
        } else
            finish();
    }

    public static void jumpWebActivity(Context context, String webInfo, String sharetitle, String sharedesc,
            String shareicon, boolean isUrl) {
        Intent intent = new Intent();
        intent.setClass(context, WebActivityForShare.class);
        intent.putExtra(WEBINFO, webInfo);
        intent.putExtra(ISURL, isUrl);
        intent.putExtra(SHARETITLE, sharetitle);
        intent.putExtra(SHAREDESC, sharedesc);
        intent.putExtra(SHAREICON, shareicon);
        context.startActivity(intent);
    }

    public static void jumpWebActivity(Context context, String webInfo, boolean isUrl, ZhuanTiDetailForWeb bean) {
        Intent intent = new Intent();
        intent.setClass(context, WebActivityForShare.class);
        intent.putExtra(WEBINFO, webInfo);
        intent.putExtra(ISURL, isUrl);
        intent.putExtra("zhuanTiDetailForWeb", bean);
        context.startActivity(intent);
    }

    /**
     * Share state written by processUrl and read by shareMethod.
     */
    String descsstr;
    String titlestr;
    String title;
    String desc;
    String shareUrl;
    /**
     * Set by onReceivedError, cleared by onPageStarted, and read by onPageFinished and
     * onReceivedTitle.
     */
    protected boolean isbad;

    @Override
    public String ActivityTAG() {
        return null;
    }

    /**
     * Tears down the WebView after the base teardown; any exception is printed rather than thrown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            try {
                webView.clearHistory();
                webView.clearCache(true);
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hands the WebView to the base class; it is null until initView has run.
     */
    @Override
    public WebView setWebUA() {
        return webView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI, so share flows that open another app can
        // deliver their result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
