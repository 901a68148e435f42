/*
 * Shows one appointment's details. The "bookedid" extra is read first and the text views are
 * bound. A single request then fetches the detail, and showDetail fills the fields from its booked
 * part and its customer part. This response is judged by status and message, not by code and msg.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.view.View;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.bean.AppintmentRegisterDetailBean;
import com.brameria.oasismedical.myfuwu.response.AppintmentRegisterDetailResPonse;

/**
 * 预约挂号详情：订单状态、医院、医生、就诊时间、就诊人和费用。
 */
public class AppintmentRegisterDetailActivity extends BaseActivity {

	private TextView tv_status;
	private TextView tv_clinic;
	private TextView tv_staff;
	private TextView tv_time;
	private TextView tv_customer;
	private TextView tv_mobile;
	private TextView tv_order_no;
	private TextView tv_money;
	/**
	 * Sent as is with the detail request; it is null when the extra is missing.
	 */
	private String bookedid;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_appintment_register_detail);
	}

	@Override
	public void dealLogicBeforeInitView() {
		bookedid = getIntent().getStringExtra("bookedid");
	}

	@Override
	public void initView() {
		setTitle("挂号详情");
		tv_status = (TextView) findViewById(R.id.tv_status);
		tv_clinic = (TextView) findViewById(R.id.tv_clinic);
		tv_staff = (TextView) findViewById(R.id.tv_staff);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_customer = (TextView) findViewById(R.id.tv_customer);
		tv_mobile = (TextView) findViewById(R.id.tv_mobile);
		tv_order_no = (TextView) findViewById(R.id.tv_order_no);
		tv_money = (TextView) findViewById(R.id.tv_money);
	}

	@Override
	public void dealLogicAfterInitView() {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getAppintmentRegister(bookedid),
				new HttpRequestAsyncTask.OnCompleteListener<AppintmentRegisterDetailResPonse>() {

					@Override
					public void onComplete(AppintmentRegisterDetailResPonse result, String resultString) {
						dismissProgressDialog();
						// A null result means nothing usable came back, so a generic error is
						// shown.
						if (result == null) {
							showToast("服务器异常");
						} else if ("0".equals(result.status) && result.results != null) {
							showDetail(result.results);
						} else {
							showToast(result.message);
						}
					}

					@Override
					public void onError() {
						dismissProgressDialog();
						showToast("服务器异常");
					}
				});
	}

	private void showDetail(AppintmentRegisterDetailBean detail) {
		AppintmentRegisterDetailBean.BookedBean booked = detail.booked;
		// Each part is filled only when present; a missing part leaves its views showing the
		// layout's text.
		if (booked != null) {
			tv_status.setText(StringUtil.getNoNullSting(booked.statusname));
			tv_clinic.setText(StringUtil.getNoNullSting(booked.clinicname));
			tv_staff.setText(StringUtil.getNoNullSting(booked.staffname));
			tv_time.setText(StringUtil.getNoNullSting(booked.begintimeStr));
			tv_order_no.setText(StringUtil.getNoNullSting(booked.orderidstr));
			// When StringUtil.isNotNull accepts the charge it gets a 元 suffix, so 50 shows as
			// "50元"; otherwise the field is blanked.
			tv_money.setText(StringUtil.isNotNull(booked.chargemoney) ? booked.chargemoney + "元" : "");
		}
		if (detail.customer != null) {
			// The patient's name and mobile come from the customer part, not from booked.
			tv_customer.setText(StringUtil.getNoNullSting(detail.customer.name));
			tv_mobile.setText(StringUtil.getNoNullSting(detail.customer.mobile));
		}
	}

	@Override
	public void onClickEvent(View v) {
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

}
