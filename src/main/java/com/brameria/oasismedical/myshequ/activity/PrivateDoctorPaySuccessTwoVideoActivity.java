/*
 * Shows a payment-success screen. The title-bar back arrow, the OK button and the hardware back
 * key all call finishToMain. It sets SoftApplication.orderSuccess and closes the activities held
 * in yuYueOkDestroyList, then clears that list.
 */
package com.brameria.oasismedical.myshequ.activity;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.internetdoctor.InternetDoctorActivity;
import com.brameria.oasismedical.main.MainActivity;

/**
 * 支付成功界面
 */
public class PrivateDoctorPaySuccessTwoVideoActivity extends BaseActivity {
	private String payPrice;
	private TextView tv_show_sub_pay_suc_price;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_yuyue_private_doctor_two_video_ok);
	}

	@Override
	public void dealLogicBeforeInitView() {
		setTitle("支付成功");
	}

	@Override
	public void initView() {
		findViewById(R.id.btn_ok_sub_pay_suc).setOnClickListener(this);
		findViewById(R.id.ll_left).setVisibility(View.VISIBLE);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	/**
	 * 回到主页或者内购页面
	 */
	public void finishToMain() {
		SoftApplication.orderSuccess = true;
		// When the user has a stored company and the internet-button flag is 1,
		// InternetDoctorActivity is kept and switched to its home view. MainActivity is also kept,
		// and every other non-null entry is finished. Otherwise every entry except MainActivity is
		// finished.
		if (SharedPrefHelper.getInstance().getUserCompany() != null && SharedPrefHelper.getInstance().getCompanyInternetBtn() == 1) {
			for (Activity a : SoftApplication.yuYueOkDestroyList) {
				if (a != null && !(a instanceof InternetDoctorActivity) && !(a instanceof MainActivity)) {
					a.finish();
				} else if (a instanceof InternetDoctorActivity) {
					((InternetDoctorActivity) a).changeFragmentToHome();
				}
			}

		} else {
			for (Activity a : SoftApplication.yuYueOkDestroyList) {
				if (a != null && !(a instanceof MainActivity)) {
					a.finish();
				}
			}
		}
		// Clearing stops the finished activities from being reached again through this list.
		SoftApplication.yuYueOkDestroyList.clear();
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		default:
			break;
		case R.id.ll_left:
			finishToMain();
			break;
		case R.id.btn_ok_sub_pay_suc:
			finishToMain();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishToMain();
			// The key is not passed to super, so the default back action does not run here.
			// Closing is left to finishToMain.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public String ActivityTAG() {
		// The tag comes from a string resource, not a constant.
		return getResources().getString(R.string.yuyueok);
	}

	public void finishThis() {

	}
	
}
