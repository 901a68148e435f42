/*
 * Lets the user submit a written reason reporting a staff member, identified by the staffid and
 * stafftype intent extras; the header right text acts as the submit button. report checks the
 * input and the network, shows a progress dialog and sends the request, and the callback closes
 * the dialog on every outcome.
 */
package com.brameria.oasismedical.myshequ.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pridatec.oasismedical.util.NetUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myshequ.response.ReportResponse;

/**
 * 举报页面
 */
@Deprecated
public class ReportActivity extends BaseActivity {

	private String phone;
	private String staffid;
	private String stafftype;
	private EditText et_reason;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_report);
	}

	@Override
	public void dealLogicBeforeInitView() {
		phone = getIntent().getStringExtra("phone");
		stafftype = getIntent().getStringExtra("stafftype");
		staffid = getIntent().getStringExtra("staffid");
	}

	@Override
	public void initView() {
		setTitle("举报");
		setRightText("提交");
		et_reason = (EditText) findViewById(R.id.report_text);
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {
		if (v.getId() == R.id.ll_right) {
			report();
		}
	}

	/**
	 * Empty or whitespace-only text stops before any request, as does a missing network. The page
	 * closes only when the server returns code "0". Another code shows the server's msg, a null
	 * result shows a network hint, and onError shows a server error, each leaving the page open to
	 * retry.
	 */
	private void report() {
		String text = et_reason.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			showToast("请您输入举报理由！");
			return;
		}
		if (!NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
			showToast(R.string.network_is_not_available);
			return;
		}
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().reportRequest(softApplication.getUserInfo().customerid, staffid, stafftype, text),
				new HttpRequestAsyncTask.OnCompleteListener<ReportResponse>() {

					@Override
					public void onComplete(ReportResponse result, String msg) {
						dismissProgressDialog();
						if (result != null) {
							if ("0".equals(result.code)) {
								showToast("举报成功");
								finish();
							} else {
								showToast(result.msg);
							}
						} else {
							showToast("举报失败，请检查网络状态！");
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
		return "ReportActivity";
	}

}
