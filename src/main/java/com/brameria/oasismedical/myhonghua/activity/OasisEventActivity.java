/*
 * Shows a single clickable image and, on start, requests advertising information for the
 * "customer" type. A tap on the image picks a destination from typeString and hands content to it:
 * 3 opens a web page and closes this screen, 5 opens a doctor or nurse detail, 1 a nurse profile,
 * 4 a clinic detail and 2 a product detail. Network errors are ignored.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.main.bean.AdvertisementInfoBean;
import com.brameria.oasismedical.main.response.AdvertisementInfoResponse;
import com.brameria.oasismedical.myfuwu.activity.ClinicDetailActivity;
import com.brameria.oasismedical.myfuwu.activity.ServerDetailWebActivity;
import com.brameria.oasismedical.myfuwu.bean.DocOrNurseInfoBean;
import com.brameria.oasismedical.myfuwu.bean.HuLiChanPingBean;
import com.brameria.oasismedical.myshequ.activity.WebActivity2;
import com.brameria.oasismedical.util.TurnToActivityUtils;

public class OasisEventActivity extends BaseActivity {

	private String content;
	private String typeString;
	private ImageView iv_content;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_oasis_event);
	}

	@Override
	public void dealLogicBeforeInitView() {
		
	}

	@Override
	public void initView() {
		setTitle("星河健康");
		findViewById(R.id.ll_left).setOnClickListener(this);
		iv_content = (ImageView) findViewById(R.id.iv_content);
		iv_content.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		getOasisEvent();
	}

	@Override
	public String ActivityTAG() {
		return null;
	}
	
	
	private void getOasisEvent() {
		String customer_type = "customer";
		getNetWorkDate(RequestMaker.getInstance().getAdvertisingInfo(customer_type), new OnNetWorkComplete<AdvertisementInfoResponse>() {
			@Override
			public void onNetError(String msg) {
			}

			@Override
			public void onComplete(AdvertisementInfoResponse result) {
				// Only a code of "0" with a non-null advertising object gets past these checks;
				// any other reply ends the callback.
				if (result.code.equals("0")) {
					if (result.advertising == null) {
						return;
					} else {
						AdvertisementInfoBean advertising = result.advertising;
						
					}
				}
			}
		});
	}
	
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_left:
			finish();
			break;
		case R.id.iv_content:
			// typeString must hold a decimal integer, because Integer.valueOf throws on null or
			// other text; values outside 1–5 do nothing.
			switch (Integer.valueOf(typeString)) {
			case 3:
				WebActivity2.jumpWebActivity(this, content, true);
				finish();
				break;
			case 5:
				TurnToActivityUtils.DoctorOrNurseDetailActivity(this, content, true);
					break;
			case 1:
				String id = content;
				DocOrNurseInfoBean docOrNurseInfo = new DocOrNurseInfoBean();
				docOrNurseInfo.nurseid = id;
				// Code 1 always treats content as a nurse id and marks the staff type as 1006.
				docOrNurseInfo.stafftype = "1006";
				TurnToActivityUtils.DocOrNurseDetailActivity(this, docOrNurseInfo,false,1000);
				break;
			case 4:
				String clinicId = content;
				Intent intent3 = new Intent();
				intent3.putExtra("clinicId", clinicId);
				// The clinic detail screen receives an empty string as the distance.
				intent3.putExtra("distance", "");
				TurnToActivityUtils.turnToActivty(this, intent3, ClinicDetailActivity.class);
				break;
			case 2:
				String productid = content;
				HuLiChanPingBean bean = new HuLiChanPingBean();
				bean.id = productid;
				Intent intent = new Intent();
				intent.putExtra("chanPingBean", bean);
				TurnToActivityUtils.turnToActivty(OasisEventActivity.this,
						intent, ServerDetailWebActivity.class);
				break;
			default:
				break;
			}
		}
	}
}
