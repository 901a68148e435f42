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
import android.view.MotionEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.pridatec.oasismedical.util.UMengShareHelper;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseWebActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.myhonghua.activity.PaySuccessActivity;
import com.brameria.oasismedical.myshequ.response.GetShareContentResponse;
import com.brameria.oasismedical.pay.Result;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.wxapi.WXPayEntryActivity;
import com.umeng.socialize.UMShareAPI;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import net.sourceforge.simcpux.WXPayBean;
import net.sourceforge.simcpux.WXPayUtil;

/**
 * Web页面加载
 */
public class WebActivity2 extends BaseWebActivity {

	private WebView webView;
	private LinearLayout ll_right;
	private ProgressBar pb_progress;
	/**
	 * Intent extra keys written by the jumpWebActivity overloads and read back in
	 * dealLogicBeforeInitView; "isshare" and "activeid" use literal keys instead.
	 */
	private static final String WEBINFO = "webInfo";
	private static final String ISURL = "isUrl";
	private static final String RIGHT_CODE = "rightCode";
	private static final String ISREPORT = "isReport";
	private String webInfo;
	/**
	 * Stays -1 when the extra is absent; the value 1 hides the right button once the page has back
	 * history.
	 */
	private int rightCode;
	private String isReport;
	private boolean isUrl;
	/**
	 * Set by onReceivedError and cleared in onPageStarted; onPageFinished and onReceivedTitle read
	 * it to decide between the error view and the page.
	 */
	private boolean isbad=false;
	private String activeid,isshare;
	private ImageView iv_share;
	
	// 支付宝支付FLAG
	private static int SDK_ALIPAY_FLAG = 1;

	/**
	 * Receives the Alipay result string from the worker thread started in invokeAlipay, so the
	 * result is handled on the thread that created this Handler.
	 */
	private Handler mHandler;
	private WXPayUtil wx;
	private UMengShareHelper uMengShareHelper;

