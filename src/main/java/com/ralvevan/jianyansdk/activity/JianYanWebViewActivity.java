/*
 * Shows a fixed agreement page in a WebView with JavaScript enabled, hides the title text, and
 * closes the screen from the return button.
 */
package com.ralvevan.jianyansdk.activity;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.sdk.base.framework.utils.e.a;

public class JianYanWebViewActivity extends Activity{

    private WebView webView;
    private TextView titleText;
    private Button returnButton;
    private void initView(){
        setContentView(a.a(this,"layout","jysdk_acitvity_webview"));
        webView = (WebView)findViewById(a.a(this,"id","jy_webview"));
        titleText = (TextView)findViewById(a.a(this,"id","jysdk_title_name_text")) ;
        returnButton = (Button)findViewById(a.a(this,"id","jysdk_title_return_button")) ;
        // INVISIBLE rather than GONE, so the title bar keeps the text's layout space.
        titleText.setVisibility(View.INVISIBLE);

        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JianYanWebViewActivity.this.finish();
            }
        });

        webView.loadUrl("https://e.189.cn/sdk/agreement/detail.do?hidetop=true");// 载入网页
        webView.getSettings().setJavaScriptEnabled(true);//是否允许执行js，默认为false。设置true时，会提醒可能造成XSS漏洞
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL certificate error cancels the load instead of proceeding, so a page with
                // a rejected certificate is not shown.
                handler.cancel();
            }
        });
    }
    /**
     * initView runs after super.onCreate and sets the layout first, since findViewById finds
     * nothing before setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
}
