/*
 * Shows the detail screen for one home-care booking and drives its actions from the order's status
 * codes. The booking id comes from the launching intent. Each onResume, and the end of the
 * countdown, reloads the detail through getDetailData. That method stores status, paystatus,
 * isprepay and the other order fields, restarts the countdown, then calls showOrHideButton and
 * showDetail to choose which panels, prices and bottom buttons appear. onClickEvent reads the same
 * stored fields to decide whether btn_middle cancels, pays, reorders or opens a rating screen, so
 * those fields must be loaded before the buttons act. Cancelling first fetches a warning from the
 * server, then shows the DialogCancleOrder confirm, then opens CancelCauseActicity.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.adapter.NursestayAdapter;
import com.brameria.oasismedical.myfuwu.bean.BookedServiceBean;
import com.brameria.oasismedical.myfuwu.bean.CardInfoBean;
import com.brameria.oasismedical.myfuwu.response.BookedServiceResponse;
import com.brameria.oasismedical.myhonghua.activity.CommentYiShengActivity;
import com.brameria.oasismedical.myhonghua.bean.CommentYiShengRequest;
import com.brameria.oasismedical.myhonghua.bean.MyYuYueItemBean;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.widget.DialogCancleOrder;
import com.brameria.oasismedical.widget.DialogWriteOrder;

/**
 * 待上门等护士服务订单详情
 *
 */
public class NurseStayActivity extends BaseActivity {

	private LinearLayout ll_left, ll_right;
	private TextView tv_pay_state, tv_pay, tv_state, tv_number, tv_type, tv_time, tv_time2, tv_week2, tv_price;
	private TextView tv_name, tv_sex, tv_age, tv_phone, tv_address, tv_hour, tv_fuwu_price, tv_consumable,
			tv_time_begin, tv_time_end, tv_price_all;
	private TextView btn_middle;
	private LinearLayout ll_bill;
	private RelativeLayout rl_time;
	private TextView tv_backtime;
	private TextView tv_address_left;
	/**
	 * 获得的bean对象
	 */
	private MyYuYueItemBean bean;
	private LinearLayout ll_all;
	private RelativeLayout rl_pay_new;
	private LinearLayout ll_pay_yes;
	private LinearLayout ll_pay_no;
	private LinearLayout ll_over_time;
	private LinearLayout ll_no_consumable;
	private TextView tv_price_no;
	private TextView tv_over_money;
	private TextView tv_over_time;
	private TextView sub_order_tv_total;
	private TextView tv_consumable_money;
	private TextView tv_calcle;
	/**
	 * Order status code from the last detail load. Together with paystatus and isprepay it picks
	 * the panels in showDetail and noEvaluate, the buttons in showOrHideButton and the btn_middle
	 * action. It stays 0 until the first load completes, and 0 matches no btn_middle branch.
	 */
	private int status;
	private int paystatus;
	/**
	 * Compared only against "Y" and "N"; any other value, including null, falls through to the
	 * default branches.
	 */
	private String isprepay;
	private String orderid;
	private String trantype;
	public String stafftype;
	public String staffid;
	/** 关系ID */
	private String bookedid;
	private String bookType;
	private LinearLayout ll_two;
	public String homecareid;
	/**
	 * 取消订单所需的弹出框
	 */
	private DialogCancleOrder builder;
	private TextView btn_left, btn_right;
	private LinearLayout ll_look;
	private TextView sub_order_tv_go;

	/**
	 * Replaced on every load. When it is null, a 3602 reorder goes through the stafftype path
	 * instead of OrderByServiceCardActivity.
	 */
	private CardInfoBean cardInfoBean;
	private String chargemoney;
	private String homecarebookedname;
	private TextView tv_yifukuan;
	private ListView listView;
	private ImageView iv_jiantou;
	/**
	 * Flag read by the ll_look click: when true, the click makes the supplies list visible and
	 * sets the flag to false, and the next click reverses both. showDetail sets it to true each
	 * time it fills the list.
	 */
	private boolean isListViewShow = false;
	private TextView tv_night_price;
	private LinearLayout ll_replace_order;
	private TextView btn_left_replace;
	private TextView btn_right_cancle;
	/**
	 * Becomes "0" when the server omits the value. "0" shows the modify-plus-cancel pair in
	 * showOrHideButton, and any other value shows only the single cancel button.
	 */
	String motifytimes;
	/**
	 * Countdown in seconds, set by getDetailData and lowered by one on each handler tick.
	 */
	private int remainingTime;
	private LinearLayout ll_zhiqingshu;

