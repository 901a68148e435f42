/*
 * Lets the user pick a new address and service time for the booking given by bookedid, then
 * submits in two network steps. checkTime sends the new time with bookedid and cityCode. A success
 * reply that carries an order id means the change must be paid for, so it opens the payment
 * screen. A success reply without an order id calls replaceOrder, which applies the address and
 * time and returns RESULT_OK to the caller. The address picker result and the date and time
 * dialogs fill address, serviceTime and cityCode, and both address and serviceTime must be set
 * before submitting does anything.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.myfuwu.response.OrderReplaceInformationResponse;
import com.brameria.oasismedical.myhonghua.response.MyYuYueDetailResponse;

import java.util.Calendar;

/**
 * 修改居家护理订单的服务地址和服务时间。先校验新时间，需要补差价时进入支付页面，否则直接提交修改。
 */
public class OrderReplaceInfomationActivity extends BaseActivity {

	/**
	 * Request code for the address picker, matched in onActivityResult.
	 */
	private static final int REQUEST_ADDRESS = 100;

	private TextView tv_address;
	private TextView tv_service_time;
	private String bookedid;
	private String address;
	/**
	 * Starts as the stored selected city code and is replaced only when the picker returns a
	 * non-empty citycode; both requests send it.
	 */
	private String cityCode;
	/**
	 * Holds the date picked in the first dialog until the time dialog completes serviceTime.
	 */
	private String serviceDate;
	private String serviceTime;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_order_replace_infomation);
	}

	@Override
	public void dealLogicBeforeInitView() {
		bookedid = getIntent().getStringExtra("bookedid");
		cityCode = SharedPrefHelper.getInstance().getSelectCityCode();
	}

	@Override
	public void initView() {
		setTitle("修改订单信息");
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_service_time = (TextView) findViewById(R.id.tv_service_time);
		tv_address.setOnClickListener(this);
		tv_service_time.setOnClickListener(this);
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_address:
			Intent intent = new Intent(this, NewChooseAddressActivity.class);
			intent.putExtra("cityStr", SharedPrefHelper.getInstance().getGlobalCity());
			intent.putExtra("homecareid", getIntent().getStringExtra("homecareid"));
			startActivityForResult(intent, REQUEST_ADDRESS);
			break;
		case R.id.tv_service_time:
			chooseDate();
			break;
		case R.id.btn_submit:
			// Address and time are both required; cityCode is not checked here.
			if (StringUtil.isNullOrEmpty(address)) {
				showToast("请选择服务地址");
				return;
			}
			if (StringUtil.isNullOrEmpty(serviceTime)) {
				showToast("请选择服务时间");
				return;
			}
			checkTime();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The address is taken only when the picker returns its own RESULT_ADDRESS code with data;
		// any other return keeps the previous address.
		if (requestCode == REQUEST_ADDRESS && resultCode == NewChooseAddressActivity.RESULT_ADDRESS && data != null) {
			// City text and name are joined with no separator between them.
			address = StringUtil.getNoNullSting(data.getStringExtra("cityStr")) + StringUtil.getNoNullSting(data.getStringExtra("name"));
			if (StringUtil.isNotNull(data.getStringExtra("citycode"))) {
				cityCode = data.getStringExtra("citycode");
			}
			tv_address.setText(address);
		}
	}

	/**
	 * Opens a date dialog on today's date, then chains a 24-hour time dialog preset to the current
	 * hour and minute 0. If the time dialog is cancelled, serviceDate changes but serviceTime
	 * keeps its previous value.
	 */
	private void chooseDate() {
		final Calendar calendar = Calendar.getInstance();
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				// DatePicker months are 0-based, hence the +1. For example, month 2 and day 5
				// followed by 9:30 yields "yyyy-03-05 09:30" with the picked year.
				serviceDate = String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth);
				new TimePickerDialog(OrderReplaceInfomationActivity.this, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						serviceTime = serviceDate + " " + String.format("%02d:%02d", hourOfDay, minute);
						tv_service_time.setText(serviceTime);
					}
				}, calendar.get(Calendar.HOUR_OF_DAY), 0, true).show();
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	/**
	 * 校验新的服务时间；需要补差价时返回待支付的订单
	 */
	private void checkTime() {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().orderReplaceOrderCheckTime(serviceTime, bookedid, cityCode),
				new HttpRequestAsyncTask.OnCompleteListener<OrderReplaceInformationResponse>() {

					@Override
					public void onComplete(OrderReplaceInformationResponse result, String resultString) {
						dismissProgressDialog();
						if (result == null) {
							showToast("服务器异常");
						} else if (!"0".equals(result.code)) {
							showToast(result.msg);
						} else if (result.bean != null && StringUtil.isNotNull(result.bean.getOrderid())) {
							Intent intent = new Intent(OrderReplaceInfomationActivity.this, OasisMedicalPayActivity.class);
							intent.putExtra("orderid", result.bean.getOrderid());
							intent.putExtra("bookedid", result.bean.getBookedid());
							intent.putExtra("trantype", result.bean.getTrantype());
							startActivity(intent);
							finish();
						} else {
							replaceOrder();
						}
					}

					@Override
					public void onError() {
						dismissProgressDialog();
						showToast("服务器异常");
					}
				});
	}

	private void replaceOrder() {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().orderReplaceOrder(address, serviceTime, cityCode, bookedid),
				new HttpRequestAsyncTask.OnCompleteListener<MyYuYueDetailResponse>() {

					@Override
					public void onComplete(MyYuYueDetailResponse result, String resultString) {
						dismissProgressDialog();
						if (result != null && "0".equals(result.code)) {
							showToast("修改成功");
							// RESULT_OK tells the caller the change was applied.
							setResult(RESULT_OK);
							finish();
						} else {
							showToast(result == null ? "服务器异常" : result.msg);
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
	public String ActivityTAG() {
		return null;
	}

}
