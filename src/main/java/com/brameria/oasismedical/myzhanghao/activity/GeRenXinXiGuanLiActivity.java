/*
 * Shows and edits one member's visit details. initView fills the name from the intent bean and the
 * mobile from the logged-in user. dealLogicAfterInitView then fetches the stored details by
 * customerid and overwrites the form with them. Saving checks name, sex and email, sends every
 * field through the change-member request, and on code "0" closes with RESULT_OK. detail is shared
 * between the fetch and the save, so the fetched relationtype is sent back unchanged.
 */
package com.brameria.oasismedical.myzhanghao.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.VerifyCheck;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.bean.YuYueMemberBean;
import com.brameria.oasismedical.myfuwu.request.AddMemberRequest;
import com.brameria.oasismedical.myfuwu.response.ChengYuanDetailBeanResponse;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanMemberBean;
import com.brameria.oasismedical.request.BaseNormalRequest;

import java.util.Calendar;

/**
 * 个人信息管理：查看并完善本人的就诊信息（姓名、性别、出生日期、身份证号、邮箱）。
 * 由TurnToActivityUtils.turnToDetailActivty传入ChengYuanMemberBean（extra "bean"，含customerid和name），
 * 保存成功返回RESULT_OK。
 */
public class GeRenXinXiGuanLiActivity extends BaseActivity {

	private EditText et_name;
	private RadioButton rb_man;
	private RadioButton rb_woman;
	private TextView tv_birthday;
	private EditText et_idcard;
	private TextView tv_mobile;
	private EditText et_email;
	private Button btn_save;

	private ChengYuanMemberBean bean;
	/** 服务器上的就诊信息，没有时为null */
	private YuYueMemberBean detail;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_geren_xinxi_guanli);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// bean may be null when the extra is absent. initView, dealLogicAfterInitView and save
		// each check for that before using it.
		bean = (ChengYuanMemberBean) getIntent().getSerializableExtra("bean");
	}

	@Override
	public void initView() {
		showTitle(this, "个人信息");
		dealBack(this);
		et_name = (EditText) findViewById(R.id.et_name);
		rb_man = (RadioButton) findViewById(R.id.rb_man);
		rb_woman = (RadioButton) findViewById(R.id.rb_woman);
		tv_birthday = (TextView) findViewById(R.id.tv_birthday);
		et_idcard = (EditText) findViewById(R.id.et_idcard);
		tv_mobile = (TextView) findViewById(R.id.tv_mobile);
		et_email = (EditText) findViewById(R.id.et_email);
		btn_save = (Button) findViewById(R.id.btn_save);
		tv_birthday.setOnClickListener(this);
		btn_save.setOnClickListener(this);

		if (bean != null && bean.name != null) {
			et_name.setText(bean.name);
		}
		// The mobile is shown in a TextView, not edited. It starts from the logged-in user and is
		// replaced by the server's mobile when that is non-empty.
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		if (userInfo != null) {
			tv_mobile.setText(userInfo.mobile);
		}
	}

	@Override
	public void dealLogicAfterInitView() {
		// Without a bean there is no customerid to query, so the form stays as initView left it.
		if (bean != null) {
			getDetail();
		}
	}

	@Override
	public String ActivityTAG() {
		return "GeRenXinXiGuanLiActivity";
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

	/**
	 * 获取就诊信息
	 */
	private void getDetail() {
		showProgressDialog("正在获取详情");
		getNetWorkDate(RequestMaker.getInstance().getChengYuanDetailRequest(new BaseNormalRequest(bean.customerid)),
				new OnNetWorkComplete<ChengYuanDetailBeanResponse>() {
					@Override
					public void onComplete(ChengYuanDetailBeanResponse result) {
						dismissProgressDialog();
						if (result.bean != null) {
							detail = result.bean;
							if (StringUtil.isNotNull(detail.name)) {
								et_name.setText(detail.name);
							}
							// Sex codes map 1001 to the man button and 1002 to the woman button.
							// Any other code leaves both unchecked, and save then refuses until
							// one is picked.
							if ("1001".equals(detail.sexcode)) {
								rb_man.setChecked(true);
							} else if ("1002".equals(detail.sexcode)) {
								rb_woman.setChecked(true);
							}
							// Birthday, idcard and email are set without a check, so server values
							// replace anything typed before the reply arrived.
							tv_birthday.setText(detail.birthday);
							et_idcard.setText(detail.idcard);
							et_email.setText(detail.email);
							if (StringUtil.isNotNull(detail.mobile)) {
								tv_mobile.setText(detail.mobile);
							}
						}
					}

					@Override
					public void onNetError(String errorMsg) {
						dismissProgressDialog();
					}
				});
	}

	private void showDateDialog() {
		// The picker opens on today's date, not on the birthday already shown.
		Calendar calendar = Calendar.getInstance();
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				// DatePicker months count from 0, hence month + 1. For example, year 1990, month
				// 0, day 5 gives "1990-01-05".
				tv_birthday.setText(String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth));
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	/**
	 * 保存就诊信息
	 */
	private void save() {
		if (bean == null) {
			return;
		}
		// Checks run in the order name, sex, email, and the first failure shows a toast and stops.
		// Email is optional, but when given it must pass VerifyCheck.
		final String name = et_name.getText().toString().trim();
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
		String email = et_email.getText().toString().trim();
		if (StringUtil.isNotNull(email) && !VerifyCheck.isEmailVerify(email)) {
			showToast("请输入正确的邮箱格式！");
			return;
		}
		String birthday = tv_birthday.getText().toString().trim();
		String idcard = et_idcard.getText().toString().trim();
		String mobile = tv_mobile.getText().toString().trim();
		// relationtype comes only from the fetched details. It is null if getDetail failed or has
		// not returned yet.
		String relationtype = detail == null ? null : detail.relationtype;
		AddMemberRequest request = new AddMemberRequest(1, bean.customerid, name, sex, birthday, mobile,
				relationtype, email, idcard);
		showProgressDialog("正在保存");
		getNetWorkDate(RequestMaker.getInstance().getChangeMemberRequest(request),
				new OnNetWorkComplete<SubBaseResponse>() {
					@Override
					public void onComplete(SubBaseResponse result) {
						dismissProgressDialog();
						if ("0".equals(result.code)) {
							showToast("保存成功");
							// 本人的姓名同步到登录用户
							UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
							// The in-memory UserInfo takes the new name only when the saved
							// member's customerid equals the logged-in user's.
							if (userInfo != null && bean.customerid != null && bean.customerid.equals(userInfo.customerid)) {
								userInfo.name = name;
							}
							// RESULT_OK is set only for code 0. Other codes keep the screen open
							// and show the server msg.
							setResult(RESULT_OK);
							finish();
						} else {
							showToast(result.msg);
						}
					}

					@Override
					public void onNetError(String errorMsg) {
						dismissProgressDialog();
						showToast(errorMsg);
					}
				});
	}
}
