/*
 * Collects a person's health-record fields, checks them and posts them to the server with
 * addHealthRecord. When opened to complete an existing record, it first fetches that patient's
 * details and fills the form with them. dealLogicBeforeInitView must run before initView, which
 * uses isComplete for the title. initView must run before dealLogicAfterInitView, which writes to
 * the bound views and may start the fetch. Clicks go through onClickEvent to the date picker or to
 * save(). A successful save of the user's own record stores the returned patient id in shared
 * preferences and finishes with RESULT_OK.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DictionaryUtils;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.VerifyCheck;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.bean.MyselfInfoBean;
import com.brameria.oasismedical.myfuwu.response.AddHealthRecordReponse;
import com.brameria.oasismedical.myfuwu.response.MyselfInfoResponse;

import java.util.Calendar;

/**
 * 添加/完善健康档案：姓名、性别、出生日期、血型、手机号、身份证号，勾选“本人”时建立本人的档案。
 * isComplete 为 true 时先按 mypatient（或 patientid）取回已有信息再修改。
 */
public class AddHealthRecordActivity extends BaseActivity {

	/** 本人 */
	private static final String RELATION_SELF = "1900";

	/**
	 * Form views bound in initView; every method below that reads them assumes initView has run.
	 */
	private EditText et_name;
	private RadioButton rb_man;
	private RadioButton rb_woman;
	private TextView tv_birthday;
	private EditText et_bloodtype;
	private EditText et_mobile;
	private EditText et_idcard;
	private CheckBox cb_self;

