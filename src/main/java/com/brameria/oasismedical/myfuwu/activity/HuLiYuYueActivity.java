/*
 * Books a home-nursing visit. It shows the nurse and the patient passed in as serializable extras,
 * lets the user pick a date and then a time, and sends one request that creates the booking. The
 * nurse bean supplies the nurse, clinic, department, homecare and account ids; the patient bean
 * supplies the customer id and a default address. A successful booking opens YuYueOrderOkActivity,
 * returns RESULT_OK and closes this page.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.pridatec.oasismedical.util.DictionaryUtils;
import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.myfuwu.bean.YuYueMemberBean;
import com.brameria.oasismedical.myfuwu.request.ShengChengYuYueDanRequest;
import com.brameria.oasismedical.myhonghua.response.MyYuYueDetailResponse;

import java.util.Calendar;

/**
 * 预约护士上门护理：显示护士（hushibean）和就诊人（yonghu），选择上门时间、填写地址和病情后生成预约单。
 */
public class HuLiYuYueActivity extends BaseActivity {

	private ImageView iv_head;
	private TextView tv_nurse_name;
	private TextView tv_nurse_hospital;
	private TextView tv_member_name;
	private TextView tv_member_mobile;
	private TextView tv_bookdate;
	private EditText et_address;
	private EditText et_symptom;

	/**
	 * Either bean may be null if its extra is missing. The display step skips a null bean, and
	 * submit refuses to send.
	 */
	private YiShengItemBean hushibean;
	private YuYueMemberBean yonghu;
	/**
	 * Stays null until both pickers finish, then holds text such as "yyyy-MM-dd HH:mm".
	 */
	private String bookdate;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_huli_yuyue);
	}

	@Override
	public void dealLogicBeforeInitView() {
		hushibean = (YiShengItemBean) getIntent().getSerializableExtra("hushibean");
		yonghu = (YuYueMemberBean) getIntent().getSerializableExtra("yonghu");
	}

	@Override
	public void initView() {
		setTitle("护理预约");
		iv_head = (ImageView) findViewById(R.id.iv_head);
		tv_nurse_name = (TextView) findViewById(R.id.tv_nurse_name);
		tv_nurse_hospital = (TextView) findViewById(R.id.tv_nurse_hospital);
		tv_member_name = (TextView) findViewById(R.id.tv_member_name);
		tv_member_mobile = (TextView) findViewById(R.id.tv_member_mobile);
		tv_bookdate = (TextView) findViewById(R.id.tv_bookdate);
		et_address = (EditText) findViewById(R.id.et_address);
		et_symptom = (EditText) findViewById(R.id.et_symptom);
		tv_bookdate.setOnClickListener(this);
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		if (hushibean != null) {
			RoundBitmapUtil.getInstance().displayImage(hushibean.head, iv_head, this);
			tv_nurse_name.setText(StringUtil.getNoNullSting(hushibean.name));
			tv_nurse_hospital.setText(StringUtil.getNoNullSting(hushibean.hosname));
		}
		if (yonghu != null) {
			tv_member_name.setText(StringUtil.getNoNullSting(yonghu.name));
			tv_member_mobile.setText(StringUtil.getNoNullSting(yonghu.mobile));
			// The address field is prefilled from the patient but stays editable; submit reads the
			// field, not yonghu.address.
			et_address.setText(StringUtil.getNoNullSting(yonghu.address));
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_bookdate:
			chooseBookdate();
			break;
		case R.id.btn_submit:
			submit();
			break;
		}
	}

	private void chooseBookdate() {
		// The date picker opens on today, and the time picker on the current hour with the minute
		// at 0.
		final Calendar calendar = Calendar.getInstance();
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				// DatePicker months start at 0, hence month + 1: March arrives as 2 and is written
				// as "03".
				final String date = String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth);
				// The time picker, in 24-hour mode, opens only after a date is set. Cancelling it
				// leaves bookdate at its previous value, so a half-finished pick changes nothing.
				new TimePickerDialog(HuLiYuYueActivity.this, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						// For example, 14 and 5 become " 14:05" appended to the date.
						bookdate = date + " " + String.format("%02d:%02d", hourOfDay, minute);
						tv_bookdate.setText(bookdate);
					}
				}, calendar.get(Calendar.HOUR_OF_DAY), 0, true).show();
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	private void submit() {
		UserInfo userInfo = softApplication.getUserInfo();
		// A missing user, nurse or patient all get the same login toast.
		if (userInfo == null || hushibean == null || yonghu == null) {
			showToast("请先登录！");
			return;
		}
		// With no finished date and time pick, no request is sent.
		if (StringUtil.isNullOrEmpty(bookdate)) {
			showToast("请选择上门时间");
			return;
		}
		String address = et_address.getText().toString().trim();
		if (StringUtil.isNullOrEmpty(address)) {
			showToast("请填写服务地址");
			return;
		}
		// The same bookdate fills two parameters, and the type arguments are the fixed
		// DictionaryUtils.JIATINGHULI and hushiType constants.
		ShengChengYuYueDanRequest request = new ShengChengYuYueDanRequest(yonghu.customerid, hushibean.nurseid,
				hushibean.clinicid, bookdate, bookdate, DictionaryUtils.JIATINGHULI, DictionaryUtils.hushiType,
				hushibean.deptname, hushibean.name, et_symptom.getText().toString().trim(), null,
				hushibean.homecareid, hushibean.accountid);
		// The account id and the address are set after construction; the address comes from the
		// edited, trimmed field.
		request.accountid = userInfo.accountid;
		request.bookaddress = address;
		showProgressDialog("正在预约");
		getNetWorkDate(RequestMaker.getInstance().getShengChengYuYueDanRequest(request),
				new HttpRequestAsyncTask.OnCompleteListener<MyYuYueDetailResponse>() {

					@Override
					public void onComplete(MyYuYueDetailResponse result, String msg) {
						dismissProgressDialog();
						if (result != null && "0".equals(result.code)) {
							// The success page is started first; then RESULT_OK goes to the caller
							// and this page closes, leaving the success page on top.
							startActivity(new Intent(HuLiYuYueActivity.this, YuYueOrderOkActivity.class));
							setResult(RESULT_OK);
							finish();
						} else {
							// On failure the form keeps its values, so the booking can be sent
							// again.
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