	/**
	 * Drives the header countdown with message 1: each tick lowers remainingTime and redraws it,
	 * and reaching zero hides the banner and reloads the order.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// Clears every queued tick first. backTime and the line after it each queue a
				// tick, so two are pending per second, and onResume reloads add more. Clearing
				// them keeps the countdown at one step per second.
				handler.removeCallbacksAndMessages(null);
				if (remainingTime > 0) {
					// Example: with remainingTime 1, this tick lowers it to 0. backTime(0) draws
					// nothing, so "00:01" stays on screen, and the next line queues one more tick,
					// which takes the else branch.
					remainingTime--;
					backTime(remainingTime);
					handler.sendEmptyMessageDelayed(1, 1000);
				} else {
					// At zero the banner is hidden and the detail reloaded. If the server again
					// returns 0, backTime queues nothing and the loop ends.
					rl_time.setVisibility(View.GONE);
					getDetailData();
				}
			}
		}
	};

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_stay_nurse);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// A bean extra takes precedence; only without it is the plain "bookedid" string extra
		// used. onResume depends on bookedid being set here.
		bean = (MyYuYueItemBean) getIntent().getSerializableExtra("bean");
		if (bean == null) {
			bookedid = getIntent().getStringExtra("bookedid");
		} else {
			bookedid = bean.preorderid;
		}
	}

	@Override
	public void initView() {
		ll_left = (LinearLayout) findViewById(R.id.ll_left);
		ll_left.setOnClickListener(this);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("订单详情");
		ll_right = (LinearLayout) findViewById(R.id.ll_right);
		ll_right.setOnClickListener(this);
		tv_pay_state = (TextView) findViewById(R.id.tv_pay_state);
		tv_pay = (TextView) findViewById(R.id.tv_pay);
		tv_state = (TextView) findViewById(R.id.tv_state);
		tv_number = (TextView) findViewById(R.id.tv_number);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_time2 = (TextView) findViewById(R.id.tv_time2);
		tv_week2 = (TextView) findViewById(R.id.tv_week2);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_age = (TextView) findViewById(R.id.tv_age);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_hour = (TextView) findViewById(R.id.tv_hour);
		tv_fuwu_price = (TextView) findViewById(R.id.tv_fuwu_price);
		tv_consumable = (TextView) findViewById(R.id.tv_consumable);
		tv_time_begin = (TextView) findViewById(R.id.tv_time_begin);
		tv_time_end = (TextView) findViewById(R.id.tv_time_end);
		tv_price_all = (TextView) findViewById(R.id.tv_price_all);
		btn_middle = (TextView) findViewById(R.id.btn_middle);
		ll_bill = (LinearLayout) findViewById(R.id.ll_bill);
		rl_time = (RelativeLayout) findViewById(R.id.rl_time);
		tv_backtime = (TextView) findViewById(R.id.tv_backtime);
		tv_address_left = (TextView) findViewById(R.id.tv_address_left);

		btn_middle.setOnClickListener(this);
		btn_middle.setOnClickListener(this);
		// The activity listens to both dialog buttons, and their clicks reach onClickEvent as
		// btn_right1 and btn_left1.
		builder = new DialogCancleOrder(this);
		builder.setOnPositiveListener(this);
		builder.setOnNegativeListener(this);

		ll_pay_yes = (LinearLayout) findViewById(R.id.ll_pay_yes);
		ll_all = (LinearLayout) findViewById(R.id.ll_all);
		rl_pay_new = (RelativeLayout) findViewById(R.id.rl_pay_new);
		ll_pay_no = (LinearLayout) findViewById(R.id.ll_pay_no);
		ll_over_time = (LinearLayout) findViewById(R.id.ll_over_time);
		ll_no_consumable = (LinearLayout) findViewById(R.id.ll_no_consumable);
		tv_price_no = (TextView) findViewById(R.id.tv_price_no);
		tv_over_money = (TextView) findViewById(R.id.tv_over_money);
		tv_over_time = (TextView) findViewById(R.id.tv_over_time);
		sub_order_tv_total = (TextView) findViewById(R.id.sub_order_tv_total);
		tv_consumable_money = (TextView) findViewById(R.id.tv_consumable_money);

		tv_calcle = (TextView) findViewById(R.id.tv_calcle);
		tv_calcle.setOnClickListener(this);
		ll_two = (LinearLayout) findViewById(R.id.ll_two);
		btn_left = (TextView) findViewById(R.id.btn_left);
		btn_right = (TextView) findViewById(R.id.btn_right);
		btn_left.setOnClickListener(this);
		btn_right.setOnClickListener(this);

		ll_look = (LinearLayout) findViewById(R.id.ll_look);
		sub_order_tv_go = (TextView) findViewById(R.id.sub_order_tv_go);
		sub_order_tv_go.setOnClickListener(this);
		ll_look.setOnClickListener(this);
		tv_yifukuan = (TextView) findViewById(R.id.tv_yifukuan);
		listView = (ListView) findViewById(R.id.listView);
		iv_jiantou = (ImageView) findViewById(R.id.iv_jiantou);
		tv_night_price = (TextView) findViewById(R.id.tv_night_price);
		TextView tv_zhiqing = (TextView) findViewById(R.id.tv_zhiqing);
		ll_replace_order = (LinearLayout) findViewById(R.id.ll_replace_order);
		btn_left_replace = (TextView) findViewById(R.id.btn_left_replace);
		btn_left_replace.setOnClickListener(this);
		btn_right_cancle = (TextView) findViewById(R.id.btn_right_cancle);
		btn_right_cancle.setOnClickListener(this);
		ll_zhiqingshu = (LinearLayout) findViewById(R.id.ll_zhiqingshu);
		// 设置下划线
		SpannableString ss = new SpannableString("《上门服务常规同意书》");
		UnderlineSpan under = new UnderlineSpan();
		// The underline covers the whole title. The text is appended after whatever text the
		// layout already gives tv_zhiqing.
		ss.setSpan(under, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		tv_zhiqing.append(ss);
		tv_zhiqing.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Skips the request when no booking id arrived. Reloading on each resume makes the screen
		// show changes made in the pay, cancel, modify or rating screens launched from here.
		if (!(null == bookedid) && !"".equals(bookedid)) {
			getDetailData();
		}
	}
	/**
	 * Asks the server for the cancel warning of this booking. The DialogCancleOrder confirm opens
	 * only when the code is "0" and a warning message is present; a success with no message shows
	 * result.msg instead.
	 */
	public void getCancleMsg() {
		getNetWorkDate(RequestMaker.getInstance().getCancleMsg(bookedid), new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

			@Override
			public void onComplete(SubBaseResponse result, String error) {
				dismissProgressDialog();
				if (result != null) {
					if (result.code.equals("0") && result.cancelWarningMessage != null) {
						builder.setContent(result.cancelWarningMessage);
						builder.show();
					} else {
						showToast(result.msg);
					}
				} else {
					showToast("服务器异常");
				}
			}

			@Override
			public void onError() {
				dismissProgressDialog();
				showToast("服务器异常");
			}
		});
	}
	
	  /**
	    * 请求修改订单数据
	   */
	    public void canReplaceOrder() {
			// A code "0" reply means the order may be changed. The user then sees a confirm
			// dialog, and only its positive button opens OrderReplaceInfomationActivity with
			// homecareid and bookedid.
			getNetWorkDate(RequestMaker.getInstance().toMotifyDetailMsg(bookedid),
					new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
			
				@Override
				public void onComplete(SubBaseResponse result, String error) {
					if (result != null) {
						if (result.code.equals("0")) {
							final DialogWriteOrder dialogWriteOrder = new DialogWriteOrder(NurseStayActivity.this);
							dialogWriteOrder.setContent("修改服务时间或服务地址后将重新匹配医护");
							dialogWriteOrder.setOnNegativeListener(new View.OnClickListener() {
			
								@Override
								public void onClick(View arg0) {
									dialogWriteOrder.dismiss();
								}
							});
							dialogWriteOrder.setOnPositiveListener(new View.OnClickListener() {
			
								@Override
								public void onClick(View arg0) {
									dialogWriteOrder.dismiss();
									Intent goChange = new Intent(NurseStayActivity.this, OrderReplaceInfomationActivity.class);
									goChange.putExtra("homecareid", homecareid);
									goChange.putExtra("bookedid", bookedid);
									startActivity(goChange);
								}
							});
							dialogWriteOrder.show();
						} else {
							showToast(result.msg);
						}
					} else {
						showToast("服务器异常");
					}
				}
			
				@Override
				public void onError() {
					dismissProgressDialog();
					showToast("服务器异常");
				}
			});
		 } 

	/**
	 * Loads the booking and refreshes every part of the screen. The order fields are stored before
	 * showOrHideButton and showDetail run, because showDetail and the click handler read the
	 * stored fields rather than the response.
	 */
	private void getDetailData() {
		getNetWorkDate(RequestMaker.getInstance().getBookedService(bookedid),
				new HttpRequestAsyncTask.OnCompleteListener<BookedServiceResponse>() {
					@Override
					public void onComplete(BookedServiceResponse response, String error) {
						dismissProgressDialog();
						if (response != null) {
							if (response.code.equals("0")) {
								paystatus = response.result.booked.paystatus;
								status = response.result.booked.status;
								isprepay = response.result.booked.isprepay;
								orderid = response.result.booked.orderid;
								trantype = response.result.booked.trantype;
								stafftype = response.result.booked.stafftype;
								staffid = response.result.booked.staffid;
								homecareid = response.result.booked.homecarebookedid;
								bookType = response.result.bookType;
								chargemoney = response.result.booked.chargemoney; // 订单费用
								homecarebookedname = response.result.booked.homecarebookedname; // 服务名称
								// Must arrive as a decimal integer string, since Integer.parseInt
								// converts it; backTime treats the value as seconds.
								remainingTime = Integer.parseInt(response.result.remainingTime);// 倒计时剩余时间
								// 获取到服务卡信息
								cardInfoBean = response.cardInfoBean;
								//头部计时
								backTime(remainingTime);
								// A missing count is treated as "0", which in showOrHideButton
								// offers the modify button.
								if(response.result.motifytimes == null){
									motifytimes = "0";
								}else {
									motifytimes = response.result.motifytimes;
								}
								showOrHideButton(response.result.booked.paystatus, response.result.booked.status,
										response.result.booked.isprepay,motifytimes);
								// 订单信息，返回更新数据
								showDetail(response.result);
								// The night-fee note appears only when receipt and tips are both
								// present and tips is above zero. A missing receipt or a zero fee
								// hides it, so a value from an earlier load never lingers.
								if (response.result != null && response.result.receipt != null && 
										response.result.receipt.tips != null) {
									if (response.result.receipt.tips > 0) {
										tv_night_price.setText("(含夜班费" + response.result.receipt.tips + "元)");
										tv_night_price.setVisibility(View.VISIBLE);
									} else {
										tv_night_price.setVisibility(View.GONE);
									}

								} else {
									tv_night_price.setVisibility(View.GONE);
								}
							} else {
								showToast(response.msg);
							}
						} else {
							showToast("服务器异常");
						}
					}

					@Override
					public void onError() {
						dismissProgressDialog();
						showToast("服务器异常");
					}
				});
	}

	/**
	 * 显示订单费用明细
	 */
	public void showDetail(BookedServiceBean bean) {
		// Both unpaid branches need status 3502 and paystatus 1158 and differ only by isprepay.
		// "N" fills the unpaid service price in ll_pay_no. "Y" shows tv_yifukuan and ll_pay_yes
		// and leaves tv_price_no unset. Both fill the supplies list and size it to its rows.
		if (status == 3502 && paystatus == 1158 && "N".equals(bean.booked.isprepay)) {
			// 判断是否已付款
			// 1.判断超时费用 判断是否有耗材费用
			// 2.先添加角标
			sub_order_tv_total.setText(bean.unpaidtotal);
			ll_all.setVisibility(View.GONE);
			ll_pay_yes.setVisibility(View.GONE);
			ll_pay_no.setVisibility(View.VISIBLE);
			ll_over_time.setVisibility(View.VISIBLE);
			ll_no_consumable.setVisibility(View.VISIBLE);
			tv_over_money.setText(bean.unpaidExpenses.unpaidovertimeprice);
			tv_consumable_money.setText(bean.unpaidExpenses.unpaidsupplies);
			tv_price_no.setText(bean.unpaidExpenses.unpaidserviceprice);
			// The ListView sits inside a scrolling page, so its height is fixed to the sum of its
			// rows right after the adapter is set.
			NursestayAdapter adapter = new NursestayAdapter(this);
			adapter.setList(bean.suppliesList);
			listView.setAdapter(adapter);
			setListViewHeightBasedOnChildren(listView);
			isListViewShow = true;
		}
		else if (status == 3502 && paystatus == 1158 && "Y".equals(bean.booked.isprepay)) {
			// 续费部分未支付
			// 显示预付款金额
			// 耗材信息
			tv_yifukuan.setVisibility(View.VISIBLE);
			ll_pay_yes.setVisibility(View.VISIBLE);
			ll_pay_no.setVisibility(View.GONE);
			ll_over_time.setVisibility(View.VISIBLE);
			ll_no_consumable.setVisibility(View.VISIBLE);
			ll_all.setVisibility(View.GONE);
			tv_over_money.setText(bean.unpaidExpenses.unpaidovertimeprice);
			tv_consumable_money.setText(bean.unpaidExpenses.unpaidsupplies);
			sub_order_tv_total.setText(bean.unpaidtotal);

			NursestayAdapter adapter = new NursestayAdapter(this);
			adapter.setList(bean.suppliesList);
			listView.setAdapter(adapter);
			setListViewHeightBasedOnChildren(listView);
			isListViewShow = true;
		} else {
			// Every other state shows only the ll_pay_yes block; the unpaid panels keep whatever
			// visibility they already had.
			ll_pay_yes.setVisibility(View.VISIBLE);
		}
		// Only 3502 with 1159 shows the receipt block and fills it; every other state hides it and
		// fills only the order and customer fields.
		if (status == 3502 && paystatus == 1159) {
			// 已完成
			ll_bill.setVisibility(View.VISIBLE);
			haveEvaluate(bean);
		} else {
			ll_bill.setVisibility(View.GONE);
			noEvaluate(bean);
		}
	}

	/**
	 * 倒计时
	 */
	public void backTime(int reTime) {
		// Shows the time as minutes:seconds with zero padding. For example, 125 gives minute 2 and
		// second 5, so "02:05"; 605 gives "10:05". Minutes are not capped, so 3600 shows "60:00".
		// A value of zero or less changes nothing and queues no tick.
		if (reTime > 0) {
			rl_time.setVisibility(View.VISIBLE);
			int second = reTime % 60;
			int minute = reTime / 60;
			String countTime;
			if (second < 10 && minute < 10) {
				countTime = "0" + minute + ":" + "0" + second;
			} else if (minute < 10) {
				countTime = "0" + minute + ":" + second;
			} else if (second < 10) {
				countTime = minute + ":" + "0" + second;
			} else {
				countTime = minute + ":" + second;
			}
			tv_backtime.setText(countTime);
			// Each call queues one tick a second later. This includes the call from getDetailData,
			// which is what starts the loop after each load.
			handler.sendEmptyMessageDelayed(1, 1000);
		}
	}

	/**
	 * Fills the order and customer fields first through noEvaluate, then the receipt amounts with
	 * a "元" suffix. An empty receipt begin or end time hides that row.
	 */
	public void haveEvaluate(BookedServiceBean bean) {
		noEvaluate(bean);
		tv_over_time.setText(bean.receipt.overtimeprice + "元");
		tv_hour.setText(bean.receipt.duration + "小时");
		tv_fuwu_price.setText(bean.receipt.serviceprice + "元");
		tv_consumable.setText(bean.receipt.supplies + "元");

		if (StringUtil.isNotNull(bean.receipt.begintime)) {
			if (StringUtil.isNotNull(bean.receipt.begintime)) {
				// Receipt times go through a different DateUtil parse-and-format pair than the
				// booking times in noEvaluate, so each field's text must match the parser used for
				// it.
				String time2 = DateUtil.getYMDHMEFrommilli(DateUtil.getMilliFromyyyy_MM_dd_HHmm(bean.receipt.begintime));
				tv_time_begin.setText(time2);
			}
		} else {
			tv_time_begin.setVisibility(View.GONE);
		}
		if (StringUtil.isNotNull(bean.receipt.endtime)) {
			if (StringUtil.isNotNull(bean.receipt.endtime)) {
				String time2 = DateUtil.getYMDHMEFrommilli(DateUtil.getMilliFromyyyy_MM_dd_HHmm(bean.receipt.endtime));
				tv_time_end.setText(time2);
			}
		} else {
			tv_time_end.setVisibility(View.GONE);
		}

		tv_price_all.setText(bean.receipt.total + "元"); // 应付费用
	}

	/**
	 * Fills the order header and customer block from bean.booked and bean.user. Empty begin or
	 * order times hide their rows instead of showing a blank date.
	 */
	public void noEvaluate(BookedServiceBean bean) {
		tv_state.setText(bean.booked.statusname);
		if (bean.booked.orderidstr == null) {
			tv_number.setText("");
		} else {
			tv_number.setText(bean.booked.orderidstr);
		}
		tv_type.setText(bean.booked.homecarebookedname);
		if (StringUtil.isNotNull(bean.booked.begintime)) {
			if (StringUtil.isNotNull(bean.booked.begintime)) {
				String time2 = DateUtil.getYMDHMEFrommillisecond(DateUtil.getMillisecondsFromyyyy_MM_dd_HHmmss(bean.booked.begintime));
				tv_time.setText(time2);
			}
		} else {
			tv_time.setVisibility(View.GONE);
		}
		if (StringUtil.isNotNull(bean.booked.ordertime)) {
			if (StringUtil.isNotNull(bean.booked.ordertime)) {
				String time2 = DateUtil.getYMDHMEFrommillisecond(DateUtil.getMillisecondsFromyyyy_MM_dd_HHmmss(bean.booked.ordertime));
				tv_time2.setText(time2);

			}
		} else {
			tv_time2.setVisibility(View.GONE);
		}

		// The price colour depends on the state: the two part-paid prepay states use
		// nurse_stay_money, and every other state except completed-without-prepay uses
		// second_level_text. Completed-without-prepay hides the price row.
		if (status == 3502 && paystatus == 1159 && "N".equals(bean.booked.isprepay)) {// 已完成无预付款
			tv_pay.setVisibility(View.GONE);
			tv_price.setVisibility(View.GONE);

		} else if (status == 3001 && paystatus == 1158 && "Y".equals(bean.booked.isprepay)) {// 待付款支付部分定金
																								// 等待支付尾款
			tv_pay.setText("订单费用:");
			tv_price.setText(bean.booked.chargemoney + "元");
			tv_price.setTextColor(getResources().getColor(R.color.nurse_stay_money));
		} else if (status == 3502 && paystatus == 1158 && "Y".equals(bean.booked.isprepay)) { // 待支付
																								// 部分支付
			tv_pay.setText("订单费用:");
			tv_price.setText(bean.booked.chargemoney + "元");
			tv_price.setTextColor(getResources().getColor(R.color.nurse_stay_money));
		} else {
			tv_pay.setText("订单费用:");
			tv_price.setText(bean.booked.chargemoney + "元");
			tv_price.setTextColor(getResources().getColor(R.color.second_level_text));
		}
		tv_pay_state.setVisibility(View.GONE); // 此处未接支付方式
		tv_name.setText(bean.user.customername);
		// Only the codes "1001" and "1002" set a text; any other code leaves tv_sex as it was.
		if (bean.user.customersexcode.equals("1001")) {
			tv_sex.setText("男");
		} else if (bean.user.customersexcode.equals("1002")) {
			tv_sex.setText("女");
		}
		tv_age.setText(bean.user.birthdaystr);
		tv_phone.setText(bean.user.customermobile);
		// bookType "1" relabels the address row and hides the consent row; every other value shows
		// the consent row.
		if("1".equals(bean.bookType)){
			tv_address_left.setText("门诊地址: ");
		}
		tv_address.setText(bean.user.detailaddress);
		if("1".equals(bean.bookType)){
			ll_zhiqingshu.setVisibility(View.GONE);
		}else {
			ll_zhiqingshu.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 根据订单状态显示底部按钮
	 */
	public void showOrHideButton(int paystatus, int status, String isprepay,String motifytimes) {
		// Hides the three bottom button groups before choosing, so a reload never leaves buttons
		// from the previous state visible. The branches run in order and the first match wins.
		if(ll_replace_order != null)
			ll_replace_order.setVisibility(View.GONE);
		if(btn_middle != null)
			btn_middle.setVisibility(View.GONE);
		if(ll_two != null)
			ll_two.setVisibility(View.GONE);
		if (status == 3001 && "Y".equals(isprepay) && paystatus == 1158) {// 待付款
																			// 支付部分定金
																			// 等待支付尾款
			tv_calcle.setVisibility(View.GONE);
			btn_middle.setVisibility(View.GONE);
			ll_two.setVisibility(View.VISIBLE);

		} else if (status == 3001 && "Y".equals(isprepay) && paystatus == 1159) { // 取消订单同时支付尾款
			// Branches with a modify option show the modify-plus-cancel pair only while
			// motifytimes is "0"; otherwise they show btn_middle as a cancel button.
			if("0".equals(motifytimes)){
				btn_middle.setVisibility(View.GONE);
				ll_replace_order.setVisibility(View.VISIBLE);
				ll_two.setVisibility(View.GONE);
				rl_pay_new.setVisibility(View.GONE);
			}else {
				ll_replace_order.setVisibility(View.GONE);
				btn_middle.setVisibility(View.VISIBLE);
				btn_middle.setText("取消订单");
			}
		} else if (status == 3001 && "N".equals(isprepay)) {
			if("0".equals(motifytimes)){
				btn_middle.setVisibility(View.GONE);
				ll_replace_order.setVisibility(View.VISIBLE);
				ll_two.setVisibility(View.GONE);
				rl_pay_new.setVisibility(View.GONE);
			}else {
				ll_replace_order.setVisibility(View.GONE);
				btn_middle.setVisibility(View.VISIBLE);
				btn_middle.setText("取消订单");
			}
		} else if (status == 3201 && "Y".equals(isprepay)) {
			if("0".equals(motifytimes)){
				btn_middle.setVisibility(View.GONE);
				ll_replace_order.setVisibility(View.VISIBLE);
				ll_two.setVisibility(View.GONE);
				rl_pay_new.setVisibility(View.GONE);
			}else {
				ll_replace_order.setVisibility(View.GONE);
				btn_middle.setVisibility(View.VISIBLE);
				btn_middle.setText("取消订单");
			}
		} else if (status == 3201 && "N".equals(isprepay)) {
			if("0".equals(motifytimes)){
				btn_middle.setVisibility(View.GONE);
				ll_replace_order.setVisibility(View.VISIBLE);
				ll_two.setVisibility(View.GONE);
				rl_pay_new.setVisibility(View.GONE);
			}else {
				ll_replace_order.setVisibility(View.GONE);
				btn_middle.setVisibility(View.VISIBLE);
				btn_middle.setText("取消订单");
			}
		} else if (status == 3301 && !"N".equals(isprepay)) {
			btn_middle.setVisibility(View.VISIBLE);
			btn_middle.setText("取消订单");

		} else if (status == 3401) {
			// 护士在途没有操作
			btn_middle.setVisibility(View.GONE);
		} else if (status == 3502 && paystatus == 1159) {
			// 已完成
			btn_middle.setVisibility(View.VISIBLE);
			btn_middle.setText("评价");
		} else if (status == 3502 && paystatus == 1158) {
			btn_middle.setVisibility(View.GONE);
			// Shows the pay bar, whose sub_order_tv_go button opens OasisMedicalPayActivity.
			rl_pay_new.setVisibility(View.VISIBLE);
		} else if (status == 3102 || status == 3800) {
			// 已预约,因故取消
			btn_middle.setVisibility(View.VISIBLE);
			btn_middle.setText("重新下单");
		} else if (status == 3602) {
			// 已拒单
			btn_middle.setVisibility(View.VISIBLE);
			btn_middle.setText("重新下单");
		} else if (status == 3601) {
			// 已评价
			btn_middle.setText("已评价");
			btn_middle.setFocusable(false);
			btn_middle.setVisibility(View.VISIBLE);
		}  else if (status == 3001 && "Y".equals(isprepay) && 1159==paystatus) {
			// 待付款，续费未支付 预付款
			btn_middle.setVisibility(View.GONE);
			ll_replace_order.setVisibility(View.VISIBLE);
			ll_two.setVisibility(View.GONE);
			rl_pay_new.setVisibility(View.GONE);
		} else if (status == 3301 && "N".equals(isprepay)) { // 预付款分期付款
			// Reached only for 3301 with isprepay "N", since 3301 with any other value stops at
			// the earlier branch.
			if("0".equals(motifytimes)){
				btn_middle.setVisibility(View.GONE);
				ll_replace_order.setVisibility(View.VISIBLE);
				ll_two.setVisibility(View.GONE);
				rl_pay_new.setVisibility(View.GONE);
			}else {
				ll_replace_order.setVisibility(View.GONE);
				btn_middle.setVisibility(View.VISIBLE);
				btn_middle.setText("取消订单");
			}
		}
		else if (status == 3201 && "Y".equals(isprepay)) {
			if("0".equals(motifytimes)){
				btn_middle.setVisibility(View.GONE);
				ll_replace_order.setVisibility(View.VISIBLE);
				ll_two.setVisibility(View.GONE);
				rl_pay_new.setVisibility(View.GONE);
			}else {
				ll_replace_order.setVisibility(View.GONE);
				btn_middle.setVisibility(View.VISIBLE);
				btn_middle.setText("取消订单");
			}
		} else if (status == 3201 && "N".equals(isprepay)) {
			if("0".equals(motifytimes)){
				btn_middle.setVisibility(View.GONE);
				ll_replace_order.setVisibility(View.VISIBLE);
				ll_two.setVisibility(View.GONE);
				rl_pay_new.setVisibility(View.GONE);
			}else {
				ll_replace_order.setVisibility(View.GONE);
				btn_middle.setVisibility(View.VISIBLE);
				btn_middle.setText("取消订单");
			}
		}  else {
			// Any status code not listed here leaves every bottom button hidden.
			btn_middle.setVisibility(View.GONE);
		}
	}

	/**
	 * 点击事件，重要改变订单状态
	 */
	@Override
	public void onClickEvent(View v) {
		// Routes clicks from the screen and from the cancel dialog. The btn_middle branches use
		// the same state tests as showOrHideButton, so the button's label and its action stay
		// matched.
		switch (v.getId()) {
		case R.id.ll_left:
			finish();
			break;
		case R.id.ll_right:    //拨打服务热线
			// ACTION_CALL dials straight away and needs the CALL_PHONE permission.
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:4000000000"));
			startActivity(intent);
			break;
		case R.id.tv_calcle: // 取消订单同时支付尾款 在底部布局上
			getCancleMsg();
			break;
		case R.id.sub_order_tv_go:
			Intent pay = new Intent(this, OasisMedicalPayActivity.class);
			pay.putExtra("bookedid", bookedid);
			pay.putExtra("trantype", trantype);
			pay.putExtra("orderid", orderid);
			startActivity(pay);
			break;
		case R.id.ll_look: // 角标展开收起
			if (isListViewShow) {
				listView.setVisibility(View.VISIBLE);
				iv_jiantou.setImageDrawable(getResources().getDrawable(R.drawable.downorder));
				isListViewShow = false;
			} else {
				listView.setVisibility(View.GONE);
				iv_jiantou.setImageDrawable(getResources().getDrawable(R.drawable.top_order));
				isListViewShow = true;
			}
			break;
		case R.id.tv_zhiqing: // 上门服务常规同意书
			// The page URL is built from the app's configured shop-mall base address, and
			// homecareid is added as a query parameter only when one has been loaded.
			String url = softApplication.getAppInfo().shopMallAddress +
					"appuser/html/agree.html";  // 上门服务常规同意书
			if (homecareid != null) {
				url = url + "?homecareid=" + homecareid;
			}
			Intent toWeb = new Intent(this, WebActivityForHome.class);
			toWeb.putExtra("webInfo", url);
			startActivity(toWeb);
			break;
		case R.id.btn_middle:
			// No action here; showOrHideButton keeps btn_middle hidden in this state and uses the
			// ll_two pair instead.
			if (status == 3001 && "Y".equals(isprepay) && paystatus == 1158) {// 待付款
																				// 支付部分定金
																				// 等待支付尾款
			} else if (status == 3001 && "Y".equals(isprepay) && paystatus == 1159) { // 取消订单同时支付尾款
				// 请求取消订单弹框数据
				getCancleMsg();
			} else if (status == 3001 && "N".equals(isprepay)) { // 取消订单
				getCancleMsg();
			} else if (status == 3201 && "Y".equals(isprepay)) { // 取消订单
				getCancleMsg();

			} else if (status == 3201 && "N".equals(isprepay)) { // 取消订单
				getCancleMsg();
			} else if (status == 3301) {
				// 请求取消订单弹框数据
				getCancleMsg();
			} else if (status == 3102 || status == 3800) {
				// 已预约,因故取消

				if ("1005".equals(stafftype)) { // 判断为首次出诊
					// Reorder depends on stafftype: "1005" opens OrderDoctorChuZhenActivity with
					// no extras, "1006" needs a non-empty homecareid, and any other value does
					// nothing.
					Intent i = new Intent(this, OrderDoctorChuZhenActivity.class);
					startActivity(i);

				} else if ("1006".equals(stafftype)) {
					if (homecareid == null || "".equals(homecareid)) {
						return;
					} else {
						Intent i = new Intent(this, OrderChanPinActivity.class); // 重新下单
						i.putExtra("homecareid", homecareid);
						startActivity(i);
					}
				}

			} else if (status == 3502 && paystatus == 1159) {
				// 已完成
				// 评价
				if (staffid == null) {
					return;
				}
				if (stafftype == null) {
					return;
				}
				// Rating needs both staffid and stafftype. bookType "1" opens UserCommentActicity,
				// "0" opens CommentYiShengActivity, and any other value does nothing.
				if ("1".equals(bookType)) {
					Intent QuickPay = new Intent(this, UserCommentActicity.class);
					QuickPay.putExtra("type", "00");
					QuickPay.putExtra("bookedid", bookedid);
					QuickPay.putExtra("stafftype", stafftype);
					QuickPay.putExtra("staffid", staffid);
					startActivity(QuickPay);
				} else if ("0".equals(bookType)) {
					CommentYiShengRequest request = new CommentYiShengRequest();
					request.staffid = staffid;
					request.stafftype = stafftype;
					request.bookedid = bookedid;
					request.trantype = trantype;
					request.customerid = softApplication.getUserInfo().customerid;
					Intent comentActivity = new Intent(getApplicationContext(), CommentYiShengActivity.class);
					comentActivity.putExtra("bean", request);
					// Request code 1111 makes onActivityResult reload the detail when the rating
					// screen closes.
					startActivityForResult(comentActivity, 1111);
				}

			} else if (status == 3502 && paystatus == 1158) {
				// 续费部分支付
				// 续费
				Intent pay2 = new Intent(this, OasisMedicalPayActivity.class);
				pay2.putExtra("bookedid", bookedid);
				pay2.putExtra("trantype", trantype);
				pay2.putExtra("orderid", orderid);
				startActivity(pay2);

			} else if (status == 3602) {
				// 已拒单
				// 重新下单
				// 判断是否有服务卡
				if (cardInfoBean == null) { // 没有服务卡
					// Without a service card, a refused order is reordered by stafftype exactly as
					// in the 3102/3800 branch.
					if ("1005".equals(stafftype)) { // 判断为首次出诊
						Intent i = new Intent(this, OrderDoctorChuZhenActivity.class);
						startActivity(i);
					} else if ("1006".equals(stafftype)) {
						if (homecareid == null || "".equals(homecareid)) {
							return;
						} else {
							Intent i = new Intent(this, OrderChanPinActivity.class); // 重新下单
							i.putExtra("homecareid", homecareid);
							startActivity(i);
						}
					}
				} else { // 服务卡
					// With a service card, the reorder screen receives the card's id, number and
					// snapshot id together with the service name and price from the last load.
					Intent i = new Intent(this, OrderByServiceCardActivity.class);
					i.putExtra("homecareid", homecareid);
					i.putExtra("chargemoney", chargemoney);
					i.putExtra("stafftype", stafftype);
					i.putExtra("stafftype", stafftype);
					i.putExtra("homecarebookedname", homecarebookedname);
					i.putExtra("cardid", cardInfoBean.cardid);
					i.putExtra("cardno", cardInfoBean.cardno);
					i.putExtra("cardordersnapid", cardInfoBean.cardordersnapid);
					startActivity(i);
				}
			}
			break;
		case R.id.btn_left: // 取消
			getCancleMsg();
			break;
		case R.id.btn_right: // 立即支付
			Intent pay1 = new Intent(this, OasisMedicalPayActivity.class);
			pay1.putExtra("bookedid", bookedid);
			pay1.putExtra("trantype", trantype);
			pay1.putExtra("orderid", orderid);
			startActivity(pay1);
			break;
		case R.id.btn_left_replace: // 修改订单
			canReplaceOrder();
			break;
		case R.id.btn_right_cancle: // 取消订单
			getCancleMsg();
			break;
		/** 对话框的点击事件 */
		case R.id.btn_right1:
			builder.dismiss();
		    // paystatus is passed as an int extra, alongside the booking id.
		    Intent cancelCause = new Intent(this, CancelCauseActicity.class);
		    cancelCause.putExtra("bookedid", bookedid);
		    cancelCause.putExtra("paystatus", paystatus);
		    startActivity(cancelCause);
		    break;
		case R.id.btn_left1:
			builder.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Sets the ListView height to the sum of its measured rows plus the dividers between them. For
	 * example, 3 rows of 40 px with a 2 px divider give 120 + 2 × 2 = 124 px. Without an adapter
	 * it returns and changes nothing.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			// Each row is inflated afresh through getView with no recycled view, only to be
			// measured.
			View listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes the UNSPECIFIED spec, so each row reports its natural height
			// regardless of the list's width.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// There is one divider fewer than the number of rows, hence the count minus one.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	/**
	 * 评价页返回后刷新订单详情
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent arg2) {
		super.onActivityResult(requestCode, resultCode, arg2);
		// The reload runs for any result code, including a cancelled rating.
		if (requestCode == 1111) {
			getDetailData();
		}
	}
	
	@Override
	public String ActivityTAG() {
		// Fixed name this screen reports through BaseActivity's ActivityTAG.
		return "NurseStayActivity";
	}
}
