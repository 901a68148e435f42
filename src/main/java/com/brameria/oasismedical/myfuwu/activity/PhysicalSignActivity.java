/*
 * Shows a patient's latest weight, blood pressure, blood sugar and temperature summaries, fetched
 * for the patient id from the intent and the logged-in account. Each summary row opens a chart
 * screen, and a share button opens a UMeng share panel. The data request starts in
 * dealLogicBeforeInitView, while the text views are bound in initView, so filling them depends on
 * the response arriving after binding. The share helper and controller are configured once there
 * and reused on every share tap.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.UMengShareHelper;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.response.PhysicalSignResponse;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.common.SocializeConstants;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 
 * 体征检测页
 * 
 */
public class PhysicalSignActivity extends BaseActivity {

	private TextView tv_near_weight, tv_high_weight, tv_low_weight, tv_weight_notify1, tv_weight_date_range;
	private TextView tv_high_blood_pressure, tv_low_blood_pressure, tv_blood_pressure_notify1, tv_pressure_date_range;
	private TextView tv_high_glu, tv_low_glu, tv_glu_notify1, tv_glu_date_range;
	private TextView tv_temperature_time1, tv_temperature_time2, tv_temperature_time3, tv_temperature_time4;
	private TextView tv_temperature_notify1,tv_temperature_date_range;
	
	private String patientid;
	private ImageView iv_right;
	private String accountid ;
	private LinearLayout ll_tishi;

	/**
	 * Compared with Y in initView; any other value hides the hint row, and a null value throws
	 * there.
	 */
	private String isshow;
// 好友分享功能
	
