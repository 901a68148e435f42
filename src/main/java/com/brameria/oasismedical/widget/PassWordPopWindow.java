/*
 * Shows a password-entry dialog anchored to the bottom of the screen and checks the entered
 * password against the card number given at construction. The submit button reads the grid input,
 * stops with a toast if it is empty, and otherwise sends a check request through the owning
 * activity while its progress dialog shows. The callback receives the returned bean only when the
 * response carries one. On every outcome the progress dialog and this dialog are dismissed.
 */
package com.brameria.oasismedical.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.pridatec.oasismedical.util.DensityUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.gridpasswordview.GridPasswordView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myhonghua.bean.VipCardItemBean2;
import com.brameria.oasismedical.myhonghua.response.VipCardPayDetailResponse;

public class PassWordPopWindow extends Dialog {
	public BaseActivity activity;
	private Button btn_tj;
	private GridPasswordView pswView;
	private String cardno;
	/**
	 * Called without a null check once a response with a bean arrives, so it must be non-null.
	 */
	private onPassWordInputSuccess inputSuccess;

	public PassWordPopWindow(BaseActivity activity, String cardno,onPassWordInputSuccess inputSuccess) {
		super(activity, R.style.Theme_dialog);
		this.activity = activity;
		this.cardno=cardno;
		this.inputSuccess=inputSuccess;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pop_vip_password);
		btn_tj = (Button) findViewById(R.id.btn_tj);
		pswView = (GridPasswordView) findViewById(R.id.pswView);
		
		Window window = this.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams wl = window.getAttributes();
		// The window width comes from DensityUtil for the activity, and gravity BOTTOM pins the
		// sheet to the lower edge.
		wl.width = DensityUtil.getWidth(activity);
		
		window.setAttributes(wl);

		// 设置显示动画
		window.setWindowAnimations(R.style.bottomdialogstyle);

		btn_tj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkVipCard();
			}
		});

	}

	private void checkVipCard() {
		String pww=pswView.getPassWord();
		// Empty input sends no request and leaves the dialog open for another try.
		if(StringUtil.isNullOrEmpty(pww)){
			activity.showToast("请输入密码");
			return;
		}
		checkVipCard(cardno,pww);
	};
	/**
	 * Receives the card bean after a successful check, just before the dialog closes.
	 */
	public interface onPassWordInputSuccess{
		public void onInputSuccess(VipCardItemBean2 bean);
	}
	/**
	 * 验证年卡信息
	 */
	public void checkVipCard(final String cardno, final String password) {
		activity.showProgressDialog();
		Request request = RequestMaker.getInstance().checkVipCard(cardno, password);
		activity.getNetWorkDate(request, new BaseActivity.OnNetWorkComplete<VipCardPayDetailResponse>() {

			@Override
			public void onNetError(String errorMsg) {
				// On a network error the dialog closes without calling the callback, so the caller
				// gets no result.
				activity.dismissProgressDialog();
				dismiss();
			}

			@Override
			public void onComplete(VipCardPayDetailResponse t) {
				activity.dismissProgressDialog();
				// A null response or a null beans field skips the callback but still closes the
				// dialog.
				if (t != null && t.beans != null) {
					inputSuccess.onInputSuccess(t.beans);
					dismiss();
				}else{
					dismiss();
				}
			}
		});
	}

}
