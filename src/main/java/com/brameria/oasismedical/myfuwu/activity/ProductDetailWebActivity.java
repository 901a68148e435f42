/*
 * Shows a card product. The web view loads a detail page from the shop mall address with the
 * account id and cardid, while getPrdDetail fills the header title and price. The fetched
 * PrdCardInfoBean is also what buying needs, so the buy button is refused until that request has
 * succeeded. Buying requires a logged-in user, creates a card order, and passes the returned order
 * bean together with the product bean to ShopMallPayActivity.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseWebActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.bean.PrdCardInfoBean;
import com.brameria.oasismedical.myfuwu.parser.PrdDetailResponse;
import com.brameria.oasismedical.myfuwu.response.GeneraterCardOrderResponse;

/**
 * 卡券（产品）详情：取产品信息显示名称和价格，下方是详情网页；“立即购买”生成卡券订单后进入商城支付。
 */
public class ProductDetailWebActivity extends BaseWebActivity {

	private WebView webView;
	private TextView tv_product_title;
	private TextView tv_product_price;
	private String cardid;
	/**
	 * Null until getPrdDetail succeeds. Failures leave it null with no message, because onError
	 * does nothing and a non-zero code is ignored.
	 */
	private PrdCardInfoBean prdCardInfoBean;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_product_detail_web);
	}

	@Override
	public void dealLogicBeforeInitView() {
		cardid = getIntent().getStringExtra("cardid");
	}

	@Override
	public void initView() {
		String title = getIntent().getStringExtra("title");
		// A missing title extra falls back to a fixed title.
		setTitle(title == null ? "产品详情" : title);
		webView = (WebView) findViewById(R.id.webview);
		tv_product_title = (TextView) findViewById(R.id.tv_product_title);
		tv_product_price = (TextView) findViewById(R.id.tv_product_price);
		findViewById(R.id.btn_buy).setOnClickListener(this);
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
		// A logged-out user gets an empty accountid so the page still loads.
		String accountid = userInfo == null ? "" : userInfo.accountid;
		webView.loadUrl(softApplication.getAppInfo().shopMallAddress + "appuser/html/commondetail.html?accountid="
				+ accountid + "&cardid=" + cardid + "&producttype=1");
		getPrdDetail();
	}

	private void getPrdDetail() {
		getNetWorkDate(RequestMaker.getInstance().getPrdDetailRequest(cardid),
				new HttpRequestAsyncTask.OnCompleteListener<PrdDetailResponse>() {

					@Override
					public void onComplete(PrdDetailResponse result, String resultString) {
						if (result != null && "0".equals(result.code) && result.prdcardinfo != null) {
							prdCardInfoBean = result.prdcardinfo;
							tv_product_title.setText(prdCardInfoBean.title);
							tv_product_price.setText("¥" + prdCardInfoBean.price);
						}
					}

					@Override
					public void onError() {
					}
				});
	}

	@Override
	public void onClickEvent(View v) {
		if (v.getId() == R.id.btn_buy) {
			UserInfo userInfo = softApplication.getUserInfo();
			if (userInfo == null) {
				// Login opens with code 10001, but this class has no onActivityResult. The user is
				// read again on each tap, so the next tap after logging in proceeds.
				startActivityForResult(new Intent(this, LoginActivity2.class), 10001);
				return;
			}
			if (prdCardInfoBean == null) {
				showToast("产品信息获取失败");
				return;
			}
			generaterCardOrder(userInfo.accountid);
		}
	}

	/**
	 * 生成卡券订单，成功后进入商城支付页面
	 */
	private void generaterCardOrder(String accountid) {
		showProgressDialog();
		// Title and price sent with the order are the values fetched by getPrdDetail, not anything
		// the page shows.
		getNetWorkDate(RequestMaker.getInstance().generaterCardOrder(cardid, prdCardInfoBean.title,
				prdCardInfoBean.price, accountid, "android"),
				new HttpRequestAsyncTask.OnCompleteListener<GeneraterCardOrderResponse>() {

					@Override
					public void onComplete(GeneraterCardOrderResponse result, String resultString) {
						dismissProgressDialog();
						if (result != null && "0".equals(result.code) && result.result != null) {
							Intent intent = new Intent(ProductDetailWebActivity.this, ShopMallPayActivity.class);
							intent.putExtra("shopMallCardOrderBean", result.result);
							intent.putExtra("prdCardInfoBean", prdCardInfoBean);
							// This screen is not finished, so back from payment returns to the
							// product.
							startActivity(intent);
						} else {
							showToast(result == null ? "服务器异常" : result.msg);
						}
					}

					@Override
					public void onError() {
						dismissProgressDialog();
						showToast("服务器异常");
					}
				});
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

}
