/*
 * Confirms a paid order. On start it asks the server for a phone number tied to the order id in
 * the intent and offers to dial it in a dialog. Leaving the page goes through finishToMain. That
 * method sets a shared flag and opens the phone-consult order list on its call tab. It then
 * finishes the activities collected in SoftApplication.yuYueOkDestroyList and clears that list.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.internetdoctor.InternetDoctorActivity;
import com.brameria.oasismedical.main.MainActivity;
import com.brameria.oasismedical.util.PhoneCallUtil;
import com.brameria.oasismedical.widget.HhylDialog;

public class PayOrderOkActivity extends BaseActivity {

	private String ordertype;

	private String doctorname;
	private String orderid;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_pay_order_ok);
	}

	@Override
	public void dealLogicBeforeInitView() {
		ordertype = getIntent().getStringExtra("ordertype");
		doctorname = getIntent().getStringExtra("doctorname");
		// A missing extra leaves the field null. orderid is sent unchanged in the phone-number
		// request.
		orderid = getIntent().getStringExtra("orderid");
	}

	@Override
	public void initView() {
	}

	@Override
	public void dealLogicAfterInitView() {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("支付成功");
		findViewById(R.id.ll_left).setOnClickListener(this);
		findViewById(R.id.bt_return).setOnClickListener(this);
		TextView tv_doctor_name = (TextView) findViewById(R.id.tv_doctor_name);
		// The phone-number request starts as soon as the page is set up, with no user action.
		callPhone();
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_left:
		case R.id.bt_return:
			// The back arrow, the return button and the hardware back key all end in
			// finishToMain.
			finishToMain();
			break;
		}

	}

	@Override
	public String ActivityTAG() {
		return getResources().getString(R.string.yuyueok);
	}

	/**
	 * 拨打电话
	 */

	public void callPhone() {
		// Only a reply with code "0" and non-null data opens the dial dialog, and any other
		// non-null reply shows nothing. A null reply or a network error shows a server-error
		// toast, and both callbacks dismiss the progress dialog.
		getNetWorkDate(RequestMaker.getInstance().getCallPhone(
				orderid),
				new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse result,
							String resultString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.code.equals("0")
									&& result.data != null) {
								String phone = result.data;
								showCallPhoneDialog(phone);
							} 
						} else {
							showToast("服务器异常");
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
	 * 拨打电话的弹出框
	 * 
	 * @param phone
	 */
	private void showCallPhoneDialog(final String phone) {
		HhylDialog dialog = new HhylDialog(this,
				new HhylDialog.HhylDialogclickLitener() {

					@Override
					public void onOkButtonClick(View v) {
						// Any exception from the dial helper is caught and printed, so the
						// activity keeps running.
						try {
							PhoneCallUtil
									.call(PayOrderOkActivity.this, phone);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onChanceButtonClick(View v) {
					}
				});
		dialog.show();
		// The prompt is the confirmation string followed directly by the returned number; the text
		// is set after show() is called.
		dialog.setdialogText(
				getResources().getString(R.string.shifoubodadianhua) + phone,
				getResources().getString(R.string.queding),
				getResources().getString(R.string.chance), false);
	}

	/**
	 * 跳转到电话咨询订单页面并关闭之前的页面
	 */
	public void finishToMain() {
		// This is a static flag on the application; this method only ever sets it to true.
		SoftApplication.orderSuccess = true;

		// 跳转到电话咨询页面
		Intent intent = new Intent(PayOrderOkActivity.this,
				PhoneConsultOrderActicity.class);
		// The value 32 makes PhoneConsultOrderActicity open on its call tab, per the switch in its
		// dealLogicAfterInitView.
		intent.putExtra("isJG", 32);
		
		startActivity(intent);
		
		
		// 开通互联网医院时关闭其他页面并让互联网医院页面切回首页，否则关闭除主页面外的页面
		if (SharedPrefHelper.getInstance().getUserCompany() != null &&  SharedPrefHelper.getInstance().getCompanyInternetBtn() == 1) {
			for (Activity activity : SoftApplication.yuYueOkDestroyList) {
				if (activity != null && !(activity instanceof InternetDoctorActivity) && !(activity instanceof MainActivity)) {
						activity.finish();
				}else if (activity instanceof InternetDoctorActivity) {
					((InternetDoctorActivity)activity).changeFragmentToHome();
				}
			}
		} else {
			// 关闭除主页面外的页面
			for (Activity activity : SoftApplication.yuYueOkDestroyList) {
				if (activity != null && !(activity instanceof MainActivity) ) {
						activity.finish();
				}
			}
		}
		// 清空待关闭页面的集合
		SoftApplication.yuYueOkDestroyList.clear();
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 按下的是返回键
			// Back is handled by finishToMain, and super.onKeyDown is not called for it, so the
			// base back handling does not run here.
			finishToMain();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
