/*
 * Edits or creates a patient record. The "bean" extra is read before the views exist so the title
 * can show edit or add mode; afterwards either that bean or "beantwo" pre-fills the form. Saving
 * checks name, sex and mobile in that order. It then sends a change request when the bean has a
 * customerid, or otherwise an add request under the logged-in account. On a "0" code the page
 * closes with RESULT_OK.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.VerifyCheck;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.request.AddMemberRequest;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanMemberBean;

import java.util.Calendar;

/**
 * 添加或完善就诊人：填写姓名、性别、出生日期、手机号和身份证号。
 * 传入 "bean"（带 customerid）时修改这个就诊人，否则新增；"beantwo" 带来预约时已知的姓名。
 * 保存成功返回 RESULT_OK。
 */
public class AddMemberActivity extends BaseActivity {

	private EditText et_name;
	private RadioButton rb_man;
	private RadioButton rb_woman;
	private TextView tv_birthday;
	private EditText et_mobile;
	private EditText et_idcard;

	/**
	 * Non-null with a customerid means edit mode, both for the title and for the request that save
	 * builds.
	 */
	private ChengYuanMemberBean bean;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_add_member);
	}

	@Override
	public void dealLogicBeforeInitView() {
		bean = (ChengYuanMemberBean) getIntent().getSerializableExtra("bean");
	}

	@Override
	public void initView() {
		setTitle(bean != null && bean.customerid != null ? "完善就诊人信息" : "添加就诊人");
		et_name = (EditText) findViewById(R.id.et_name);
		rb_man = (RadioButton) findViewById(R.id.rb_man);
		rb_woman = (RadioButton) findViewById(R.id.rb_woman);
		tv_birthday = (TextView) findViewById(R.id.tv_birthday);
		et_mobile = (EditText) findViewById(R.id.et_mobile);
		et_idcard = (EditText) findViewById(R.id.et_idcard);
		tv_birthday.setOnClickListener(this);
		findViewById(R.id.btn_save).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		ChengYuanMemberBean beantwo = (ChengYuanMemberBean) getIntent().getSerializableExtra("beantwo");
		// beantwo is only a fallback for pre-filling; save ignores it, so a form filled from it is
		// still saved as a new member.
		ChengYuanMemberBean shown = bean != null ? bean : beantwo;
		if (shown != null) {
			if (shown.name != null) {
				et_name.setText(shown.name);
			}
			if (shown.mobile != null) {
				et_mobile.setText(shown.mobile);
			}
			if (shown.idcard != null) {
				et_idcard.setText(shown.idcard);
			}
			// Sex codes 1001 and 1002 map to man and woman; any other value leaves both buttons
			// unchecked, which save later rejects.
			if ("1001".equals(shown.sexcode)) {
				rb_man.setChecked(true);
			} else if ("1002".equals(shown.sexcode)) {
				rb_woman.setChecked(true);
			}
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_birthday:
			showDateDialog();
			break;
		case R.id.btn_save:
			save();
			break;
		}
	}

	private void showDateDialog() {
		Calendar calendar = Calendar.getInstance();
		// The dialog opens on today's date, and a picked date replaces the birthday text.
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				// The picker's month is zero-based, so month 0 with day 5 is written as 01-05
				// after a four-digit year.
				tv_birthday.setText(String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth));
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	private void save() {
		String name = et_name.getText().toString().trim();
		if (StringUtil.isNullOrEmpty(name)) {
			showToast("请输入姓名");
			et_name.requestFocus();
			return;
		}
		String sex = null;
		if (rb_man.isChecked()) {
			sex = "1001";
		} else if (rb_woman.isChecked()) {
			sex = "1002";
		}
		if (sex == null) {
			showToast("请选择性别");
			return;
		}
		String mobile = et_mobile.getText().toString().trim();
		if (!VerifyCheck.isMobilePhoneVerify(mobile)) {
			showToast("请输入正确的手机号");
			et_mobile.requestFocus();
			return;
		}
		// Birthday and ID card pass through without checks, so either may be sent empty.
		String birthday = tv_birthday.getText().toString().trim();
		String idcard = et_idcard.getText().toString().trim();
		Request request;
		if (bean != null && bean.customerid != null) {
			// The member's existing relationtype is sent back as a string, so the edit request
			// carries the same relation.
			String relationtype = String.valueOf(bean.relationtype);
			request = RequestMaker.getInstance().getChangeMemberRequest(
					new AddMemberRequest(1, bean.customerid, name, sex, birthday, mobile, relationtype, idcard));
		} else {
			UserInfo userInfo = softApplication.getUserInfo();
			// Adding needs the logged-in account id as the owner; without a user, save stops
			// before any request is made.
			if (userInfo == null) {
				showToast("请先登录！");
				return;
			}
			// A new member is sent with a null relation type.
			request = RequestMaker.getInstance().getAddMemberRequest(
					new AddMemberRequest(userInfo.accountid, name, sex, birthday, mobile, null, idcard));
		}
		showProgressDialog("正在保存");
		getNetWorkDate(request, new OnNetWorkComplete<SubBaseResponse>() {
			@Override
			public void onComplete(SubBaseResponse result) {
				dismissProgressDialog();
				if (result != null && "0".equals(result.code)) {
					showToast("保存成功");
					setResult(RESULT_OK);
					finish();
				} else {
					// A null result shows the generic server error and a non-zero code shows the
					// server's msg; either way the page stays open so the user can try again.
					showToast(result == null ? "服务器异常" : result.msg);
				}
			}

			@Override
			public void onNetError(String errorMsg) {
				dismissProgressDialog();
				showToast(errorMsg);
			}
		});
	}

	@Override
	public String ActivityTAG() {
		return "AddMemberActivity";
	}

}