	/**
	 * 图片URL地址
	 */
	private static String SHAREIMAGEURL = "http://images.example:8080/mars/upload/coupon/Icon-120.png";
	private UMengShareHelper uMengShareHelper;
	private UMSocialService mController;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_physical_sign);
	}
	@Override
	public void dealLogicBeforeInitView() {
		setTitle("体征检测记录");
		patientid = getIntent().getStringExtra("patientid");
		isshow = getIntent().getStringExtra("isshow");
		// Requires a logged-in user, since a null user info throws here; the account id is sent
		// with every data request.
		accountid = softApplication.getUserInfo().accountid;
		
		uMengShareHelper = new UMengShareHelper(PhysicalSignActivity.this);
		mController = uMengShareHelper.configPlatforms();
		// A static flag of the UMeng library, so once this screen opens it stays set for every
		// share in the process.
		SocializeConstants.SHOW_ERROR_CODE = true;
		
		getDataList(patientid);
	}
	private void getDataList(String patientid) {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getPhysicalSignData(patientid,accountid), new OnNetWorkComplete<PhysicalSignResponse>() {

			@Override
			public void onComplete(PhysicalSignResponse result) {
				// Dismissed first thing in onComplete, whatever the result holds.
				dismissProgressDialog();
				if (result != null) {
					// Only code 0 fills the screen; other codes and a null result change nothing.
					// Each measurement block is null-checked on its own, so a missing one keeps
					// its layout text while the others update.
					if (result.code.equals("0")) {
						if (result.weight != null) {
							tv_near_weight.setText(result.weight.nearest);
							tv_high_weight.setText(result.weight.highest);
							tv_low_weight.setText(result.weight.lowest);
							tv_weight_notify1.setText(result.weight.result);
							tv_weight_date_range.setText(result.weight.title);
						}

						if (result.pressure != null) {
							tv_high_blood_pressure.setText(result.pressure.highest);
							tv_low_blood_pressure.setText(result.pressure.lowest);
							tv_blood_pressure_notify1.setText(result.pressure.result);
							tv_pressure_date_range.setText(result.pressure.title);
						}
						if (result.bloodSugar != null) {
							tv_high_glu.setText(result.bloodSugar.highest);
							tv_low_glu.setText(result.bloodSugar.lowest);
							tv_glu_notify1.setText(result.bloodSugar.result);
							tv_glu_date_range.setText(result.bloodSugar.title);
						}
						if (result.temperature != null) {
							// The four temperature readings map in order onto the four time-slot
							// views.
							tv_temperature_time1.setText(result.temperature.temperature1);
							tv_temperature_time2.setText(result.temperature.temperature2);
							tv_temperature_time3.setText(result.temperature.temperature3);
							tv_temperature_time4.setText(result.temperature.temperature4);
							tv_temperature_notify1.setText(result.temperature.result);
							tv_temperature_date_range.setText(result.temperature.title);
						}
					}
				}

			}

			@Override
			public void onNetError(String error) {

			}
		});
	}

	@Override
	public void initView() {

		tv_near_weight = (TextView) findViewById(R.id.tv_near_weight);
		tv_high_weight = (TextView) findViewById(R.id.tv_high_weight);
		tv_low_weight = (TextView) findViewById(R.id.tv_low_weight);
		tv_weight_notify1 = (TextView) findViewById(R.id.tv_weight_notify1);
		tv_weight_date_range = (TextView) findViewById(R.id.tv_weight_date_range);
		findViewById(R.id.rl_weight).setOnClickListener(this);

		tv_high_blood_pressure = (TextView) findViewById(R.id.tv_high_blood_pressure);
		tv_low_blood_pressure = (TextView) findViewById(R.id.tv_low_blood_pressure);
		tv_blood_pressure_notify1 = (TextView) findViewById(R.id.tv_blood_pressure_notify1);
		tv_pressure_date_range = (TextView) findViewById(R.id.tv_pressure_date_range);
		findViewById(R.id.rl_blood_pressure).setOnClickListener(this);

		tv_high_glu = (TextView) findViewById(R.id.tv_high_glu);
		tv_low_glu = (TextView) findViewById(R.id.tv_low_glu);
		tv_glu_notify1 = (TextView) findViewById(R.id.tv_glu_notify1);
		tv_glu_date_range = (TextView) findViewById(R.id.tv_glu_date_range);
		findViewById(R.id.rl_glu).setOnClickListener(this);

		tv_temperature_time1 = (TextView) findViewById(R.id.tv_temperature_time1);
		tv_temperature_time2 = (TextView) findViewById(R.id.tv_temperature_time2);
		tv_temperature_time3 = (TextView) findViewById(R.id.tv_temperature_time3);
		tv_temperature_time4 = (TextView) findViewById(R.id.tv_temperature_time4);
		tv_temperature_notify1 = (TextView) findViewById(R.id.tv_temperature_notify1);
		tv_temperature_date_range = (TextView) findViewById(R.id.tv_temperature_date_range);
		findViewById(R.id.rl_temperature).setOnClickListener(this);
		
		iv_right = (ImageView) findViewById(R.id.iv_right);
		iv_right.setVisibility(View.VISIBLE);
		iv_right.setOnClickListener(this);
		iv_right.setImageResource(R.drawable.share);
		
		ll_tishi = (LinearLayout) findViewById(R.id.ll_tishi);
		// Needs isshow already read from the intent in dealLogicBeforeInitView. Y shows the hint
		// row whose tv_tishi link opens the add-record screen; any other value hides it.
		if(isshow.equals("Y")){//显示提示
			ll_tishi.setVisibility(View.VISIBLE);
		}else {
			ll_tishi.setVisibility(View.GONE);
		}
		findViewById(R.id.tv_tishi).setOnClickListener(this);
		
	}
	
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_tishi:
			
			startActivity(new Intent(PhysicalSignActivity.this,AddHealthRecordActivity.class));
			
			break;
		// The flag differs per row so the chart screen can tell them apart: 1 for weight, 2 blood
		// pressure, 3 blood sugar, 4 temperature, each sent with the same patient id.
		case R.id.rl_weight://体重
			Intent intent5 = new Intent(PhysicalSignActivity.this, MyHealthChatLineActivity.class);
			intent5.putExtra("flag", 1);
			intent5.putExtra("patientid", patientid);
			startActivity(intent5);
			break;
		case R.id.rl_blood_pressure://血压
			Intent intent6 = new Intent(PhysicalSignActivity.this, MyHealthChatLineActivity.class);
			intent6.putExtra("flag", 2);
			intent6.putExtra("patientid", patientid);
			startActivity(intent6);
			break;
		case R.id.rl_glu://血糖
			Intent intent7 = new Intent(PhysicalSignActivity.this, MyHealthChatLineActivity.class);
			intent7.putExtra("flag", 3);
			intent7.putExtra("patientid", patientid);
			startActivity(intent7);
			break;
		case R.id.rl_temperature://体温
			Intent intent8 = new Intent(PhysicalSignActivity.this, MyHealthChatLineActivity.class);
			intent8.putExtra("flag", 4);
			intent8.putExtra("patientid", patientid);
			startActivity(intent8);
			break;
		case R.id.iv_right://分享
			shareMethod();
			break;
		default:
			break;
		}
	}
	// 分享;
	private void shareMethod() {

		// The seven listed platforms appear in the share panel in exactly this order.
		mController.getConfig().setPlatformOrder(
				SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,
				SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,
				SHARE_MEDIA.SINA,SHARE_MEDIA.TENCENT,
				SHARE_MEDIA.SMS
				);

		// 是否只有已登录用户才能打开分享选择页
		mController.openShare(PhysicalSignActivity.this, false);
		
		// Content is set after the panel is opened: a fixed text, the static image URL, a second
		// fixed text and a null last argument.
		uMengShareHelper.setShareContent("我正在使用示例健康，管理健康档案。", SHAREIMAGEURL, "下载示例健康，体验更多贴心服务！", null);

	}
	@Override
	public String ActivityTAG() {
		return null;
	}

	/**
	 * Left empty because the data request is already issued in dealLogicBeforeInitView.
	 */
	@Override
	public void dealLogicAfterInitView() {

	}

}
