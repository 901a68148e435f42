/*
 * Shows one appointment in detail: it takes the appointment item from the launching intent,
 * fetches the full record through getData, and fills separate sections for the booking, the
 * customer, the comment, the receipt and the care report. setBookStatus turns the numeric status
 * into a label and sets two fields. status picks what the bottom button does, and isShowBirllo is
 * read right afterwards in getData to decide whether the receipt appears. The button leads to the
 * cancel dialog, the payment screen or the comment screen, and onActivityResult and the cancel
 * callback reload the record afterwards. A receiver on "opt12_action" reloads the record when push
 * notifications for this appointment arrive, and clearNotif dismisses those notifications. ishs,
 * set by isHs from the staff type, switches labels and decides which rows show.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myhonghua.bean.CommentYiShengRequest;
import com.brameria.oasismedical.myhonghua.bean.MyYuYueItemBean;
import com.brameria.oasismedical.myhonghua.bean.YuYueBean;
import com.brameria.oasismedical.myhonghua.bean.YuYueDetailBooked;
import com.brameria.oasismedical.myhonghua.bean.YuYueDetailComment;
import com.brameria.oasismedical.myhonghua.bean.YuYueDetailReceipt;
import com.brameria.oasismedical.myhonghua.bean.YuYueDetailReport;
import com.brameria.oasismedical.myhonghua.bean.YuYueDetailUser;
import com.brameria.oasismedical.myhonghua.bean.ZhiFuMingXiItemBean;
import com.brameria.oasismedical.myhonghua.request.GetYuYueDetailRequest;
import com.brameria.oasismedical.myhonghua.request.QuXiaoYuYueRequest;
import com.brameria.oasismedical.myhonghua.response.MyYuYueDetailResponse;
import com.brameria.oasismedical.myshequ.activity.WebActivity2;
import com.brameria.oasismedical.receiver.MyReceiver;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.util.Utils;
import com.brameria.oasismedical.widget.HhylDialog;
import com.lidroid.xutils.ViewUtils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Implements HhylDialogclickLitener so the cancel confirmation dialog reports its two buttons back
 * to onOkButtonClick and onChanceButtonClick.
 */
public class YuYueDetailActivity extends BaseActivity implements com.brameria.oasismedical.widget.HhylDialog.HhylDialogclickLitener{
	private TextView tv_title,quxiaoComment;
	private MyYuYueDetailActivityReciver reciver;
	private LinearLayout ll_right, ll_1, ll_2, ll_3, ll_4, ll_5,ll_6,ll_service_time;
	private LinearLayout ll2_2, ll2_3, ll2_4, ll2_5,ll_self_care,ll_qxyy;
	private LinearLayout ll3_0;
	private LinearLayout ll_hulibaogao;
	private LinearLayout ll_unfinish_reason;
	private TextView tv_hulistatus;
	private TextView tv_weiwanchengyuanyin;
	private LinearLayout ll_totalprice;

	private TextView tv_hulijilu;

	private TextView tv_huliriqi;
	private TextView tv_tiwenshu;
	private TextView tv_maiboshu;
	private TextView tv_huxishu;
	private TextView tv_gaoyashu;
	private TextView tv_diyashu;

	private TextView tv_right;
	private TextView tv_0_2, tv_1_2, tv_2_2, tv_3_2, tv_4_2, tv_5_2, tv_6_2, tv_service_time;
	private TextView tv_self_care;

	private TextView tv_1_1, tv_2_1, tv_3_1, tv_4_1, tv_5_1, tv_6_1;

	private TextView tv2_1_2, tv2_2_2, tv2_3_2, tv2_4_2, tv2_5_2;

	//评论
	private TextView tvYuYueDetailComment;
	private TextView tvYuYueDetailCommentTime;

	//订单开收据
	private LinearLayout llYuYueDetailBillInfo;
	private TextView tvYuYueDetailPerTime;// 小时数
	private TextView tvYuYueDetailPerTimePrice;// 服务费金额
	private TextView tvServerStartDate;// 开始日期
	private TextView tvServerStartTime;// 开始时间
	private TextView tvServerEndDate;// 结束日期
	private TextView tvServerEndTime;// 结束时间

	private LinearLayout llYuYueDetailCost;
	private TextView tvYuYueDetailCost;// 耗材费金额
	private TextView tvYuYueDetailTotalCost;// 总费用


	private LinearLayout llYuYueDetailBottom;
	private TextView tv_qxyy;

	/**
	 * Appointment item passed in under the "bean" extra; after each successful load it is replaced
	 * by the server's yuyuebean, so later requests use the server copy.
	 */
	private MyYuYueItemBean myYuYuebean;
	private YuYueBean mybean;
	/**
	 * Only 1005 is matched by isHs, as a literal; these two constants are not read anywhere in
	 * this class.
	 */
	private final String DOCTOR_TYPE = "1005";
	private final String NURSE_TYPE = "1006";

	/**
	 * Sections of the last successful detail response; each stays null until getData stores it,
	 * and each one's handler reads it only when it is non-null.
	 */
	private YuYueDetailBooked yuyueBooked;
	private YuYueDetailComment yuyueComment;
	private YuYueDetailReceipt yuyueReceipt;
	private YuYueDetailReport myYuYueReport;
	private YuYueDetailUser yuyueUser;
	private String preorderid;
	private String bookid;
	/**
	 * True when the launching intent carried "isAfterZhiFu"; it makes dealLogicAfterInitView load
	 * through afterZhiFu instead of loading directly.
	 */
	private boolean isAfterZhiFu;

