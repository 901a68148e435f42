/*
 * Lets the user replace the mobile number bound to a member card. The card object is read before
 * the views are built, and initView shows its number and current mobile. submit checks the new
 * number, then sends the account id, card number, old mobile and new mobile. On success it updates
 * the card object and hands the new number back to the caller.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.VerifyCheck;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myhonghua.bean.VipCardItemBean2;

/**
 * 更换会员卡手机号: the card comes in the "vipCardItemBean2" extra. After the server accepts the new
 * number the screen closes with result code 2 and the number in "newTel".
 */
public class ChangePhoneNumActivity extends BaseActivity {
	/** 返回给会员卡支付页的结果码 */
	public static final int RESULT_CHANGED = 2;
	private VipCardItemBean2 vipCardItemBean2;
	private TextView tv_cardno, tv_old_tel;
	private EditText edt_new_tel;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_change_phone_num);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Read before initView so the labels can be filled. It may be null when the extra is
		// missing, and both initView and submit check for that.
		vipCardItemBean2 = (VipCardItemBean2) getIntent().getSerializableExtra("vipCardItemBean2");
	}

	@Override
	public void initView() {
		setTitle("更换手机号");
		dealBack(this);
		tv_cardno = (TextView) findViewById(R.id.tv_cardno);
		tv_old_tel = (TextView) findViewById(R.id.tv_old_tel);
		edt_new_tel = (EditText) findViewById(R.id.edt_new_tel);
		findViewById(R.id.tv_submit).setOnClickListener(this);
		if (vipCardItemBean2 != null) {
			tv_cardno.setText(StringUtil.getNoNullSting(vipCardItemBean2.cardno));
			tv_old_tel.setText(StringUtil.getNoNullSting(vipCardItemBean2.mobile));
		}
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	private void submit() {
		// Trimmed first, so surrounding spaces are neither checked nor sent.
		final String newTel = edt_new_tel.getText().toString().trim();
		if (!VerifyCheck.isMobilePhoneVerify(newTel)) {
			showToast("请输入正确的手机号");
			return;
		}
		UserInfo userInfo = softApplication.getUserInfo();
		// Checked after the number, so an invalid number is reported even when the user or card is
		// missing.
		if (userInfo == null || vipCardItemBean2 == null) {
			showToast("数据异常");
			return;
		}
		// Each callback path below dismisses this dialog first: success, failure and network error
		// alike.
		showProgressDialog();
		// The card's current mobile goes out as the old number, together with the new one.
		getNetWorkDate(RequestMaker.getInstance().changePhoneNum(userInfo.accountid, vipCardItemBean2.cardno,
				vipCardItemBean2.mobile, newTel), new OnNetWorkComplete<SubBaseResponse>() {

			@Override
			public void onComplete(SubBaseResponse result) {
				dismissProgressDialog();
				if (result != null && "0".equals(result.code)) {
					showToast("手机号已更换");
					// This changes only the card object held here. The caller receives the number
					// through the result intent, not through this object.
					vipCardItemBean2.mobile = newTel;
					Intent intent = new Intent();
					intent.putExtra("newTel", newTel);
					setResult(RESULT_CHANGED, intent);
					finish();
				} else if (result != null && result.msg != null) {
					showToast(result.msg);
				} else {
					showToast("更换失败");
				}
			}

			@Override
			public void onNetError(String errorMsg) {
				// Only the dialog is closed. No message is shown, and the screen stays open for
				// another try.
				dismissProgressDialog();
			}
		});
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.tv_submit:
				submit();
				break;
			default:
				break;
		}
	}

	@Override
	public String ActivityTAG() {
		return "ChangePhoneNumActivity";
	}
}
