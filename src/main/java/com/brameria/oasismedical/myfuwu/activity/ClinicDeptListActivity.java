/*
 * Loads the departments of one clinic, named by the "clinicid" extra, into a list and opens the
 * doctor list for the department that is tapped. The id is read before the views exist, used for
 * the request once they are built, and forwarded on each tap. The list and its adapter are also
 * handed to BaseActivity through setListView and setAdapter.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.adapter.ClinicDoctorDeptNameListAdapter;
import com.brameria.oasismedical.myfuwu.bean.ClinicDoctorDeptNameListBean;
import com.brameria.oasismedical.myfuwu.response.ClinicDeptNameListReponse;

/**
 * 诊所的科室列表，点击科室进入该科室的医生列表。
 */
public class ClinicDeptListActivity extends BaseActivity {

	private ListView lv_dept;
	private ClinicDoctorDeptNameListAdapter adapter;
	/**
	 * This is null if the extra is missing; it is passed unchanged both to the request and to the
	 * next page.
	 */
	private String clinicid;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_clinic_dept_list);
	}

	@Override
	public void dealLogicBeforeInitView() {
		clinicid = getIntent().getStringExtra("clinicid");
	}

	@Override
	public void initView() {
		setTitle("科室");
		lv_dept = (ListView) findViewById(R.id.lv_dept);
		adapter = new ClinicDoctorDeptNameListAdapter(this);
		lv_dept.setAdapter(adapter);
		setListView(lv_dept);
		setAdapter(adapter);
		lv_dept.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The bean is taken from the list's own adapter at the tapped position, not from
				// the adapter field.
				ClinicDoctorDeptNameListBean bean = (ClinicDoctorDeptNameListBean) parent.getAdapter().getItem(position);
				Intent intent = new Intent(ClinicDeptListActivity.this, ClinicDoctorListActivity.class);
				intent.putExtra("clinicid", clinicid);
				intent.putExtra("deptid", bean.deptid);
				intent.putExtra("deptname", bean.deptname);
				startActivity(intent);
			}
		});
	}

	@Override
	public void dealLogicAfterInitView() {
		// The progress dialog is dismissed in both callbacks, so success, a server error and a
		// network failure all close it.
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getClinicDeptsListRequest(clinicid),
				new HttpRequestAsyncTask.OnCompleteListener<ClinicDeptNameListReponse>() {

					@Override
					public void onComplete(ClinicDeptNameListReponse result, String msg) {
						dismissProgressDialog();
						// A code of "0" means success. Any other code shows the server's msg, and
						// a null result shows the generic error text.
						if (result != null && "0".equals(result.code)) {
							// The adapter's data is replaced with the response list, and
							// notifyDataSetChanged then redraws the rows.
							adapter.setList(result.dataList);
							adapter.notifyDataSetChanged();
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
	public void onClickEvent(View v) {
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

}