	/**
	 * 底部按钮点击操作：0 无操作 1 取消预约 2 支付 3 评价
	 */
	private int status = 0;
	/**是否是护士*/
	private boolean ishs;
	/**预约状态*/
	private int statusCode;
	private int statusColor;

	private String webInfo;
	/**
	 * Sets ishs from the staff type: 1005 gives false, while 1006 and every other number give
	 * true. An empty type returns early and leaves ishs unchanged (false by default). A
	 * non-numeric type makes parseInt throw.
	 */
	private void isHs(){
		if(StringUtil.isNullOrEmpty(myYuYuebean.stafftype)){
			return;
		}
		int stafftype = Integer.parseInt(myYuYuebean.stafftype);//人员类型
		switch (stafftype) {
		case 1005:
			ishs=false;
			break;

		case 1006:
			ishs=true;
			break;

		default:
			ishs=true;
			break;
		}
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.yuyue_detail);
		ViewUtils.inject(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Both extras are read before the views exist; isHs runs only when an item was passed, so
		// a missing "bean" leaves ishs false and later loading is skipped.
		myYuYuebean = (MyYuYueItemBean) getIntent().getSerializableExtra("bean");
		isAfterZhiFu=getIntent().getBooleanExtra("isAfterZhiFu", false);
		Log.i("TAG", "isAfterZhiFu--->"+isAfterZhiFu);
		if(myYuYuebean!=null){
			isHs();
		}
	}


	@Override
	public void initView() {
		// Back and report buttons share this activity as click listener; onClickEvent dispatches
		// on the view id.
		findViewById(R.id.ll_left).setOnClickListener(this);
		ll_right = (LinearLayout) findViewById(R.id.ll_right);
		ll_right.setOnClickListener(this);
		tv_right = (TextView) findViewById(R.id.tv_right);

		tv_0_2 = (TextView) findViewById(R.id.tv_0_2);
		tv_1_2 = (TextView) findViewById(R.id.tv_1_2);
		tv_2_2 = (TextView) findViewById(R.id.tv_2_2);
		tv_3_2 = (TextView) findViewById(R.id.tv_3_2);
		tv_service_time = (TextView) findViewById(R.id.tv_service_time);
		tv_self_care = (TextView) findViewById(R.id.tv_self_care);
		tv_4_2 = (TextView) findViewById(R.id.tv_4_2);
		tv_5_2 = (TextView) findViewById(R.id.tv_5_2);
		tv_6_2 = (TextView) findViewById(R.id.tv_6_2);

		tv_1_1 = (TextView) findViewById(R.id.tv_1_1);
		tv_2_1 = (TextView) findViewById(R.id.tv_2_1);
		tv_3_1 = (TextView) findViewById(R.id.tv_3_1);
		tv_4_1 = (TextView) findViewById(R.id.tv_4_1);
		tv_5_1 = (TextView) findViewById(R.id.tv_5_1);
		tv_6_1 = (TextView) findViewById(R.id.tv_6_1);

		ll_1 = (LinearLayout) findViewById(R.id.ll_1);
		ll_2 = (LinearLayout) findViewById(R.id.ll_2);
		ll_3 = (LinearLayout) findViewById(R.id.ll_3);
		ll_service_time = (LinearLayout) findViewById(R.id.ll_service_time);
		ll_self_care = (LinearLayout) findViewById(R.id.ll_self_care);
		ll_4 = (LinearLayout) findViewById(R.id.ll_4);
		ll_5 = (LinearLayout) findViewById(R.id.ll_5);
		ll_6 = (LinearLayout) findViewById(R.id.ll_6);

		ll2_2 = (LinearLayout) findViewById(R.id.ll2_2);
		ll2_3 = (LinearLayout) findViewById(R.id.ll2_3);
		ll2_4 = (LinearLayout) findViewById(R.id.ll2_4);
		ll2_5 = (LinearLayout) findViewById(R.id.ll2_5);
		tv2_1_2 = (TextView) findViewById(R.id.tv2_1_2);
		tv2_2_2 = (TextView) findViewById(R.id.tv2_2_2);
		tv2_3_2 = (TextView) findViewById(R.id.tv2_3_2);
		tv2_4_2 = (TextView) findViewById(R.id.tv2_4_2);
		tv2_5_2 = (TextView) findViewById(R.id.tv2_5_2);

		ll3_0 = (LinearLayout) findViewById(R.id.ll3_0);

		tvYuYueDetailComment = (TextView) findViewById(R.id.tvYuYueDetailComment);//评论内容
		tvYuYueDetailCommentTime = (TextView) findViewById(R.id.tvYuYueDetailCommentTime);//评论时间

		llYuYueDetailBillInfo = (LinearLayout) findViewById(R.id.llYuYueDetailBillInfo);//订单信息
		tvYuYueDetailPerTime = (TextView) findViewById(R.id.tvYuYueDetailPerTime);//小时数
		tvYuYueDetailPerTimePrice = (TextView) findViewById(R.id.tvYuYueDetailPerTimePrice);//服务费
		tvServerStartDate = (TextView) findViewById(R.id.tvServerStartDate);// 开始日期
		tvServerStartTime = (TextView) findViewById(R.id.tvServerStartTime);// 开始时间
		tvServerEndDate = (TextView) findViewById(R.id.tvServerEndDate);// 结束日期
		tvServerEndTime = (TextView) findViewById(R.id.tvServerEndTime);// 结束时间

		llYuYueDetailCost = (LinearLayout) findViewById(R.id.llYuYueDetailCost);
		tvYuYueDetailCost = (TextView) findViewById(R.id.tvYuYueDetailCost);//耗材费
		tvYuYueDetailTotalCost = (TextView) findViewById(R.id.tvYuYueDetailTotalCost);//总费用

		// Total-price row is toggled separately from the cost row so the total can hide while
		// service-fee lines remain.
		ll_totalprice = (LinearLayout) findViewById(R.id.ll_totalprice);

		llYuYueDetailBottom = (LinearLayout) findViewById(R.id.llYuYueDetailBottom);

		tv_qxyy = (TextView) findViewById(R.id.tv_qxyy);
		tv_qxyy.setOnClickListener(this);

		ll_hulibaogao = (LinearLayout) findViewById(R.id.ll_hulibaogao);
		ll_unfinish_reason = (LinearLayout) findViewById(R.id.ll_unfinish_reason);
		tv_huliriqi = (TextView) findViewById(R.id.tv_huliriqi);
		tv_tiwenshu = (TextView) findViewById(R.id.tv_tiwenshu);
		tv_maiboshu = (TextView) findViewById(R.id.tv_maiboshu);
		tv_huxishu = (TextView) findViewById(R.id.tv_huxishu);
		tv_gaoyashu = (TextView) findViewById(R.id.tv_gaoyashu);
		tv_diyashu = (TextView) findViewById(R.id.tv_diyashu);
		tv_hulistatus = (TextView) findViewById(R.id.tv_hulistatus);
		tv_weiwanchengyuanyin = (TextView) findViewById(R.id.tv_weiwanchengyuanyin);
		tv_hulijilu = (TextView) findViewById(R.id.tv_hulijilu);
		
		ll_qxyy = (LinearLayout) findViewById(R.id.ll_qxyy);
		quxiaoComment = (TextView) findViewById(R.id.quxiaoComment);

	}

