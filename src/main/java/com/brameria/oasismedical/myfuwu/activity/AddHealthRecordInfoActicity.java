/*
 * Runs a health-information entry screen for one patient and shows that patient's most recent
 * measurements above the entry rows. It takes the patient id and a hint flag from the launching
 * intent, and the account id from the logged-in user. It wires a set of tappable rows so that each
 * opens an entry screen carrying the patient id. It fetches the latest measurements on setup and
 * again on every resume, so values entered on another screen appear on return. The returned list
 * is mapped by position onto five fixed card slots, and the list size decides how many slots and
 * separators are visible.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.bean.LastMeasureDataInfoBean;
import com.brameria.oasismedical.myfuwu.response.LastMeasureDataInfoResponse;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class AddHealthRecordInfoActicity extends BaseActivity{
	/**
	 * Tappable rows and the hint bar; all rows except ll_tishi send their clicks to onClickEvent
	 * through this activity as listener.
	 */
	private LinearLayout ll_body_weight;
	private LinearLayout ll_body_blood;
	private LinearLayout ll_body_sugar;
	private LinearLayout ll_body_temperapure;
	private LinearLayout ll_body_health_record;
	private LinearLayout ll_body_health_picture;
	private LinearLayout ll_check_report;
	private LinearLayout ll_tishi;
	
	/**
	 * Views for card slot 0, which shows list element 0: type name, date and time, value, and a
	 * trend icon. The four groups below repeat this pattern for slots 1 to 4.
	 */
	private TextView tv_weight_name;
	private TextView tv_weight_date;
	private TextView tv_weight_number;
	private ImageView iv_weight;
	
	private TextView tv_blood_name;
	private TextView tv_blood_date;
	private TextView tv_blood_number;
	private ImageView iv_blood;
	
	private TextView tv_blood2_name;
	private TextView tv_blood2_date;
	private TextView tv_blood2_number;
	private ImageView iv_blood2;
	
	private TextView tv_blood_sugar_name;
	private TextView tv_blood_sugar_date;
	private TextView tv_blood_sugar_number;
	private ImageView iv_sugar;
	
	private TextView tv_temperature_name;
	private TextView tv_temperature_date;
	private TextView tv_temperature_number;
	private ImageView iv_temperature;
	/**
	 * Header above the cards; it is hidden only when the server returns an empty list.
	 */
	private TextView tv_last_time;
	
	/**
	 * One container per card slot, in slot order weight, blood, blood2, blood_sugar, temperature;
	 * line1 to line4 are the separators between them.
	 */
	private RelativeLayout rl_blood2;
	private RelativeLayout rl_blood;
	private RelativeLayout rl_weight;
	private RelativeLayout rl_blood_sugar;
	private RelativeLayout rl_temperature;
	private View line1,line2,line3,line4;
	
	/**
	 * Patient id from the intent; it goes into the measurement request and into every entry-screen
	 * intent except the hint screen.
	 */
	private String patientid;
	private String accountid;
	private String isshow;//为 "Y" 时显示提示栏
	
	/**
	 * Starts as an empty list and is replaced by the server's list after each successful fetch.
	 */
	public List<LastMeasureDataInfoBean> lastMersureList;
	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_add_health_record_info);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Both extras are read before initView, because initView needs isshow to decide whether
		// the hint bar is visible.
		patientid = getIntent().getStringExtra("patientid");
		isshow = getIntent().getStringExtra("isshow");
		// The account id is sent alongside the patient id in the latest-measurement request.
		accountid = softApplication.getUserInfo().accountid;
		
		lastMersureList = new ArrayList<LastMeasureDataInfoBean>();
	}

	@Override
	public void initView() {
		setTitle("健康信息录入");
		rl_weight = (RelativeLayout) findViewById(R.id.rl_weight);
		tv_weight_name = (TextView) findViewById(R.id.tv_weight_name);
		tv_weight_date = (TextView) findViewById(R.id.tv_weight_date);
		tv_weight_number = (TextView) findViewById(R.id.tv_weight_number);
		iv_weight = (ImageView) findViewById(R.id.iv_weight);
		
		rl_blood = (RelativeLayout) findViewById(R.id.rl_blood);
		tv_blood_name = (TextView) findViewById(R.id.tv_blood_name);
		tv_blood_date = (TextView) findViewById(R.id.tv_blood_date);
		tv_blood_number = (TextView) findViewById(R.id.tv_blood_number);
		iv_blood = (ImageView) findViewById(R.id.iv_blood);
		
		rl_blood2 = (RelativeLayout) findViewById(R.id.rl_blood2);
		tv_blood2_name = (TextView) findViewById(R.id.tv_blood2_name);
		tv_blood2_date = (TextView) findViewById(R.id.tv_blood2_date);
		tv_blood2_number = (TextView) findViewById(R.id.tv_blood2_number);
		iv_blood2 = (ImageView) findViewById(R.id.iv_blood2);
		
		rl_blood_sugar = (RelativeLayout) findViewById(R.id.rl_blood_sugar);
		tv_blood_sugar_name = (TextView) findViewById(R.id.tv_blood_sugar_name);
		tv_blood_sugar_date = (TextView) findViewById(R.id.tv_blood_sugar_date);
		tv_blood_sugar_number = (TextView) findViewById(R.id.tv_blood_sugar_number);
		iv_sugar = (ImageView) findViewById(R.id.iv_sugar);
		
		rl_temperature = (RelativeLayout) findViewById(R.id.rl_temperature);
		tv_temperature_name = (TextView) findViewById(R.id.tv_temperature_name);
		tv_temperature_date = (TextView) findViewById(R.id.tv_temperature_date);
		tv_temperature_number = (TextView) findViewById(R.id.tv_temperature_number);
		
		iv_temperature = (ImageView) findViewById(R.id.iv_temperature);
	
		tv_last_time = (TextView) findViewById(R.id.tv_last_time);
		
		line1 = findViewById(R.id.line_1);
		line2 = findViewById(R.id.line_2);
		line3 = findViewById(R.id.line_3);
		line4 = findViewById(R.id.line_4);
		
		ll_body_weight = (LinearLayout) findViewById(R.id.ll_body_weight);
		ll_body_blood = (LinearLayout) findViewById(R.id.ll_body_blood);
		ll_body_sugar = (LinearLayout) findViewById(R.id.ll_body_sugar);
		ll_body_temperapure = (LinearLayout) findViewById(R.id.ll_body_temperapure);
		ll_body_health_record = (LinearLayout) findViewById(R.id.ll_body_health_record);
		ll_body_health_picture = (LinearLayout) findViewById(R.id.ll_body_health_picture);
		ll_check_report = (LinearLayout) findViewById(R.id.ll_check_report);
		
		// These six rows, plus tv_tishi and ll_check_report further down, are the click sources
		// that onClickEvent handles.
		ll_body_weight.setOnClickListener(this);
		ll_body_blood.setOnClickListener(this);
		ll_body_sugar.setOnClickListener(this);
		ll_body_temperapure.setOnClickListener(this);
		ll_body_health_record.setOnClickListener(this);
		ll_body_health_picture.setOnClickListener(this);
		
		ll_tishi = (LinearLayout) findViewById(R.id.ll_tishi);
		// Only the exact string "Y" makes the hint bar visible. Any other value hides it with
		// GONE, so it takes no layout space.
		if(isshow.equals("Y")){
			ll_tishi.setVisibility(View.VISIBLE);
		}else{
			ll_tishi.setVisibility(View.GONE);
		}
		
		// The hint text itself is the clickable target, not the ll_tishi container.
		findViewById(R.id.tv_tishi).setOnClickListener(this);
		ll_check_report.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		// First fetch of the latest measurements, using the patient id taken from the intent.
		getLastMeasureData(patientid);
	}
	
	@Override
	public void onClickEvent(View v) {
		// Each case builds a fresh intent that carries only the patient id, then hands it and the
		// target class to TurnToActivityUtils. The tv_tishi case instead calls startActivity
		// directly and passes no extras. Unmatched ids do nothing.
		switch (v.getId()) {
		case R.id.ll_body_weight:
			Intent intent1 = new Intent();
			intent1.putExtra("patientid", patientid);
			TurnToActivityUtils.turnToActivty(this, intent1, AddWeightInfoActicity.class);
			break;
		
		case R.id.ll_body_blood:
			Intent intent2 = new Intent();
			intent2.putExtra("patientid", patientid);
			TurnToActivityUtils.turnToActivty(this, intent2, AddBloodMessureInfoActicity.class);
			break;
			
		case R.id.ll_body_sugar:
			Intent intent3 = new Intent();
			intent3.putExtra("patientid", patientid);
			TurnToActivityUtils.turnToActivty(this, intent3, AddBloodSugarInfoActicity.class);
			break;
			
		case R.id.ll_body_temperapure:
			Intent intent = new Intent();
			intent.putExtra("patientid", patientid);
			TurnToActivityUtils.turnToActivty(this, intent, AddTemperapureInfoActicity.class);
			break;
		
		case R.id.ll_body_health_record:
			Intent intent5 = new Intent();
			intent5.putExtra("patientid", patientid);
			TurnToActivityUtils.turnToActivty(this, intent5, AddPhysicalPictureInfoActicity.class);
			break;
	
		case R.id.ll_body_health_picture:
			Intent intent6 = new Intent();
			intent6.putExtra("patientid", patientid);
			TurnToActivityUtils.turnToActivty(this, intent6, AddPictureInfoActicity.class);
			break;
			
		case R.id.tv_tishi:
			// Opens AddHealthRecordActivity without the patient id, unlike the other targets.
			startActivity(new Intent(this,AddHealthRecordActivity.class));
			break;
			
		case R.id.ll_check_report:
			Intent intent7 = new Intent();
			intent7.putExtra("patientid", patientid);
			TurnToActivityUtils.turnToActivty(this, intent7, AddCheckReportPictureInfoActicity.class);
			break;

		default:
			break;
		}

	}
	
	/**
	 * 获取最新测量的数据
	 */
	public void getLastMeasureData(String patientId){
		// The request pairs the stored account id with the given patient id. The progress dialog
		// opened here is dismissed in both callbacks, so a success and a network error each close
		// it.
		Request request = RequestMaker.getInstance().getLastMeasureDataRequest(accountid, patientId);
		showProgressDialog();
		getNetWorkDate(request, new OnNetWorkComplete<LastMeasureDataInfoResponse>() {
			@Override
			public void onComplete(LastMeasureDataInfoResponse result) {
				dismissProgressDialog();
				// There are three outcomes. A result with code "0" and a non-null list is stored
				// and rendered. Any other result, including code "0" with a null list, shows the
				// server's msg. A null result or a network error shows a fixed error toast.
				if(result!=null){
					if(result.code.equals("0") && result.lastMeasureDataList !=null){
						lastMersureList = result.lastMeasureDataList;
						setLastMersureData(lastMersureList);
					}
					else{
						showToast(result.msg);
					}
				}
				else{
					showToast("服务器异常");
				}
			}
			@Override
			public void onNetError(String error) {
				dismissProgressDialog();
				showToast("服务器异常");
			}
		});
	}
	
	
	/**
	 * Visibility is chosen by list size, and size n shows the first n card slots. Separator line k
	 * is visible when the size is at least k, so sizes 4 and 5 both show all four lines. Example:
	 * size 3 shows weight, blood and blood2 with line1 to line3, and hides blood_sugar,
	 * temperature and line4. For a size above five no branch matches, and visibility stays as the
	 * previous call left it.
	 */
	protected void setLastMersureData(List<LastMeasureDataInfoBean> lastMersureList) {
		// An empty list hides the header, every card and every separator. The loop below then does
		// nothing.
		if(lastMersureList.size()==0){
			tv_last_time.setVisibility(View.GONE);
			rl_weight.setVisibility(View.GONE);
			rl_blood.setVisibility(View.GONE);
			rl_blood2.setVisibility(View.GONE);
			rl_blood_sugar.setVisibility(View.GONE);
			rl_temperature.setVisibility(View.GONE);
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
			line3.setVisibility(View.GONE);
			line4.setVisibility(View.GONE);
		}
		else if(lastMersureList.size()==1){
			tv_last_time.setVisibility(View.VISIBLE);
			rl_weight.setVisibility(View.VISIBLE);
			line1.setVisibility(View.VISIBLE);
			rl_blood.setVisibility(View.GONE);
			rl_blood2.setVisibility(View.GONE);
			rl_blood_sugar.setVisibility(View.GONE);
			rl_temperature.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
			line3.setVisibility(View.GONE);
			line4.setVisibility(View.GONE);
		}else if(lastMersureList.size()==2){
			tv_last_time.setVisibility(View.VISIBLE);
			rl_blood.setVisibility(View.VISIBLE);
			rl_weight.setVisibility(View.VISIBLE);
			line1.setVisibility(View.VISIBLE);
			line2.setVisibility(View.VISIBLE);
			rl_blood2.setVisibility(View.GONE);
			rl_blood_sugar.setVisibility(View.GONE);
			rl_temperature.setVisibility(View.GONE);
			line3.setVisibility(View.GONE);
			line4.setVisibility(View.GONE);
		}else if(lastMersureList.size()==3){
			tv_last_time.setVisibility(View.VISIBLE);
			rl_weight.setVisibility(View.VISIBLE);
			rl_blood.setVisibility(View.VISIBLE);
			rl_blood2.setVisibility(View.VISIBLE);
			line1.setVisibility(View.VISIBLE);
			line2.setVisibility(View.VISIBLE);
			line3.setVisibility(View.VISIBLE);
			rl_blood_sugar.setVisibility(View.GONE);
			rl_temperature.setVisibility(View.GONE);
			line4.setVisibility(View.GONE);
		}else if(lastMersureList.size()==4){
			tv_last_time.setVisibility(View.VISIBLE);
			rl_weight.setVisibility(View.VISIBLE);
			rl_blood.setVisibility(View.VISIBLE);
			rl_blood2.setVisibility(View.VISIBLE);
			rl_blood_sugar.setVisibility(View.VISIBLE);
			line1.setVisibility(View.VISIBLE);
			line2.setVisibility(View.VISIBLE);
			line3.setVisibility(View.VISIBLE);
			line4.setVisibility(View.VISIBLE);
			rl_temperature.setVisibility(View.GONE);
		}else if(lastMersureList.size()==5){
			tv_last_time.setVisibility(View.VISIBLE);
			rl_weight.setVisibility(View.VISIBLE);
			rl_blood.setVisibility(View.VISIBLE);
			rl_blood2.setVisibility(View.VISIBLE);
			rl_blood_sugar.setVisibility(View.VISIBLE);
			rl_temperature.setVisibility(View.VISIBLE);
			line1.setVisibility(View.VISIBLE);
			line2.setVisibility(View.VISIBLE);
			line3.setVisibility(View.VISIBLE);
			line4.setVisibility(View.VISIBLE);
		}
		
		// Element i is written only into slot i, and elements past index 4 are never displayed. A
		// null element is skipped, so its slot keeps whatever text an earlier call put there.
		for(int i=0;i<lastMersureList.size();i++){
			if(lastMersureList.get(i)!=null){
				
				if(i==0){
					tv_weight_name.setText(lastMersureList.get(i).measurename);//测量类型
					tv_weight_number.setText(lastMersureList.get(i).meassuedata);//测量数据
					// Keeps the first five characters of the time, e.g. "08:30:15" becomes
					// "08:30". The result is shown after the date and a space, e.g. "2020-01-02
					// 08:30".
					String time = lastMersureList.get(i).time.substring(0,5);
					tv_weight_date.setText(lastMersureList.get(i).date+" "+time);// 上次测量的时间
					// The sign picks the trend display. "0" shows the xiangxia drawable, and "2"
					// shows the jiantou drawable; both color the value with colorline. Any other
					// sign uses second_level_text and makes the icon INVISIBLE, which keeps its
					// space so the row layout does not shift.
					String sign = lastMersureList.get(i).sign;
					if(sign.equals("0")){
					
						iv_weight.setVisibility(View.VISIBLE);
						iv_weight.setBackgroundResource(R.drawable.xiangxia);
						tv_weight_number.setTextColor(getResources().getColor(R.color.colorline));
						
					}else if(sign.equals("2")){
						
						iv_weight.setVisibility(View.VISIBLE);
						iv_weight.setBackgroundResource(R.drawable.jiantou);
						tv_weight_number.setTextColor(getResources().getColor(R.color.colorline));
					}else{
						tv_weight_number.setTextColor(getResources().getColor(R.color.second_level_text));
						iv_weight.setVisibility(View.INVISIBLE);
					}
					
				}
				
				// Slot 1 (rl_blood) is filled from element 1 with the same time trimming and sign
				// rules as slot 0.
				if(i==1){
					tv_blood_name.setText(lastMersureList.get(i).measurename);
					tv_blood_number.setText(lastMersureList.get(i).meassuedata);
					String time = lastMersureList.get(i).time.substring(0,5);
					tv_blood_date.setText(lastMersureList.get(i).date+" "+time);
					String sign = lastMersureList.get(i).sign;
					if(sign.equals("0")){
						
						iv_blood.setVisibility(View.VISIBLE);
						iv_blood.setBackgroundResource(R.drawable.xiangxia);
						tv_blood_number.setTextColor(getResources().getColor(R.color.colorline));
					}else if(sign.equals("2")){
						iv_blood.setVisibility(View.VISIBLE);
						iv_blood.setBackgroundResource(R.drawable.jiantou);
						tv_blood_number.setTextColor(getResources().getColor(R.color.colorline));
					}else{
						tv_blood_number.setTextColor(getResources().getColor(R.color.second_level_text));
						iv_blood.setVisibility(View.INVISIBLE);
					}
				}
				
				// Slot 2 (rl_blood2) is filled from element 2. It is shown only when the list has
				// at least three entries.
				if(i==2){
					tv_blood2_name.setText(lastMersureList.get(i).measurename);
					tv_blood2_number.setText(lastMersureList.get(i).meassuedata);
					String time = lastMersureList.get(i).time.substring(0,5);
					tv_blood2_date.setText(lastMersureList.get(i).date+" "+time);
					String sign = lastMersureList.get(i).sign;
					if(sign.equals("0")){
						iv_blood2.setVisibility(View.VISIBLE);
						iv_blood2.setBackgroundResource(R.drawable.xiangxia);
						tv_blood2_number.setTextColor(getResources().getColor(R.color.colorline));
					}else if(sign.equals("2")){
						iv_blood2.setVisibility(View.VISIBLE);
						iv_blood2.setBackgroundResource(R.drawable.jiantou);
						tv_blood2_number.setTextColor(getResources().getColor(R.color.colorline));
					}else{
						tv_blood2_number.setTextColor(getResources().getColor(R.color.second_level_text));
						iv_blood2.setVisibility(View.INVISIBLE);
					}
				}
				
				// Slot 3 (rl_blood_sugar) is filled from element 3. It is shown only when the list
				// has at least four entries.
				if(i==3){
					tv_blood_sugar_name.setText(lastMersureList.get(i).measurename);
					tv_blood_sugar_number.setText(lastMersureList.get(i).meassuedata);
					String time = lastMersureList.get(i).time.substring(0,5);
					tv_blood_sugar_date.setText(lastMersureList.get(i).date+" "+time);
					String sign = lastMersureList.get(i).sign;
					if(sign.equals("0")){
						iv_sugar.setVisibility(View.VISIBLE);
						iv_sugar.setBackgroundResource(R.drawable.xiangxia);
						tv_blood_sugar_number.setTextColor(getResources().getColor(R.color.colorline));
					}else if(sign.equals("2")){
						iv_sugar.setVisibility(View.VISIBLE);
						iv_sugar.setBackgroundResource(R.drawable.jiantou);
						tv_blood_sugar_number.setTextColor(getResources().getColor(R.color.colorline));
					}else{
						tv_blood_sugar_number.setTextColor(getResources().getColor(R.color.second_level_text));
						iv_sugar.setVisibility(View.INVISIBLE);
					}
				}
				
				// Slot 4 (rl_temperature) is filled from element 4, the last slot. It is visible
				// only when the list has exactly five entries.
				if(i==4){
					tv_temperature_name.setText(lastMersureList.get(i).measurename);
					tv_temperature_number.setText(lastMersureList.get(i).meassuedata);
					String time = lastMersureList.get(i).time.substring(0,5);
					tv_temperature_date.setText(lastMersureList.get(i).date+" "+time);
					String sign = lastMersureList.get(i).sign;
					if(sign.equals("0")){
						iv_temperature.setVisibility(View.VISIBLE);
						iv_temperature.setBackgroundResource(R.drawable.xiangxia);
						tv_temperature_number.setTextColor(getResources().getColor(R.color.colorline));
					}else if(sign.equals("2")){
						iv_temperature.setVisibility(View.VISIBLE);
						iv_temperature.setBackgroundResource(R.drawable.jiantou);
						tv_temperature_number.setTextColor(getResources().getColor(R.color.colorline));
					}else{
						tv_temperature_number.setTextColor(getResources().getColor(R.color.second_level_text));
						iv_temperature.setVisibility(View.INVISIBLE);
					}
				}
				
			}
		}
		
		
	}
	
	@Override
	protected void onResume() {
		// Refetches on every resume, so returning from an entry screen refreshes the cards with
		// the newly saved values. Each refetch shows its own progress dialog.
		super.onResume();
		getLastMeasureData(patientid);
	}

	@Override
	public String ActivityTAG() {
		// Returns null, so this activity supplies no tag value to callers of ActivityTAG.
		return null;
	}

}
