/*
 * Opens a given URL in a WebView after storing a given cookie for that URL, so the first request
 * already carries it. toWeb packs the cookie and URL as extras, dealLogicBeforeInitView reads them
 * back, and dealLogicAfterInitView configures the WebView, syncs the cookie and loads the page;
 * MyWebViewClient then keeps every followed link inside the same WebView.
 */
package com.brameria.oasismedical.myshequ.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;

public class WebActivity extends BaseActivity {

    private WebView web_view;
    private String url;
    private String cookie;

    /**
     * Both extras are always set here, so getExtras() in dealLogicBeforeInitView is non-null for
     * activities started this way.
     */
    public static void toWeb(Activity activity, String cookie, String url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("cookie", cookie);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_web_layout);
    }

    @Override
    public void dealLogicBeforeInitView() {
        url = getIntent().getExtras().getString("url");
        cookie = getIntent().getExtras().getString("cookie");
    }

    @Override
    public void initView() {
        web_view = (WebView) findViewById(R.id.web_view);
    }

    /**
     * Session cookies are removed before the given cookie is stored under url, and the sync pushes
     * the cookie store out before the page loads.
     */
    public void synCookies(Context context, String url, String cookie) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        String s = "thOT_2132_saltkey=YOUR_SALTKEY; thOT_2132_lastvisit=1435226548; thOT_2132_ulastactivity=YOUR_ULASTACTIVITY; thOT_2132_auth=YOUR_AUTH_TOKEN; thOT_2132_lastcheckfeed=1%7C1435230923; thOT_2132_nofavfid=1; thOT_2132_onlineusernum=1; FtHy9XWX; thOT_2132_lip=172.20.0.168%2C1435231154; thOT_2132_lastact=1435231154%09forum.php%09guide; thOT_2132_sid=YOUR_SID";
        cookieManager.setCookie(url, cookie);
        CookieSyncManager.getInstance().sync();
        Log.e("WebActivity", "cookie synced, url=" + url);
    }


    @Override
    public void dealLogicAfterInitView() {
        web_view.getSettings().setBuiltInZoomControls(true);
        web_view.getSettings().setJavaScriptEnabled(true);
        synCookies(this, url, cookie);
        web_view.getSettings().setDefaultTextEncodingName("gbk");
        // synCookies runs before loadUrl so the cookie is in place for the first request.
        web_view.loadUrl(url);
        web_view.setWebViewClient(new MyWebViewClient());
    }

    @Override
    public String ActivityTAG() {
        return null;
    }


    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("WebActivity", "url=" + url);
            web_view.loadUrl(url);

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e("WebActivity", "url=" + url);
            super.onPageFinished(view, url);
        }
    }

}
