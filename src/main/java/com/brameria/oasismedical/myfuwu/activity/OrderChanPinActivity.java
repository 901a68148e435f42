package com.brameria.oasismedical.myfuwu.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.pridatec.oasismedical.util.DictionaryUtils;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.VerifyCheck;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.bean.HuLiChanPingBean;
import com.brameria.oasismedical.myfuwu.response.HuLiChanPingResponse;
import com.brameria.oasismedical.myhonghua.response.MyYuYueDetailResponse;

import java.util.Calendar;

/**
 * 护理产品下单（再来一单）：护理产品由 bean 带来，或按 homecareid（旧入口用 homecardid）查询。
 * 填写被护理人、电话、服务地址和上门时间后提交，成功后进入支付页面。
 */
public class OrderChanPinActivity extends BaseActivity {

	protected static final int REQUEST_ADDRESS = 100;

	protected TextView tv_product_name;
	protected TextView tv_product_price;
	protected EditText et_name;
	protected RadioButton rb_man;
	protected EditText et_mobile;
	protected TextView tv_birthday;
	protected TextView tv_address;
	protected EditText et_address_detail;
	protected TextView tv_bookdate;
	protected EditText et_symptom;

	protected UserInfo userInfo;
	protected String homecareid;
	protected String homecarebookedname;
	protected String chargemoney;
	protected String stafftype;
	protected String staffid;
	protected String channelClinicId;
	protected String merchantid;
	protected String mapaddress;
	protected String longitude;
	protected String latitude;
	protected String cityCode;
	protected String bookdate;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_order_chanpin);
	}

	@Override
	public void dealLogicBeforeInitView() {
		userInfo = softApplication.getUserInfo();
		Intent intent = getIntent();
		HuLiChanPingBean bean = (HuLiChanPingBean) intent.getSerializableExtra("bean");
		if (bean != null) {
			homecareid = bean.id;
			homecarebookedname = bean.name;
			chargemoney = bean.bookprice;
		} else {
			homecareid = intent.hasExtra("homecareid") ? intent.getStringExtra("homecareid")
					: intent.getStringExtra("homecardid");
		}
		stafftype = intent.getStringExtra("stafftype");
		if (StringUtil.isNullOrEmpty(stafftype)) {
			stafftype = "1006";
		}
		staffid = intent.getStringExtra("staffid");
		channelClinicId = intent.getStringExtra("channelClinicId");
		merchantid = intent.getStringExtra("merchantid");
		cityCode = SharedPrefHelper.getInstance().getSelectCityCode();
	}

	@Override
	public void initView() {
		setTitle("预约服务");
		tv_product_name = (TextView) findViewById(R.id.tv_product_name);
		tv_product_price = (TextView) findViewById(R.id.tv_product_price);
		et_name = (EditText) findViewById(R.id.et_name);
		rb_man = (RadioButton) findViewById(R.id.rb_man);
		et_mobile = (EditText) findViewById(R.id.et_mobile);
		tv_birthday = (TextView) findViewById(R.id.tv_birthday);
		tv_address = (TextView) findViewById(R.id.tv_address);
		et_address_detail = (EditText) findViewById(R.id.et_address_detail);
		tv_bookdate = (TextView) findViewById(R.id.tv_bookdate);
		et_symptom = (EditText) findViewById(R.id.et_symptom);
		tv_birthday.setOnClickListener(this);
		tv_address.setOnClickListener(this);
		tv_bookdate.setOnClickListener(this);
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		if (userInfo != null) {
			et_name.setText(userInfo.name);
			et_mobile.setText(userInfo.mobile);
		}
		if (StringUtil.isNotNull(homecarebookedname)) {
			showProduct();
		} else if (StringUtil.isNotNull(homecareid)) {
			getNetWorkDate(RequestMaker.getInstance().getHuLiChanPinetails(homecareid),
					new OnNetWorkComplete<HuLiChanPingResponse>() {
						@Override
						public void onComplete(HuLiChanPingResponse result) {
							if (result != null && result.data != null) {
								homecarebookedname = result.data.name;
								if (StringUtil.isNullOrEmpty(chargemoney)) {
									chargemoney = result.data.bookprice;
								}
								showProduct();
							}
						}

						@Override
						public void onNetError(String errorMsg) {
						}
					});
		}
	}

	protected void showProduct() {
		tv_product_name.setText(homecarebookedname);
		tv_product_price.setText(StringUtil.isNotNull(chargemoney) ? "¥" + chargemoney : "");
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_birthday:
			chooseBirthday();
			break;
		case R.id.tv_address:
			Intent intent = new Intent(this, NewChooseAddressActivity.class);
			intent.putExtra("cityStr", SharedPrefHelper.getInstance().getGlobalCity());
			intent.putExtra("homecareid", homecareid);
			startActivityForResult(intent, REQUEST_ADDRESS);
			break;
		case R.id.tv_bookdate:
			chooseBookdate();
			break;
		case R.id.btn_submit:
			checkOk();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10001) {
			userInfo = softApplication.getUserInfo();
		}
		if (requestCode == REQUEST_ADDRESS && resultCode == NewChooseAddressActivity.RESULT_ADDRESS && data != null) {
			mapaddress = data.getStringExtra("mapaddress");
			longitude = data.getStringExtra("longitude");
			latitude = data.getStringExtra("latitude");
			if (StringUtil.isNotNull(data.getStringExtra("citycode"))) {
				cityCode = data.getStringExtra("citycode");
			}
			tv_address.setText(StringUtil.getNoNullSting(data.getStringExtra("cityStr"))
					+ StringUtil.getNoNullSting(data.getStringExtra("name")));
		}
	}

	private void chooseBirthday() {
		Calendar calendar = Calendar.getInstance();
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				tv_birthday.setText(String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth));
			}
		}, calendar.get(Calendar.YEAR) - 30, 0, 1).show();
	}

	private void chooseBookdate() {
		final Calendar calendar = Calendar.getInstance();
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				final String date = String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth);
				new TimePickerDialog(OrderChanPinActivity.this, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						bookdate = date + " " + String.format("%02d:%02d", hourOfDay, minute);
						tv_bookdate.setText(bookdate);
					}
				}, calendar.get(Calendar.HOUR_OF_DAY), 0, true).show();
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	private void checkOk() {
		if (userInfo == null) {
			startActivityForResult(new Intent(this, LoginActivity2.class), 10001);
			return;
		}
		if (StringUtil.isNullOrEmpty(homecareid)) {
			showToast("请选择服务");
			return;
		}
		String customername = et_name.getText().toString().trim();
		if (StringUtil.isNullOrEmpty(customername)) {
			showToast("请填写护理人姓名");
			return;
		}
		String contactmobile = et_mobile.getText().toString().trim();
		if (!VerifyCheck.isMobilePhoneVerify(contactmobile)) {
			showToast("请填写正确的电话号码");
			return;
		}
		if (StringUtil.isNullOrEmpty(tv_address.getText().toString().trim())) {
			showToast("请填写服务地址");
			return;
		}
		if (StringUtil.isNullOrEmpty(bookdate)) {
			showToast("请选择上门时间");
			return;
		}
		String customersexcode = DictionaryUtils.getCodeByValues(rb_man.isChecked() ? "男" : "女");
		String bookaddress = tv_address.getText().toString().trim() + '\u0007' + et_address_detail.getText().toString().trim();
		sendOrder(getOrderRequest(customername, customersexcode, tv_birthday.getText().toString().trim(),
				contactmobile, bookaddress, et_symptom.getText().toString().trim()));
	}

	/**
	 * 下单请求
	 */
	protected Request getOrderRequest(String customername, String customersexcode, String customerbirthday,
			String contactmobile, String bookaddress, String symptomdesc) {
		return RequestMaker.getInstance().orderProductForChanPin(userInfo.accountid, homecareid, stafftype, staffid,
				bookdate, bookaddress, longitude, latitude, mapaddress, contactmobile, customername, customersexcode,
				customerbirthday, null, null, null, null, null, null, chargemoney, homecarebookedname, null, null, null,
				symptomdesc, cityCode, null, null, null, null, channelClinicId, merchantid);
	}

	/**
	 * 下单成功后的去向：需要付款，进入支付页面
	 */
	protected void onOrderSuccess(MyYuYueDetailResponse result) {
		Intent intent = new Intent(this, OasisMedicalPayActivity.class);
		if (result.bean != null) {
			intent.putExtra("orderid", result.bean.orderid);
			intent.putExtra("bookedid", result.bean.preorderid);
		}
		intent.putExtra("trantype", "1");
		startActivity(intent);
		finish();
	}

	private void sendOrder(Request request) {
		showProgressDialog("正在提交");
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<MyYuYueDetailResponse>() {

			@Override
			public void onComplete(MyYuYueDetailResponse result, String resultString) {
				dismissProgressDialog();
				if (result != null && "0".equals(result.code)) {
					onOrderSuccess(result);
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
