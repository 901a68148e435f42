/*
 * Collects the booking details and sends a booking request once the user fills in name, mobile and
 * symptom. When isClinic is 1 the details come from separate intent extras; otherwise they come
 * from the doctor and schedule beans. dealLogicBeforeInitView copies the intent data into the
 * protected fields once. dealLogicAfterInitView writes those fields into the views, and submit and
 * sendOrder read the same fields when the button is pressed. A successful reply with an order id
 * and a positive fee opens the payment screen, any other success opens the booked-ok screen, and
 * both close this screen. Subclasses change the behaviour through getStaffType,
 * dealLogicBeforeInitView and submit.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.bean.DocOrNurseInfoBean;
import com.brameria.oasismedical.myfuwu.bean.YiShengRiChengBean;
import com.brameria.oasismedical.myhonghua.response.MyYuYueDetailResponse;

/**
 * 预约医生：确认所选的日期、时间段和地点，填写就诊人姓名、电话和病情后提交预约。
 * 从医生详情进来时带 bean（医生）和 serverTimeBean（时间段）；从医生工作室进来时 isClinic 为 1，
 * 带 staffid、clinicid、hospitalName、productroomid、bookdate、choseTime 和 feeString。
 * 预约需要付费时进入支付页面，否则进入预约成功页面。
 */
public class OrderDocActivity extends BaseActivity {

	protected TextView tv_staff_name;
	protected TextView tv_book_date;
	protected TextView tv_book_time;
	protected TextView tv_address;
	protected TextView tv_fee;
	protected EditText et_name;
	protected EditText et_mobile;
	protected EditText et_symptom;

