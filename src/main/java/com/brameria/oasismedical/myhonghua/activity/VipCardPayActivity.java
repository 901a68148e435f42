/*
 * Runs the VIP card payment step of an order: the order, card and price data arrive as intent
 * extras, and initView decides from the card type whether a balance or one service use is charged.
 * It also sets isNeedLh when the card cannot cover everything. The user asks for an SMS payment
 * password, which starts a 60-second button countdown driven by a Handler. They then submit, and
 * vipTijiao posts the payment. On success, isNeedLh picks the next screen: joint payment for the
 * remainder, or the booking detail. The card phone number is shown masked, also after it is
 * changed in ChangePhoneNumActivity.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.login.response.GetSmsCodeResponse;
import com.brameria.oasismedical.myhonghua.bean.MyYuYueItemBean;
import com.brameria.oasismedical.myhonghua.bean.VipCardItemBean2;
import com.brameria.oasismedical.myhonghua.bean.YuYueDetailReceipt;
import com.brameria.oasismedical.myhonghua.bean.ZhiFuMingXiDetail;
import com.brameria.oasismedical.myhonghua.request.GetVipPswRequest;

/**
 * vip卡支付
 *
 */
public class VipCardPayActivity extends BaseActivity {

	private VipCardItemBean2 vipCardItemBean2;
	private MyYuYueItemBean myYuYuebean;
	private ZhiFuMingXiDetail zhiFuMingXiDetail;
	private UserInfo userInfo;
	private String chargemoney;
	private String staffid;
	private double vipBalance;
	/**
	 * Set in initView and read in submit and after a successful payment, so it must be decided
	 * before the pay button is used.
	 */
	private boolean isNeedLh = false;
	// 支付人民币
	private double need;
	private String needPay;
	// 服务特权名称
	private String privilegeName;
	private String code;
	private String code_money;
	private String privilege_money;
	/**
	 * True only when the detail extra is present and has a service price; it then decides whether
	 * bookedid and supplies come from that detail or from myYuYuebean and yuyueReceipt.
	 */
	private boolean isHasZhiFuMingXiDetail;
	private TextView tv_change_phone;
	private TextView tv_commitpay;
	private TextView tv_CardId;
	private TextView tv_paytype;
	private TextView tv_paynum;
	private TextView tv_cardtel;
	private EditText edt_CardPsw;
	private Button btn_getCardPwd;
	private YuYueDetailReceipt yuyueReceipt;
	private double supplies;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_vip_card_pay);
	}

	@Override
	public void dealLogicBeforeInitView() {
		myYuYuebean = (MyYuYueItemBean) getIntent().getSerializableExtra("myYuYuebean");
		vipCardItemBean2 = (VipCardItemBean2) getIntent().getSerializableExtra("vipCardItemBean2");
		zhiFuMingXiDetail = (ZhiFuMingXiDetail) getIntent().getSerializableExtra("zhiFuMingXiDetail");
		yuyueReceipt = (YuYueDetailReceipt) getIntent().getSerializableExtra("yuyueReceipt");
		staffid = getIntent().getStringExtra("staffid");
		chargemoney = getIntent().getStringExtra("chargemoney");
		privilegeName = getIntent().getStringExtra("privilegeName");
		code = getIntent().getStringExtra("code");
		code_money = getIntent().getStringExtra("code_money");
		privilege_money = getIntent().getStringExtra("privilege_money");
		// A missing zhiFuMingXiDetail extra throws a NullPointerException here, which the catch
		// turns into false instead of a crash.
		try {
			if (zhiFuMingXiDetail.serviceprice != null) {
				isHasZhiFuMingXiDetail = true;
			}
		} catch (Exception e) {
			isHasZhiFuMingXiDetail = false;
		}
	}

	@Override
	public void initView() {
		setTitle("提交订单");
		tv_change_phone = (TextView) findViewById(R.id.tv_change_phone);
		tv_commitpay = (TextView) findViewById(R.id.tv_commitpay);
		tv_CardId = (TextView) findViewById(R.id.tv_CardId);
		tv_paytype = (TextView) findViewById(R.id.tv_paytype);
		tv_paynum = (TextView) findViewById(R.id.tv_paynum);
		tv_cardtel = (TextView) findViewById(R.id.tv_cardtel);
		edt_CardPsw = (EditText) findViewById(R.id.edt_CardPsw);
		btn_getCardPwd = (Button) findViewById(R.id.btn_getCardPwd);
		if (vipCardItemBean2 != null) {
			// Per vipTijiao's doc, 3862 is a balance card; for example chargemoney "100" and
			// balance "60" give need 100 and vipBalance 60, and 60 - 100 < 0 sets isNeedLh true
			// with needPay "40.0". Both strings must parse as numbers or parseDouble throws.
			if ("3862".equals(vipCardItemBean2.clubcardType)) {
				tv_paynum.setText(chargemoney + "元");
				need = Double.parseDouble(chargemoney);
				vipBalance = Double.parseDouble(vipCardItemBean2.balance);
				isNeedLh = vipBalance - need >= 0 ? false : true;
				needPay = "" + (need - vipBalance);
			} else if ("3863".equals(vipCardItemBean2.clubcardType)) {
				tv_paytype.setText("扣除服务次数：");
				tv_paynum.setText("1次");
				if (isHasZhiFuMingXiDetail) {
					supplies = Double.parseDouble(zhiFuMingXiDetail.supplies);
				} else {
					supplies = Double.parseDouble(yuyueReceipt.supplies);
				}
				isNeedLh = supplies > 0 ? true : false;
			} else {
				showToast("暂不支持小时卡 换其他卡试试？");
			}
			tv_CardId.setText(vipCardItemBean2.cardno);
			// The number is masked only when non-empty, so a null or empty mobile is shown
			// unchanged.
			String mobile = vipCardItemBean2.mobile;
			if (!TextUtils.isEmpty(mobile)) {
				mobile = replaceTel(mobile);
			}
			tv_cardtel.setText(mobile);
		}
	}

	/**
	 * Replaces characters at indexes 3 to 6 with '*', so "12345678901" becomes "123****8901";
	 * strings of three characters or fewer come back unchanged.
	 */
	private String replaceTel(String tel) {
		char[] cs = tel.toCharArray();
		for (int i = 0; i < cs.length; i++) {
			if (i < 3 || i >= 7) {

			} else {
				cs[i] = '*';
			}
		}
		return String.valueOf(cs);
	}

	@Override
	public void dealLogicAfterInitView() {
		userInfo = SoftApplication.softApplication.getUserInfo();
		tv_change_phone.setOnClickListener(this);
		tv_commitpay.setOnClickListener(this);
		btn_getCardPwd.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btn_getCardPwd:
			// The countdown is started before the request so the button is disabled at once; the
			// request's network-error path calls stop() to re-enable it.
			start();
			getSMSCode(RequestMaker.getInstance().getVipZhiFuPsw(new GetVipPswRequest(vipCardItemBean2.cardno)));
			break;
		case R.id.tv_change_phone:
			Intent intent = new Intent(this, ChangePhoneNumActivity.class);
			intent.putExtra("vipCardItemBean2", vipCardItemBean2);
			// Request code 1 is matched in onActivityResult, which also requires result code 2 and
			// reads the "newTel" extra.
			startActivityForResult(intent, 1);
			break;
		case R.id.tv_commitpay:
			submit();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == 2) {
			String newTel = data.getStringExtra("newTel");
			if (!TextUtils.isEmpty(newTel)) {
				newTel = replaceTel(newTel);
			}
			tv_cardtel.setText(newTel);
		}
	}

	private void submit() {
		UserInfo userInfo = softApplication.getUserInfo();
		String paypwd = edt_CardPsw.getText().toString().trim();
		if (TextUtils.isEmpty(paypwd)) {
			showToast("请输入密码");
			return;
		}
		String balance;
		// With a shortfall the whole card balance is the amount to charge, otherwise the full
		// chargemoney.
		if (isNeedLh) {
			balance = vipCardItemBean2.balance;
		} else {
			balance = chargemoney;
		}
		if ("3862".equals(vipCardItemBean2.clubcardType)) {
			// The order id comes from the payment detail when one was passed, otherwise from the
			// booking bean's preorderid; the arguments follow the paytype and clubcardtype pairs
			// in vipTijiao's doc.
			if (isHasZhiFuMingXiDetail) {
				vipTijiao(userInfo.accountid, zhiFuMingXiDetail.bookedid, "3801", balance, "元", paypwd, vipCardItemBean2.cardno,
						"3862");
			} else {
				vipTijiao(userInfo.accountid, myYuYuebean.preorderid, "3801", balance, "元", paypwd, vipCardItemBean2.cardno,
						"3862");
			}
		} else if ("3863".equals(vipCardItemBean2.clubcardType)) {
			if (isHasZhiFuMingXiDetail) {
				vipTijiao(userInfo.accountid, zhiFuMingXiDetail.bookedid, "3802", "1", "次", paypwd,
						vipCardItemBean2.cardno, "3863");
			} else {
				vipTijiao(userInfo.accountid, myYuYuebean.preorderid, "3802", "1", "次", paypwd,
						vipCardItemBean2.cardno, "3863");
			}
		} else {
			showToast("暂不支持小时卡 换其他卡试试？");
		}

	}

	/**
	 * vip卡提交
	 * 
	 * @param accountid
	 *            （客户id）
	 * @param orderid
	 *            （预约单id或预订单id）
	 * @param paytype
	 *            （支付种类：3801 余额|3802服务次数）
	 * @param chargeamount
	 *            （金额）
	 * @param chargerunit
	 *            （单位）
	 * @param paypwd
	 *            （支付密码）
	 * @param clubcardid
	 *            （VIP卡号）
	 * @param clubcardtype
	 *            （支付卡种类：3862余额支付|3863余次支付）
	 * 
	 */
	public void vipTijiao(String accountid, String orderid, String paytype, String chargeamount, String chargerunit, String paypwd,
			String clubcardid, String clubcardtype) {
		showProgressDialog();
		SoftApplication.softApplication.getUserInfo();
		getNetWorkDate(RequestMaker.getInstance().payByVipCard(accountid, orderid, paytype, paypwd, clubcardid, clubcardtype),
				new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse result, String error_code) {
						// Only a response code of "0" counts as success; every other outcome
						// closes the dialog and shows the server's msg or a generic failure toast.
						if (result != null && result.code != null && result.code.equals("0")) {
							dismissProgressDialog();
							showToast("支付成功");
							// On a shortfall the order data and staffid go to the joint-payment
							// screen and this activity finishes.
							if (isNeedLh) {
								Intent intent = new Intent(VipCardPayActivity.this, LianHeZhiFuActivity.class);
								intent.putExtra("myYuYuebean", myYuYuebean);
								intent.putExtra("zhiFuMingXiDetail", zhiFuMingXiDetail);
								intent.putExtra("staffid", staffid);
								startActivity(intent);
								finish();
							} else {
								Intent intent = new Intent(VipCardPayActivity.this, YuYueDetailActivity.class);
								intent.putExtra("bean", myYuYuebean);
								intent.putExtra("isAfterZhiFu", true);
								// CLEAR_TOP brings an existing booking detail screen in the back
								// stack to the top and closes the screens above it, including this
								// one.
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
							}
						} else {
							dismissProgressDialog();
							if (result != null && result.msg != null) {
								showToast(result.msg);
							} else {
								showToast("支付失败");
							}
						}
					}

					@Override
					public void onError() {
						dismissProgressDialog();
						showToast("服务器异常");
					}
				});
	}

	public void getSMSCode(Request linkCode_request) {
		// A successful reply only shows its message; the countdown keeps running until it reaches
		// zero.
		getNetWorkDate(linkCode_request, new OnNetWorkComplete<GetSmsCodeResponse>() {
			@Override
			public void onComplete(GetSmsCodeResponse response) {
				showToast(response.msg);
			}

			@Override
			public void onNetError(String error_msg) {
				stop();
			}
		});
	}

	/**
	 * The handler runs MyRunnable on the thread that creates the activity, so the button text can
	 * be updated directly each second.
	 */
	private Handler handler = new Handler();
	// 倒计时总秒数
	private int totalSecond = 60;
	public MyRunnable runnable;

	// 开始
	public void start() {
		// A single runnable is reused, so the removeCallbacks call in stop() cancels the same
		// instance that was posted.
		if (runnable == null) {
			runnable = new MyRunnable();
		}
		handler.post(runnable);
		btn_getCardPwd.setEnabled(false);
		btn_getCardPwd.setClickable(false);
	}

	// 停止
	public void stop() {
		// totalSecond is reset only when the countdown runs out, so a restart after an early stop
		// continues from the last count.
		handler.removeCallbacks(runnable);
		btn_getCardPwd.setText("获取密码");
		btn_getCardPwd.setEnabled(true);
		btn_getCardPwd.setClickable(true);
	}

	public class MyRunnable implements Runnable {
		@Override
		public void run() {
			// The next tick is queued first and the count shown is then decremented, so the button
			// shows 60 down to 0 over 61 ticks. When the count goes below zero it is reset to 60,
			// and stop() removes the tick just queued.
			handler.postDelayed(runnable, 1000);
			// 每过一秒，totalSecond减1
			btn_getCardPwd.setText(totalSecond + "''");
			totalSecond--;
			// 当倒计时小于0时，停止倒计时
			if (totalSecond < 0) {
				totalSecond = 60;
				stop();
			}
		}
	}

	@Override
	public String ActivityTAG() {
		return getResources().getString(R.string.tianjiavip);
	}

}
