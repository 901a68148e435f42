/*
 * Pays what is left of a booking through Alipay, WeChat or UnionPay, then opens the booking
 * detail. It resolves the booking id from the intent extras and fetches the fee detail for it;
 * every payment button sends that detail's orderid and chargemoney with the staff id. Each channel
 * reports back differently: Alipay through mHandler from a worker thread, WeChat through the
 * static SoftApplication.WXZF read in onResume, and UnionPay through onActivityResult. All three
 * success paths end in toYuYueDetail.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.pridatec.oasismedical.util.YinLianZhiFu;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.response.WXPyReponse;
import com.brameria.oasismedical.myhonghua.bean.MyYuYueItemBean;
import com.brameria.oasismedical.myhonghua.bean.ZhiFuMingXiDetail;
import com.brameria.oasismedical.myhonghua.request.ZhiFuMingXiDetailRequest;
import com.brameria.oasismedical.myhonghua.response.YinLianZhiFuResponse;
import com.brameria.oasismedical.myhonghua.response.ZhiFuMingXiDetailResponse;
import com.brameria.oasismedical.myhonghua.response.ZhiFuResponse;
import com.brameria.oasismedical.pay.Result;
import com.brameria.oasismedical.wxapi.WXPayEntryActivity;

import net.sourceforge.simcpux.WXPayUtil;

/**
 * 联合支付: after a VIP card paid part of a booking, the rest is paid here with Alipay, WeChat or
 * UnionPay. The amount still owed is read again from the booking's fee detail, so it is the
 * server's figure after the card payment. A finished payment opens the booking detail.
 */
