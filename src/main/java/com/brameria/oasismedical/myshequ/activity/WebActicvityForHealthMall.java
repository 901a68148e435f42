package com.brameria.oasismedical.myshequ.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseWebActivity;
import com.brameria.oasismedical.main.MainActivity;
import com.brameria.oasismedical.myhonghua.activity.PaySuccessActivity;
import com.brameria.oasismedical.pay.Result;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.wxapi.WXPayEntryActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import net.sourceforge.simcpux.WXPayBean;
import net.sourceforge.simcpux.WXPayUtil;

/**
 * 健康商城
 */
public class WebActicvityForHealthMall extends BaseWebActivity {

    private WebView webView;
    private static final String WEBINFO = "webInfo";
    /**
     * Start URL from the webInfo extra, loaded once in dealLogicAfterWebInitView.
     */
    private String webInfo;
    private ProgressBar pb_progress;

    private WXPayUtil wx;
    /**
     * Decoded Alipay order arguments: the part of the link before &notify_url.
     */
    private String argsString;
    /**
     * The tail from &notify_url on, kept undecoded and appended to argsString to form the string
     * given to the Alipay SDK.
     */
    private String urlSignString;
    private boolean isAdv;


    /**
     * Receives Alipay results from the payment thread; built without a Looper argument, so
     * handleMessage runs on the thread that created it in dealLogicBeforeInitView.
     */
    private Handler mHandler;
    /**
     * Set as the what of each Alipay result message; the handler treats every message as an Alipay
     * result without checking it.
     */
    private static int SDK_ALIPAY_FLAG = 1;


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_web);
    }

    @Override
    public void dealLogicBeforeInitView() {
        webInfo = getIntent().getStringExtra(WEBINFO);
        isAdv = getIntent().getBooleanExtra("isAdv", false);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // msg.obj carries the raw result string returned by PayTask.pay.
                String resultInfo = (String) msg.obj;
                processAlipayResult(resultInfo);
            }
        };
    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.webview);
        pb_progress = (ProgressBar) findViewById(R.id.pb_progress);
        // The right button is hidden and the left one routed to onClickEvent, where it acts as
        // back.
        findViewById(R.id.ll_right).setVisibility(View.INVISIBLE);
        findViewById(R.id.ll_left).setOnClickListener(this);
        wx = new WXPayUtil(this);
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
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.loadUrl(webInfo);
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

            // Load errors get only the default handling; no error view is shown.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return processUrl(view, url);
            }
        });

        // Replaces the plain WebChromeClient set above; shows pb_progress during loads, hides it
        // at 100, and copies received titles to the activity.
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

    private boolean processUrl(WebView view, String url) {
        if (url.startsWith("oasis://")) {
            if (url.startsWith("oasis://alipay?")) {
                // 调支付宝
                toAlipay(url);

            } else if (url.startsWith("oasis://weixin?")) {
                // 调微信
                isAvilible(this, "com.tencent.mm");
                showProgressDialog("正在调用微信");
                // The text after the prefix must be a JSON object that fastjson maps onto
                // WXPayBean, including the orderId used on success.
                String replace = url.replace("oasis://weixin?", "");
                final WXPayBean bean = JSONObject.parseObject(replace, WXPayBean.class);
                wx.sendPayReq(bean);
                WXPayEntryActivity wxPayEntryActivity = new WXPayEntryActivity();
                // The listener reports the WeChat outcome: the progress dialog is closed when
                // asked, any message is toasted, and errCode 0 records bean.orderId in the
                // application and opens PaySuccessActivity with request code 1.
                wxPayEntryActivity.setWXRespListener(new WXPayEntryActivity.WXResponseListener() {
                    @Override
                    public void onWXResp(boolean isCloseDiaglog, int errCode, String strMsg) {
                        if (isCloseDiaglog) {
                            dismissProgressDialog();
                        }
                        if (!TextUtils.isEmpty(strMsg)) {
                            showToast(strMsg);
                        }
                        if (errCode == 0) {// 微信支付成功
                            SoftApplication.softApplication.orderId = bean.orderId;
                            Log.e("info", "orderId==" + bean.orderId);
                            TurnToActivityUtils.turnToActivtyForResult(WebActicvityForHealthMall.this,
                                    PaySuccessActivity.class, 1);
                        }
                    }
                });
            }
        } else {
            view.loadUrl(url);
        }


        return true;
    }

    /**
     * Splits the link into decoded arguments and an undecoded notify/sign tail, records
     * out_trade_no as the current order id, then rejoins both parts and starts the payment. The
     * link must contain &notify_url and a quoted &out_trade_no="..." followed by "&, since missing
     * markers make substring throw and only UnsupportedEncodingException is caught.
     */
    private void toAlipay(String url) {
        showProgressDialog("正在调用支付宝");
        String replace = url.replace("oasis://alipay?", "");
        try {
            int index = replace.indexOf("&notify_url");
            argsString = replace.substring(0, index);
            argsString = URLDecoder.decode(argsString, "utf-8");
            urlSignString = replace.substring(index);

            // 获取“out_trade_no”具体内容

            int begin = argsString.indexOf("&out_trade_no=\"");

            // Example: arguments a="1"&out_trade_no="77"&b="2" give begin at &out_trade_no=" and
            // end at the "& after 77, so the substring is &out_trade_no="77 and removing the
            // marker leaves 77.
            int end = argsString.indexOf("\"&", begin);

            String orderId = argsString.substring(begin, end);

            orderId = orderId.replace("&out_trade_no=\"", "");

            // An empty value between the quotes leaves the previously stored order id untouched.
            if (!TextUtils.isEmpty(orderId)) {
                // 记录订单号
                SoftApplication.softApplication.orderId = orderId;
                Log.e("info", "orderId==" + orderId);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 拼接参数与签名后调用支付
        String aliSign = argsString + urlSignString;
        // The arguments are joined decoded while the tail stays as received.
        invokeAlipay(aliSign);
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and posts the
     * result string to mHandler, which handles it on the main thread.
     */
    protected void invokeAlipay(final String aliSign) {
        Runnable payR = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(WebActicvityForHealthMall.this);
                String result = alipay.pay(aliSign);
                Message msg = new Message();
                msg.what = SDK_ALIPAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payR);
        payThread.start();
    }

    /**
     * Parses the status from the result string and closes the progress dialog opened by toAlipay
     * before reacting to it.
     */
    protected void processAlipayResult(String resultInfo) {
        Result result = new Result(resultInfo);
        String resultStatus = result.resultStatus;
        dismissProgressDialog();
        // Status 9000 toasts success, opens PaySuccessActivity with request code 1 and then runs
        // back handling; 8000 toasts that the result is being confirmed; anything else, including
        // a null status, toasts failure.
        if (TextUtils.equals(resultStatus, "9000")) {
            Toast.makeText(WebActicvityForHealthMall.this, "支付成功", Toast.LENGTH_SHORT).show();
            TurnToActivityUtils.turnToActivtyForResult(WebActicvityForHealthMall.this, PaySuccessActivity.class, 1);
            onBackPressed();
        } else {
            if (TextUtils.equals(resultStatus, "8000")) {
                Toast.makeText(WebActicvityForHealthMall.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(WebActicvityForHealthMall.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Scans all installed packages for an exact package-name match; returns false when the list is
     * null or no entry matches, with cost growing with the number of installed apps.
     */
    private boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = getApplicationContext().getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (packageName.equals(pn))
                    return true;
            }
        }
        return false;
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
     * Back steps through WebView history first; on the first page it finishes, opening
     * MainActivity first when launched with isAdv. processAlipayResult also calls this after a
     * successful payment.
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
        super.onDestroy();
        // 释放webview
        webView.clearHistory();
        webView.clearCache(true);
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * Starts the mall with only the webInfo extra, leaving isAdv false.
     */
    public static void jumpHealthActivity(Context context, String webInfo, boolean isUrl) {
        Intent intent = new Intent();
        intent.setClass(context, WebActicvityForHealthMall.class);
        intent.putExtra(WEBINFO, webInfo);
        context.startActivity(intent);
    }


    @Override
    public WebView setWebUA() {
        return webView;
    }

    @Override
    public String ActivityTAG() {
        return null;
    }

}
