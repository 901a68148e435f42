/*
 * Lets a user reset a password by phone. Tapping the code button checks the number, starts a
 * 60-second countdown on that button and asks the server to send an SMS code. Tapping submit
 * checks the number and code and sends both in a reset request. The countdown state lives in
 * totalSecond, handler and the lazily created runnable, which start(), MyRunnable.run() and stop()
 * share; start() has to run before stop() has anything to cancel. A successful reset shows the
 * server's message and closes the screen.
 */
package com.brameria.oasismedical.login.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.VerifyCheck;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.contant.Constants;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.request.GetSMSRequest;
import com.brameria.oasismedical.login.response.GetSmsCodeResponse;
import com.brameria.oasismedical.util.BuryingPointUtil;

/**
 * 找回密码界面
 *
 */
public class FindPswActivity extends BaseActivity {
	Button btn_get_check_code;

	/**
	 * Seconds left on the countdown; run() shows it and then lowers it, and both run() and stop()
	 * set it back to 60.
	 */
	private int totalSecond = 60;

	/**
	 * Created with the thread that builds the activity, so ticks posted here run on the UI thread
	 * and may update the button.
	 */
	private Handler handler = new Handler();

	EditText et_phone;
	EditText et_check_code;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_findpsw2);
	}

	@Override

	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView() {
		BuryingPointUtil.setBuryingPoint("找回密码");
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		// bringToFront raises the back icon and text above their sibling views so they get the
		// taps.
		ivBack.bringToFront();
		ivBack.setOnClickListener(this);

		TextView tvBack = (TextView) findViewById(R.id.tv_back);
		tvBack.bringToFront();
		tvBack.setOnClickListener(this);

		btn_get_check_code = (Button) findViewById(R.id.btn_get_check_code);
		btn_get_check_code.setOnClickListener(this);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_check_code = (EditText) findViewById(R.id.et_check_code);
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
		case R.id.iv_back:
			finish();
			break;
		case R.id.btn_get_check_code: // Geting CheckCode
			String phoneCode = et_phone.getText().toString().trim();
			// 添加手机验证码使用

			if (StringUtil.isNullOrEmpty(phoneCode)) {
				showToast(Constants.NO_PHONE);
				et_phone.requestFocus();
				return;
			}
			if (!VerifyCheck.isMobilePhoneVerify(phoneCode)) {
				showToast(Constants.ERROR_PHONE);
				et_phone.requestFocus();
				return;
			}
			// The countdown starts before the request goes out, so the button is already disabled
			// and a second tap cannot send another request.
			start();
			getSMSCode(RequestMaker.getInstance().getFindSMSCode(new GetSMSRequest(phoneCode)));
			break;
		case R.id.btn_submit:
			String phone = et_phone.getText().toString().trim();
			if (StringUtil.isNullOrEmpty(phone)) {
				showToast(Constants.NO_PHONE);
				et_phone.requestFocus();
				return;
			}

			if (!VerifyCheck.isMobilePhoneVerify(phone)) {
				showToast(Constants.ERROR_PHONE);
				et_phone.requestFocus();
				return;
			}
			// 验证码
			String checkCode = et_check_code.getText().toString().trim();
			if (StringUtil.isNullOrEmpty(checkCode)) {
				showToast(Constants.NO_CODE);
				return;
			}
			// The trimmed code is passed in the parameter named password.
			findPsw(phone, checkCode);
			break;
		}
	}

	public void findPsw(String phone, String password) {
		showProgressDialog("正在重置密码");
		getNetWorkDate(RequestMaker.getInstance().getFindPswRequest(phone, password),
				new OnNetWorkComplete<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse result1) {
						// A null result does nothing, and the screen stays open.
						if (result1 != null) {
							showToast(result1.msg);
							finish();
						}
					}

					@Override
					public void onNetError(String error) {
						showToast(error);
					}
				});
	}

	/**
	 * 请求手机验证码
	 */
	public void getSMSCode(Request request) {
		// A failed request calls stop(), so the countdown ends and the button can be clicked again
		// at once. A successful answer lets the countdown run to the end.
		getNetWorkDate(request, new OnNetWorkComplete<GetSmsCodeResponse>() {
			@Override
			public void onComplete(GetSmsCodeResponse result) {
				showToast(result.msg);
					}

			@Override
			public void onNetError(String error) {
				showToast(error);

				stop();
			}
		});
	}

	/**
	 * 验证码按钮倒计时，每秒刷新一次
	 */
	public class MyRunnable implements Runnable {

		@Override
		public void run() {
			// The next tick is queued before the label changes, so stop() below can still remove
			// it. Starting at 60, the label goes from 60'' down to 0'', and the 61st tick stops
			// once the counter reaches -1.
			handler.postDelayed(runnable, 1000);
			btn_get_check_code.setText(totalSecond + "''");
			totalSecond--;
			if (totalSecond < 0) {
				// 默认60秒，即1分钟
				totalSecond = 60;

				stop();
			}
		}
	}

	public MyRunnable runnable;

	/**
	 * The runnable is created once and reused; post runs the first tick at once instead of after a
	 * second.
	 */
	public void start() {
		if (runnable == null) {
			runnable = new MyRunnable();
		}

		handler.post(runnable);
		btn_get_check_code.setEnabled(false);
		btn_get_check_code.setClickable(false);
	}

	/**
	 * Removes any pending tick, then restores the button's label and lets it be clicked again. The
	 * counter is reset here, so a later start() begins again from 60.
	 */
	public void stop() {
		handler.removeCallbacks(runnable);
		totalSecond = 60;

		btn_get_check_code.setText("获取验证码");
		btn_get_check_code.setEnabled(true);
		btn_get_check_code.setClickable(true);
	}

	@Override
	public String ActivityTAG() {
		return  getResources().getString(R.string.zhaohuimima);
	}

}