	@Override
	public void dealLogicAfterInitView() {
		// The receiver is registered before the first load so a push arriving during the request
		// still triggers a reload; onDestroy unregisters it.
		reciver = new MyYuYueDetailActivityReciver();
		IntentFilter intetFilter = new IntentFilter();
		intetFilter.addAction("opt12_action");
		registerReceiver(reciver, intetFilter);

		setTitle(StringUtil.getIdString(R.string.yuyuexiangqing));

		tv_qxyy.setOnClickListener(this);

		// With an item present, both branches dismiss this appointment's pending notifications
		// first; afterZhiFu also overwrites the local status before loading. Without an item
		// nothing is loaded.
		if (isAfterZhiFu&&myYuYuebean!=null) {
			Log.i("TAG", "isAfterZhiFu2--->"+isAfterZhiFu);
			clearNotif();
			afterZhiFu();
		}else if(myYuYuebean!=null){
			clearNotif();
			getData(new GetYuYueDetailRequest(myYuYuebean.preorderid,false));
		}
	}

	/**
	 * MyReceiver.opt12 maps an appointment id to the notification ids posted for it. Each id is
	 * cleared through JPushInterface, then the key is removed, so a second call for the same
	 * appointment does nothing.
	 */
	private void clearNotif(){
		if(MyReceiver.opt12.containsKey(myYuYuebean.preorderid)){
			List<Integer> list = MyReceiver.opt12.get(myYuYuebean.preorderid);
			for (int i = 0; i < list.size(); i++) {
				JPushInterface.clearNotificationById(this,
						list.get(i).intValue());
			}
			MyReceiver.opt12.remove(myYuYuebean.preorderid);
		}
	}

	/**
	 * Loads the appointment detail and fills every section. When the user is neither logged in nor
	 * has user info, it opens the WeiXin login screen and returns without a request.
	 */
	public void getData(BaseRequest request){
		if (!SoftApplication.softApplication.isLogin()&&SoftApplication.softApplication.getUserInfo()==null) {
			TurnToActivityUtils.turnToActivty(this, new Intent(),WeiXinLoginActivity.class);
			return;
		}
		showProgressDialog(StringUtil.getIdString(R.string.zhengzaihuoquyuyuexiangqing));
		if (isAfterZhiFu) {
			Log.i("TAG", "status1--->"+myYuYuebean.status);
		}
		Log.i("TAG", "status--->"+myYuYuebean.status);
		getNetWorkDate(RequestMaker.getInstance().getYuYueDetailRequest(request),
				new OnNetWorkComplete<MyYuYueDetailResponse>() {

			@Override
			public void onComplete(MyYuYueDetailResponse result) {
				dismissProgressDialog();
				if (result != null) {
					if (isAfterZhiFu) {
						Log.i("TAG", "result1--->" + result.toString());
					}
					Log.i("TAG", "result--->" + result.toString());
					// Only code "0" fills the screen; any other code just shows result.msg and
					// leaves the current views as they are.
					if ("0".equals(result.code)) {
						yuyueBooked = result.booked;
						// isHs runs again on the fresh item so staff-type labels follow the server
						// data, and it must run before setYuYueDanData, which reads ishs.
						myYuYuebean=result.yuyuebean;
						Log.i("TAG", "result.yuyuebean--->" + result.yuyuebean);
						isHs();
						// Booked data goes first because setBookStatus, reached through
						// setYuYueDanData, sets isShowBirllo, which the receipt check below
						// depends on.
						if (yuyueBooked != null) {
							setYuYueDanData(yuyueBooked);
						}
						yuyueUser = result.user;
						if (yuyueUser!= null) {
							setUserInfo(yuyueUser);
						}
						yuyueComment = result.comment;
						if (yuyueComment!= null) {
							setUserComment(yuyueComment);
						}else{
							ll3_0.setVisibility(View.GONE);
						}
						yuyueReceipt= result.receipt;
						// The receipt shows only when the server sent one and the current status
						// allows it; setYuYueReceipt can still hide it again when ishs is false.
						if (yuyueReceipt!= null&&isShowBirllo) {
							setYuYueReceipt(yuyueReceipt);
						}else{
							llYuYueDetailBillInfo.setVisibility(View.GONE);
						}
						myYuYueReport = result.record;
						// A report also reveals the top-right button, relabelled to open the
						// report page handled in onClickEvent.
						if (myYuYueReport!= null) {
							ll_hulibaogao.setVisibility(View.VISIBLE);
							setYuYueReport(myYuYueReport);
							ll_right.setVisibility(View.VISIBLE);
							tv_right.setText("查看报告");
						}else{
							ll_hulibaogao.setVisibility(View.GONE);
						}
					} else {
						showToast(result.msg);
					}
				}
			}

			@Override
			public void onNetError(String error) {
				dismissProgressDialog();
			}
		});
	}

