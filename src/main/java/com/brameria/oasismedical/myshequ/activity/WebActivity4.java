package com.brameria.oasismedical.myshequ.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseWebActivity;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.myfuwu.activity.AddHealthRecordActivity;
import com.brameria.oasismedical.myhonghua.activity.PaySuccessActivity;
import com.brameria.oasismedical.myshequ.activity.AddTopicActivity;
import com.brameria.oasismedical.pay.Result;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.wxapi.WXPayEntryActivity;
import com.umeng.socialize.utils.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import net.sourceforge.simcpux.WXPayBean;
import net.sourceforge.simcpux.WXPayUtil;

@SuppressLint("HandlerLeak")
public class WebActivity4 extends BaseWebActivity {
	private static final String WEBINFO = "webInfo";
	private static final String RIGHT_CODE = "rightCode";
	private static final String ISREPORT = "isReport";
	private static final String ISURL = "isUrl";
	private LinearLayout ll_tishi;
	private WebView webView;
	private boolean isUrl;// 判断是请求网络还是加载本地数据
	private String webInfo;// 加载内容
	private int rightCode;// 右上角样式（1：隐藏，默认：展示图标）
	private String isReport;// 判断是否是护士报告页面
	private ProgressBar pb_progress;
	private String accountid;
	private String companyid;
	private String topicurl;
	/**
	 * Reset to false when each page starts and set to true by a load error; onPageFinished and
	 * onReceivedTitle both read it.
	 */
	private boolean isbad = false;
	private WXPayUtil wx;
	/**
	 * Set as msg.what on the Alipay result message, but the handler treats every message it gets
	 * as an Alipay result.
	 */
	private static int SDK_ALIPAY_FLAG = 1;
	private Handler mHandler;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_web1);
		// The empty view is attached to ll_all here, so later calls to showEmputyView and
		// hideEmputyView toggle a view that is already in the layout.
		initEmputyView();
		LinearLayout ll_all = (LinearLayout) findViewById(R.id.ll_all);
		ll_all.addView(emputyView_net);
		wx = new WXPayUtil(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		webInfo = getIntent().getStringExtra(WEBINFO);
		// Missing extras fall back to defaults: isUrl true, rightCode -1 (close icon allowed),
		// isReport null (page title used).
		isUrl = getIntent().getBooleanExtra(ISURL, true);
		rightCode = getIntent().getIntExtra(RIGHT_CODE, -1);
		isReport = getIntent().getStringExtra(ISREPORT);
		// The no-argument Handler binds to the looper of the thread running this method, so
		// processAlipayResult runs there rather than on the payment thread.
		mHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				String resultInfo = (String) msg.obj;
				processAlipayResult(resultInfo);
			};
		};

		findViewById(R.id.tv_tishi).setOnClickListener(this);
	}

	@Override
	public void initView() {
		webView = (WebView) findViewById(R.id.webview);
		pb_progress = (ProgressBar) findViewById(R.id.pb_progress);
		findViewById(R.id.ll_right).setOnClickListener(this);
		findViewById(R.id.ll_left).setOnClickListener(this);
		findViewById(R.id.ll_addtopic).setOnClickListener(this);
		// The close button and the WebView stay hidden until onPageFinished finds that history
		// exists or that the page loaded without error.
		findViewById(R.id.ll_right).setVisibility(View.INVISIBLE);
		webView.setVisibility(View.GONE);
		hideEmputyView();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void dealLogicAfterWebInitView() {
		WebSettings settings = webView.getSettings();
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptEnabled(true);
		settings.setAppCacheEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setDefaultTextEncodingName("utf-8");
		String appCachePath = softApplication.getDir("database", 0).getPath();
		settings.setDatabasePath(appCachePath);
		settings.setDomStorageEnabled(true);
		settings.setGeolocationEnabled(true);

		// MIXED_CONTENT_COMPATIBILITY_MODE exists only from API 21, so older devices keep the
		// WebView default.
		if (Build.VERSION.SDK_INT >= 21) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		if (isUrl) {
			webView.loadUrl(webInfo);

			webView.setWebViewClient(new WebViewClient() {

				@Override
				public void onPageStarted(WebView view, String url,
						Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
					isbad = false;

				}

				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					isbad = true;
					Log.e("info", "加载URL失败：errorCode：" + errorCode
							+ " description:" + description + " failingUrl"
							+ failingUrl);
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view,
						final String url) {
					Log.e("info", "shouldOverrideUrlLoading：" + url);

					return processUrl(view, url);
				}

				private boolean processUrl(WebView view, String url) {
					Log.e("info", "processUrl==" + url);
					if (url.startsWith("oasis://")) {

						if (url.startsWith("oasis://alipay?")) {
							toAlipay(url);
						} else if (url.startsWith("oasis://weixin?")) {
							if (!isAvilible(WebActivity4.this,
									"com.tencent.mm")) {
								showToast("您还未安装微信，请安装微信后再调用此功能");
								return true;
							}

							showProgressDialog("正在调用微信");
							String weixinSign = url.replace("oasis://weixin?",
									"");
							Log.e("info", "weixinSign==" + weixinSign);
							final WXPayBean bean = JSONObject.parseObject(
									weixinSign, WXPayBean.class);
							wx.sendPayReq(bean);
							// The callback dismisses the dialog only when isReceive is true, and
							// on errCode 0 it records the order id before opening
							// PaySuccessActivity with request code 1.
							new WXPayEntryActivity()
									.setWXRespListener(new WXPayEntryActivity.WXResponseListener() {
										@Override
										public void onWXResp(boolean isReceive,
												int errCode, String errMsg) {
											if (isReceive) {
												dismissProgressDialog();
											}
											if (!TextUtils.isEmpty(errMsg)) {
												showToast(errMsg);
											}

											if (errCode == 0) {
												SoftApplication.softApplication.orderId = bean.orderId;
												Log.e("info", "orderId=="
														+ bean.orderId);
												TurnToActivityUtils.turnToActivtyForResult(
														WebActivity4.this,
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

				// Splits the link at "&notify_url". The part before is URL-decoded, the part from
				// there on is kept as given, and the two are joined again. Example:
				// `a=1&out_trade_no="A1"&s=2&notify_url=x` gives out_trade_no A1.
				private void toAlipay(String url) {

					showProgressDialog("正在调用支付宝");
					url = url.replace("oasis://alipay?", "");
					int i = 0;
					try {
						i = url.indexOf("&notify_url");

						String ss = url.substring(0, i);
						String arg = URLDecoder.decode(ss, "utf-8");
						argsString = arg;
						Log.e("info", "argsString(参数)解码后：" + arg);
						String sign = url.substring(i);
						urlSignString = sign;
						Log.e("info", "urlSignString：" + sign);

						// i2 points at the start of &out_trade_no=" and i3 at the next "&.
						// Example: the substring &out_trade_no="A1 loses its prefix and leaves A1.
						int i2 = arg.indexOf("&out_trade_no=\"");
						int i3 = arg.indexOf("\"&", i2);
						String outTradeNo = arg.substring(i2, i3).replace(
								"&out_trade_no=\"", "");
						if (!TextUtils.isEmpty(outTradeNo)) {
							SoftApplication.softApplication.orderId = outTradeNo;
							Log.e("info", "orderId==" + outTradeNo);
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

					final String alipaySign = argsString + urlSignString;
					invokeAlipay(alipaySign);
				}

				// These fields live on the WebViewClient instance, so if decoding throws they keep
				// the values from the previous call.
				private String argsString;
				private String urlSignString;

				@Override
				public void onReceivedHttpAuthRequest(WebView view,
						HttpAuthHandler handler, String host, String realm) {
					super.onReceivedHttpAuthRequest(view, handler, host, realm);
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					if ("1".equals(isReport)) {
						setTitle("护士上门报告");
					} else if ("2".equals(isReport)) {
						setTitle("健康档案");
					} else {
						String title = webView.getTitle();
						setTitle(title);
					}

					// A page with back history gets the close button (unless rightCode is 1) and
					// no add-topic button. The root page shows add-topic only when the stored
					// JianKangZiXun flag is set.
					if (webView.canGoBack()) {
						findViewById(R.id.ll_right).setVisibility(
								View.VISIBLE);
						findViewById(R.id.ll_addtopic).setVisibility(
								View.INVISIBLE);
						if (rightCode == 1) {
							findViewById(R.id.ll_right).setVisibility(
									View.INVISIBLE);
						}
					} else {
						findViewById(R.id.ll_right).setVisibility(
								View.INVISIBLE);
						if (SharedPrefHelper.getInstance().getJianKangZiXun()) {
							findViewById(R.id.ll_addtopic).setVisibility(View.VISIBLE);
						}
					}
					// If an error was seen during this load, the error view replaces the WebView
					// and its title.
					if (isbad) {
						showEmputyView("访问失败了");
						view.setVisibility(View.GONE);
						setTitle("访问失败了");
					} else {
						webView.setVisibility(View.VISIBLE);
					}
				}
			});
		} else {
			webView.loadDataWithBaseURL("about:blank", webInfo, "*/html",
					"utf-8", null);
		}

		// This replaces the plain WebChromeClient set earlier in the method.
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// The bar is hidden at 100 and shown again the next time progress drops below 100.
				if (progress == 100) {
					pb_progress.setVisibility(View.GONE);
				} else {
					if (View.GONE == pb_progress.getVisibility()) {
						pb_progress.setVisibility(View.VISIBLE);
					}
					pb_progress.setProgress(progress);
				}
				super.onProgressChanged(view, progress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// When a load has failed, the "访问失败了" title set in onPageFinished is not
				// overwritten by the page's own title.
				if (!isbad) {
					setTitle(title);
				}
			}
		});
	}

	protected void invokeAlipay(final String alipaySign) {
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(WebActivity4.this);
				// 调用支付接口，获取支付结果
				Log.e("info", "alipaySign===" + alipaySign);
				// PayTask.pay blocks until the Alipay flow returns, so the result string goes back
				// to mHandler through a Message.
				String result = alipay.pay(alipaySign);
				Message msg = new Message();
				msg.what = SDK_ALIPAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	protected void processAlipayResult(String resultInfo) {
		Result payResult = new Result(resultInfo);
		String resultStatus = payResult.resultStatus;
		// The progress dialog from toAlipay is closed whatever the status is.
		dismissProgressDialog();
		// 判断resultStatus 为9000则代表支付成功
		if (TextUtils.equals(resultStatus, "9000")) {
			Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
			TurnToActivityUtils.turnToActivtyForResult(this,
					PaySuccessActivity.class, 1);
			// After success, onBackPressed steps back one page in the web history, or finishes the
			// activity if there is none.
			onBackPressed();
		} else if (TextUtils.equals(resultStatus, "8000")) {// 支付结果确认中
			Toast.makeText(this, "支付结果确认中", Toast.LENGTH_SHORT).show();

		} else {// 其他值就可以判断为支付失败，包括用户主动取消支付，
			Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_left:// 左上角的返回按钮
			onBackPressed();
			break;
		case R.id.ll_right:// 右上角的关闭按钮
			finish();
			break;
		case R.id.tv_tishi:// 填写就诊人信息的点击事件
			Intent intent = new Intent(WebActivity4.this,
					AddHealthRecordActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_addtopic:// 添加话题点击事件
			TurnToActivityUtils.turnToActivty(
					WebActivity4.this, new Intent(),
					AddTopicActivity.class);
			finish();
			break;
		default:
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
		// The JianKangZiXun flag is reset on both the normal path and the exception path, but only
		// when the WebView was created.
		if (webView != null) {
			try {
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
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);

	}

	@Override
	public String ActivityTAG() {
		return "WebView页面";
	}

	/**
	 * The three overloads differ only in which extra they add; extras that are left out take the
	 * defaults read in dealLogicBeforeInitView.
	 */
	public static void jumpWebActivity(Context context, String webInfo,
			boolean isUrl) {
		Intent intent = new Intent();
		intent.setClass(context, WebActivity4.class);
		intent.putExtra(WEBINFO, webInfo);
		intent.putExtra(ISURL, isUrl);
		context.startActivity(intent);
	}

	public static void jumpWebActivity(Context context, String webInfo,
			boolean isUrl, String isReport) {
		Intent intent = new Intent();
		intent.setClass(context, WebActivity4.class);
		intent.putExtra(WEBINFO, webInfo);
		intent.putExtra(ISURL, isUrl);
		intent.putExtra(ISREPORT, isReport);
		context.startActivity(intent);
	}

	public static void jumpWebActivity(Context context, String webInfo,
			boolean isUrl, int rightCode) {
		Intent intent = new Intent();
		intent.setClass(context, WebActivity4.class);
		intent.putExtra(WEBINFO, webInfo);
		intent.putExtra(ISURL, isUrl);
		intent.putExtra(RIGHT_CODE, rightCode);
		context.startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// The back key walks back through the web history first, and only closes the activity once
		// it is at the first page.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	public WebView setWebUA() {

		// Gives BaseWebActivity the WebView instance that this screen uses.
		return webView;
	}

	/**
	 * 检测apk是否安装
	 * 
	 * @param mContext
	 * @param packageName
	 *            包名
	 * @return true安装
	 */
	private boolean isAvilible(Context mContext, String packageName) {
		// 获取packagemanager
		final PackageManager packageManager = getApplicationContext()
				.getPackageManager();
		// 获取所有已安装程序的包信息
		List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
		// Compares package names exactly against every installed package, and returns false if the
		// list is null or has no match.
		if (packageInfos != null) {
			for (int i = 0; i < packageInfos.size(); i++) {
				String pn = packageInfos.get(i).packageName;
				if (packageName.equals(pn)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the one used when PaySuccessActivity is opened after an Alipay or
		// WeChat payment.
		if (requestCode == 1) {
			if (resultCode == 1) {
				// Going back by the current index returns to the first history entry. Example: at
				// index 3, goBackOrForward(-3) lands on index 0.
				int currentIndex = webView.copyBackForwardList()
						.getCurrentIndex();
				if (webView.canGoBackOrForward(-currentIndex)) {
					webView.goBackOrForward(-currentIndex);
				}
			} else {
				// Any other result code leaves the page as it is, unless it is
				// PaySuccessActivity.CLOSE_WEBVIEW, which closes the activity.
				if (resultCode == PaySuccessActivity.CLOSE_WEBVIEW) {
					finish();
				}
			}
		}
	}
}