	/**
	 * True when an existing record is being completed rather than added; false when the intent has
	 * no such extra.
	 */
	private boolean isComplete;
	/**
	 * Id of the patient whose details prefill the form; it may stay null when a record is being
	 * added.
	 */
	private String patientid;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_add_health_record);
	}

	@Override
	public void dealLogicBeforeInitView() {
		isComplete = getIntent().getBooleanExtra("isComplete", false);
		patientid = getIntent().getStringExtra("mypatient");
		// Falls back only when mypatient is null or empty, so an intent carrying both extras uses
		// mypatient.
		if (StringUtil.isNullOrEmpty(patientid)) {
			patientid = getIntent().getStringExtra("patientid");
		}
	}

	@Override
	public void initView() {
		setTitle(isComplete ? "完善健康档案" : "添加健康档案");
		et_name = (EditText) findViewById(R.id.et_name);
		rb_man = (RadioButton) findViewById(R.id.rb_man);
		rb_woman = (RadioButton) findViewById(R.id.rb_woman);
		tv_birthday = (TextView) findViewById(R.id.tv_birthday);
		et_bloodtype = (EditText) findViewById(R.id.et_bloodtype);
		et_mobile = (EditText) findViewById(R.id.et_mobile);
		et_idcard = (EditText) findViewById(R.id.et_idcard);
		cb_self = (CheckBox) findViewById(R.id.cb_self);
		tv_birthday.setOnClickListener(this);
		findViewById(R.id.btn_save).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		// The signed-in user's mobile is the default; showInfo replaces it only with a non-empty
		// mobile from the fetched record.
		UserInfo userInfo = softApplication.getUserInfo();
		if (userInfo != null) {
			et_mobile.setText(userInfo.mobile);
		}
		// Without a patient id there is nothing to fetch, so completion mode then differs from
		// adding only in its title.
		if (isComplete && StringUtil.isNotNull(patientid)) {
			// 完善的是本人的档案时按本人保存，不另建一位亲友的档案
			cb_self.setChecked(patientid.equals(SharedPrefHelper.getInstance().getMyPatientId()));
			getNetWorkDate(RequestMaker.getInstance().getMyselfInfo(patientid),
					new HttpRequestAsyncTask.OnCompleteListener<MyselfInfoResponse>() {

						@Override
						public void onComplete(MyselfInfoResponse result, String resultString) {
							// Only code "0" with a bean fills the form; any other result, and
							// onError, leave the form as it is without a message.
							if (result != null && "0".equals(result.code) && result.myselfInfoBean != null) {
								showInfo(result.myselfInfoBean);
							}
						}

						@Override
						public void onError() {
						}
					});
		}
	}

	private void showInfo(MyselfInfoBean info) {
		et_name.setText(StringUtil.getNoNullSting(info.realname));
		// The record's sex code is compared with the dictionary codes for 男 and 女; a null or other
		// code leaves both buttons unchecked, and save() then asks for a sex.
		if (info.sexcode != null && info.sexcode.equals(DictionaryUtils.getCodeByValues("男"))) {
			rb_man.setChecked(true);
		} else if (info.sexcode != null && info.sexcode.equals(DictionaryUtils.getCodeByValues("女"))) {
			rb_woman.setChecked(true);
		}
		tv_birthday.setText(StringUtil.getNoNullSting(info.birthday));
		et_bloodtype.setText(StringUtil.getNoNullSting(info.bloodtype));
		// An empty mobile in the record keeps the account's mobile set earlier instead of clearing
		// it.
		if (StringUtil.isNotNull(info.mobile)) {
			et_mobile.setText(info.mobile);
		}
		et_idcard.setText(StringUtil.getNoNullSting(info.idCard));
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_birthday:
			// The picker always opens on the first day of the first month, thirty years before the
			// current year, whatever birthday is already shown.
			Calendar calendar = Calendar.getInstance();
			new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
					// DatePicker months count from zero, hence month + 1; picking the third
					// month's fifth day passes month 2 and dayOfMonth 5 and is written as
					// yyyy-03-05.
					tv_birthday.setText(String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth));
				}
			}, calendar.get(Calendar.YEAR) - 30, 0, 1).show();
			break;
		case R.id.btn_save:
			save();
			break;
		}
	}

	private void save() {
		// Checks run in the order login, name, sex, mobile; the first failure shows its toast and
		// returns before any request, while birthday, blood type and id card are sent as typed,
		// even when empty.
		UserInfo userInfo = softApplication.getUserInfo();
		if (userInfo == null) {
			showToast("请先登录！");
			return;
		}
		String name = et_name.getText().toString().trim();
		if (StringUtil.isNullOrEmpty(name)) {
			showToast("请输入姓名");
			return;
		}
		if (!rb_man.isChecked() && !rb_woman.isChecked()) {
			showToast("请选择性别");
			return;
		}
		String mobile = et_mobile.getText().toString().trim();
		if (!VerifyCheck.isMobilePhoneVerify(mobile)) {
			showToast("请输入正确的手机号");
			return;
		}
		// The sex is sent as its dictionary code, the same codes showInfo compares against.
		String sex = DictionaryUtils.getCodeByValues(rb_man.isChecked() ? "男" : "女");
		// Final so the callback uses the box's state at the moment of saving, not a later one.
		final boolean self = cb_self.isChecked();
		showProgressDialog("正在保存");
		// The relation sent is RELATION_SELF for the user's own record and an empty string for
		// anyone else.
		getNetWorkDate(RequestMaker.getInstance().addHealthRecord(userInfo.accountid, name, sex,
				tv_birthday.getText().toString().trim(), et_bloodtype.getText().toString().trim(), mobile,
				self ? RELATION_SELF : "", et_idcard.getText().toString().trim()),
				new HttpRequestAsyncTask.OnCompleteListener<AddHealthRecordReponse>() {

					@Override
					public void onComplete(AddHealthRecordReponse result, String resultString) {
						// The progress dialog is closed on each path, success, failure or error,
						// before the toast.
						dismissProgressDialog();
						if (result != null && "0".equals(result.code)) {
							// Only the returned id of an own record is kept as the user's patient
							// id; dealLogicAfterInitView compares against it to tick the self box
							// next time.
							if (self && StringUtil.isNotNull(result.patientid)) {
								SharedPrefHelper.getInstance().setMyPatientId(result.patientid);
							}
							showToast("保存成功");
							setResult(RESULT_OK);
							finish();
						} else {
							// A null response is reported as a server error; otherwise the
							// server's msg is shown.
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