	public void setContentLayout() {
		setContentView(R.layout.activity_web);
		initEmputyView();
		((LinearLayout) findViewById(R.id.ll_all)).addView(emputyView_net);
		// Must exist before processUrl handles a weixin link, because sendPayReq is called on it
		// there.
		wx = new WXPayUtil(this);
		uMengShareHelper = new UMengShareHelper(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		webInfo = getIntent().getStringExtra(WEBINFO);
		// Defaults to true, so a caller that omits the extra has webInfo treated as a URL.
		isUrl = getIntent().getBooleanExtra(ISURL, true);
		rightCode = getIntent().getIntExtra(RIGHT_CODE, -1);
		isReport = getIntent().getStringExtra(ISREPORT);
		isshare = getIntent().getStringExtra("isshare");
		activeid = getIntent().getStringExtra("activeid");
		
		
		// Every message goes to processAlipayResult whatever its what value; invokeAlipay is the
		// only sender shown.
		mHandler = new Handler() {
			@SuppressWarnings("unused")
			public void handleMessage(Message msg) {
				@SuppressWarnings("unchecked")
				String resultObj = (String) msg.obj;
				processAlipayResult(resultObj);
			};
		};
	}

	public void initView() {	
		ll_right = (LinearLayout) findViewById(R.id.ll_right);
		iv_share = (ImageView) findViewById(R.id.iv_share);
		// The share button is shown only for the exact value "Y"; null or any other value leaves
		// the layout's visibility unchanged.
		if("Y".equals(isshare)){
			ll_right.setVisibility(View.VISIBLE);
			iv_share.setVisibility(View.VISIBLE);
		}
		webView = (WebView) findViewById(R.id.webview);
		pb_progress = (ProgressBar) findViewById(R.id.pb_progress);
		
		ll_right.setOnClickListener(this);
		findViewById(R.id.ll_left).setOnClickListener(this);
		findViewById(R.id.ll_addtopic).setOnClickListener(this);
		

		// The WebView stays hidden until onPageFinished sees a load that raised no error.
		webView.setVisibility(View.GONE);
		hideEmputyView();
	}
	 
	/**
	 * Asks the server for the share content of activeid; response code "0" opens the share board
	 * with the returned title, icon, description and link, any other code shows the server
	 * message, and a null response or a request error shows a generic toast.
	 */
	public void getShareData(String activeid) {
		getNetWorkDate(RequestMaker.getInstance().getShareContent(activeid), new HttpRequestAsyncTask.OnCompleteListener<GetShareContentResponse>() {
			public void onError() {
				dismissProgressDialog();
				showToast("服务器异常");
			};

			@Override
			public void onComplete(GetShareContentResponse t, String resultString) {
				if (t != null) {
					if (t.code.equals("0")) {
						shareMethod(t.content.sharetitle,t.content.shareicon,t.content.sharedesc,t.content.shareurl);  
					} else {
						showToast(t.msg);
					}
				} else {
					showToast("服务器异常");
				}

			};

		}); 

	}
	
	
	private void shareMethod(String shareTitle,String shareImage,String shareDescription,String shareUrl) {
		// 启动分享面板
		UMengShareHelper.shareWebLinkWithBoard(this, shareTitle, shareDescription, shareUrl, shareImage);
	}
	
	@Override
	public void dealLogicAfterWebInitView() {

		WebSettings webSettings = webView.getSettings();
		// 让WebView能够响应"viewport"的html标签
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webView.setWebChromeClient(new WebChromeClient());

		// 启用缓存
		webSettings.setAppCacheEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// 以兼容模式加载混合内容
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		// Web database storage goes to the app-private "database" directory.
		String cacheDirPath = softApplication.getDir("database", Context.MODE_PRIVATE).getPath();
		webSettings.setDatabasePath(cacheDirPath);
		// 开启 DOM storage API 功能
		webSettings.setDomStorageEnabled(true);
		// 开启location
		webSettings.setGeolocationEnabled(true);
		// 允许插件(Plugins)
		webSettings.setPluginState(WebSettings.PluginState.ON);
		// 设置编码方式
		webSettings.setDefaultTextEncodingName("utf-8");

		if (isUrl) {
			webView.loadUrl(webInfo);
			webView.setWebViewClient(new WebViewClient() {
				
				
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
					// Reset on every page start so a failure on an earlier page does not mark a
					// later successful load as bad.
					isbad=false;
				}

				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					isbad=true;
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					return processUrl(view, url);

				}
				
				// Hold the decoded order part and the raw notify/sign tail between parsing and
				// concatenation in toAlipay.
				private String argsString;

				private String urlSignString;

				/**
				 * 处理接收到的url
				 * 
				 * @param view
				 * @param url
				 * @return
				 */
				private boolean processUrl(WebView view, String url) {
					if (url.startsWith("oasis://")) {//支付宝和微信支付
						if(url.startsWith("oasis://alipay?")){
							//支付宝支付
							toAlipay(url);
						}else if(url.startsWith("oasis://weixin?")){
							//微信支付
							isAvilible(WebActivity2.this, "com.tencent.mm");
							showProgressDialog("正在调用微信");
							String replaceUrl = url.replace("oasis://weixin?", "");
							final WXPayBean wxPayBean = JSONObject.parseObject(replaceUrl, WXPayBean.class);
							wx.sendPayReq(wxPayBean);
							
							WXPayEntryActivity wx=new WXPayEntryActivity();
							// On errCode 0 the order id is stored on the application and
							// PaySuccessActivity opens with request code 1; every other code only
							// shows desc when it is not empty.
							wx.setWXRespListener(new WXPayEntryActivity.WXResponseListener() {
								@Override
								public void onWXResp(boolean showDiaglog,
										int errCode, String desc) {
									if (showDiaglog) {
										dismissProgressDialog();
									}
									if (!TextUtils.isEmpty(desc)) {
										showToast(desc);
									}
									switch (errCode) {
									// 成功
									case 0:
										SoftApplication.softApplication.orderId=wxPayBean.orderId;
										TurnToActivityUtils.turnToActivtyForResult(WebActivity2.this, PaySuccessActivity.class,1);
										break;
									default:
										break;
									}
								}
							});
							
						}
					} else {
						view.loadUrl(url);
					}
					return true;
				}
				
				private void toAlipay(String url){
					showProgressDialog("正在调用支付宝");
					String replaceUrl = url.replace("oasis://alipay?", "");
					// Only the part before "&notify_url" is URL-decoded; the tail from
					// "&notify_url" onward is appended unchanged.
					int index = replaceUrl.indexOf("&notify_url");
					try {
						argsString = replaceUrl.substring(0, index);
						argsString = URLDecoder.decode(argsString,"utf-8");
						urlSignString = replaceUrl.substring(index);
						int indexof = argsString.indexOf("&out_trade_no=\"");
						int  lastIndexof= argsString.indexOf("\"&", indexof);		
						// For a decoded prefix like partner="p"&out_trade_no="123"&subject="s",
						// the substring runs from &out_trade_no=" to the next quote-ampersand,
						// giving &out_trade_no="123", and removing the prefix leaves 123.
						String orderId = argsString.substring(indexof, lastIndexof).replace("&out_trade_no=\"", "");
						if(!TextUtils.isEmpty(orderId)){
							SoftApplication.softApplication.orderId=orderId;
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					
					
					
					// The decoded prefix joined with the undecoded tail forms the order string
					// passed to the Alipay SDK.
					String alipaySign = argsString + urlSignString;
					invokeAlipay(alipaySign);
				}

				@Override
				public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
					super.onReceivedHttpAuthRequest(view, handler, host, realm);
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					
					// isReport "1" or "2" forces a fixed title; any other value, including null,
					// uses the page's own title.
					if ("1".equals(isReport)) {
						// 护士上门信息
						setTitle("护士上门报告");
					} else if ("2".equals(isReport)) {
						// 健康档案
						setTitle("健康档案");
					}else {
						String title = webView.getTitle();
						setTitle(title);
					}
					
					// With back history, the add-topic button is hidden, and with rightCode 1 the
					// right button too; at the first page, add-topic appears only while the
					// SharedPrefHelper flag is set.
					if(webView.canGoBack()){
						// 隐藏添加话题按钮
						findViewById(R.id.ll_addtopic).setVisibility(View.INVISIBLE);
						//隐藏退出按钮
						if(1 == rightCode){
							findViewById(R.id.ll_right).setVisibility(View.INVISIBLE);
						}
					}else{
						if (SharedPrefHelper.getInstance().getJianKangZiXun()) {
							//显示添加话题按钮
							findViewById(R.id.ll_addtopic).setVisibility(View.VISIBLE);
						}
					}
					// On a failed load the empty view and failure title replace the page;
					// otherwise the WebView hidden in initView is revealed.
					if(isbad){                
						showEmputyView("访问失败了");
						view.setVisibility(View.GONE);
						setTitle("访问失败了");
					}else{
						webView.setVisibility(View.VISIBLE);
					}
				
				}
				
			});
		} else {
			// Renders webInfo as markup with about:blank as the base URL; no WebViewClient is
			// installed on this path.
			webView.loadDataWithBaseURL("about:blank", webInfo, "*/html", "utf-8", null);

		}

		webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar is hidden; any lower value, for example 40, shows the bar again
				// if hidden and sets it to 40.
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
				// Skipped after an error so a late page title does not overwrite the failure title
				// set in onPageFinished.
				if(!isbad){
					
					setTitle(title);
				}
			}
		});
	}

	/**
	 * PayTask.pay is run on a new thread rather than the calling one, and its result is posted
	 * back through mHandler with what set to SDK_ALIPAY_FLAG.
	 */
	protected void invokeAlipay(final String alipaySign) {
		Runnable alipayTask = new Runnable() {

			@Override
			public void run() {
				PayTask alipay = new PayTask(WebActivity2.this);
				String payResult = alipay.pay(alipaySign);
				Message resultMsg = new Message();
				resultMsg.what = SDK_ALIPAY_FLAG;
				resultMsg.obj = payResult;
				mHandler.sendMessage(resultMsg);
			}
		};
		new Thread(alipayTask).start();
	}

	/**
	 * Result parses the raw SDK string; status "9000" shows success, opens PaySuccessActivity with
	 * request code 1 and then steps back through onBackPressed, "8000" reports the result as
	 * pending, and anything else reports failure.
	 */
	protected void processAlipayResult(String result) {
		Result resultObj = new Result(result);
		String resultStatus = resultObj.resultStatus;
		dismissProgressDialog();
		if (TextUtils.equals(resultStatus, "9000")) {
			// 处理支付成功的结果
			Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
			TurnToActivityUtils.turnToActivtyForResult(this, PaySuccessActivity.class,1);
			onBackPressed();
		} else if (TextUtils.equals(resultStatus, "8000")) {
			// 处理支付结果确认中的结果
			Toast.makeText(this, "支付结果确认中", Toast.LENGTH_SHORT).show();
		} else {
			// 处理其他情况的结果
			Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_left://返回键
			onBackPressed();
			break;
		case R.id.ll_right://分享按钮
			// Without the activeid extra the share click does nothing.
			if(activeid!=null){
				getShareData(activeid);
			}
			break;
		case R.id.ll_addtopic://添加话题
			// Opening the add-topic screen also finishes this activity, so returning does not come
			// back here.
			TurnToActivityUtils.turnToActivty(this, new Intent(), AddTopicActivity.class);
			finish();
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			try {
				// The JianKangZiXun flag is cleared on destroy, also when cleanup throws, so the
				// add-topic button stays hidden next time unless the flag is set again.
				SharedPrefHelper.getInstance().setJianKangZiXun(false);
				webView.clearHistory();
				webView.clearCache(true);
				webView.removeAllViews();
				
				webView.destroy();
			} catch (Exception e) {
				SharedPrefHelper.getInstance().setJianKangZiXun(false);
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	/**
	 * Each overload puts only its own extras; the rest fall back to the defaults in
	 * dealLogicBeforeInitView, such as rightCode -1 and isReport null.
	 */
	public static void jumpWebActivity(Context context, String webInfo, boolean isUrl) {
		Intent data = new Intent();
		data.setClass(context, WebActivity2.class);
		data.putExtra(WEBINFO, webInfo);
		data.putExtra(ISURL, isUrl);
		context.startActivity(data);
	}
	
	public static void jumpWebActivity(Context context, String webInfo, String isShare,String activeid,boolean isUrl) {
		Intent data = new Intent();
		data.setClass(context, WebActivity2.class);
		data.putExtra(WEBINFO, webInfo);
		data.putExtra(ISURL, isUrl);
		data.putExtra("isshare", isShare);
		data.putExtra("activeid", activeid);
		context.startActivity(data);
	}

	public static void jumpWebActivity(Context context, String webInfo, boolean isUrl, String isReport) {
		Intent data = new Intent();
		data.setClass(context, WebActivity2.class);
		data.putExtra(WEBINFO, webInfo);
		data.putExtra(ISURL, isUrl);
		data.putExtra(ISREPORT, isReport);
		context.startActivity(data);
	}

	public static void jumpWebActivity(Context context, String webInfo, boolean isUrl, int rightCode) {
		Intent data = new Intent();
		data.setClass(context, WebActivity2.class);
		data.putExtra(WEBINFO, webInfo);
		data.putExtra(ISURL, isUrl);
		data.putExtra(RIGHT_CODE, rightCode);
		context.startActivity(data);
	}

	@Override
	public void onBackPressed() {
		// Back first walks the web history; only at its first entry does the activity finish, and
		// both rightCode branches end the same way.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			if (1 == rightCode) {
				System.out.println("------" + rightCode);
				finish();
			} else {
				finish();
			}
		}
	}

	@Override
	public WebView setWebUA() {
		// Returns the WebView bound in initView; it is null before initView runs.
		return webView;
	}
	
	@Override
	public String ActivityTAG() {
		return "WebView页面";
	}
	
	/**
	 * Scans the full installed-package list linearly and returns true on an exact package-name
	 * match, logging the count and every name it checks.
	 */
	private boolean isAvilible(Context context, String packageName) {
		final PackageManager packageManager = getApplicationContext().getPackageManager();// 获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		Log.d("isWeixinAvilible","============="+"pinfo1:"+pinfo.size());
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				Log.d("isWeixinAvilible","============="+"packageName1:"+pn);
				if (packageName.equals(pn)) {
					return true;
				}
			}
		}
		return false;
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Share results are forwarded to UMShareAPI before the request code is checked, so they
		// are handled for every request.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			if (resultCode == 1) {
				// Result code 1 rewinds to the first history entry: with the current index at 3,
				// goBackOrForward(-3) lands on index 0.
				WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
				int index = mWebBackForwardList.getCurrentIndex();
				if (webView.canGoBackOrForward(-index)) {
					webView.goBackOrForward(-index);
				}
			}else if (resultCode == PaySuccessActivity.CLOSE_WEBVIEW) {
				finish();
			}
		}
	}
}
