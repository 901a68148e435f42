/*
 * Fetches one kind of medical history for a patient and shows it as plain text rows, with an empty
 * label when there is nothing to show. The "type" extra selects both the request and, in getRows,
 * which list of the returned HistoryDataBean is displayed. The account id comes from the logged-in
 * user and the patient id from the "patientid" extra. A tip row, shown only when "isshow" is
 * exactly "Y", opens AddHealthRecordActivity.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.bean.HistoryDataBean;
import com.brameria.oasismedical.myfuwu.response.HistoryDataResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康档案的病史记录：type 为 1001 既往史、1002 家族史、1004 过敏史。isshow 为 "Y" 时显示完善档案的提示。
 */
public class HealthRecordHistoryActivity extends BaseActivity {

	private ListView lv_history;
	private TextView tv_empty;
	private String patientid;
	private String type;
	private String isshow;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_health_record_history);
	}

	@Override
	public void dealLogicBeforeInitView() {
		patientid = getIntent().getStringExtra("patientid");
		type = getIntent().getStringExtra("type");
		isshow = getIntent().getStringExtra("isshow");
	}

	@Override
	public void initView() {
		String title = getIntent().getStringExtra("title");
		// Only a missing title falls back to the default; an empty string is used as it is.
		setTitle(title == null ? "病史" : title);
		lv_history = (ListView) findViewById(R.id.lv_history);
		tv_empty = (TextView) findViewById(R.id.tv_empty);
		View ll_tishi = findViewById(R.id.ll_tishi);
		ll_tishi.setVisibility("Y".equals(isshow) ? View.VISIBLE : View.GONE);
		findViewById(R.id.tv_tishi).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		UserInfo userInfo = softApplication.getUserInfo();
		// With no logged-in user the request is still sent, with an empty account id.
		String accountid = userInfo == null ? "" : userInfo.accountid;
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getHistoryDataRequest(accountid, patientid, type),
				new HttpRequestAsyncTask.OnCompleteListener<HistoryDataResponse>() {

					@Override
					public void onComplete(HistoryDataResponse result, String resultString) {
						dismissProgressDialog();
						// rows starts empty and is filled only for a "0" code with a non-null
						// bean. A server error therefore shows the empty label, not a toast.
						List<String> rows = new ArrayList<String>();
						if (result != null && "0".equals(result.code) && result.historyDataBean != null) {
							List<String> data = getRows(result.historyDataBean);
							// A null list for the chosen type is treated as having no rows.
							if (data != null) {
								rows.addAll(data);
							}
						}
						tv_empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
						// A new ArrayAdapter over rows is set on each response, replacing any
						// earlier one.
						lv_history.setAdapter(new ArrayAdapter<String>(HealthRecordHistoryActivity.this,
								android.R.layout.simple_list_item_1, rows));
					}

					@Override
					public void onError() {
						// A network failure shows a toast but leaves the list and the empty label
						// as they were.
						dismissProgressDialog();
						showToast("服务器异常");
					}
				});
	}

	private List<String> getRows(HistoryDataBean bean) {
		// Any type other than "1002" or "1004", including "1001" or null, falls back to the past
		// list.
		if ("1002".equals(type)) {
			return bean.family;
		} else if ("1004".equals(type)) {
			return bean.allergy;
		}
		return bean.past;
	}

	@Override
	public void onClickEvent(View v) {
		if (v.getId() == R.id.tv_tishi) {
			// The add page is opened without extras and without waiting for a result.
			startActivity(new Intent(this, AddHealthRecordActivity.class));
		}
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

}
