/*
 * Shows one health-record entry by reading two serialized extras from the launching intent, a
 * record bean and a member bean, and filling the header text views from them. It then requests
 * that record's details by its treatment and document ids and appends title and content rows to
 * content_view. initView reads the fields set in dealLogicBeforeInitView, so that method must run
 * first. The rows accumulate, because nothing here clears content_view.
 */
package com.brameria.oasismedical.myzhanghao.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.NetUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myshequ.response.BingLingMessageResponse;
import com.brameria.oasismedical.myzhanghao.bean.AnnualInComeNew;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanDangAn;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanListBingTwo;

import java.util.ArrayList;

/**
 * 我的病历
 * 
 * 
 */
public class MedicalRecordActivity extends BaseActivity {

	private int mPage = 1;
	private ArrayList<AnnualInComeNew> mMedicalRecords;
	private ChengYuanDangAn bean;
	private ChengYuanListBingTwo kehuMessage;
	private LinearLayout content_view;
	private TextView sex;
	private TextView age;
	private TextView name;
	private TextView idtwo;
	private String treatmentid;
	private TextView keshi;
	private TextView yisheng_xingming;
	private TextView yiyuan;
	private TextView begintime;

	@Override
	public String ActivityTAG() {
		return null;
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_medicalrecord);
		dealBack(MedicalRecordActivity.this);
		showTitle(MedicalRecordActivity.this, "健康档案");
	}

	@Override
	public void dealLogicBeforeInitView() {
		// The launching intent must carry both "bean" and "kehuMessage" as Serializable extras of
		// these types. getExtras() is dereferenced directly, and a missing extra leaves a null
		// field that initView then dereferences.
		bean = (ChengYuanDangAn) getIntent().getExtras().getSerializable("bean");
		kehuMessage =(ChengYuanListBingTwo) getIntent().getExtras().getSerializable("kehuMessage");
	};

	@Override
	public void initView() {
		content_view = (LinearLayout) findViewById(R.id.content_view);
		sex = (TextView) findViewById(R.id.sex);
		idtwo = (TextView) findViewById(R.id.idtwo); 
		name = (TextView) findViewById(R.id.name);
		age = (TextView) findViewById(R.id.age);
		begintime = (TextView) findViewById(R.id.begintime);
		yiyuan = (TextView) findViewById(R.id.yiyuan);
		keshi = (TextView) findViewById(R.id.keshi);
		yisheng_xingming= (TextView) findViewById(R.id.yisheng_xingming);
		// Only sexcode 1001 shows 男. Every other value, including an unset 0, shows 女.
		if (kehuMessage.sexcode==1001) {
			sex.setText("男");
		} else {
			sex.setText("女");
		}
		idtwo.setText(bean.treatmentid);
		name.setText(kehuMessage.name);
		age.setText(kehuMessage.age);
		keshi.setText(bean.deptname);
		yisheng_xingming.setText(bean.doctorname);
		yiyuan.setText(bean.clinicname);
		begintime.setText(bean.createtime);
		
	}

	@Override
	public void dealLogicAfterInitView() {
		getMedicalRecord(mPage);
	}

	/**
	 * 得到病历
	 * 
	 * @param page
	 */
	private void getMedicalRecord(int page) {
		// The check comes before the progress dialog, so nothing is shown and no request is made
		// while offline.
		if (!NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
			showToast(R.string.network_is_not_available);
			return;
		}
		// The dialog is dismissed in both onComplete and onError.
		showProgressDialog();
		getNetWorkDate(
				RequestMaker.getInstance().getMedicalRecordNew(bean.treatmentid,bean.documentid),
				new HttpRequestAsyncTask.OnCompleteListener<BingLingMessageResponse>() {
					@Override
					public void onComplete(BingLingMessageResponse response,
							String msg) {
						dismissProgressDialog();
						if (response != null) {							
							// A code of "0" means success. Any other code shows the server's own
							// msg text instead of the sections.
							if ("0".equals(response.code)) {
								// The advice section, with its title row, is added only when the
								// list has at least one item. The title's second column header 总量
								// lines up with each row's amount.
								if (response.advices != null
										&& response.advices.size() > 0) {
									addTitleView("医生医嘱", "总量");
									for (AnnualInComeNew aicn: response.advices) {
										addcontentView(aicn.content, aicn.amount);
									}
								}
								if (response.ermsmessage != null
										&& response.ermsmessage.size() > 0) {
									// Passing null for the number leaves the count views at their
									// layout text, since StringUtil.isNotNull decides whether
									// setText runs.
									addTitleView("门诊病历",null);
									for (AnnualInComeNew aicn: response.ermsmessage) {
										addcontentView(aicn.content,null);
									}
								}
							} else {
								showToast(response.msg);
							}
						} else {
							showToast(R.string.server_error);
						}
					}

					@Override
					public void onError() {
						dismissProgressDialog();
						showToast(R.string.server_error);
					}
				});
	}

	/**
	 * Inflates one section header row and appends it to the end of content_view. Rows therefore
	 * appear in call order: the title first, then its addcontentView rows. The number is written
	 * only when StringUtil.isNotNull accepts it.
	 */
	private void addTitleView(String Content, String number) {
		View view = LayoutInflater.from(this).inflate(
				R.layout.layout_bingli_title, null);
		TextView textContent = (TextView) view.findViewById(R.id.tv_title);
		TextView Timer = (TextView) view.findViewById(R.id.num);
		if (StringUtil.isNotNull(number)) {
			Timer.setText(number);
		}
		textContent.setText(Content);
		content_view.addView(view);
	}

	/**
	 * Same pattern as addTitleView but with the content row layout. For example, an advice with
	 * content "A" and amount "2" yields one row showing "A" and "2".
	 */
	private void addcontentView(String Content, String number) {
		View view = LayoutInflater.from(this).inflate(
				R.layout.layout_bingli_content, null);
		TextView textContent = (TextView) view.findViewById(R.id.tv_contents);
		TextView Timer = (TextView) view.findViewById(R.id.tv_num);
		if (StringUtil.isNotNull(number)) {
			Timer.setText(number);
		}
		textContent.setText(Content);
		content_view.addView(view);
		
	}

	@Override
	public void onClickEvent(View view) {

	}

}
