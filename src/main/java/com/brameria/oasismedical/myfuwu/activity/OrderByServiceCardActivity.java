/*
 * Reuses the product order form but books against a service card. The card extras are read after
 * the parent's setup, the order request carries the card fields, and success opens the
 * booking-confirmed page instead of payment.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;

import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myhonghua.response.MyYuYueDetailResponse;

/**
 * 用服务卡预约：和护理产品下单相同的表单，下单时带上服务卡（cardid、cardno、cardordersnapid），
 * 费用从卡里扣除，成功后进入预约成功页面。
 */
public class OrderByServiceCardActivity extends OrderChanPinActivity {

	private String cardid;
	private String cardno;
	private String cardordersnapid;

	@Override
	public void dealLogicBeforeInitView() {
		// Must run first: the parent sets homecareid, stafftype and the other fields, and the
		// lines below then replace the price and name.
		super.dealLogicBeforeInitView();
		Intent intent = getIntent();
		// Replaces any values the parent took from a "bean" extra, even with null, so these extras
		// decide the displayed product and price.
		chargemoney = intent.getStringExtra("chargemoney");
		homecarebookedname = intent.getStringExtra("homecarebookedname");
		cardid = intent.getStringExtra("cardid");
		cardno = intent.getStringExtra("cardno");
		cardordersnapid = intent.getStringExtra("cardordersnapid");
	}

	@Override
	protected Request getOrderRequest(String customername, String customersexcode, String customerbirthday,
			String contactmobile, String bookaddress, String symptomdesc) {
		// Unlike the parent's request, channelClinicId and merchantid are not sent, and the card
		// id, number and snapshot id fill the card slots.
		return RequestMaker.getInstance().orderProductForChanPin1(userInfo.accountid, homecareid, stafftype, staffid,
				bookdate, bookaddress, longitude, latitude, mapaddress, contactmobile, customername, customersexcode,
				customerbirthday, null, null, null, null, null, null, chargemoney, homecarebookedname, cardid, cardno,
				cardordersnapid, symptomdesc, cityCode, null, null, null, null);
	}

	@Override
	protected void onOrderSuccess(MyYuYueDetailResponse result) {
		// Goes straight to the confirmation page without passing on any order data from the
		// result.
		startActivity(new Intent(this, YuYueOrderOkActivity.class));
		finish();
	}

}