public class LianHeZhiFuActivity extends BaseActivity {
	/**
	 * Message.what value that lets mHandler recognise the Alipay result.
	 */
	private static final int SDK_PAY_FLAG = 1;
	/** 银联支付返回的请求码 */
	private static final int YIN_LIAN_ZHIFU = 10;
	private MyYuYueItemBean myYuYuebean;
	/**
	 * Fee detail: taken first from the intent, then replaced by the server's copy; a null value or
	 * a null orderid blocks every payment button.
	 */
	private ZhiFuMingXiDetail zhiFuMingXiDetail;
	/**
	 * Staff id from the intent, sent as nurseid with each payment request.
	 */
	private String staffid;
	private String bookedid;
	private TextView tv_name, tv_need_pay;
	private WXPayUtil wx;
	/**
	 * Passed unchanged as the mode argument to doStartUnionPay.
	 */
	protected String mMode = "00";

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_lianhe_zhifu);
	}

	@Override
	public void dealLogicBeforeInitView() {
		myYuYuebean = (MyYuYueItemBean) getIntent().getSerializableExtra("myYuYuebean");
		zhiFuMingXiDetail = (ZhiFuMingXiDetail) getIntent().getSerializableExtra("zhiFuMingXiDetail");
		staffid = getIntent().getStringExtra("staffid");
		// The fee detail names the booking when there is one; otherwise the booking bean does.
		if (zhiFuMingXiDetail != null && zhiFuMingXiDetail.bookedid != null) {
			// Example: a detail with bookedid "B1" uses "B1" even when the booking bean exists;
			// with no detail the id falls back to preorderid, and with neither it stays null.
			bookedid = zhiFuMingXiDetail.bookedid;
		} else if (myYuYuebean != null) {
			bookedid = myYuYuebean.preorderid;
		}
		// Created once here so onClickEvent can check for the WeChat app and wxPay can send the
		// request.
		wx = new WXPayUtil(this);
	}

	@Override
	public void initView() {
		setTitle("联合支付");
		dealBack(this);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_need_pay = (TextView) findViewById(R.id.tv_need_pay);
		findViewById(R.id.rl_fb).setOnClickListener(this);
		findViewById(R.id.rl_wx).setOnClickListener(this);
		findViewById(R.id.rl_yl).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		getNeedPay();
	}

	/**
	 * 获取剩余需支付的费用
	 */
	private void getNeedPay() {
		showProgressDialog("获取详情");
		getNetWorkDate(RequestMaker.getInstance().getZhiFuDetailByBookedRequest(new ZhiFuMingXiDetailRequest(null, bookedid, "0")),
				new OnNetWorkComplete<ZhiFuMingXiDetailResponse>() {
					@Override
					public void onNetError(String errorMsg) {
						// Clearing the detail makes onClickEvent refuse to pay rather than use the
						// copy from the intent.
						zhiFuMingXiDetail = null;
						showToast("获取费用失败，请重试！");
					}

					@Override
					public void onComplete(ZhiFuMingXiDetailResponse t) {
						// A reply without data keeps whatever detail was already held, possibly
						// the one from the intent.
						if (t != null && t.data != null) {
							zhiFuMingXiDetail = t.data;
							tv_name.setText(zhiFuMingXiDetail.itemname);
							tv_need_pay.setText(zhiFuMingXiDetail.chargemoney + "元");
						}
					}
				});
	}

	@Override
	public void onClickEvent(View v) {
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		// The fee detail is checked before login, so a missing detail shows its message even to a
		// signed-out user.
		if (zhiFuMingXiDetail == null || zhiFuMingXiDetail.orderid == null) {
			showToast("数据异常请稍等！");
			return;
		}
		if (userInfo == null) {
			showToast("请先登录！");
			return;
		}
		// Subject and body both come from the item name, e.g. item "X" gives subject "X" and body
		// "X费用".
		String subject = zhiFuMingXiDetail.itemname;
		String body = zhiFuMingXiDetail.itemname + "费用";
		switch (v.getId()) {
			case R.id.rl_fb:
				zhiFu(userInfo.customerid, zhiFuMingXiDetail.orderid, subject, body, zhiFuMingXiDetail.chargemoney, staffid);
				break;
			case R.id.rl_wx:
				// 判断是否有微信客户端
				if (wx.isInstall()) {
					wxPay(userInfo.accountid, userInfo.customerid, zhiFuMingXiDetail.orderid, subject, body,
							zhiFuMingXiDetail.chargemoney, staffid);
				} else {
					showToast("请先安装微信客户端！");
				}
				break;
			case R.id.rl_yl:
				getYinLianLiuShuiHao(userInfo.customerid, zhiFuMingXiDetail.orderid, subject, body,
						zhiFuMingXiDetail.chargemoney, staffid);
				break;
			default:
				break;
		}
	}

	private void zhiFu(String customerid, String orderid, String subject, String body, String chargemoney, String nurseid) {
		showProgressDialog("正在调用支付宝");
		getNetWorkDate(RequestMaker.getInstance().getZhiFuRequest(customerid, orderid, subject, body, chargemoney, nurseid),
				new HttpRequestAsyncTask.OnCompleteListener<ZhiFuResponse>() {
					@Override
					public void onError() {
						dismissProgressDialog();
						showToast("服务器异常");
					}

					@Override
					public void onComplete(ZhiFuResponse result, String paramString) {
						dismissProgressDialog();
						if (result != null) {
							if ("0".equals(result.code)) {
								// Only a "0" reply that carries a sign starts Alipay; a "0" reply
								// without one just closes the dialog.
								if (result.zhiFuDetail != null && result.zhiFuDetail.sign != null) {
									pay(result.zhiFuDetail.sign);
								}
							} else {
								showToast(result.msg);
							}
						} else {
							showToast("网络错误！");
						}
					}
				});
	}

	private void pay(final String sign) {
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// PayTask.pay blocks until the Alipay flow ends, so it runs on this worker thread
				// and the raw result string goes back through mHandler.
				PayTask alipay = new PayTask(LianHeZhiFuActivity.this);
				String result = alipay.pay(sign);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		new Thread(payRunnable).start();
	}

	private Handler mHandler = new Handler() {
		// Runs on the thread that created the Handler, the main thread for this activity, so it
		// may show toasts and start the detail screen.
		public void handleMessage(Message msg) {
			if (msg.what == SDK_PAY_FLAG) {
				// Result parses the raw string returned by PayTask.pay; only resultStatus is read
				// here.
				Result resultObj = new Result((String) msg.obj);
				String resultStatus = resultObj.resultStatus;
				// resultStatus 为“9000”代表支付成功，“8000”代表支付结果还在等待确认
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(LianHeZhiFuActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
					toYuYueDetail();
				} else if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(LianHeZhiFuActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(LianHeZhiFuActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	private void wxPay(String accountid, String customerid, String orderid, String subject, String body,
			String chargemoney, String nurseid) {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getWXPayPrepayid(accountid, customerid, orderid, subject, body,
				chargemoney, nurseid), new HttpRequestAsyncTask.OnCompleteListener<WXPyReponse>() {
			@Override
			public void onError() {
				dismissProgressDialog();
				showToast("服务器异常");
			}

			@Override
			public void onComplete(WXPyReponse result, String paramString) {
				if (result != null) {
					if ("0".equals(result.code)) {
						if (result.data != null) {
							// The progress dialog stays open after the request is sent; it closes
							// only when the response listener reports isCloseDialog.
							wx.sendPayReq(result.data);
							WXPayEntryActivity wxPay = new WXPayEntryActivity();
							wxPay.setWXRespListener(new WXPayEntryActivity.WXResponseListener() {

								@Override
								public void onWXResp(boolean isCloseDialog, int respCode, String respMsg) {
									if (isCloseDialog) {
										dismissProgressDialog();
									}
									if (!TextUtils.isEmpty(respMsg)) {
										showToast(respMsg);
									}
								}
							});
						}
					} else {
						// Error replies close the dialog here, since no WeChat request was sent.
						dismissProgressDialog();
						showToast(result.msg);
					}
				} else {
					dismissProgressDialog();
					showToast("网络错误！");
				}
			}
		});
	}

	private void getYinLianLiuShuiHao(String customerid, String orderid, String subject, String body,
			String chargemoney, String nurseid) {
		showProgressDialog("正在调用银行卡支付");
		getNetWorkDate(RequestMaker.getInstance().getYinLianLiuShuihao(customerid, orderid, subject, body, chargemoney, nurseid),
				new HttpRequestAsyncTask.OnCompleteListener<YinLianZhiFuResponse>() {
					@Override
					public void onError() {
						dismissProgressDialog();
						showToast("服务器错误");
					}

					@Override
					public void onComplete(YinLianZhiFuResponse result, String resultString) {
						dismissProgressDialog();
						// Payment starts only with a "0" code and a tn; any other reply just
						// closes the dialog and shows no message.
						if (result != null && "0".equals(result.code) && result.tn != null) {
							YinLianZhiFu.getYnLian().doStartUnionPay(LianHeZhiFuActivity.this, result.tn, mMode);
						}
					}
				});
	}

	/**
	 * 支付完成，回到预约详情
	 */
	private void toYuYueDetail() {
		Intent intent = new Intent(this, YuYueDetailActivity.class);
		intent.putExtra("bean", myYuYuebean);
		intent.putExtra("isAfterZhiFu", true);
		// With CLEAR_TOP, a YuYueDetailActivity already in the task has the screens above it
		// removed and receives this intent; finish then removes this screen too.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 微信支付的结果由WXPayEntryActivity写入：0为已支付，1为空闲
		if (SoftApplication.WXZF != 1) {
			// WXZF is static and shared with WXPayEntryActivity; it is reset to 1 before
			// navigating so a later resume does not navigate again, and any other value besides 1
			// is reset without navigating.
			if (SoftApplication.WXZF == 0) {
				SoftApplication.WXZF = 1;
				toYuYueDetail();
				return;
			}
			SoftApplication.WXZF = 1;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 银联支付结果
		if (requestCode == YIN_LIAN_ZHIFU && data != null && data.getExtras() != null) {
			// The result is read from the "pay_result" extra and compared ignoring case; values
			// other than success, fail and cancel are ignored.
			String str = data.getExtras().getString("pay_result");
			if ("success".equalsIgnoreCase(str)) {
				showToast("支付成功！");
				toYuYueDetail();
			} else if ("fail".equalsIgnoreCase(str)) {
				showToast("支付失败！");
			} else if ("cancel".equalsIgnoreCase(str)) {
				showToast("用户取消了支付");
			}
		}
	}

	@Override
	public String ActivityTAG() {
		return "LianHeZhiFuActivity";
	}
}
