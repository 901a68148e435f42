/*
 * Lets the user view, add or edit their insurance details. After the views are bound, the current
 * customer's record is fetched. If it exists, it fills the form and stored as detailBean, and the
 * submit button reads "修改"; if not, it reads "添加". Two rows open date pickers that fill the start
 * and end fields. On submit, the fields are checked in order and the dates are compared. An add
 * request is sent when no record was loaded, otherwise a change request with the existing
 * insurance id. Either response refetches the record and closes the screen.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myhonghua.bean.BaoXianDetailBean;
import com.brameria.oasismedical.myhonghua.request.MyBaoXianRequest;
import com.brameria.oasismedical.myhonghua.response.BaoXianDetailResponse;
import com.brameria.oasismedical.request.BaseNormalRequest;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.DialogUtils;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * vip保险
 * 
 */
public class VipInfoActivity extends BaseActivity {
	/**
	 * Request codes for the name editor, matched in onActivityResult to decide which field
	 * receives the returned "name" extra.
	 */
	private static final int CHANGE_NAME_CODE = 301;
	private static final int CHANGE_ENGLISH_NAME_CODE = 302;

	/**
	 * Null until the detail request returns a record; this decides between add and change on
	 * submit.
	 */
	BaoXianDetailBean detailBean;
	@ViewInject(R.id.edt_baoxianName)
	EditText edt_baoxianName;
	@ViewInject(R.id.edt_baoxianNum)
	EditText edt_baoxianNum;
	@ViewInject(R.id.tv_start)
	TextView tv_start;
	@ViewInject(R.id.tv_end)
	TextView tv_end;
	@ViewInject(R.id.tv_jine)
	EditText tv_jine;
	@ViewInject(R.id.tv_beizhu)
	EditText tv_beizhu;
	private EditText tv_name;
	private EditText tv_englishName;
	@ViewInject(R.id.btn_submit)
	Button btn_submit;
	UserInfo userInfo;
	DatePickerDialog startDatePickerDialog;
	DatePickerDialog endDatePickerDialog;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_baoxian_info);
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		// Fills the @ViewInject fields; the two name fields have no annotation and are looked up
		// by hand below.
		ViewUtils.inject(this);
		setTitle("保险信息");
		tv_name = (EditText) findViewById(R.id.tv_name);
		tv_englishName = (EditText) findViewById(R.id.tv_englishName);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(this);
		findViewById(R.id.ll_5).setOnClickListener(this);
		findViewById(R.id.ll_6).setOnClickListener(this);
		userInfo = SoftApplication.softApplication.getUserInfo();
	}

	@Override
	public void dealLogicAfterInitView() {
		if (userInfo != null) {
			// No detail request is sent without a logged-in user, so the button keeps its layout
			// text and a submit always goes down the add path.
			getBaoXianDetail(true, new BaseNormalRequest(userInfo.customerid));
		}
	}

	/**
	 * isProgress lets the first load show a dialog, while the refetch after saving runs silently.
	 * The callback only updates the form when the response carries a bean.
	 */
	public void getBaoXianDetail(boolean isProgress, BaseNormalRequest request) {
		if (isProgress) {
			showProgressDialog();
		}
		getNetWorkDate(RequestMaker.getInstance().getBaoXianDetailRequest(request), new OnNetWorkComplete<BaoXianDetailResponse>() {

			@Override
			public void onComplete(BaoXianDetailResponse response) {
				if (response != null && response.bean != null) {
					detailBean = response.bean;
					btn_submit.setText("修改");
					initDetailView(detailBean);
				} else {
					btn_submit.setText("添加");
				}
			}

			@Override
			public void onNetError(String error_msg) {

			}
		});
	}

	/**
	 * The dates are passed through StringUtil.dateFormatter, so the text shown can differ from the
	 * raw begintime and endtime values.
	 */
	public void initDetailView(BaoXianDetailBean bean) {
		if (bean != null) {
			tv_name.setText(bean.name);
			tv_englishName.setText(bean.enname);
			edt_baoxianName.setText(bean.insurancecomp);
			edt_baoxianNum.setText(bean.cardno);
			tv_start.setText(StringUtil.dateFormatter(bean.begintime));
			tv_end.setText(StringUtil.dateFormatter(bean.endtime));
			tv_jine.setText(bean.quota);
			tv_beizhu.setText(bean.comment);
		}
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.ll_5:
			startDatePickerDialog = DialogUtils.createDateDialog(VipInfoActivity.this, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					// monthOfYear is zero-based, so picking month index 2, day 5 writes "year-3-5"
					// with no zero padding; this text is later parsed by DateUtil and sent as-is.
					tv_start.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
					startDatePickerDialog.dismiss();

				}
			});
			break;
		case R.id.ll_6:
			endDatePickerDialog = DialogUtils.createDateDialog(VipInfoActivity.this, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					tv_end.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
					endDatePickerDialog.dismiss();

				}
			});

			break;

		case R.id.btn_submit:
			// Checks stop at the first failure with a toast, so only one missing field is reported
			// per tap.
			String name = tv_name.getText().toString().trim();
			if (StringUtil.isNullOrEmpty(name)) {
				showToast("请输入姓名！");
				return;
			}

			String englishName = tv_englishName.getText().toString().trim();
			if (StringUtil.isNullOrEmpty(englishName) && !StringUtil.isChineseChar(englishName)) {
				showToast("请输入英文名！");
				return;
			}

			String insuranceComp = edt_baoxianName.getText().toString().trim();
			if (StringUtil.isNullOrEmpty(insuranceComp)) {
				showToast("请输入保险公司！");
				return;
			}
			String insuranceNum = edt_baoxianNum.getText().toString().trim();
			if (StringUtil.isNullOrEmpty(insuranceNum)) {
				showToast("请输入保险卡号！");
				return;
			}

			String startDate = tv_start.getText().toString().trim();
			if (StringUtil.isNullOrEmpty(startDate)) {
				showToast("请选择保险责任期限始！");
				return;
			}
			String endDate = tv_end.getText().toString().trim();
			if (StringUtil.isNullOrEmpty(endDate)) {
				showToast("请选择保险责任期限止！");
				return;
			}
			// Equal dates also fail here, because the end must be strictly later than the start.
			long startExpire = DateUtil.getMillisecondsFromString(startDate);
			long endExpire = DateUtil.getMillisecondsFromString(endDate);
			if (endExpire <= startExpire) {
				showToast("保险责任期限始不能小于保险责任期限止！");
				return;
			}
			String cover = tv_jine.getText().toString().trim();
			String beizhu = tv_beizhu.getText().toString().trim();
			// Without a loaded record the entry is created for the current customer; with one, the
			// existing insuranceid is kept so the server updates that record. Amount and remark
			// may be empty.
			if (detailBean == null) {
				if (userInfo != null) {
					addBaoXian(new MyBaoXianRequest(userInfo.customerid, name, englishName, insuranceComp, insuranceNum, startDate, endDate,
							cover, beizhu));
				}
			} else {
				changeBaoXian(new BaoXianDetailBean(detailBean.insuranceid, name, englishName, insuranceComp, insuranceNum, startDate, endDate, cover,
						beizhu));
			}

			break;
		case R.id.ll_1:
			// Passes the saved name, or null if nothing has been loaded, as the editor's starting
			// value.
			TurnToActivityUtils.turnToChangeNameActivtyForResult(this, 1, detailBean != null ? detailBean.name : null, CHANGE_NAME_CODE);
			break;
		case R.id.ll_2:
			TurnToActivityUtils.turnToChangeNameActivtyForResult(this, 2, detailBean != null ? detailBean.enname : null, CHANGE_ENGLISH_NAME_CODE);
			break;
		default:
			break;
		}
	}

	public void addBaoXian(BaseRequest request) {
		showProgressDialog("正在提交保险信息");
		getNetWorkDate(RequestMaker.getInstance().getAddBaoXianRequest(request), new OnNetWorkComplete<SubBaseResponse>() {
			@Override
			public void onComplete(SubBaseResponse response) {
				// The response is read without a null check. After the message, the record is
				// refetched without a dialog and the screen is finished.
				showToast(response.msg);
				btn_submit.setText("修改");
				getBaoXianDetail(false, new BaseNormalRequest(userInfo.customerid));
				finish();
			}

			@Override
			public void onNetError(String error_msg) {
			}
		});
	}

	public void changeBaoXian(BaseRequest request) {
		showProgressDialog("正在修改保险信息");
		getNetWorkDate(RequestMaker.getInstance().getChangeBaoXianRequest(request), new OnNetWorkComplete<SubBaseResponse>() {
			@Override
			public void onComplete(SubBaseResponse response) {
				showToast(response.msg);
				btn_submit.setText("修改");
				getBaoXianDetail(false, new BaseNormalRequest(userInfo.customerid));
				finish();
			}

			@Override
			public void onNetError(String error_msg) {
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK with data is handled; the returned "name" goes to the Chinese or English
		// name field by request code.
		if (resultCode == RESULT_OK) {
			if (data != null) {
				String stringExtra = data.getStringExtra("name");
				switch (requestCode) {
				case CHANGE_NAME_CODE:
					tv_name.setText(stringExtra);
					break;
				case CHANGE_ENGLISH_NAME_CODE:
					tv_englishName.setText(stringExtra);
					break;

				default:
					break;
				}
			}
		}
	}

	@Override
	public String ActivityTAG() {
		return getResources().getString(R.string.baoxianxinxi);
	}
}
