/*
 * Loads one order's payment details and pays it from the account balance or through WeChat. The
 * extras supply the order id, trantype, ordertype and doctor name. A logged-out user is sent to
 * login with request code 10001, and the screen closes if there is still no user afterwards.
 * orderDetail is filled by the detail request and must be present before the pay button does
 * anything. Both payment paths build the pay request from that detail; balance success goes
 * through paySuccess, while the WeChat path only hands prepay info to WXPayUtil.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.bean.OrderDetailDataBean;
import com.brameria.oasismedical.myfuwu.response.OrderDetailDataResponse;
import com.brameria.oasismedical.myfuwu.response.PayFortranResponse;

import net.sourceforge.simcpux.WXPayUtil;

/**
 * 订单支付页面：按 orderid 和 trantype 取订单详情，显示待付金额和余额，用余额或微信支付。
 * trantype 为 "4"（电话咨询）时，支付成功后进入电话咨询的支付成功页。
 */
public class OasisMedicalPayActivity extends BaseActivity {

	private TextView tv_order_desc;
	private TextView tv_charge_amount;
	private TextView tv_balance;
	private RadioButton rb_balance;
	private RadioButton rb_wx;

	private String orderid;
	private String trantype;
	/**
	 * ordertype and doctorname are only forwarded to the success page.
	 */
	private String ordertype;
	private String doctorname;
	private UserInfo userInfo;
	private OrderDetailDataBean orderDetail;
	private WXPayUtil wx;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_oasis_medical_pay);
	}

	@Override
	public void dealLogicBeforeInitView() {
		orderid = getIntent().getStringExtra("orderid");
		trantype = getIntent().getStringExtra("trantype");
		ordertype = getIntent().getStringExtra("ordertype");
		doctorname = getIntent().getStringExtra("doctorname");
		userInfo = softApplication.getUserInfo();
		// Created up front so the pay click can check whether WeChat is installed.
		wx = new WXPayUtil(this);
	}

	@Override
	public void initView() {
		setTitle("支付订单");
		tv_order_desc = (TextView) findViewById(R.id.tv_order_desc);
		tv_charge_amount = (TextView) findViewById(R.id.tv_charge_amount);
		tv_balance = (TextView) findViewById(R.id.tv_balance);
		rb_balance = (RadioButton) findViewById(R.id.rb_balance);
		rb_wx = (RadioButton) findViewById(R.id.rb_wx);
		findViewById(R.id.btn_pay).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		// The detail request needs accountid, so it waits for login; onActivityResult resumes it.
		if (userInfo == null) {
			startActivityForResult(new Intent(this, LoginActivity2.class), 10001);
			return;
		}
		getOrderDetail();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10001) {
			// Reads the user again instead of relying on resultCode, so backing out of login
			// closes this screen.
			userInfo = softApplication.getUserInfo();
			if (userInfo == null) {
				finish();
			} else {
				getOrderDetail();
			}
		}
	}

	/**
	 * 获取订单详情
	 */
	private void getOrderDetail() {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getOrderDetailDataRequest(userInfo.accountid, trantype, orderid),
				new HttpRequestAsyncTask.OnCompleteListener<OrderDetailDataResponse>() {

					@Override
					public void onComplete(OrderDetailDataResponse result, String resultString) {
						dismissProgressDialog();
						// A null result, a non-"0" code or a missing body each show a toast; only
						// success fills orderDetail, so otherwise the pay button stays blocked.
						if (result == null) {
							showToast("服务器异常");
						} else if ("0".equals(result.code) && result.orderDetailDataBean != null) {
							orderDetail = result.orderDetailDataBean;
							if (orderDetail.orderInfo != null) {
								tv_order_desc.setText(orderDetail.orderInfo.orderDesc);
								tv_charge_amount.setText(orderDetail.orderInfo.chargeamount + "元");
							}
							// A null balance is shown as 0, giving "账户余额：0元".
							tv_balance.setText("账户余额：" + (orderDetail.balance == null ? "0" : orderDetail.balance) + "元");
						} else {
							showToast(result.msg);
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
	public void onClickEvent(View v) {
		if (v.getId() == R.id.btn_pay) {
			// Guards the orderDesc and chargeamount reads in both pay methods.
			if (orderDetail == null || orderDetail.orderInfo == null) {
				showToast("订单信息获取失败");
				return;
			}
			// If neither radio button is checked, the user is asked to pick a payment method.
			if (rb_balance.isChecked()) {
				payByBalance();
			} else if (rb_wx.isChecked()) {
				if (!wx.isInstall()) {
					showToast("请先安装微信客户端！");
					return;
				}
				payByWX();
			} else {
				showToast("请选择支付方式");
			}
		}
	}

	/**
	 * 余额支付
	 */
	private void payByBalance() {
		// The trailing true selects the balance form of the request; the amount and description
		// come from the loaded detail, not from the views.
		Request request = RequestMaker.getInstance().getPayFortranRequest(userInfo.accountid, userInfo.mobile,
				orderid, trantype, orderDetail.orderInfo.orderDesc, "android", "", "",
				orderDetail.orderInfo.chargeamount, "", true);
		showProgressDialog();
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<PayFortranResponse>() {

			@Override
			public void onComplete(PayFortranResponse result, String resultString) {
				dismissProgressDialog();
				if (result == null) {
					showToast("服务器异常");
				} else if ("0".equals(result.code)) {
					paySuccess();
				} else {
					showToast(result.msg);
				}
			}

			@Override
			public void onError() {
				dismissProgressDialog();
				showToast("服务器异常");
			}
		});
	}

	/**
	 * 微信支付：取得预支付参数后调起微信
	 */
	private void payByWX() {
		// Same arguments as the balance path, except it ends with "1" instead of true.
		Request request = RequestMaker.getInstance().getPayFortranRequest(userInfo.accountid, userInfo.mobile,
				orderid, trantype, orderDetail.orderInfo.orderDesc, "android", "", "",
				orderDetail.orderInfo.chargeamount, "1");
		showProgressDialog();
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<PayFortranResponse>() {

			@Override
			public void onComplete(PayFortranResponse result, String resultString) {
				dismissProgressDialog();
				if (result == null) {
					showToast("服务器异常");
				} else if ("0".equals(result.code) && result.data != null && result.data.thirdpayinfo != null) {
					// Only launches the WeChat payment; this path does not call paySuccess.
					wx.sendPayReq(result.data.thirdpayinfo);
				} else {
					showToast(result.msg);
				}
			}

			@Override
			public void onError() {
				dismissProgressDialog();
				showToast("服务器异常");
			}
		});
	}

	private void paySuccess() {
		// Phone-consult payments open the success page with order id, type and doctor name; every
		// other trantype shows a toast and returns RESULT_OK to the caller.
		if ("4".equals(trantype)) {
			Intent intent = new Intent(this, PayOrderOkActivity.class);
			intent.putExtra("orderid", orderid);
			intent.putExtra("ordertype", ordertype);
			intent.putExtra("doctorname", doctorname);
			startActivity(intent);
		} else {
			showToast("支付成功");
			setResult(RESULT_OK);
		}
		// Finishes in both branches, so going back from the success page skips this screen.
		finish();
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

}
