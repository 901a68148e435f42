package com.brameria.oasismedical.myshequ.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.UMengShareHelper;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseWebActivity;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.main.MainActivity;
import com.brameria.oasismedical.myfuwu.activity.OasisMedicalPayActivity;
import com.brameria.oasismedical.util.DisplayUtil;
import com.brameria.oasismedical.util.PhoneCallUtil;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.umeng.socialize.UMShareAPI;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 快速就医
 */
public class WebActicvityForFastMedical extends BaseWebActivity {

    private WebView webView;
    private static final String WEBINFO = "webInfo";
    /**
     * Start URL from the webInfo extra; loaded first, and used by isSameHostAsStart as the
     * reference host for login return targets.
     */
    private String webInfo;
    private ProgressBar pb_progress;


    private UMengShareHelper uMengShareHelper;
    /**
     * Fallback share image, used when a share link carries only title, content and link parts.
     */
    private static String SHAREIMAGEURL = "http://test.example/img/logo210.png";
    /**
     * True when launched with isAdv; leaving the last page then opens MainActivity instead of only
     * finishing.
     */
    private boolean isAdv;
    private String webinfologin;
    /**
     * Image for the current share: the fifth share part, or SHAREIMAGEURL.
     */
    private String imageUrl;

    @Override
    public void setContentLayout() {
        // Enables hardware acceleration for the whole window, which the WebView's rendering
        // inherits.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.activity_web_for_fast_medical);
        // 网络异常时显示的空视图
        initEmputyView();
        // The network-error view is appended to the root layout so onReceivedError can reveal it
        // while hiding the WebView.
        LinearLayout ll_all = (LinearLayout) findViewById(R.id.ll_all);
        ll_all.addView(emputyView_net);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Both extras are read before views are built; a missing isAdv defaults to false, as with
        // jumpOasisMedicalPayActivity, which never sets it.
        webInfo = getIntent().getStringExtra(WEBINFO);
        isAdv = getIntent().getBooleanExtra("isAdv", false);
    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.webview);
        pb_progress = (ProgressBar) findViewById(R.id.pb_progress);
        uMengShareHelper = new UMengShareHelper(this);
    }

    private boolean processUrl(WebView view, String url) {
        if (url.startsWith("oasis://")) {
            if (url.startsWith("oasis://fastmedicine?")) {
                // 跳支付
                System.out.println(url);
                String[] split = url.split("=");
                String trantype = split[2];
                String orderId = split[1].split("&")[0];
                Intent intent = new Intent();
                intent.putExtra("orderid", orderId);
                intent.putExtra("trantype", trantype);
                TurnToActivityUtils.turnToActivty(WebActicvityForFastMedical.this, intent,
                        OasisMedicalPayActivity.class);
                // The web page closes after handing off to the payment screen, so returning from
                // payment does not land back here.
                finish();
            }
            if (url.startsWith("oasis://back")) {
                // 返回操作
                finish();
            }
            if (url.startsWith("oasis://login")) {
                // 跳登录操作
                try {
                    // Everything after the first 'url=' is the return target; a link without
                    // 'url=' throws here, is caught, and still opens the login screen with
                    // webinfologin unchanged.
                    String target = url.split("url=")[1];
                    // Only an http or https address on the same host as webInfo is kept; any other
                    // target clears the pending return.
                    webinfologin = isSameHostAsStart(target) ? target : null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TurnToActivityUtils.turnToActivty(WebActicvityForFastMedical.this, new Intent(),
                        WeiXinLoginActivity.class);
            }
            if (url.startsWith("oasis://share") && url.split("&&&").length >= 4) {
                // 分享操作
                String[] split = url.split("&&&");
                String shareTitle = url.split("&&&")[1];
                String shareContent = url.split("&&&")[2];
                String shareUrl = url.split("&&&")[3];
                if (split.length == 5) {
                    imageUrl = url.split("&&&")[4];
                } else {
                    imageUrl = SHAREIMAGEURL;
                }
                // Title and content are URL-decoded as UTF-8, so '+' becomes a space and %XX
                // escapes become characters; link and image are passed on as received.
                try {
                    shareTitle = URLDecoder.decode(shareTitle, "UTF-8");
                    shareContent = URLDecoder.decode(shareContent, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    shareTitle = "标题";
                    shareContent = "简介";
                }
                shareMethod(shareUrl, shareTitle, shareContent, imageUrl);
            }
        } else if (url.startsWith("tel:")) {
            // tel:123 yields 123 for the confirmation dialog; nothing is dialed until the user
            // confirms.
            showCallPhoneDialog(url.split(":")[1]);
        } else {
            view.loadUrl(url);
        }


        // Returning true always stops the WebView from loading the URL itself; ordinary links were
        // already loaded above.
        return true;
    }

    /**
     * Compares the target's host with the start URL's host, ignoring case, and requires an http or
     * https scheme. Returns false when either URL is null or the start URL has no host; e.g. a
     * start URL on host a.x accepts an https target on A.X but not one on b.x or one with scheme
     * ftp.
     */
    private boolean isSameHostAsStart(String target) {
        if (webInfo == null || target == null) {
            return false;
        }
        Uri base = Uri.parse(webInfo);
        Uri dest = Uri.parse(target);
        String baseHost = base.getHost();
        String destScheme = dest.getScheme();
        return baseHost != null && baseHost.equalsIgnoreCase(dest.getHost())
                && ("http".equalsIgnoreCase(destScheme) || "https".equalsIgnoreCase(destScheme));
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.ll_right:
                finish();
                break;
        }
    }

    /**
     * 弹出分享弹框
     *
     * @param url  链接
     * @param title   标题
     * @param desc 描述文案
     * @param image 图片地址
     */
    private void shareMethod(String url, String title, String desc, String image) {
        UMengShareHelper.shareWebLinkWithBoard(this, title, desc, url, image);
    }


    /**
     * Shows a confirm dialog for dialing callPhone; tapping outside does not dismiss it.
     */
    public void showCallPhoneDialog(final String callPhone) {
        final Dialog dialog = new Dialog(WebActicvityForFastMedical.this, R.style.Theme_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_call_phone);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Integer math multiplies before dividing, so a 1080 px wide screen gives a 900 px dialog.
        lp.width = DisplayUtil.getScreenWidth(this) * 5 / 6;
        dialogWindow.setAttributes(lp);

        TextView cancel = (TextView) dialog.findViewById(R.id.textView3);
        TextView callPhoneNum = (TextView) dialog.findViewById(R.id.textView1);
        callPhoneNum.setText("您确定要拨打 " + callPhone + " 吗？");
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView call = (TextView) dialog.findViewById(R.id.textView4);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    // An empty number is skipped, and any exception from placing the call is
                    // printed rather than escaping the click handler.
                    if (!StringUtil.isNullOrEmpty(callPhone)) {
                        PhoneCallUtil.call(WebActicvityForFastMedical.this, callPhone);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * Back first walks the WebView history; only on the first page does it leave, opening
     * MainActivity first when launched with isAdv.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (isAdv) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The base cleanup runs first, then the WebView's history and cache are cleared, its
        // children removed, and it is destroyed; it must not be touched after this.
        super.onDestroy();
        // 释放webview
        webView.clearHistory();
        webView.clearCache(true);
        webView.removeAllViews();
        webView.destroy();
    }

    public static void jumpOasisMedicalPayActivity(Context context, String webInfo, boolean isUrl) {
        Intent intent = new Intent();
        intent.setClass(context, WebActicvityForFastMedical.class);
        intent.putExtra(WEBINFO, webInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {

        // Runs when returning from the login screen: once user info exists and a return target is
        // pending, the WebView steps back one page and loads the target with the account id.
        if (softApplication.getUserInfo() != null && !StringUtil.isNullOrEmpty(webinfologin)) {
            webView.goBack();
            // The id is joined by plain concatenation, so the separator must come from the target:
            // one ending in '?a=1&' becomes '?a=1&customerid=' followed by accountid.
            String replace = webinfologin + "customerid=" + softApplication.getUserInfo().accountid;
            // Cleared before loading so this reload happens once per login, not on every resume.
            webinfologin = null;
            webView.loadUrl(replace);
        }
        super.onResume();


    }


    @Override
    public void dealLogicAfterWebInitView() {
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        // 设置应用缓存api
        settings.setAppCacheEnabled(true);
        settings.setSupportMultipleWindows(true);

        // 设置缓存模式,一共有四种模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 支持插件
        settings.setPluginState(WebSettings.PluginState.ON);

        // 设置字符编码
        settings.setDefaultTextEncodingName("utf-8");

        // 设置数据库目录
        String appCachePath = softApplication.getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(appCachePath);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Mixed-content modes exist only from API 21; compatibility mode lets an https page load
        // some http resources.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.loadUrl(webInfo);
        System.out.println("yao" + webInfo);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = webView.getTitle();
                setTitle(title);

            }

            // On a load error the WebView is hidden and the network-error view shown instead.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                showEmputyView("");
                webView.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return processUrl(view, url);
            }
        });

        // Replaces the plain WebChromeClient set above; pb_progress is hidden at 100 and shown
        // again when a new load reports less.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    pb_progress.setVisibility(View.GONE);
                } else {
                    if (View.GONE == pb_progress.getVisibility()) {
                        pb_progress.setVisibility(View.VISIBLE);
                    }
                    pb_progress.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setTitle(title);
            }
        });

    }

    @Override
    public WebView setWebUA() {
        return webView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so share callbacks from other apps reach
        // UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String ActivityTAG() {
        return null;
    }
}
