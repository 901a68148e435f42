/*
 * Shows a home care service. The web view loads the shared detail page with producttype=0 and
 * homecareid in both the cardid and homecareid parameters, and a separate request fills the header
 * name and booking price. The order button opens the one-key nurse booking screen with flag 1 and
 * the service id.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseWebActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.bean.HuLiChanPingBean;
import com.brameria.oasismedical.myfuwu.response.HuLiChanPingResponse;

/**
 * 护理服务详情：取服务信息显示名称和预约价，下方是详情网页；“立即预约”进入一键预约护理。
 */
public class ServerDetailWebActivity extends BaseWebActivity {

	private WebView webView;
	private TextView tv_product_title;
	private TextView tv_product_price;
	private String homecareid;
	/**
	 * Null until the detail request succeeds; network errors and non-zero codes are ignored.
	 */
	private HuLiChanPingBean serviceBean;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_server_detail_web);
	}

	@Override
	public void dealLogicBeforeInitView() {
		homecareid = getIntent().getStringExtra("homecareid");
	}

	@Override
	public void initView() {
		setTitle("服务详情");
		webView = (WebView) findViewById(R.id.webview);
		tv_product_title = (TextView) findViewById(R.id.tv_product_title);
		tv_product_price = (TextView) findViewById(R.id.tv_product_price);
		findViewById(R.id.btn_order).setOnClickListener(this);
	}

	@Override
	public WebView setWebUA() {
		return webView;
	}

	@Override
	public void dealLogicAfterWebInitView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		UserInfo userInfo = softApplication.getUserInfo();
		String accountid = userInfo == null ? "" : userInfo.accountid;
		webView.loadUrl(softApplication.getAppInfo().shopMallAddress + "appuser/html/commondetail.html?accountid="
				+ accountid + "&cardid=" + homecareid + "&producttype=0&homecareid=" + homecareid);
		// Uses the OnNetWorkComplete callback, whose onComplete receives only the parsed result.
		getNetWorkDate(RequestMaker.getInstance().getHuLiChanPinetails(homecareid),
				new OnNetWorkComplete<HuLiChanPingResponse>() {
					@Override
					public void onComplete(HuLiChanPingResponse result) {
						if (result != null && "0".equals(result.code) && result.data != null) {
							serviceBean = result.data;
							tv_product_title.setText(serviceBean.name);
							tv_product_price.setText("¥" + serviceBean.bookprice);
						}
					}

					@Override
					public void onNetError(String errorMsg) {
					}
				});
	}

	@Override
	public void onClickEvent(View v) {
		if (v.getId() == R.id.btn_order) {
			Intent intent = new Intent(this, OneKeyOrderNurProduceActivity.class);
			intent.putExtra("flag", 1);
			intent.putExtra("id", homecareid);
			// Before the detail arrives, name and bookprice are omitted and the booking screen
			// receives only flag and id.
			if (serviceBean != null) {
				intent.putExtra("name", serviceBean.name);
				intent.putExtra("bookprice", serviceBean.bookprice);
			}
			startActivity(intent);
		}
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

}
