/*
 * Records one vital sign reading for a patient. Subclasses override the flag, title, value labels
 * and unit; both initView and save call these hooks. A null second label hides the second input
 * and skips its check. The measure time defaults to now and can be changed through a date dialog
 * followed by a time dialog. Save sends the account id, patientid, flag, values and time in one
 * request, and closes with RESULT_OK on a "0" code.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 记录体重：填写数值和测量时间后保存到就诊人（patientid）的体征数据。
 * 血压、血糖、体温的记录页面只换了类型、标题和输入项。
 */
public class AddWeightInfoActicity extends BaseActivity {

	protected TextView tv_value_title;
	protected EditText et_value;
	protected TextView tv_value2_title;
	protected EditText et_value2;
	protected TextView tv_unit;
	protected TextView tv_measure_time;
	/**
	 * Taken from the "patientid" extra and sent unchanged with every save.
	 */
	protected String patientid;
	/**
	 * Always "yyyy-MM-dd HH:mm" text; it starts at the current minute and is replaced only when
	 * both dialogs complete.
	 */
	protected String measuretime;

	/**
	 * 体征类型：1 体重，2 血压，3 血糖，4 体温
	 */
	protected int getFlag() {
		return 1;
	}

	protected String getTitleText() {
		return "记录体重";
	}

	protected String getValueTitle() {
		return "体重";
	}

	/**
	 * 第二个数值的名称，只有血压需要
	 */
	protected String getValue2Title() {
		// Null here means a one-value form: initView hides the second field and save sends value2
		// as null.
		return null;
	}

	protected String getUnit() {
		return "kg";
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_add_measure_info);
	}

	@Override
	public void dealLogicBeforeInitView() {
		patientid = getIntent().getStringExtra("patientid");
		measuretime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	@Override
	public void initView() {
		setTitle(getTitleText());
		tv_value_title = (TextView) findViewById(R.id.tv_value_title);
		et_value = (EditText) findViewById(R.id.et_value);
		tv_value2_title = (TextView) findViewById(R.id.tv_value2_title);
		et_value2 = (EditText) findViewById(R.id.et_value2);
		tv_unit = (TextView) findViewById(R.id.tv_unit);
		tv_measure_time = (TextView) findViewById(R.id.tv_measure_time);
		tv_value_title.setText(getValueTitle());
		tv_unit.setText(getUnit());
		// Hiding both the label and the input keeps a one-value form from showing an empty second
		// row.
		if (getValue2Title() == null) {
			tv_value2_title.setVisibility(View.GONE);
			et_value2.setVisibility(View.GONE);
		} else {
			tv_value2_title.setText(getValue2Title());
		}
		tv_measure_time.setText(measuretime);
		tv_measure_time.setOnClickListener(this);
		findViewById(R.id.btn_save).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_measure_time:
			chooseMeasureTime();
			break;
		case R.id.btn_save:
			save();
			break;
		}
	}

	private void chooseMeasureTime() {
		// One Calendar snapshot supplies both the initial date and the initial time, so both
		// dialogs open at the moment the field was tapped.
		final Calendar calendar = Calendar.getInstance();
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				// The date is formatted at once and captured as final, so the time callback, which
				// runs later, can prefix it.
				final String date = String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth);
				new TimePickerDialog(AddWeightInfoActicity.this, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						// Hour 9 and minute 5 become 09:05, matching the HH:mm default; cancelling
						// the time dialog leaves the earlier measuretime unchanged.
						measuretime = date + " " + String.format("%02d:%02d", hourOfDay, minute);
						tv_measure_time.setText(measuretime);
					}
				}, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	private void save() {
		UserInfo userInfo = softApplication.getUserInfo();
		// The request needs the account id, so a missing user stops save before any input is
		// checked.
		if (userInfo == null) {
			showToast("请先登录！");
			return;
		}
		String value = et_value.getText().toString().trim();
		if (StringUtil.isNullOrEmpty(value)) {
			showToast("请输入" + getValueTitle());
			return;
		}
		String value2 = null;
		// The second value is read and required only when the subclass gives it a label.
		if (getValue2Title() != null) {
			value2 = et_value2.getText().toString().trim();
			if (StringUtil.isNullOrEmpty(value2)) {
				showToast("请输入" + getValue2Title());
				return;
			}
		}
		showProgressDialog("正在保存");
		getNetWorkDate(RequestMaker.getInstance().addMeasureDataRequest(userInfo.accountid, patientid, getFlag(),
				value, value2, measuretime), new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse result, String resultString) {
						dismissProgressDialog();
						if (result != null && "0".equals(result.code)) {
							showToast("保存成功");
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