	/**
	 * Logged-in user read from the application; null means the submit button opens login instead
	 * of sending, and onActivityResult reads it again afterwards.
	 */
	protected UserInfo userInfo;
	protected DocOrNurseInfoBean bean;
	protected YiShengRiChengBean serverTimeBean;
	/**
	 * Only the value 1 selects the clinic extras; the default 0 for a missing extra, or any other
	 * value, takes the bean path.
	 */
	protected int isClinic;
	protected String staffid;
	protected String staffname;
	protected String bookdate;
	protected String booktime;
	protected String clinicid;
	protected String clinicname;
	protected String productroomid;
	/**
	 * Fee kept as text. It is shown with the currency suffix only when non-empty, and isNeedPay
	 * parses it to choose between payment and the success screen.
	 */
	protected String chargemoney;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_order_doc);
	}

	/**
	 * 医生为 1005，护士为 1006
	 */
	protected String getStaffType() {
		return "1005";
	}

	@Override
	public void dealLogicBeforeInitView() {
		userInfo = softApplication.getUserInfo();
		Intent intent = getIntent();
		isClinic = intent.getIntExtra("isClinic", 0);
		if (isClinic == 1) {
			staffid = intent.getStringExtra("staffid");
			clinicid = intent.getStringExtra("clinicid");
			clinicname = intent.getStringExtra("hospitalName");
			productroomid = intent.getStringExtra("productroomid");
			bookdate = intent.getStringExtra("bookdate");
			booktime = intent.getStringExtra("choseTime");
			chargemoney = intent.getStringExtra("feeString");
		} else {
			bean = (DocOrNurseInfoBean) intent.getSerializableExtra("bean");
			serverTimeBean = (YiShengRiChengBean) intent.getSerializableExtra("serverTimeBean");
			bookdate = intent.getStringExtra("chooseDay");
			if (bean != null) {
				// The staff id is read from doctorid or nurseid according to getStaffType, so a
				// subclass that returns a different type reads the other field of the same bean.
				staffid = "1005".equals(getStaffType()) ? bean.doctorid : bean.nurseid;
				staffname = bean.name;
				chargemoney = bean.bookprice;
			}
			if (serverTimeBean != null) {
				booktime = serverTimeBean.splittime;
				// clinicid is turned into text by string concatenation because the request
				// builders take text.
				clinicid = serverTimeBean.clinicid + "";
				clinicname = serverTimeBean.clinicname;
				productroomid = serverTimeBean.id;
			}
		}
	}

	@Override
	public void initView() {
		setTitle("确认预约");
		tv_staff_name = (TextView) findViewById(R.id.tv_staff_name);
		tv_book_date = (TextView) findViewById(R.id.tv_book_date);
		tv_book_time = (TextView) findViewById(R.id.tv_book_time);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_fee = (TextView) findViewById(R.id.tv_fee);
		et_name = (EditText) findViewById(R.id.et_name);
		et_mobile = (EditText) findViewById(R.id.et_mobile);
		et_symptom = (EditText) findViewById(R.id.et_symptom);
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		// The weekday is read straight from the intent here and is not kept in a field, so it is
		// only used for display.
		String week = getIntent().getStringExtra("week");
		tv_staff_name.setText(StringUtil.getNoNullSting(staffname));
		tv_book_date.setText(StringUtil.getNoNullSting(bookdate) + " " + StringUtil.getNoNullSting(week));
		tv_book_time.setText(StringUtil.getNoNullSting(booktime));
		tv_address.setText(StringUtil.getNoNullSting(clinicname));
		if (StringUtil.isNotNull(chargemoney)) {
			tv_fee.setText(chargemoney + "元");
		}
		// Prefills the patient fields with the logged-in user's name and mobile; the user may
		// overwrite both before submitting.
		if (userInfo != null) {
			et_name.setText(userInfo.name);
			et_mobile.setText(userInfo.mobile);
		}
	}

	@Override
	public void onClickEvent(View v) {
		if (v.getId() == R.id.btn_submit) {
			// When not logged in, login opens with request code 10001, the code onActivityResult
			// matches. The form is not resent after login; the user taps submit again.
			if (userInfo == null) {
				startActivityForResult(new Intent(this, LoginActivity2.class), 10001);
				return;
			}
			String name = et_name.getText().toString().trim();
			String mobile = et_mobile.getText().toString().trim();
			// Name and mobile are trimmed and required, while the symptom may be left empty.
			if (StringUtil.isNullOrEmpty(name)) {
				showToast("请输入就诊人姓名");
				return;
			}
			if (StringUtil.isNullOrEmpty(mobile)) {
				showToast("请输入联系电话");
				return;
			}
			submit(name, mobile, et_symptom.getText().toString().trim());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// userInfo is re-read whatever result code login returned, so the next tap uses whatever
		// the application holds at that point.
		if (requestCode == 10001) {
			userInfo = softApplication.getUserInfo();
		}
	}

	/**
	 * 提交预约
	 */
	protected void submit(String name, String mobile, String symptom) {
		// Date and time slot are joined by one space into a single booking time string, for
		// example a date followed by a slot text.
		String bookTime = StringUtil.getNoNullSting(bookdate) + " " + StringUtil.getNoNullSting(booktime);
		Request request;
		// The clinic flow uses a separate builder that takes one more trailing argument. Both
		// builders receive clinicname twice and empty strings for four parameters.
		if (isClinic == 1) {
			request = RequestMaker.getInstance().getOrderDocterForClinic(userInfo.accountid, getStaffType(), staffid,
					bookTime, clinicname, mobile, name, "", "", "", "", chargemoney, clinicid, clinicname,
					productroomid, symptom, "", null);
		} else {
			request = RequestMaker.getInstance().getOrderDocter(userInfo.accountid, getStaffType(), staffid, bookTime,
					clinicname, mobile, name, "", "", "", "", chargemoney, clinicid, clinicname, productroomid,
					symptom, "");
		}
		// Sending is kept separate so a subclass can build another request and reuse the same
		// response handling.
		sendOrder(request);
	}

	protected void sendOrder(Request request) {
		// The progress dialog is dismissed in both onComplete and onError.
		showProgressDialog("正在预约");
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<MyYuYueDetailResponse>() {

			@Override
			public void onComplete(MyYuYueDetailResponse result, String resultString) {
				dismissProgressDialog();
				if (result == null) {
					showToast("服务器异常");
				} else if ("0".equals(result.code)) {
					// The payment screen needs a reply bean, a non-null order id and a fee above
					// zero; trantype is always "1" here. A free booking or a reply without an
					// order id goes to the success screen instead.
					if (result.bean != null && result.bean.orderid != null && isNeedPay()) {
						Intent intent = new Intent();
						intent.putExtra("orderid", result.bean.orderid);
						intent.putExtra("bookedid", result.bean.preorderid);
						intent.putExtra("trantype", "1");
						intent.setClass(OrderDocActivity.this, OasisMedicalPayActivity.class);
						startActivity(intent);
					} else {
						startActivity(new Intent(OrderDocActivity.this, YuYueOrderOkActivity.class));
					}
					// The form finishes after either screen starts, so back does not return to a
					// booking that was already sent.
					finish();
				} else {
					showToast(result.msg);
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
	 * Returns true only when chargemoney parses to a number above zero, for example "50" gives
	 * true and "0.00" gives false. Null, empty or non-numeric text throws and counts as no
	 * payment.
	 */
	private boolean isNeedPay() {
		try {
			return Double.parseDouble(chargemoney) > 0;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

}
