package com.brameria.oasismedical.myfuwu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.bean.OrderHomeCareDetailBean;
import com.brameria.oasismedical.myfuwu.response.OrderHomeCareDetailResPonse;

/**
 * 居家护理订单详情：订单状态、服务、服务人员、上门时间和地址、被护理人，以及账单。
 */
public class OrderHomeCardDetailActivity extends BaseActivity {

	private TextView tv_status;
	private TextView tv_service_name;
	private TextView tv_order_no;
	private TextView tv_time;
	private TextView tv_address;
	private TextView tv_customer;
	private LinearLayout ll_person;
	private ImageView iv_person_head;
	private TextView tv_person_name;
	private TextView tv_person_prof;
	private TextView tv_total_price;
	private TextView tv_unpaid;
	private String bookedid;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_order_homecare_detail);
	}

	@Override
	public void dealLogicBeforeInitView() {
		bookedid = getIntent().getStringExtra("bookedid");
	}

	@Override
	public void initView() {
		setTitle("订单详情");
		tv_status = (TextView) findViewById(R.id.tv_status);
		tv_service_name = (TextView) findViewById(R.id.tv_service_name);
		tv_order_no = (TextView) findViewById(R.id.tv_order_no);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_customer = (TextView) findViewById(R.id.tv_customer);
		ll_person = (LinearLayout) findViewById(R.id.ll_person);
		iv_person_head = (ImageView) findViewById(R.id.iv_person_head);
		tv_person_name = (TextView) findViewById(R.id.tv_person_name);
		tv_person_prof = (TextView) findViewById(R.id.tv_person_prof);
		tv_total_price = (TextView) findViewById(R.id.tv_total_price);
		tv_unpaid = (TextView) findViewById(R.id.tv_unpaid);
	}

	@Override
	public void dealLogicAfterInitView() {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getHomeCareDetail(bookedid),
				new HttpRequestAsyncTask.OnCompleteListener<OrderHomeCareDetailResPonse>() {

					@Override
					public void onComplete(OrderHomeCareDetailResPonse result, String resultString) {
						dismissProgressDialog();
						if (result == null) {
							showToast("服务器异常");
						} else if ("0".equals(result.status) && result.homeCareDetailBean != null) {
							showDetail(result.homeCareDetailBean);
						} else {
							showToast(result.message);
						}
					}

					@Override
					public void onError() {
						dismissProgressDialog();
						showToast("服务器异常");
					}
				});
	}

	private void showDetail(OrderHomeCareDetailBean detail) {
		OrderHomeCareDetailBean.BookedBean booked = detail.booked;
		if (booked != null) {
			tv_status.setText(StringUtil.getNoNullSting(booked.statusname));
			tv_service_name.setText(StringUtil.getNoNullSting(booked.homecarebookedname));
			tv_order_no.setText(StringUtil.getNoNullSting(booked.orderidstr));
			tv_time.setText(StringUtil.getNoNullSting(booked.begintimeStr));
			tv_address.setText(StringUtil.getNoNullSting(booked.bookaddress).replace('\u0007', ' '));
			tv_customer.setText(StringUtil.getNoNullSting(booked.customername) + "  "
					+ StringUtil.getNoNullSting(booked.contactmobile));
			if (booked.bookedReceipt != null) {
				tv_total_price.setText(StringUtil.getNoNullSting(booked.bookedReceipt.totalprice));
				tv_unpaid.setText(StringUtil.getNoNullSting(booked.bookedReceipt.unPaidMoney));
			}
		}
		OrderHomeCareDetailBean.ServicePersonalInfoBean person = detail.servicePersonalInfo;
		if (person != null) {
			ll_person.setVisibility(View.VISIBLE);
			RoundBitmapUtil.getInstance().displayImage(person.personHeadImage, iv_person_head, this);
			tv_person_name.setText(StringUtil.getNoNullSting(person.personName));
			tv_person_prof.setText(StringUtil.getNoNullSting(person.prof));
		} else {
			ll_person.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClickEvent(View v) {
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

}
