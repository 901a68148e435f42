/*
 * Shows the account balance and links to recharging. getBalance requests the user info of the
 * logged-in account and writes the balance, with the unit added, into tv_balance. A tap on the
 * recharge view opens RechargeActivity, and returning from it triggers another load.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.response.UserInfoResponse;

/**
 * 余额: shows the account balance from the user-info request and opens the top-up screen. The
 * balance is reloaded on every resume, so it is current after a top-up.
 */
public class BalanceActivity extends BaseActivity {
	private TextView tv_balance;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_balance);
	}

	@Override
	public void dealLogicBeforeInitView() {
		this.setWhiteStatusBarBg();
	}

	@Override
	public void initView() {
		setTitle("余额");
		dealBack(this);
		tv_balance = (TextView) findViewById(R.id.tv_balance);
		findViewById(R.id.tv_recharge).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		getBalance();
	}

	private void getBalance() {
		UserInfo userInfo = softApplication.getUserInfo();
		// With no user only a toast appears, and tv_balance keeps whatever it showed before.
		if (userInfo == null) {
			showToast("您还没有登录！");
			return;
		}
		getNetWorkDate(RequestMaker.getInstance().getUserInfo(userInfo.accountid), new OnNetWorkComplete<UserInfoResponse>() {

			@Override
			public void onComplete(UserInfoResponse infoResponse) {
				// Code "0" means success. A null balance leaves the text unchanged; otherwise
				// "12.50" is shown as "12.50元".
				if (infoResponse != null && "0".equals(infoResponse.code)) {
					if (infoResponse.balance != null) {
						tv_balance.setText(infoResponse.balance + "元");
					}
				} else if (infoResponse != null) {
					showToast(infoResponse.msg);
				}
			}

			@Override
			public void onNetError(String error) {
				// A network error only toasts; the balance already on screen stays.
				showToast("服务器异常");
			}
		});
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.tv_recharge:
				startActivity(new Intent(this, RechargeActivity.class));
				break;
			default:
				break;
		}
	}

	@Override
	public String ActivityTAG() {
		return "BalanceActivity";
	}
}
