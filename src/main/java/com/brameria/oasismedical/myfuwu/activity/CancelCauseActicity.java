/*
 * Cancels a home care order. When the page opens, it fetches the order summary and the reason list
 * for the "bookedid" extra, and shows the reasons as a multiple-choice list. Tapping the cancel
 * button joins the checked reasons with commas and submits them; a "0" code closes the page with
 * RESULT_OK.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.bean.CancleCause1Bean;
import com.brameria.oasismedical.myfuwu.response.CancleCauseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 居家护理订单取消原因：显示订单信息，勾选取消原因后提交。
 */
public class CancelCauseActicity extends BaseActivity {

	private TextView tv_name;
	private TextView tv_number;
	private TextView tv_price;
	private ListView lv_cause;
	private String bookedid;
	/**
	 * Starts empty and is replaced by the server's reason list; ListView positions match indexes
	 * here because the adapter is built from this list in order.
	 */
	private List<CancleCause1Bean> causeList = new ArrayList<CancleCause1Bean>();

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_cancel_cause);
	}

	@Override
	public void dealLogicBeforeInitView() {
		bookedid = getIntent().getStringExtra("bookedid");
	}

	@Override
	public void initView() {
		setTitle("取消原因");
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_number = (TextView) findViewById(R.id.tv_number);
		tv_price = (TextView) findViewById(R.id.tv_price);
		lv_cause = (ListView) findViewById(R.id.lv_cause);
		// Multiple choice lets isItemChecked report on each reason separately.
		lv_cause.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		findViewById(R.id.btn_cancle).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getCancleCause(bookedid),
				new HttpRequestAsyncTask.OnCompleteListener<CancleCauseResponse>() {

					@Override
					public void onComplete(CancleCauseResponse result, String resultString) {
						dismissProgressDialog();
						if (result == null) {
							showToast("服务器异常");
							return;
						}
						if (!"0".equals(result.code)) {
							showToast(result.msg);
							return;
						}
						// The order summary is optional; a missing result leaves the header text
						// unchanged while the reasons are still shown.
						if (result.result != null) {
							tv_name.setText(result.result.homecarename);
							tv_number.setText(result.result.orderid);
							tv_price.setText(result.result.chargemoney);
						}
						if (result.cancelBookedReasonList != null) {
							// A null reason list keeps the previous, initially empty, list, giving
							// an empty choice list.
							causeList = result.cancelBookedReasonList;
						}
						List<String> names = new ArrayList<String>();
						for (CancleCause1Bean bean : causeList) {
							// codevalue is both the text shown and the value later submitted.
							names.add(bean.codevalue);
						}
						lv_cause.setAdapter(new ArrayAdapter<String>(CancelCauseActicity.this,
								android.R.layout.simple_list_item_multiple_choice, names));
					}

					@Override
					public void onError() {
						dismissProgressDialog();
						showToast("服务器异常");
					}
				});
	}

	@Override
	public void onClickEvent(View v) {
		if (v.getId() == R.id.btn_cancle) {
			StringBuilder cause = new StringBuilder();
			// If the reasons have not loaded yet the list is empty, so nothing is checked and the
			// toast asks for a reason.
			for (int i = 0; i < causeList.size(); i++) {
				if (lv_cause.isItemChecked(i)) {
					if (cause.length() > 0) {
						cause.append(",");
					}
					// Checking the first and third of "A", "B", "C" gives "A,C": a comma goes
					// before every reason except the first.
					cause.append(causeList.get(i).codevalue);
				}
			}
			if (cause.length() == 0) {
				showToast("请选择取消原因");
				return;
			}
			commitCancleCause(cause.toString());
		}
	}

	private void commitCancleCause(String cause) {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getCancleCauseOk(bookedid, cause),
				new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse result, String resultString) {
						dismissProgressDialog();
						if (result == null) {
							showToast("服务器异常");
						} else if ("0".equals(result.code)) {
							showToast("订单已取消");
							// RESULT_OK tells the calling page that the order was cancelled.
							setResult(RESULT_OK);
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

	@Override
	public String ActivityTAG() {
		return null;
	}

}
