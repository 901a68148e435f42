/*
 * Sets up WebView screens: after the layout is built it takes the WebView from setWebUA, resumes
 * timers and appends the client marker and app version to the user agent. It then hands over to
 * dealLogicAfterWebInitView. The empty view is replaced by a network-error view whose back button
 * finishes the activity and whose retry button reloads when connected. destroyWebView stops and
 * blanks the page and pauses timers.
 */
package com.brameria.oasismedical.framework.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brameria.oasismedical.R;

/**
 * Webview与Activity的基类
 * 其他有关WebView的Activity继承于此
 * 
 */
public abstract class BaseWebActivity extends BaseActivity {
	protected View emputyView_net;// 空view

	private LinearLayout ll_emputyView;// empty布局
	/**
	 * 返回需要设置UA的WebView
	 */
	public abstract WebView setWebUA();

	private WebView webView;
	Button tv_back;
	Button tv_refresh;

	@Override
	public void dealLogicAfterInitView() {
		webView = setWebUA();
		// Timers are process-wide and may still be paused by an earlier destroyWebView.
		webView.resumeTimers();
		WebSettings ws= webView.getSettings();
		String ua = ws.getUserAgentString();
		// For example, user agent ua with version 2.1 becomes ua +
		// "&&&android-oasisapp-client/2.1".
		ws.setUserAgentString(ua+"&&&android-oasisapp-client/" + softApplication.getAppVersionName());

		dealLogicAfterWebInitView();
	}
	
	/*
	 * 初始化网络出错view
	 */
	@Override
	public void initEmputyView() {
		emputyView_net = LayoutInflater.from(this).inflate(R.layout.empty_view_network, null);
		ll_emputyView = (LinearLayout) emputyView_net.findViewById(R.id.ll_emputyView);
		tv_back=(Button) emputyView_net.findViewById(R.id.button_emptyNewwork_back);
		tv_refresh=(Button) emputyView_net.findViewById(R.id.button_emptyNewwork_again);
		tv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_refresh.setOnClickListener(v -> {
			// Reload only when some network is connected; otherwise the error layout stays in
			// place of the page.
			if (isNetworkAvailable(getApplicationContext())) {
				webView.reload();
				webView.setVisibility(View.VISIBLE);
				ll_emputyView.setVisibility(View.GONE);
			}else {
				ll_emputyView.setVisibility(View.VISIBLE);
				webView.setVisibility(View.GONE);
			}
		});
	}
	/**
	 * 判断网络
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivityManager != null) {
			NetworkInfo[] allNetworkInfo = connectivityManager
					.getAllNetworkInfo();
			if (allNetworkInfo != null) {
				for (int i = 0; i < allNetworkInfo.length; i++) {
					// Returns true as soon as any network reports CONNECTED.
					if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	@Override
	public void showEmputyView(String msg) {
			if (ll_emputyView != null) {
				ll_emputyView.setVisibility(View.VISIBLE);
			}
	}
	
	/**
	 * 隐藏Empty布局
	 */
	@Override
	public void hideEmputyView() {
		if (ll_emputyView != null) {
			ll_emputyView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * WebView布局初始化完成后的逻辑
	 */
	public abstract void dealLogicAfterWebInitView();

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	public void destroyWebView(){
		if(webView!=null){
			webView.stopLoading();
			webView.loadUrl("about:blank");
			webView.pauseTimers();
			// Dropping the reference makes a second call do nothing.
			webView = null;
		}
	}
}
