/*
 * Shows a patient's medication history, grouped into time periods, for the patientid in the
 * intent. The request is sent from dealLogicBeforeInitView, while the views it updates are looked
 * up in initView and the adapter is attached in dealLogicAfterInitView, so the callback must run
 * after those steps. When isshow is "Y", a hint row is shown that leads to
 * AddHealthRecordActivity.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.im.util.IMLogUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.adapter.MedicationRecordAdapter;
import com.brameria.oasismedical.myfuwu.bean.DrugHistoryBean;
import com.brameria.oasismedical.myfuwu.response.MedicationRecordResponse;

public class MedicationRecordActivity extends BaseActivity{
	
	private TextView tv_name;
	
	private String patientid,accountid,isshow;
	
	private XListView lv_record;
	
	private MedicationRecordAdapter medicationRecordAdapter;
	
	private View view_bold_line;
	
	private LinearLayout ll_tishi,ll_name;
	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_medication_record);
	}

	@Override
	public void dealLogicBeforeInitView() {
		setTitle("用药记录");
		patientid = getIntent().getStringExtra("patientid");
		isshow = getIntent().getStringExtra("isshow");
		// The logged-in user's accountid is sent with the patient id in the history request.
		accountid = softApplication.getUserInfo().accountid;
		
		// The adapter exists before the request starts so the callback always has something to
		// fill.
		medicationRecordAdapter = new MedicationRecordAdapter(this);
		
		getDataList(patientid);
		
	}

	private void getDataList(String patientId) {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getDrugsHistory(patientId,accountid), new OnNetWorkComplete<MedicationRecordResponse>() {
			
			@Override
			public void onNetError(String msg) {
				// The progress dialog is dismissed on a network error as well as in onComplete.
				dismissProgressDialog();
				showToast(msg);
			}
			
			@Override
			public void onComplete(MedicationRecordResponse result) {
				dismissProgressDialog();
				
				if(result!=null){
					if(result.drugsHistory!=null&&result.drugsHistory.size()>0){
						if(!StringUtil.isNullOrEmpty(result.patientName)){
							tv_name.setText(result.patientName+"的用药记录");
							tv_name.setVisibility(View.VISIBLE);
						}
						view_bold_line.setVisibility(View.VISIBLE);
						// Each period is flattened into one separator row followed by its drugs.
						// Two periods with 3 and 1 drugs give 6 rows: separator, 3 drugs,
						// separator, 1 drug.
						for(int i=0;i<result.drugsHistory.size();i++){
							// The separator bean is built with the end time first and then the
							// start time.
							DrugHistoryBean item=new DrugHistoryBean(result.drugsHistory.get(i).endtime,result.drugsHistory.get(i).starttime);
							medicationRecordAdapter.addSeparatorItem(item);
							for(int j=0;j<result.drugsHistory.get(i).drugsHistoryList.size();j++){
								IMLogUtil.e("medication", result.drugsHistory.get(i).drugsHistoryList.get(j).toString());
								medicationRecordAdapter.addItem(result.drugsHistory.get(i).drugsHistoryList.get(j));
							}
						}
					}else{
						// With no history, the name, the name row and the bold divider are all
						// hidden.
						tv_name.setVisibility(View.GONE);
						ll_name.setVisibility(View.GONE);
						view_bold_line.setVisibility(View.GONE);
					}
					medicationRecordAdapter.notifyDataSetChanged();
				}else{
					showToast("服务器异常");
				}
				
			}
		});
		
	}

	@Override
	public void initView() {
		 tv_name = (TextView) findViewById(R.id.tv_name);
		 lv_record=(XListView) findViewById(R.id.lv_record);
		 view_bold_line = findViewById(R.id.view_bold_line);
		 ll_tishi=(LinearLayout) findViewById(R.id.ll_tishi);
		 ll_name=(LinearLayout) findViewById(R.id.ll_name);
		 // Only the exact string "Y" shows the hint; null or any other value hides it.
		 if("Y".equals(isshow)){
			 ll_tishi.setVisibility(View.VISIBLE);
		 }else{
			 ll_tishi.setVisibility(View.GONE);
		 }
		 findViewById(R.id.tv_tishi).setOnClickListener(this);

	}

	@Override
	public void dealLogicAfterInitView() {
		lv_record.setAdapter(medicationRecordAdapter);
		lv_record.setPullRefreshEnable(false);
		lv_record.setPullLoadEnable(false);

		setAdapter(medicationRecordAdapter);
		setListView(lv_record);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_tishi:
			startActivity(new Intent(this, AddHealthRecordActivity.class));
			break;

		default:
			break;
		}
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

}
