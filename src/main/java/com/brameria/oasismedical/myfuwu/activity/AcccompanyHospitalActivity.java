/*
 * Lets the user pick a hospital from a list fetched by the stored city code and a name keyword.
 * The list loads once with an empty keyword when the page opens, and again on each search tap.
 * Every response replaces the shared hospitalList that the inner adapter reads. A tapped row is
 * returned to the caller in a RESULT_OK intent, and the page closes.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.myfuwu.bean.GetHospitalBean;
import com.brameria.oasismedical.myfuwu.response.GetHospitalResponse;
import com.brameria.oasismedical.viewholder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 陪诊医院选择：按当前城市和名称关键字查询医院，选中后把 clinicid、clinicname 和 address 返回。
 */
public class AcccompanyHospitalActivity extends BaseActivity {

	private EditText et_search;
	private ListView lv_hospital;
	/**
	 * Shared state: the network callback rewrites it, while HospitalAdapter and the item click
	 * handler read it by position.
	 */
	private List<GetHospitalBean> hospitalList = new ArrayList<GetHospitalBean>();
	private HospitalAdapter adapter;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_acccompany_hospital);
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		setTitle("选择医院");
		et_search = (EditText) findViewById(R.id.et_search);
		lv_hospital = (ListView) findViewById(R.id.lv_hospital);
		findViewById(R.id.tv_search).setOnClickListener(this);
		adapter = new HospitalAdapter();
		lv_hospital.setAdapter(adapter);
		lv_hospital.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes hospitalList directly; this matches because the adapter
				// draws its rows from the same list in the same order.
				GetHospitalBean bean = hospitalList.get(position);
				Intent data = new Intent();
				data.putExtra("clinicid", bean.clinicid);
				data.putExtra("clinicname", bean.clinicname);
				data.putExtra("address", bean.address);
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}

	@Override
	public void dealLogicAfterInitView() {
		// The first load sends an empty name string together with the stored city code.
		getHospital("");
	}

	@Override
	public void onClickEvent(View v) {
		if (v.getId() == R.id.tv_search) {
			getHospital(et_search.getText().toString().trim());
		}
	}

	private void getHospital(String name) {
		showProgressDialog();
		// The city comes from the value saved in shared preferences, not from anything on this
		// page.
		String areacode = SharedPrefHelper.getInstance().getSelectCityCode();
		getNetWorkDate(RequestMaker.getInstance().getHospitalData(areacode, name),
				new HttpRequestAsyncTask.OnCompleteListener<GetHospitalResponse>() {

					@Override
					public void onComplete(GetHospitalResponse result, String resultString) {
						dismissProgressDialog();
						// The list is cleared on every response, so a failed or empty result
						// leaves an empty list rather than the previous search's hospitals.
						hospitalList.clear();
						if (result != null && "0".equals(result.code) && result.dataList != null) {
							hospitalList.addAll(result.dataList);
						} else if (result != null) {
							// Reached only for a non-null result whose code is not "0" or whose
							// dataList is null; a null result shows no message at all.
							showToast(result.msg);
						}
						adapter.notifyDataSetChanged();
					}

					@Override
					public void onError() {
						dismissProgressDialog();
						// On a network error the previous list stays on screen, since only
						// onComplete clears it.
						showToast("服务器异常");
					}
				});
	}

	private class HospitalAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return hospitalList.size();
		}

		@Override
		public Object getItem(int position) {
			return hospitalList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Inflating against parent with attachToRoot false keeps the item layout's
				// parameters without adding the view to the list itself.
				convertView = getLayoutInflater().inflate(R.layout.item_acccompany_hospital, parent, false);
			}
			GetHospitalBean bean = hospitalList.get(position);
			TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
			TextView tv_level = ViewHolder.get(convertView, R.id.tv_level);
			TextView tv_address = ViewHolder.get(convertView, R.id.tv_address);
			tv_name.setText(bean.clinicname);
			tv_level.setText(bean.levelname == null ? "" : bean.levelname);
			tv_address.setText(bean.address == null ? "" : bean.address);
			return convertView;
		}
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

}