	/**
	 * Fills the receipt block only when ishs is true. Start and end times are split into a date
	 * part and a clock part, with the seconds cut off.
	 */
	protected void setYuYueReceipt(YuYueDetailReceipt yuyueReceipt) {
		if (!ishs) {
			llYuYueDetailBillInfo.setVisibility(View.GONE);
		}else{
			llYuYueDetailBillInfo.setVisibility(View.VISIBLE);
			tvYuYueDetailPerTime.setText(yuyueReceipt.hour + "小时");
			// The fee line is written only when present, so an empty serviceprice leaves any
			// earlier text in place.
			if(StringUtil.isNotNull(yuyueReceipt.serviceprice)){
				tvYuYueDetailPerTimePrice.setText(yuyueReceipt.serviceprice + "元");
			}
			String[] time = null;
			String dateTmp = "";
			String timeTmp = "";

			// getTimeArray returns null for an empty time, and the ternaries then write empty
			// strings instead of indexing a null array.
			time = getTimeArray(yuyueReceipt.begintime);
			dateTmp = time != null ? time[0] : "";
			tvServerStartDate.setText(dateTmp);
			// 去掉秒
			timeTmp = time != null ? time[1].substring(0, time[1].lastIndexOf(":")) : "";

			tvServerStartTime.setText(timeTmp);

			time = getTimeArray(yuyueReceipt.endtime);
			dateTmp = time != null ? time[0] : "";
			tvServerEndDate.setText(dateTmp);
			timeTmp = time != null ? time[1].substring(0, time[1].lastIndexOf(":")) : "";
			tvServerEndTime.setText(timeTmp);

			// Supplies only ever make the cost row visible here; the row is never hidden by this
			// method.
			if (StringUtil.isNotNull(yuyueReceipt.supplies)) {
				llYuYueDetailCost.setVisibility(View.VISIBLE);
				tvYuYueDetailCost.setText(yuyueReceipt.supplies + "元");
			}

			if (StringUtil.isNotNull(yuyueReceipt.total)) {
				ll_totalprice.setVisibility(View.VISIBLE);
				tvYuYueDetailTotalCost.setText(yuyueReceipt.total);
			}else{
				ll_totalprice.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Fills the booking section from the yuyueBooked field. setBookStatus runs first, so tv_0_2
	 * holds the status label before the cancellation check at the end reads it.
	 */
	protected void setYuYueDanData(YuYueDetailBooked yuyueBooked2) {
		setBookStatus(yuyueBooked, tv_0_2);
		tv_1_2.setText(yuyueBooked.preorderid);
		// The staff row hides only when both staffname and homecarename are empty. With ishs set,
		// a service name wins and the staff name follows in brackets, e.g. service "A" with staff
		// "B" shows "A  (B)". Otherwise the staff name shows, with the service name as fallback.
		if (!StringUtil.isNotNull(yuyueBooked.staffname)&&!StringUtil.isNotNull(yuyueBooked.homecarename)) {
			ll_2.setVisibility(View.GONE);
		}else{
			ll_2.setVisibility(View.VISIBLE);
			if (ishs) {
				if (StringUtil.isNotNull(yuyueBooked.homecarename)) {
					tv_2_1.setText("护理服务：");
					if (StringUtil.isNotNull(yuyueBooked.staffname)) {
						tv_2_2.setText(yuyueBooked.homecarename + "  (" + yuyueBooked.staffname + ")");
					}else{
						tv_2_2.setText(yuyueBooked.homecarename);
					}
				}else{
					tv_2_1.setText("预约护士:");
					tv_2_2.setText(yuyueBooked.staffname);
				}
			}else{
				tv_2_1.setText("预约医生:");
				if (!StringUtil.isNullOrEmpty(yuyueBooked.staffname)) {
					tv_2_2.setText(yuyueBooked.staffname);
				}else{
					tv_2_2.setText(yuyueBooked.homecarename);
				}
			}
		}
		// The row is shown when begintime is set, but the text it displays is built from
		// ordertime.
		if (StringUtil.isNotNull(yuyueBooked.begintime)) {
			ll_3.setVisibility(View.VISIBLE);
			if (StringUtil.isNotNull(yuyueBooked.begintime)) {
				String orderTime = DateUtil.getYMDHMEFrommillisecond(DateUtil.getMillisecondsFromyyyy_MM_dd_HHmmss(yuyueBooked.ordertime));
				// 上午/下午时段
				String period;
				// type 1 and 2 select a morning or afternoon label; any other value leaves period
				// empty, and the full formatted time is shown.
				if (StringUtil.isNotNull("" + yuyueBooked.type)) {
					if (yuyueBooked.type == 1) {
						period = "上午";
					}else if (yuyueBooked.type == 2) {
						period = "下午";
					}else{
						period = "";
					}
				}else{
					period = "";
				}
				if (StringUtil.isNotNull(period)) {
					// Replaces the second space-separated token of the formatted time with the
					// period label, then widens every space to three. Every occurrence of that
					// token is replaced, not only the second.
					String periodTime = orderTime.trim().replace(orderTime.trim().split(" ")[1], period).replace(" ", "   ");
					tv_3_2.setText(periodTime);
				}else{
					tv_3_2.setText(orderTime);
				}
			}
		}else{
			ll_3.setVisibility(View.GONE);
		}
		if (StringUtil.isNotNull(yuyueBooked.servicetime)) {
			ll_service_time.setVisibility(View.VISIBLE);
			if (StringUtil.isNotNull(yuyueBooked.servicetime)) {
				String serviceTime = DateUtil.getYMDHMEFrommillisecond(DateUtil.getMillisecondsFromyyyy_MM_dd_HHmmss(yuyueBooked.servicetime));
				tv_service_time.setText(serviceTime);
			}
		}else{
			ll_service_time.setVisibility(View.GONE);
		}
		// A self-care value that does not parse stays at -1, so the row is visible but its text is
		// left unchanged; only 0 and 1 write a label.
		if (StringUtil.isNotNull(yuyueBooked.isselfcare)) {
			ll_self_care.setVisibility(View.VISIBLE);
			int selfCare = -1;
			try {
				selfCare = Integer.parseInt(yuyueBooked.isselfcare);
			} catch (Exception e) {
			}
			if (selfCare == 0) {
				tv_self_care.setText("可自理");
			}else if (selfCare == 1) {
				tv_self_care.setText("不可自理");
			}
		}else{
			ll_self_care.setVisibility(View.GONE);
		}
		// Clinic name, phone and address rows appear only when ishs is false and the field is
		// non-empty.
		if (StringUtil.isNotNull(yuyueBooked.clinicname)&&!ishs) {
			ll_4.setVisibility(View.VISIBLE);
			tv_4_1.setText("诊所名称:");
			tv_4_2.setText(yuyueBooked.clinicname);
		}else{
			ll_4.setVisibility(View.GONE);
		}
		if (StringUtil.isNotNull(yuyueBooked.phone)&&!ishs) {
			ll_5.setVisibility(View.VISIBLE);
			tv_5_1.setText("诊所电话:");
			tv_5_2.setText(yuyueBooked.phone);
		}else{
			ll_5.setVisibility(View.GONE);
		}
		if (StringUtil.isNotNull(yuyueBooked.address)&&!ishs) {
			ll_6.setVisibility(View.VISIBLE);
			tv_6_1.setText("诊所地址:");
			tv_6_2.setText(yuyueBooked.address);
		}else{
			ll_6.setVisibility(View.GONE);
		}
		if (StringUtil.isNotNull(yuyueBooked.comment)) {
			if (!StringUtil.isNullOrEmpty("")) {
				try {
					// Compares the status label from its third character on with the cancelled
					// text. A label shorter than two characters makes subSequence throw, and the
					// catch hides the cancellation row.
					if (tv_0_2.getText().subSequence(2, tv_0_2.getText().length()).equals("取消")) {
						ll_qxyy.setVisibility(View.VISIBLE);
						quxiaoComment.setText(yuyueBooked.comment);
					}
				} catch (Exception e) {
					e.printStackTrace();
					ll_qxyy.setVisibility(View.GONE);
				}
			}
		}else{
			ll_qxyy.setVisibility(View.GONE);
		}
	}

	/**
	 * Splits a "date time" string on spaces, so a value like "<date> 09:30:00" gives ["<date>",
	 * "09:30:00"]; empty input gives null.
	 */
	private String[] getTimeArray(String time) {
		if (StringUtil.isNotNull(time)) {
			return time.trim().split(" ");
		}
		return null;
	}

	/**
	 * Formats epoch milliseconds as yyyy-MM-dd in the device's default time zone; a new
	 * SimpleDateFormat is made on each call.
	 */
	public static String timestampToStr(long dateline) {
		Timestamp timest = new Timestamp(dateline);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(timest);
	}

	private void setYuYueReport(YuYueDetailReport myYuYueReport2) {
		if (StringUtil.isNotNull(myYuYueReport2.createtime)) {
			// createtime is read as epoch milliseconds; a non-numeric value makes parseLong throw,
			// and nothing here catches it.
			long dates = Long.parseLong(myYuYueReport2.createtime);
			String time = timestampToStr(dates);
			tv_huliriqi.setText(time);
		}
		if (StringUtil.isNotNull(myYuYueReport2.bodyheat)) {
			try {
				// Trims the temperature: with at least four characters, a '0' at index 3 keeps
				// only the first two, e.g. "36.0" gives "36". Otherwise the first four stay, e.g.
				// "36.58" gives "36.5". Shorter values show as sent.
				if (myYuYueReport2.bodyheat.length()>=4) {
					if (("0").equals(myYuYueReport2.bodyheat.substring(3, 4))) {
						tv_tiwenshu.setText(myYuYueReport2.bodyheat.substring(0, 2));
					}else{
						tv_tiwenshu.setText(myYuYueReport2.bodyheat.substring(0, 4));
					}
				}else{
					tv_tiwenshu.setText(myYuYueReport2.bodyheat);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (StringUtil.isNotNull(myYuYueReport2.pulse)) {//脉搏
			tv_maiboshu.setText(myYuYueReport2.pulse);
		}
		if (StringUtil.isNotNull(myYuYueReport2.breath)) {//呼吸
			tv_huxishu.setText(myYuYueReport2.breath);
		}
		if (StringUtil.isNotNull(myYuYueReport2.highpressure)) {//高压
			tv_gaoyashu.setText(myYuYueReport2.highpressure);
		}
		if (StringUtil.isNotNull(myYuYueReport2.lowpressure)) {//低压
			tv_diyashu.setText(myYuYueReport2.lowpressure);
		}
		// Any finishflag other than "1", including an empty one, counts as unfinished and reveals
		// the reason row.
		if (StringUtil.isNotNull(myYuYueReport2.finishflag)&&myYuYueReport2.finishflag.equals("1")) {
			tv_hulistatus.setText("已完成");
		}else{
			ll_unfinish_reason.setVisibility(View.VISIBLE);
			tv_hulistatus.setText("未完成");
			if (StringUtil.isNotNull(myYuYueReport2.unfinishresean)) {
				// The ten leading spaces indent the first line of the reason; the care notes below
				// get the same prefix.
				tv_weiwanchengyuanyin.setText(("          " + myYuYueReport2.unfinishresean));
			}
		}
		if(StringUtil.isNotNull(myYuYueReport2.comment)){
			tv_hulijilu.setText(("          " + myYuYueReport2.comment));
		}
	}

	/**
	 * The comment block shows only when content is present; the time is optional and keeps its old
	 * text when absent.
	 */
	private void setUserComment(YuYueDetailComment yuyueComment) {
		if(StringUtil.isNotNull(yuyueComment.content)){
			ll3_0.setVisibility(View.VISIBLE);
			tvYuYueDetailComment.setText(""+ yuyueComment.content);
			if(StringUtil.isNotNull(yuyueComment.createtime)){
				tvYuYueDetailCommentTime.setText(""+yuyueComment.createtime);
			}
		}else{
			ll3_0.setVisibility(View.GONE);
		}
	}

	private void setUserInfo(YuYueDetailUser yuyueUser) {
		tv2_1_2.setText(yuyueUser.customername);
		// Only sex codes "1001" and "1002" show the row, and the code is turned into display text
		// through DictionaryUtils.
		if (StringUtil.isNotNull(yuyueUser.customersexcode)&&(yuyueUser.customersexcode.equals("1001")||yuyueUser.customersexcode.equals("1002"))) {
			ll2_2.setVisibility(View.VISIBLE);
			String valuesByCode="";
			valuesByCode = DictionaryUtils.getValuesByCode(yuyueUser.customersexcode+"");
			tv2_2_2.setText(valuesByCode);
		}else{
			ll2_2.setVisibility(View.GONE);
		}
		if(StringUtil.isNotNull(yuyueUser.customerbirthday)){
			ll2_3.setVisibility(View.VISIBLE);
			// If age calculation throws, the row stays visible with whatever text it already had.
			try {
				tv2_3_2.setText(Utils.getAge(yuyueUser.customerbirthday)+"");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			ll2_3.setVisibility(View.GONE);
		}
		if(StringUtil.isNotNull(yuyueUser.customermobile)){
			ll2_4.setVisibility(View.VISIBLE);
			tv2_4_2.setText(yuyueUser.customermobile);
		}else{
			ll2_4.setVisibility(View.GONE);
		}
		
		// The address row is visible only when ishs is true; the text is set in both branches, so
		// it is ready if the row is shown later.
		if(StringUtil.isNotNull(yuyueUser.bookaddress)){
			if (ishs) {
				ll2_5.setVisibility(View.VISIBLE);
				tv2_5_2.setText(yuyueUser.bookaddress);
			}else{
				ll2_5.setVisibility(View.GONE);
				tv2_5_2.setText(yuyueUser.bookaddress);
			}
		}else{
			ll2_5.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_left:// 返回
			finish();
			break;

		// Builds the report URL from the server address, the report id, the customer id and
		// SoftApplication.token, and opens it in WebActivity2. Nothing happens until a report has
		// been loaded.
		case R.id.ll_right:// 查看报告
			String url = softApplication.getAppInfo().serverAddress;
			UserInfo userInfo2 = softApplication.getUserInfo();
			if (myYuYueReport!=null) {
				webInfo=url+"honghclient/erm/getRecordByRecordid?recordid=" + myYuYueReport.id + "&customerid="+userInfo2.customerid+"&tokenStr="+SoftApplication.token;
				WebActivity2.jumpWebActivity(this, webInfo, true, "1");
			}

			break;

		case R.id.tv_qxyy:// 取消预约按钮

			// status, set by setBookStatus, picks the action: 0 nothing, 1 cancel confirmation, 2
			// payment, 3 comment.
			switch (status) {
			case 0:

				break;
			case 1:
				showChanceDialog();
				break;

			case 2:
				// The payment screen receives a payment bean built from the appointment, plus the
				// item, the service id and the receipt. yuyueBooked must already be loaded, since
				// its homecarenameid is read. The result returns under request code 1001.
				ZhiFuMingXiItemBean bean = new ZhiFuMingXiItemBean();
				bean.type = "0";
				bean.status = "1134";
				bean.id = myYuYuebean.preorderid;// 预约ID
				bean.bookedid = myYuYuebean.preorderid;
				bean.staffid = myYuYuebean.staffid;
				Intent intent = new Intent(this, ZhiFuActivity.class);
				intent.putExtra("bean", bean);
				intent.putExtra("myYuYuebean", myYuYuebean);
				intent.putExtra("homecareid", yuyueBooked.homecarenameid);
				intent.putExtra("yuyueReceipt", yuyueReceipt);
				startActivityForResult(intent, 1001);
				break;
			case 3:
				// The comment request carries the staff, the customer and the appointment id, and
				// its result returns under request code 1002.
				CommentYiShengRequest request = new CommentYiShengRequest();
				request.staffid = myYuYuebean.staffid;
				request.stafftype = myYuYuebean.stafftype;
				request.customerid = SoftApplication.softApplication.getUserInfo().customerid;
				request.bookedid = myYuYuebean.preorderid;
				request.name = myYuYuebean.staffname;
				TurnToActivityUtils.turnToCommentYiShengActivty(this,request, 1002);
				break;

			default:
				break;
			}

			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (reciver != null) {
			unregisterReceiver(reciver);
		}
		// Marks the result as OK on every exit so the calling screen can react to returning from
		// here.
		setResult(RESULT_OK);
	}

	/**
	 * Reloads only when the pending-notification map holds an entry for this appointment.
	 * clearNotif then removes that entry, so the same notifications do not trigger another reload.
	 */
	public class MyYuYueDetailActivityReciver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			if (myYuYuebean != null&&MyReceiver.opt12.containsKey(myYuYuebean.preorderid)) {
				getData(new GetYuYueDetailRequest(myYuYuebean.preorderid,false));
			}
			clearNotif();
		}
	}

	public void setBookStatus(YuYueDetailBooked bean,TextView tv_statusui){
		// bean.status must be a numeric string; parseInt throws otherwise.
		statusCode= Integer.parseInt(bean.status);
		// Each branch sets the status label, the button text or visibility, status and
		// isShowBirllo. Only 3501, 3502 and 3601 set isShowBirllo true. status becomes 1 for 3000
		// and 3001, 2 for 3201 and 3501, 3 for 3502, and 0 for every other code.
		switch (statusCode) {
		case 3000://未处理
			tv_statusui.setText(R.string.weichuli);
			tv_qxyy.setText(R.string.quxiaoyuyue);
			status=1;
			isShowBirllo=false;
			break;
		case 3001://待确认
			tv_statusui.setText("待确认");
			tv_qxyy.setText(R.string.quxiaoyuyue);
			status=1;
			isShowBirllo=false;
			break;
		case 3111:
		case 3121:
		case 3131:
			String idString1 ="";
			if (ishs) {
				idString1=StringUtil.getIdString(R.string.hushiquxiao);
			}else{
				idString1=StringUtil.getIdString(R.string.yishengquxiao);
			}
			tv_statusui.setText(idString1);
			status=0;
			// No branch here sets tv_qxyy or llYuYueDetailBottom back to VISIBLE, so once a reload
			// hides them they stay hidden for the life of the activity.
			llYuYueDetailBottom.setVisibility(View.GONE);
			tv_qxyy.setText(idString1);
			isShowBirllo=false;
			break;
		case 3112:
		case 3122:
		case 3132:
		case 3100:
		case 3101:
		case 3102://已取消
			status=0;
			tv_statusui.setText(R.string.yiquxiao);
			tv_qxyy.setText(R.string.yiquxiao);
			llYuYueDetailBottom.setVisibility(View.GONE);
			isShowBirllo=false;
			break;
		case 3201://待就诊
			String idString;
			if (ishs) {
				idString=StringUtil.getIdString(R.string.daihuli);
			}else{
				idString=StringUtil.getIdString(R.string.daijiuzheng);
			}
			tv_statusui.setText(idString);
			status=2;
			tv_qxyy.setVisibility(View.GONE);
			llYuYueDetailBottom.setVisibility(View.GONE);
			isShowBirllo=false;
			break;
		case 3301://审核不通过
			tv_statusui.setText(R.string.shenhebutongguo);
			tv_qxyy.setVisibility(View.GONE);
			status=0;
			llYuYueDetailBottom.setVisibility(View.GONE);
			isShowBirllo=false;
			break;
		case 3401://就诊中
			String idString2 ="";
			if (ishs) {
				idString2=StringUtil.getIdString(R.string.hulizhong);
			}else{
				idString2=StringUtil.getIdString(R.string.jiuzhengzhong);
			}
			tv_statusui.setText(idString2);
			status=0;
			tv_qxyy.setVisibility(View.GONE);
			llYuYueDetailBottom.setVisibility(View.GONE);
			isShowBirllo=false;
			break;

		case 3501://待付款
			tv_statusui.setText(R.string.daifukuan);
			tv_qxyy.setText(R.string.fukuan);
			status=2;
			isShowBirllo=true;
			break;

		case 3502://订单结束
			String idString4 ="";
			if (ishs) {
				idString4=StringUtil.getIdString(R.string.hulijieshu);
			}else{
				idString4=StringUtil.getIdString(R.string.yijiuzhen);
			}
			tv_statusui.setText(idString4);
			tv_qxyy.setText(R.string.pingjia);
			status=3;
			isShowBirllo=true;
			break;
		case 3601:
			tv_statusui.setText(R.string.yipingjia);
			llYuYueDetailBottom.setVisibility(View.GONE);
			tv_qxyy.setText(R.string.yipingjia);
			status=0;
			isShowBirllo=true;
			break;
		case 3801://已过期
			tv_statusui.setText(R.string.yiguoqi);
			llYuYueDetailBottom.setVisibility(View.GONE);
			tv_qxyy.setText(R.string.yiguoqi);
			status=0;
			isShowBirllo=false;
			break;
		case 3701://爽约
			String idString5 ="";
			// For this code the two strings are chosen the other way round from the nearby cases:
			// ishs picks the yishengshuagyue string, and non-ishs picks hushishuangyue.
			if (ishs) {
				idString5=StringUtil.getIdString(R.string.yishengshuagyue);
			}else{
				idString5=StringUtil.getIdString(R.string.hushishuangyue);
			}
			tv_statusui.setText(idString5);
			llYuYueDetailBottom.setVisibility(View.GONE);
			tv_qxyy.setText(idString5);
			status=0;
			isShowBirllo=false;
			break;
		case 3702://用户爽约
			tv_statusui.setText(R.string.yonghushuangyue);
			llYuYueDetailBottom.setVisibility(View.GONE);
			tv_qxyy.setText(R.string.yonghushuangyue);
			status=0;
			isShowBirllo=false;
			break;
		default:
			tv_statusui.setText("");
			tv_qxyy.setVisibility(View.GONE);
			llYuYueDetailBottom.setVisibility(View.GONE);
			isShowBirllo=false;
			status=0;
			break;
		}
	}

	/**
	 * Set only by setBookStatus and read in getData to allow the receipt section.
	 */
	private boolean isShowBirllo;
	/** 弹出取消预约确认框 */
	private void showChanceDialog() {
		HhylDialog dialog = new HhylDialog(this, this);
		dialog.show();
		dialog.setdialogText(StringUtil.getIdString(R.string.qingquerenshifouquxiao), StringUtil.getIdString(R.string.shi), StringUtil.getIdString(R.string.fou), false);
	}

	@Override
	public void onChanceButtonClick(View v) {
	}

	@Override
	public void onOkButtonClick(View v) {
		// Sends the cancel request for this appointment with the current account id and the fixed
		// arguments "2" and "31".
		QuXiaoYuYueRequest request = new QuXiaoYuYueRequest(myYuYuebean.preorderid,softApplication.getUserInfo().accountid,"2","31");
		queXiaoYuYue(request);
	}

	/**
	 * On any completed response it marks the result OK, shows the cancelled label, clears the
	 * button action and reloads, so the server's status then replaces the local label.
	 */
	public void queXiaoYuYue(BaseRequest request) {
		showProgressDialog(StringUtil.getIdString(R.string.zhengzaiquxiaoyuyue));
		getNetWorkDate(RequestMaker.getInstance().getQuXiaoYuYueRequest(request),
				new OnNetWorkComplete<SubBaseResponse>() {

			@Override
			public void onComplete(SubBaseResponse t) {
				setResult(RESULT_OK);
				tv_qxyy.setText(R.string.yiquxiao);
				status = 0;
				getData(new GetYuYueDetailRequest(myYuYuebean.preorderid,false));
				dismissProgressDialog();
			}

			@Override
			public void onNetError(String error) {
				dismissProgressDialog();
			}

		});
	}

	/**
	 * Sets the local status to "3502" before loading; a successful load then replaces the item
	 * with the server's copy.
	 */
	public void afterZhiFu(){
		Log.i("TAG", "isAfterZhiFu3--->"+isAfterZhiFu);
		myYuYuebean.status="3502";
		getData(new GetYuYueDetailRequest(myYuYuebean.preorderid,false));
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any non-OK result, such as backing out of payment or comment, still reloads to pick up
		// changes made on that screen.
		if (resultCode != RESULT_OK) {
			getData(new GetYuYueDetailRequest(myYuYuebean.preorderid,false));
			return;
		}
		switch (requestCode) {
		// 1001 comes back from payment and 1002 from commenting. Each writes a local status and
		// reloads, and the server status replaces it once the load succeeds.
		case 1001:
			myYuYuebean.status="3502";
			getData(new GetYuYueDetailRequest(myYuYuebean.preorderid,false));
			break;

		case 1002:
			myYuYuebean.status="3601";
			getData(new GetYuYueDetailRequest(myYuYuebean.preorderid,false));
			break;

		default:
			break;
		}
	}

	@Override
	public String ActivityTAG() {
		return "YuYuedetailActivity";
	}
}
