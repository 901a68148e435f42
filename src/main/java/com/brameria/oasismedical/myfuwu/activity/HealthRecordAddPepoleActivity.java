/*
 * Lets the user enter a name and mobile number, then sends them with the signed-in account id and
 * the intent's patient id in one request. A successful reply closes the screen with RESULT_OK.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.VerifyCheck;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.contant.Constants;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;

/**
 * 健康档案添加人员
 */
public class HealthRecordAddPepoleActivity extends BaseActivity {

	private TextView tv_name,
	tv_mobile;
	private Button bt_button;
	private String name,mobile,accountid,patientid;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_add_health_record_pepole);
	}

	@Override
	public void dealLogicBeforeInitView() {
		accountid=softApplication.getUserInfo().accountid;
		patientid=getIntent().getStringExtra("patientid");
	}

	@Override
	public void initView() {

		setTitle("隐私设置");
		tv_name=(TextView)findViewById(R.id.tv_name);
		tv_mobile=(TextView)findViewById(R.id.tv_mobile);
		bt_button=(Button)findViewById(R.id.bt_button);

		tv_name.setOnClickListener(this);
		tv_mobile.setOnClickListener(this);
		bt_button.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
		// Both fields are read on every click, before the switch, so checkOk always sees the
		// current text; only the confirm button goes on to validation.
		name=tv_name.getText().toString();
		mobile=tv_mobile.getText().toString();
		switch (v.getId()) {
		//确定按钮
		case R.id.bt_button:
			checkOk();
			break;

		default:
			break;
		}
	}

	/**
	 * 检查
	 */
	private void checkOk() {
		// Checks run in order and stop at the first failure: name present, mobile present, then
		// VerifyCheck.isMobilePhoneVerify, whose failure shows Constants.ERROR_PHONE.
		if (StringUtil.isNullOrEmpty(name)) {
			showToast("请输入姓名");
			return;
		}
		if (StringUtil.isNullOrEmpty(mobile)) {
			showToast("请输入手机号");
			return;
		}
		if (!VerifyCheck.isMobilePhoneVerify(mobile)) {
			showToast(Constants.ERROR_PHONE);
			return;
		}
		getHealthRecordAddPepole(name,mobile);
	}

	public void getHealthRecordAddPepole(String name, String mobile) {
		Request request = RequestMaker.getInstance().getHealthRecordAddPepoleRequest(accountid,patientid,name,mobile);
		getNetWorkDate(request, new OnNetWorkComplete<SubBaseResponse>() {
			@Override
			public void onComplete(SubBaseResponse t) {
				if (t != null) {
					if (t.code.equals("0")) {
						showToast("添加成功");
						// RESULT_OK tells a caller that started this screen for a result that a
						// person was added. Any other code shows the server's message and keeps
						// the form open.
						setResult(RESULT_OK);
						finish();
					} else {
						showToast(t.msg);
					}
				} else {
					showToast("服务器异常");
				}
			}

			@Override
			public void onNetError(String msg) {
				// Network errors show the same generic message as a null reply, not the msg passed
				// in.
				showToast("服务器异常");
			}

		});
	}

	@Override
	public String ActivityTAG() {
		return null;
	}


}
