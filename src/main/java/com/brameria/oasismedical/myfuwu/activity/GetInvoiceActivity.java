/*
 * Collects invoice details for an order and submits them in one request, which needs a card
 * number. That card number either arrives in the launching intent or is fetched by order id once
 * the views exist. The two spinners fill the header and content fields through their selection
 * callbacks, while the edit texts are read only when submit is tapped. checkOk validates every
 * field in order before submit sends the request, and a successful reply closes the screen.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.response.GetCradnoResponse;

public class GetInvoiceActivity extends BaseActivity {

	private EditText et_invoice_name;// 名称
	private EditText et_relation_name;// 收件人姓名
	private EditText et_relation_mobile;// 收件人电话
	private EditText et_relation_address;// 收货地址
	private TextView tv_submit_ok;//提交订单

	private Spinner spinner,spinnercontent;
	private ArrayAdapter<CharSequence> spinneradapter, spinnercontentadapter;

	/**
	 * Set only from the spinner selection callbacks; checkOk later overwrites invoice in place,
	 * turning its label into a numeric code.
	 */
	protected String invoice, invoicecontent;
	private String invoicename, receivename, receivemobile, receiveaddress;
	private String userid = "", username = "";
	/**
	 * Both come from intent extras; cardno may be filled in later by getCradno if the extra was
	 * null or empty.
	 */
	private String orderid,cardno;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_get_invoice);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Without user info, userid and username stay empty strings and are sent that way in the
		// request.
		if (softApplication.getUserInfo() != null) {
			userid = softApplication.getUserInfo().accountid;
			username = softApplication.getUserInfo().truename;
		}
		orderid = getIntent().getStringExtra("orderid");
		cardno = getIntent().getStringExtra("cardno");
	}

	@Override
	public void initView() {
		setTitle("索取发票");
		spinner = (Spinner) findViewById(R.id.spinner);
		spinnercontent = (Spinner) findViewById(R.id.spinnercontent);
		tv_submit_ok = (TextView) findViewById(R.id.tv_submit_ok);
		et_relation_address = (EditText) findViewById(R.id.et_relation_address);
		et_relation_mobile = (EditText) findViewById(R.id.et_relation_mobile);
		et_invoice_name = (EditText) findViewById(R.id.et_invoice_name);
		et_relation_name = (EditText) findViewById(R.id.et_relation_name);

		tv_submit_ok.setOnClickListener(this);
		
		spinneradapter = ArrayAdapter.createFromResource(this, R.array.invoice,
				android.R.layout.simple_spinner_dropdown_item);
		spinneradapter.setDropDownViewResource(R.layout.gift_spinner_item);
		
		spinnercontentadapter = ArrayAdapter.createFromResource(this, R.array.invoicecontent,
				android.R.layout.simple_spinner_dropdown_item);
		spinnercontentadapter.setDropDownViewResource(R.layout.gift_spinner_item);
		
		spinner.setAdapter(spinneradapter);
		spinnercontent.setAdapter(spinnercontentadapter);

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The selected row view is cast to a TextView so it can be restyled and read; the
				// stored value is the shown label, not the position.
				TextView tv = (TextView) arg1;
				tv.setTextColor(Color.rgb(39, 38, 54));
				tv.setTextSize(18.0f);
				invoice = (String) tv.getText();

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		spinnercontent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				TextView tv = (TextView) arg1;
				tv.setTextColor(Color.rgb(39, 38, 54));
				tv.setTextSize(18.0f);
				invoicecontent = (String) tv.getText();

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

	}

	@Override
	public void dealLogicAfterInitView() {
		// The card number is fetched only when the intent gave none. The reply arrives
		// asynchronously, so an early tap on submit can still find it empty and be stopped by
		// checkOk.
		if(StringUtil.isNullOrEmpty(cardno)){
			getCradno(orderid);
		}
	}

	@Override
	public void onClickEvent(View v) {
		if(v.getId()==R.id.tv_submit_ok)
			checkOk();
	}

	/**
	 * 检查验证数据
	 */
	private void checkOk() {
		receivename = et_relation_name.getText().toString();
		receivemobile = et_relation_mobile.getText().toString();
		receiveaddress = et_relation_address.getText().toString();
		invoicename = et_invoice_name.getText().toString();
		if (StringUtil.isNullOrEmpty(invoice)) {
			showToast("请选择发票抬头");
			return;
		}
		// Maps the two header labels to request codes: the organisation label becomes "2" and the
		// individual label "1", while other text passes through unchanged. Because the field is
		// overwritten, a retry after a failed submit sees the code and keeps it.
		if("单位".equals(invoice))
			invoice="2";
		if("个人".equals(invoice))
			invoice="1";
		if (StringUtil.isNullOrEmpty(invoicename)) {
			showToast("请选择名称");
			return;
		}
		if (StringUtil.isNullOrEmpty(invoicecontent)) {
			showToast("请选择发票内容");
			return;
		}
		if (StringUtil.isNullOrEmpty(receivename)) {
			showToast("请输入收件人姓名");
			return;
		}
		if (StringUtil.isNullOrEmpty(receivemobile)) {
			showToast("请输入收件人手机号");
			return;
		}
		// Only the length is checked: "1380013800" (10 characters) is rejected, while any
		// 11-character text passes.
		if (receivemobile.length() != 11) {
			showToast("请输入正确的手机号");
			return;
		}
		if (StringUtil.isNullOrEmpty(receiveaddress)) {
			showToast("请输入收件人地址");
			return;
		}
		// Checked last, so form errors are reported first; an empty value here means the lookup
		// from dealLogicAfterInitView has not succeeded.
		if(StringUtil.isNullOrEmpty(cardno)){
			showToast("您的网络不稳定，去我的服务看看吧...");
			return;
		}
		submit();
	}

	/**
	 * 订单提交
	 */
	private void submit() {
		Request request = RequestMaker.getInstance().getInvoice(cardno,
				invoice, invoicename, invoicecontent, userid, username,
				receivename, receivemobile, receiveaddress);
		showProgressDialog();
		getNetWorkDate(request, new OnNetWorkComplete<BaseResponse>() {
			@Override
			public void onComplete(BaseResponse result) {
				dismissProgressDialog();
				// Code "0" means success: the activity finishes and the toast still shows. Any
				// other code shows the server's message and leaves the form filled for another
				// try.
				if(result.code.equals("0")){
					finish();
					showToast("提交成功");
				}else{
					showToast(result.msg);
				}
			}

			@Override
			public void onNetError(String msg) {
				dismissProgressDialog();
				showToast(msg);
			}
		});
	}

	/**
	 * 获取就诊卡号
	 * 
	 * @param orderid
	 */
	private void getCradno(String orderid) {
		Request request = RequestMaker.getInstance().getCradnoRequest(orderid);
		getNetWorkDate(request,
				new HttpRequestAsyncTask.OnCompleteListener<GetCradnoResponse>() {
					@Override
					public void onComplete(GetCradnoResponse result,
							String json) {
						// Only a successful reply that carries a card number replaces cardno. Any
						// other reply, or onError, leaves it empty, so checkOk blocks submission.
						if (result != null && result.code.equals("0") &&result.cardno!=null) {
							cardno=result.cardno;
						}
					}

					@Override
					public void onError() {

					}
				});
	}

	@Override
	public String ActivityTAG() {
		return null;
	}
}
