/*
 * Shows one group consultation order, fetched by consultation id and area code, and shows an empty
 * view until a valid response arrives. On success, initData fills the patient, order, plan, fee,
 * summary and recommendation views from one OrderDetailAllBean. It then switches on the order's
 * status string to highlight one of five progress steps and to show or hide sections and the pay
 * bar. onClickEvent works from the stored bean: it collapses the patient block, opens call
 * dialogs, starts payment with a status-dependent type, and opens web pages. Tapping an image in
 * either grid opens the nested PopWinForImage pager. Back finishes this screen, or, when the
 * intent asks for it, finishToMain finishes the activities collected in a shared application list.
 */
package com.brameria.oasismedical.myhuizhen.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pridatec.oasismedical.util.ProgressUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.contant.Constants;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.config.AppConfig;
import com.brameria.oasismedical.framework.config.AppInfo;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.internetdoctor.InternetDoctorActivity;
import com.brameria.oasismedical.main.MainActivity;
import com.brameria.oasismedical.myfuwu.activity.OasisMedicalPayActivity;
import com.brameria.oasismedical.myfuwu.adapter.PopWinViewPagerAdapter;
import com.brameria.oasismedical.myhuizhen.adapter.BulterRecommendAdapter;
import com.brameria.oasismedical.myhuizhen.adapter.ConsulationFeeAdapter;
import com.brameria.oasismedical.myhuizhen.adapter.GroupClentInfoImageAdapter;
import com.brameria.oasismedical.myhuizhen.adapter.HuiZhenMsgAdapter;
import com.brameria.oasismedical.myhuizhen.adapter.ZhuanJiaAdapter;
import com.brameria.oasismedical.myhuizhen.bean.OrderDetailAllBean;
import com.brameria.oasismedical.myhuizhen.response.GroupOrderDetailResponse;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.util.PhoneCallUtil;
import com.brameria.oasismedical.util.TextUtil;
import com.brameria.oasismedical.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * DEFAULT：默认（申请会诊）
 * WAITPAYPREPRICE：等待支付预付价
 * HASPAYPREPRICE：已经支付预付
 * CONSULTATIONPLAN：会诊方案制定中
 * CONSULTATIONSCHEME：等待确定会诊方案支付
 * WAITCONSULTATIONPRICE:等待支付会诊价
 * HASCONSULTATIONPRICE:已支付会诊费
 * CONSULTATIONSTART:会诊开始
 * CONSULTATIONFINOSH:会诊完成
 */

public class GroupOrderDetailActivity extends BaseActivity {
	/**
	 * Log tag; the shown code never reads it.
	 */
	private static final String TAG = "GroupOrderDetailActivity";
	/**
	 * Order status values returned by getConsultationStatus(). They are matched in the status
	 * switch of initData and again when the pay button builds its intent. Statuses are handled in
	 * pairs there: DEFAULT/WAITPAYPREPRICE, HASPAYPREPRICE/CONSULTATIONPLAN and
	 * CONSULTATIONSCHEME/WAITCONSULTATIONPRICE share branches, and the last three each have their
	 * own.
	 */
	public static final String DEFAULT="DEFAULT";
	public static final String WAITPAYPREPRICE="WAITPAYPREPRICE";
	public static final String HASPAYPREPRICE="HASPAYPREPRICE";
	public static final String CONSULTATIONPLAN="CONSULTATIONPLAN";
	public static final String CONSULTATIONSCHEME="CONSULTATIONSCHEME";
	public static final String WAITCONSULTATIONPRICE="WAITCONSULTATIONPRICE";
	public static final String HASCONSULTATIONPRICE="HASCONSULTATIONPRICE";
	public static final String CONSULTATIONSTART="CONSULTATIONSTART";
	public static final String CONSULTATIONFINOSH="CONSULTATIONFINOSH";
	public static final String FILLBACK="FILLBACK";
	/**
	 * The next four views form the bottom pay bar. The status switch shows it only for the two
	 * "waiting to pay" pairs and fills its price and caption there.
	 */
	private TextView tv_tip_group_detail;//立即支付下方的描述
	private TextView tv_group_order_detail_submit_new;//立即支付
	private RelativeLayout rl_pay_new_group_detail_order;//立即支付下方的价格
	private TextView tv_order_price_group_order_detail;// 价格

	private LinearLayout ll_left_back;
	private LinearLayout ll_all;
	private LinearLayout ll_emputyView;
	/**
	 * The next two TextViews are the last two of the five progress steps. The status switch
	 * rewrites their text and colours together with the three step views declared further down.
	 */
	private LinearLayout jump_summary_group_order_detail_LinearLayout;// 会诊总结
	private TextView tv_huizhenkaishi;// 会诊开始
	private TextView tv_huizhenjieshu;// 会诊结束
	private LinearLayout patient_info_LinearLayout;// 患者信息
	private TextView tv_name_group_customer_info;// 患者姓名
	private TextView tv_huanzhe_phone;// 患者手机号
	private TextView tv_sex_group_customer_info;// 患者性别
	private TextView tv_age_group_customer_info;// 患者年龄
	private TextView tv_huanzhe_idcard;// 患者身份证号
	private TextView tv_beizhu;// 备注
	private TextView tv_hope_zhuanjia;// 期望专家
	private TextView tv_hope_way;// 期望就诊方式
	private TextView tv_abort_time_group_customer_info;// 期望会诊时间
	private TextView tv_hope_site;// 期望就诊地点
	private TextView tv_jianhuren_name;// 监护人姓名
	private TextView tv_jianhuren_phone;// 监护人电话
	private TextView tv_huizhen_attn;// 会诊关联人
	private TextView tv_huizhen_attnphone;// 会诊关联人电话
	private TextView tv_huizhe_address;// 患者所在地
	private GridViewForScrollView customGridView;// 提供的病例资料

	private TextView tv_order_number;// 订单号
	private TextView tv_order_time;// 订单时间
	private TextView tv_order_fee;// 预付费
	private TextView tv_order_paytime;// 订单支付时间
	/**
	 * The four rows below wrap the fee and pay-time lines. Each status branch shows or hides them,
	 * and a branch that leaves them alone keeps the layout's own visibility.
	 */
	private LinearLayout ll_order_fee;
	private LinearLayout ll_order_paytime;
	private LinearLayout ll_fee_count;
	private LinearLayout ll_huizhenfee_time;
	private TextView tv_fee_count;// 费用总计
	private TextView tv_huizhenfee_time;// 会诊费支付时间

	private TextView tv_consulationplan_name;// 会诊管家名称
	private TextView tv_consulationplan_time;// 方案制定时间
	private TextView tv_consulation_way;// 会诊方式
	private TextView tv_consulation_place;// 会诊地点
	private ListView lv_consulationplan_zhuanjia;// 会诊专家信息
	private ListView lv_consulationplan_price;// 会诊费用信息
	private TextView tv_project;// 方案说明
	private TextView tv_huizhen_comment;// 总结
	private TextView tv_zhuanjia_idea;//专家意见
	
	/**
	 * 状态
	 */
	private TextView tv_fufeishenqing;// 付费申请
	private TextView tv_quedinghuizhen;// 确定会诊
	private TextView tv_zhifuhuizhen;// 支付会诊

	private LinearLayout activity_consulation_plan;
	private LinearLayout activity_group_clentinfo;
	private ScrollView sv_detail;
	private LinearLayout ll_huizhen_baogao;
	/**
	 * iv_huanzhe_info_jiantou is the expand/collapse arrow of the patient block; its image flips
	 * in onClickEvent and its visibility is set per status.
	 */
	private ImageView iv_huanzhe_info_jiantou,iv_jiantou;
	private RelativeLayout rl_jiantou;
	private LinearLayout ll_huanzhe_info;
	private TextView tv_consulationplan_guanjia;
	private TextView tv_lianxi_kefu;

	private ArrayList<OrderDetailAllBean.ConsulationDoctorsBean> list1;
	/**
	 * Expert list of the loaded order, given to ZhuanJiaAdapter only when it is non-null and
	 * non-empty.
	 */
	private List<OrderDetailAllBean.ConsulationDoctorsBean> consulationDoctors;
	/**
	 * Read from the "consultationId" intent extra; together with areaId it is needed before any
	 * request is sent.
	 */
	private String consultationId;
	private String areaId;
	/**
	 * "back_main" intent extra; only the exact string "true" makes back navigation go through
	 * finishToMain instead of a plain finish.
	 */
	private String to_main;
	private LinearLayout ll_guanjia_recommend;
	private ListView lv_guanjia_recommend;
	private GridViewForScrollView gv_huizhen_zongjie_msg;
	/**
	 * Recreated on every image tap, so the field holds the most recent popup only.
	 */
	private PopWinForImage popWinForImage;
	private GroupClentInfoImageAdapter groupClentInfoImageAdapter;
	/**
	 * URLs of the patient's case images, refilled from the response on each successful load that
	 * has images.
	 */
	private List<String> imageListForPopWin2 = new ArrayList<String>();
	/**
	 * Copy of imageListForPopWin2 made at tap time and handed to the popup, which keeps this same
	 * list object rather than its own copy.
	 */
	private List<String> imageListForPopWIn = new ArrayList<String>();
	/**
	 * Summary image URLs; imageListForPopWIn11 below plays the same tap-time copy role for them as
	 * imageListForPopWIn does for case images.
	 */
	private List<String> imageListForPopWin12 = new ArrayList<String>();
	private List<String> imageListForPopWIn11 = new ArrayList<String>();
	private AppInfo appConfigInfo;
	/**
	 * Starts true, so the first tap on the patient header sets it false, shows the details and
	 * sets the up arrow; the next tap hides them again.
	 */
	private boolean isShowHuanzheInfo = true;


	/**
	 * Null until a response with a non-null status arrives; the pay button checks it, and the
	 * steward call handler reads it.
	 */
	private OrderDetailAllBean orderDetailAllBean;

	/**
	 * Binds the detail layout; every findViewById in initView depends on this layout's ids.
	 */
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_underway_order_detail);
	}

	/**
	 * Gathers the inputs the request needs: the consultation id and back flag from the intent, the
	 * city code from shared preferences and the app configuration used to build web addresses.
	 */
	@Override
	public void dealLogicBeforeInitView() {

		consultationId = getIntent().getStringExtra("consultationId");
		areaId = SharedPrefHelper.getInstance().getCityCode();
		to_main = getIntent().getStringExtra("back_main");
		appConfigInfo = AppConfig.getAppConfigInfo(this);

	}

	/**
	 * Looks up every view, wires click listeners to this activity's onClickEvent, and leaves the
	 * screen showing the empty view until data loads.
	 */
	@Override
	public void initView() {
		showTitle(this, "订单详情");

		ll_all = (LinearLayout) findViewById(R.id.ll_all);
		ll_emputyView = (LinearLayout) findViewById(R.id.ll_emputyView);

		sv_detail = (ScrollView) findViewById(R.id.sv_detail);

		iv_huanzhe_info_jiantou = (ImageView) findViewById(R.id.iv_huanzhe_info_jiantou);
		ll_huanzhe_info = (LinearLayout) findViewById(R.id.ll_huanzhe_info);
		iv_huanzhe_info_jiantou.setOnClickListener(this);
		
		ll_left_back = (LinearLayout) findViewById(R.id.ll_left);
		ll_left_back.setOnClickListener(this);

		ll_huizhen_baogao = (LinearLayout) findViewById(R.id.ll_huizhen_baogao);
		activity_consulation_plan = (LinearLayout) findViewById(R.id.activity_consulation_plan);
		activity_group_clentinfo = (LinearLayout) findViewById(R.id.activity_group_clentinfo);
		activity_group_clentinfo.setOnClickListener(this);

		tv_fufeishenqing = (TextView) findViewById(R.id.tv_fufeishenqing);
		tv_quedinghuizhen = (TextView) findViewById(R.id.tv_quedinghuizhen);
		tv_zhifuhuizhen = (TextView) findViewById(R.id.tv_zhifuhuizhen);


		tv_huizhenkaishi = (TextView) findViewById(R.id.tv_huizhenkaishi);
		tv_huizhenjieshu = (TextView) findViewById(R.id.tv_huizhenjieshu);

        ll_guanjia_recommend = (LinearLayout) findViewById(R.id.ll_guanjia_recommend);
        rl_pay_new_group_detail_order = (RelativeLayout) findViewById(R.id.rl_pay_new_group_detail_order);
		tv_name_group_customer_info = (TextView) findViewById(R.id.tv_name_group_customer_info);
		tv_huanzhe_phone = (TextView) findViewById(R.id.tv_huanzhe_phone);
		tv_sex_group_customer_info = (TextView) findViewById(R.id.tv_sex_group_customer_info);
		tv_age_group_customer_info = (TextView) findViewById(R.id.tv_age_group_customer_info);
		tv_huanzhe_idcard = (TextView) findViewById(R.id.tv_huanzhe_idcard);
		tv_beizhu = (TextView) findViewById(R.id.tv_beizhu);
		tv_hope_zhuanjia = (TextView) findViewById(R.id.tv_hope_zhuanjia);
		tv_hope_way = (TextView) findViewById(R.id.tv_hope_way);
		tv_abort_time_group_customer_info = (TextView) findViewById(R.id.tv_abort_time_group_customer_info);
		tv_hope_site = (TextView) findViewById(R.id.tv_hope_site);
		tv_jianhuren_name = (TextView) findViewById(R.id.tv_jianhuren_name);
		tv_jianhuren_phone = (TextView) findViewById(R.id.tv_jianhuren_phone);
		tv_huizhen_attn = (TextView) findViewById(R.id.tv_huizhen_attn);
		tv_huizhen_attnphone = (TextView) findViewById(R.id.tv_huizhen_attnphone);
		tv_huizhe_address = (TextView) findViewById(R.id.tv_huizhe_address);
		customGridView = (GridViewForScrollView) findViewById(R.id.customGridView);
		// 订单信息
		tv_order_number = (TextView) findViewById(R.id.tv_order_number);
		tv_order_time = (TextView) findViewById(R.id.tv_order_time);
		tv_order_fee = (TextView) findViewById(R.id.tv_order_fee);
		tv_order_paytime = (TextView) findViewById(R.id.tv_order_paytime);
		ll_order_fee = (LinearLayout) findViewById(R.id.ll_order_fee);
		ll_order_paytime = (LinearLayout) findViewById(R.id.ll_order_paytime);
		ll_fee_count = (LinearLayout) findViewById(R.id.ll_fee_count);
		ll_huizhenfee_time = (LinearLayout) findViewById(R.id.ll_huizhenfee_time);
		tv_fee_count = (TextView) findViewById(R.id.tv_fee_count);
		tv_huizhenfee_time = (TextView) findViewById(R.id.tv_huizhenfee_time);
		tv_order_price_group_order_detail = (TextView) findViewById(R.id.tv_order_price_group_order_detail);
		tv_tip_group_detail = (TextView) findViewById(R.id.tv_tip_group_detail);
        tv_group_order_detail_submit_new = (TextView) findViewById(R.id.tv_group_order_detail_submit_new);
        tv_group_order_detail_submit_new.setOnClickListener(this);

		tv_consulationplan_name = (TextView) findViewById(R.id.tv_consulationplan_name);
		tv_consulationplan_time = (TextView) findViewById(R.id.tv_consulationplan_time);
		tv_consulation_way = (TextView) findViewById(R.id.tv_consulation_way);
		tv_consulation_place = (TextView) findViewById(R.id.tv_consulation_place);
		lv_consulationplan_zhuanjia = (ListView) findViewById(R.id.lv_consulationplan_zhuanjia);
		iv_jiantou=(ImageView)findViewById(R.id.iv_jiantou);
		lv_consulationplan_price = (ListView) findViewById(R.id.lv_consulationplan_price);
		tv_project = (TextView) findViewById(R.id.tv_project);
		tv_huizhen_comment = (TextView) findViewById(R.id.tv_huizhen_comment);
		
		tv_consulationplan_guanjia = (TextView) findViewById(R.id.tv_consulationplan_guanjia);
		// Setting the flags replaces any existing paint flags with the underline flag alone, so
		// anti-aliasing is switched back on on the next line.
		tv_consulationplan_guanjia.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 添加下划线
		tv_consulationplan_guanjia.getPaint().setAntiAlias(true);// 抗锯齿
		tv_consulationplan_guanjia.setOnClickListener(this);
		
		tv_lianxi_kefu = (TextView) findViewById(R.id.tv_lianxi_kefu);
		tv_lianxi_kefu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 添加下划线
		tv_lianxi_kefu.getPaint().setAntiAlias(true);// 抗锯齿
		tv_lianxi_kefu.setOnClickListener(this);
			
		
		lv_guanjia_recommend=(ListView) findViewById(R.id.lv_guanjia_recommend);
		
		// Opens a recommended product page. The item is read back from the adapter by position,
		// and the query string is built from the configured shop address, the item's type, id and
		// name, and the signed-in user's account id, with cardid left blank.
		lv_guanjia_recommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				BulterRecommendAdapter adapter = (BulterRecommendAdapter) parent.getAdapter();
				OrderDetailAllBean.RecommendBean item = adapter.getItem(position);
				Intent intent = new Intent(GroupOrderDetailActivity.this, WebActivityForHome.class);
				intent.putExtra("webInfo", appConfigInfo.shopMallAddress+"/appuser/html/commondetail.html?cardid=" + "&producttype=" + item.getProductType() + "&homecareid=" + item.getProductId() + "&title="+item.getProductName()+"&accountid="+SoftApplication.softApplication.getUserInfo().accountid);
				startActivity(intent);
				
			}
		});

		// Underlined link text that opens the expert opinion page through onClickEvent.
		tv_zhuanjia_idea = (TextView) findViewById(R.id.tv_zhuanjia_idea);
		tv_zhuanjia_idea.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 添加下划线
		tv_zhuanjia_idea.setOnClickListener(this);
		
		
		
		
		rl_jiantou = (RelativeLayout) findViewById(R.id.rl_jiantou);
		iv_jiantou.setOnClickListener(this);

		// Loading state: the content container stays hidden and the empty view shows until
		// initData gets a usable response.
		ll_all.setVisibility(View.GONE);
		ll_emputyView.setVisibility(View.VISIBLE);
	}

	/**
	 * Starts the request only when both the consultation id and the area code are non-null;
	 * otherwise the screen stays on the empty view.
	 */
	@Override
	public void dealLogicAfterInitView() {
		if(consultationId!=null && areaId!=null){
			initData(consultationId, areaId);
		}
	}

	/**
	 * Shows a progress dialog and requests the order detail. Both callbacks dismiss the dialog. A
	 * non-null result with code "0" and a bean with a status fills the screen, and an error shows
	 * the empty view. A null result, or any other code, leaves the screen as initView left it.
	 */
	private void initData(String consultationId, String areaId) {
		ProgressUtil.showProgressDialog(this);
		getNetWorkDate(RequestMaker.getInstance().getConsultationOrderDetail(consultationId, areaId),
				new HttpRequestAsyncTask.OnCompleteListener<GroupOrderDetailResponse>() {
					@Override
					public void onComplete(GroupOrderDetailResponse result, String resultString) {
						ProgressUtil.dismissProgressDialog();
						if (result != null) {
							if ("0".equals(result.code)) {//正确返回
								
								//有订单详情的数据
								if(result.orderDetailAllBean!=null && result.orderDetailAllBean.getConsultationStatus()!=null){
								
									ll_all.setVisibility(View.VISIBLE);
									ll_emputyView.setVisibility(View.GONE);
									
									
									// Stored so that onClickEvent can later read the phone
									// numbers, ids and status of the same order.
									orderDetailAllBean = result.orderDetailAllBean;

									// 填充信息
									tv_name_group_customer_info.setText(result.orderDetailAllBean.getCustomerName());// 就诊人

									// Optional fields follow one pattern: a null or empty value
									// shows the "未填写" placeholder, otherwise the server text is
									// shown as is.
									if (TextUtils.isEmpty(result.orderDetailAllBean.getCustomerPhone())) {
										tv_huanzhe_phone.setText("未填写");
									} else {
										tv_huanzhe_phone.setText(result.orderDetailAllBean.getCustomerPhone());// 就诊人手机号
									}

									// Only the codes "1001" and "1002" set a sex label; any other
									// code, or null, leaves the view's existing text.
									if ("1001".equals(result.orderDetailAllBean.getCustomerSexCode())) {// 就诊人性别
										tv_sex_group_customer_info.setText("男");
									} else if ("1002".equals(result.orderDetailAllBean.getCustomerSexCode())) {
										tv_sex_group_customer_info.setText("女");
									}

									tv_age_group_customer_info.setText(result.orderDetailAllBean.getCustomerAge());// 就诊人年龄
									tv_huanzhe_idcard.setText(result.orderDetailAllBean.getCustomerCard());// 就诊人身份证号
									tv_beizhu.setText(result.orderDetailAllBean.getConsultationComment());// 备注
									if (TextUtils.isEmpty(result.orderDetailAllBean.getConsultationExpert())) {
										tv_hope_zhuanjia.setText("未填写");
									} else {
										tv_hope_zhuanjia.setText(result.orderDetailAllBean.getConsultationExpert());//期望专家
									}
									tv_hope_way.setText(result.orderDetailAllBean.getConsultationModeStr());// 期望就诊方式

									 // The range is shown only when a start date exists. Each end
									 // is cut to at most 10 characters by firstTen: a 19-character
									 // start keeps its first 10, and a null end becomes "", so the
									 // text ends in "--".
									 if (TextUtils.isEmpty(result.orderDetailAllBean.getConsultationStartDate())) {
							             tv_abort_time_group_customer_info.setText("未填写");
									} else {
										 tv_abort_time_group_customer_info.setText(firstTen(result.orderDetailAllBean.getConsultationStartDate()) + "--"+ firstTen(result.orderDetailAllBean.getConsultationEndDate()));// 期望会诊时间:开始时间--结束时间
									}

									if (TextUtils.isEmpty(result.orderDetailAllBean.getExpectConsultationAddress())) {
										tv_hope_site.setText("未填写");
									} else {
										tv_hope_site.setText(result.orderDetailAllBean.getExpectConsultationAddress());//期望就诊地点
									}

									
									if (TextUtils.isEmpty(result.orderDetailAllBean.getPatientKeeper())) {
										tv_jianhuren_name.setText("未填写");
									} else {
										tv_jianhuren_name.setText(result.orderDetailAllBean.getPatientKeeper());// 监护人
									}

									if (TextUtils.isEmpty(result.orderDetailAllBean.getPatientKeeperPhone())) {
										tv_jianhuren_phone.setText("未填写");
									} else {
										tv_jianhuren_phone.setText(result.orderDetailAllBean.getPatientKeeperPhone());//监护人手机号
									}

									if (TextUtils.isEmpty(result.orderDetailAllBean.getConsultationRelationPerson())) {
										tv_huizhen_attn.setText("未填写");
									} else {
										tv_huizhen_attn.setText(result.orderDetailAllBean.getConsultationRelationPerson());// 关联人
									}

									if (TextUtils.isEmpty(result.orderDetailAllBean.getConsultationRelationPhone())) {
										tv_huizhen_attnphone.setText("未填写");
									} else {
										tv_huizhen_attnphone.setText(result.orderDetailAllBean.getConsultationRelationPhone());//关联人手机号
									}

									if (TextUtils.isEmpty(result.orderDetailAllBean.getHomeAddress())) {
										tv_huizhe_address.setText("未填写");
									} else {
										tv_huizhe_address.setText(result.orderDetailAllBean.getHomeAddress());// 就诊人住址
									}

									// 放入图片
									if (result.orderDetailAllBean.getImageMaterial() != null && result.orderDetailAllBean.getImageMaterial().size() > 0) {
										
										// A new adapter is made only when the order has case
										// images. The URLs are also copied into
										// imageListForPopWin2 so a tap can open them in the popup
										// pager.
										groupClentInfoImageAdapter = new GroupClentInfoImageAdapter(GroupOrderDetailActivity.this);
										customGridView.setAdapter(groupClentInfoImageAdapter);
										groupClentInfoImageAdapter.setList(result.orderDetailAllBean.getImageMaterial());
										imageListForPopWin2.clear();
										for (int j = 0; j < result.orderDetailAllBean.getImageMaterial().size(); j++) {
											imageListForPopWin2.add(result.orderDetailAllBean.getImageMaterial().get(j).getImgUrl());
										}
										// Fixes the grid height for four columns; this has to run
										// after setList so the adapter already reports its items.
										calGridViewWidthAndHeigh(4, customGridView);
									}

									// 为图片添加点击事件
									customGridView.setOnItemClickListener((parent, v, position, id) -> {
										imageListForPopWIn.clear();
										imageListForPopWIn.addAll(imageListForPopWin2);
										popWinForImage = new PopWinForImage(GroupOrderDetailActivity.this, position, imageListForPopWIn);
										popWinForImage.setFocusable(true);
										popWinForImage.showAtLocation((View) findViewById(R.id.activity_group_clentinfo), Gravity.CENTER,0, 0);
									});
									
									customGridView.setAdapter(groupClentInfoImageAdapter);

									// 订单信息
									if(!TextUtils.isEmpty(result.orderDetailAllBean.getOrderId())){
										tv_order_number.setText(result.orderDetailAllBean.getOrderId());// 订单号
									}
									if(!TextUtils.isEmpty(result.orderDetailAllBean.getCreateTime())){
										tv_order_time.setText(result.orderDetailAllBean.getCreateTime());// 下单时间
									}
									
									if(!TextUtils.isEmpty(result.orderDetailAllBean.getConsultationPrePrice())){
										tv_order_fee.setText(result.orderDetailAllBean.getConsultationPrePrice() + "元");// 申请费
									}

									// 会诊方案
									
									if(!TextUtils.isEmpty(orderDetailAllBean.getStewardsNickName())){
										tv_consulationplan_name.setText(orderDetailAllBean.getStewardsNickName());// 会诊管家
									}
									
									
									// This check and the address check below use the project's
									// TextUtil rather than Android's TextUtils.
									if(!TextUtil.isEmpty(orderDetailAllBean.getConsultationDate())){
										tv_consulationplan_time.setText(orderDetailAllBean.getConsultationDate());// 会诊方案制订时间
									}
										
									tv_consulation_way.setText(orderDetailAllBean.getConsultationModeStr());// 会诊方式

									if (TextUtil.isEmpty(orderDetailAllBean.getConsultationAddress())) {
										tv_consulation_place.setText("");// 会诊地点
									} else {
										tv_consulation_place.setText(orderDetailAllBean.getConsultationAddress());
									}

									// Kept in a field as well as handed to the adapter; an empty
									// or null list leaves the expert list without an adapter.
									consulationDoctors = orderDetailAllBean.getConsulationDoctors();// 专家信息
									
									if (consulationDoctors != null&& consulationDoctors.size() > 0) {
										lv_consulationplan_zhuanjia.setAdapter(new ZhuanJiaAdapter(GroupOrderDetailActivity.this, consulationDoctors));
									}
									
									
									
									if (!TextUtils.isEmpty(result.orderDetailAllBean.getConsultationSchemeExplains())) {
										tv_project.setText(result.orderDetailAllBean.getConsultationSchemeExplains());// 方案说明
									}
									// Unlike the expert list, the fee list gets an adapter
									// unconditionally, with whatever getConsultationPrices
									// returns.
									lv_consulationplan_price.setAdapter(new ConsulationFeeAdapter(GroupOrderDetailActivity.this, orderDetailAllBean.getConsultationPrices()));// 会诊费用
									if (!TextUtils.isEmpty(result.orderDetailAllBean.getConsultationPrice())) {
										tv_fee_count.setText(result.orderDetailAllBean.getConsultationPrice() + "元");// 费用总计
									}
									
									// 会诊总结
									if (!TextUtils.isEmpty(result.orderDetailAllBean.getConsultationSummarize())) {
										tv_huizhen_comment.setText(result.orderDetailAllBean.getConsultationSummarize());
									}

									// Status history entries; each holds the status an operation
									// moved to and when it happened.
									List<OrderDetailAllBean.ConsulationDetailProgressBean> consultationStatusLines = result.orderDetailAllBean.getConsultationStatusLines();// 时间
									
									
									//管家推荐
									if(result.orderDetailAllBean.getConsultationRecommends()!=null&&result.orderDetailAllBean.getConsultationRecommends().size()>0){
										BulterRecommendAdapter adapter = new BulterRecommendAdapter(GroupOrderDetailActivity.this, result.orderDetailAllBean.getConsultationRecommends());
										lv_guanjia_recommend.setAdapter(adapter);
									}
									

									// Scans the whole history, so when a status appears more than
									// once the last matching entry's time wins: with two
									// HASPAYPREPRICE entries, the second one's time is shown.
									for (int j = 0;consultationStatusLines!=null && j<consultationStatusLines.size();j++){
										
										//1.实现:通过getEndChangeStatus()获取到endChangeStatus字段的值后与"HASPAYPREPRICE"常量字符串对比是否相等，如果相等即到了付费申请状态，这是就行getOperatorTime()获取对应订单信息了
										if(HASPAYPREPRICE.equals(consultationStatusLines.get(j).getEndChangeStatus())){
											tv_order_paytime.setText(consultationStatusLines.get(j).getOperatorTime());
										}
										if(HASCONSULTATIONPRICE.equals(consultationStatusLines.get(j).getEndChangeStatus())){
											tv_huizhenfee_time.setText(consultationStatusLines
													.get(j).getOperatorTime());
										}
									}

									// Looked up here rather than in initView, so the summary grid
									// field is non-null only after a successful load.
									gv_huizhen_zongjie_msg=(GridViewForScrollView)findViewById(R.id.gv_huizhen_zongjie_msg);
										
									// Summary images follow the same path as case images: an
									// adapter, a cached URL list for the popup, and a fixed height
									// for four columns.
									if(orderDetailAllBean.getConsultationSummarizeImages()!=null&&orderDetailAllBean.getConsultationSummarizeImages().size()>0){
										gv_huizhen_zongjie_msg.setAdapter(new HuiZhenMsgAdapter(GroupOrderDetailActivity.this, orderDetailAllBean.getConsultationSummarizeImages()));
										
										imageListForPopWin12.clear();
										for (int j = 0; j < result.orderDetailAllBean.getConsultationSummarizeImages().size(); j++) {
											imageListForPopWin12.add(result.orderDetailAllBean.getConsultationSummarizeImages().get(j).getImageUrl());
										}
										calGridViewWidthAndHeigh(4, gv_huizhen_zongjie_msg);
										
									}
									
									
									// Summary image taps copy imageListForPopWin12 at tap time and
									// anchor the popup to the ll_comment view.
									gv_huizhen_zongjie_msg.setOnItemClickListener((parent, v, position, id) -> {
										imageListForPopWIn11.clear();
										imageListForPopWIn11.addAll(imageListForPopWin12);
										popWinForImage = new PopWinForImage(GroupOrderDetailActivity.this, position, imageListForPopWIn11);
										popWinForImage.setFocusable(true);
										popWinForImage.showAtLocation((View) findViewById(R.id.ll_comment), Gravity.CENTER,0, 0);
									});

									// Returns to the top after the content replaces the empty
									// view.
									sv_detail.smoothScrollTo(0, 0);
									 String consultationStatus=result.orderDetailAllBean.getConsultationStatus();
									 // Each branch rewrites the five step labels and gives them
									 // three looks. The current step gets one background and white
									 // text, steps already passed get a second colour pair, and
									 // later steps get white backgrounds with grey text. Sections
									 // and the pay bar are then shown or hidden. A status matching
									 // no case, such as FILLBACK, changes none of this.
									 switch (consultationStatus){
										 // Application still unpaid: step one is current, the
										 // plan, report and recommendation sections are hidden,
										 // and the pay bar asks for the application fee. The
										 // patient details are forced open and the arrow hidden.
										 case DEFAULT:
										 case WAITPAYPREPRICE:
											 tv_fufeishenqing.setText("等待付费\n申请中");
											 tv_quedinghuizhen.setText("确定会诊\n方案");
											 tv_zhifuhuizhen.setText("支付会诊\n费");
											 tv_huizhenkaishi.setText("会诊开始");
											 tv_huizhenjieshu.setText("会诊结束");
											 tv_fufeishenqing.setBackgroundColor(Color.argb(0xff, 0xff, 0xc8, 0x92));
											 tv_fufeishenqing.setTextColor(Color.argb(0xff,0xff,0xff,0xff));
											 tv_quedinghuizhen.setTextColor(Color.argb(0xff,0x66,0x66,0x66));
											 tv_quedinghuizhen.setBackgroundColor(Color.argb(0xff,0xff,0xff,0xff));
											 tv_zhifuhuizhen.setTextColor(Color.argb(0xff,0x66,0x66,0x66));
											 tv_zhifuhuizhen.setBackgroundColor(Color.argb(0xff,0xff,0xff,0xff));

											 tv_huizhenkaishi.setTextColor(Color.argb(0xff,0x66,0x66,0x66));
											 tv_huizhenkaishi.setBackgroundColor(Color.argb(0xff,0xff,0xff,0xff));

											 tv_huizhenjieshu.setTextColor(Color.argb(0xff,0x66,0x66,0x66));
											 tv_huizhenjieshu.setBackgroundColor(Color.argb(0xff,0xff,0xff,0xff));

											

											ll_huizhen_baogao.setVisibility(View.GONE);
											activity_consulation_plan.setVisibility(View.GONE);
											activity_group_clentinfo.setVisibility(View.VISIBLE);
											ll_guanjia_recommend.setVisibility(View.GONE);
											rl_pay_new_group_detail_order.setVisibility(View.VISIBLE);
											ll_order_fee.setVisibility(View.GONE);
											ll_order_paytime.setVisibility(View.GONE);
											ll_fee_count.setVisibility(View.GONE);
											ll_huizhenfee_time.setVisibility(View.GONE);
											iv_huanzhe_info_jiantou.setVisibility(View.INVISIBLE);
											ll_huanzhe_info.setVisibility(View.VISIBLE);
											ll_huanzhe_info.setVisibility(View.VISIBLE);
											 //立即支付上方价格
											tv_order_price_group_order_detail.setText("¥"+result.orderDetailAllBean.getNeedPayPrice());
											tv_tip_group_detail.setText("(会诊申请费)");
												 break;
										 // Prepayment done and plan being prepared: step two is
										 // current, the pay bar is hidden, and the prepaid fee and
										 // its pay time are shown.
										 case HASPAYPREPRICE:
										 case CONSULTATIONPLAN:
											 tv_fufeishenqing.setText("付费申请");
											 tv_quedinghuizhen.setText("会诊方案\n制定中");
											 tv_zhifuhuizhen.setText("支付会诊\n费");
											 tv_huizhenkaishi.setText("会诊开始");
											 tv_huizhenjieshu.setText("会诊结束");
											tv_fufeishenqing.setBackgroundColor(Color.argb(0xff,0xff,0xf3,0xe7));
											tv_fufeishenqing.setTextColor(Color.argb(0xff,0xf6,0x91,0x2e));
											 
											 tv_quedinghuizhen.setTextColor(Color.argb(0xff,0xff,0xff,0xff));
											 tv_quedinghuizhen.setBackgroundColor(Color.argb(0xff,0xff,0xc8,0x92));


											tv_zhifuhuizhen.setTextColor(Color.argb(0xff,0x66,0x66,0x66));
											tv_zhifuhuizhen.setBackgroundColor(Color.argb(0xff,0xff,0xff,0xff));

											tv_huizhenkaishi.setTextColor(Color.argb(0xff,0x66,0x66,0x66));
											tv_huizhenkaishi.setBackgroundColor(Color.argb(0xff,0xff,0xff,0xff));

											tv_huizhenjieshu.setTextColor(Color.argb(0xff,0x66,0x66,0x66));
											tv_huizhenjieshu.setBackgroundColor(Color.argb(0xff,0xff,0xff,0xff));

											ll_huizhen_baogao.setVisibility(View.GONE);
											ll_huizhen_baogao.setVisibility(View.GONE);
											activity_consulation_plan.setVisibility(View.GONE);
											activity_group_clentinfo.setVisibility(View.VISIBLE);
											ll_guanjia_recommend.setVisibility(View.GONE);
											rl_pay_new_group_detail_order.setVisibility(View.GONE);
											ll_order_fee.setVisibility(View.VISIBLE);
											ll_order_paytime.setVisibility(View.VISIBLE);
											ll_fee_count.setVisibility(View.GONE);
											ll_huizhenfee_time.setVisibility(View.GONE);
											iv_huanzhe_info_jiantou.setVisibility(View.INVISIBLE);
											ll_huanzhe_info.setVisibility(View.VISIBLE);
											ll_huanzhe_info.setVisibility(View.VISIBLE);
											break;
										 // Plan ready and consultation fee unpaid: step three is
										 // current, the plan section appears, and the pay bar
										 // shows the amount due. The button text changes to
										 // agree-and-pay.
										 case CONSULTATIONSCHEME:
										 case WAITCONSULTATIONPRICE:
											 tv_fufeishenqing.setText("付费申请");
											 tv_quedinghuizhen.setText("确定会诊\n方案");
											 tv_zhifuhuizhen.setText("等待支付\n会诊费");
											 tv_huizhenkaishi.setText("会诊开始");
											 tv_huizhenjieshu.setText("会诊结束");
											 tv_fufeishenqing.setBackgroundColor(Color.argb(0xff, 0xff, 0xf3, 0xe7));
											 tv_fufeishenqing.setTextColor(Color.argb(0xff,0xf6,0x91,0x2e));

											 tv_quedinghuizhen.setTextColor(Color.argb(0xff,0xf6,0x91,0x2e));
											 tv_quedinghuizhen.setBackgroundColor(Color.argb(0xff,0xff,0xf3,0xe7));


											 tv_zhifuhuizhen.setTextColor(Color.argb(0xff,0xff,0xff,0xff));
											 tv_zhifuhuizhen.setBackgroundColor(Color.argb(0xff,0xff,0xc8,0x92));

											 tv_huizhenkaishi.setTextColor(Color.argb(0xff,0x66,0x66,0x66));
											 tv_huizhenkaishi.setBackgroundColor(Color.argb(0xff,0xff,0xff,0xff));

											 tv_huizhenjieshu.setTextColor(Color.argb(0xff,0x66,0x66,0x66));
											 tv_huizhenjieshu.setBackgroundColor(Color.argb(0xff,0xff,0xff,0xff));

											
											ll_huizhen_baogao.setVisibility(View.GONE);
											activity_consulation_plan.setVisibility(View.VISIBLE);
											activity_group_clentinfo.setVisibility(View.VISIBLE);
											ll_guanjia_recommend.setVisibility(View.GONE);
											rl_pay_new_group_detail_order.setVisibility(View.VISIBLE);
											 //立即支付上方价格
											tv_order_price_group_order_detail.setText("¥"+result.orderDetailAllBean.getNeedPayPrice());
											tv_tip_group_detail.setText("(会诊费)");
											//立即支付的文字
											tv_group_order_detail_submit_new.setText("同意方案并支付");

											ll_order_fee.setVisibility(View.VISIBLE);
											ll_order_paytime.setVisibility(View.VISIBLE);
											ll_fee_count.setVisibility(View.GONE);
											ll_huizhenfee_time.setVisibility(View.GONE);
											 iv_huanzhe_info_jiantou.setVisibility(View.VISIBLE);
											 break;
										 // Consultation under way: steps one to four take the
										 // passed look and step five is current with its label
										 // changed to the in-progress text. The fee rows are left
										 // as they were.
										 case CONSULTATIONSTART:
											 tv_fufeishenqing.setText("付费申请");
											 tv_quedinghuizhen.setText("确定会诊\n方案");
											 tv_zhifuhuizhen.setText("支付会诊\n费");
											 tv_huizhenkaishi.setText("会诊开始");
											 tv_huizhenjieshu.setText("会诊中");

											 tv_fufeishenqing.setBackgroundColor(Color.argb(0xff, 0xff, 0xf3, 0xe7));
											 tv_fufeishenqing.setTextColor(Color.argb(0xff,0xf6,0x91,0x2e));

											 tv_quedinghuizhen.setTextColor(Color.argb(0xff,0xf6,0x91,0x2e));
											 tv_quedinghuizhen.setBackgroundColor(Color.argb(0xff,0xff,0xf3,0xe7));


											 tv_zhifuhuizhen.setTextColor(Color.argb(0xff,0xf6,0x91,0x2e));
											 tv_zhifuhuizhen.setBackgroundColor(Color.argb(0xff,0xff,0xf3,0xe7));

											 tv_huizhenkaishi.setTextColor(Color.argb(0xff,0xf6,0x91,0x2e));
											 tv_huizhenkaishi.setBackgroundColor(Color.argb(0xff,0xff,0xf3,0xe7));

											 tv_huizhenjieshu.setTextColor(Color.argb(0xff,0xff,0xff,0xff));
											 tv_huizhenjieshu.setBackgroundColor(Color.argb(0xff,0xff,0xc8,0x92));

											
											ll_huizhen_baogao.setVisibility(View.GONE);
											activity_consulation_plan.setVisibility(View.VISIBLE);
											activity_group_clentinfo.setVisibility(View.VISIBLE);
											ll_guanjia_recommend.setVisibility(View.GONE);
											rl_pay_new_group_detail_order.setVisibility(View.GONE);
											iv_huanzhe_info_jiantou.setVisibility(View.VISIBLE);
												 break;
										 // Consultation fee paid: step four is current with a
										 // waiting-to-start label, and the pay bar is hidden.
										 case HASCONSULTATIONPRICE:
											 tv_fufeishenqing.setText("付费申请");
											 tv_quedinghuizhen.setText("确定会诊\n方案");
											 tv_zhifuhuizhen.setText("支付会诊\n费");
											 tv_huizhenkaishi.setText("等待会诊\n开始");
											 tv_huizhenjieshu.setText("会诊结束");

											 tv_fufeishenqing.setBackgroundColor(Color.argb(0xff, 0xff, 0xf3, 0xe7));
											 tv_fufeishenqing.setTextColor(Color.argb(0xff,0xf6,0x91,0x2e));

											 tv_quedinghuizhen.setTextColor(Color.argb(0xff,0xf6,0x91,0x2e));
											 tv_quedinghuizhen.setBackgroundColor(Color.argb(0xff,0xff,0xf3,0xe7));


											 tv_zhifuhuizhen.setTextColor(Color.argb(0xff,0xf6,0x91,0x2e));
											 tv_zhifuhuizhen.setBackgroundColor(Color.argb(0xff,0xff,0xf3,0xe7));

											 tv_huizhenkaishi.setTextColor(Color.argb(0xff,0xff,0xff,0xff));
											 tv_huizhenkaishi.setBackgroundColor(Color.argb(0xff,0xff,0xc8,0x92));

											 tv_huizhenjieshu.setTextColor(Color.argb(0xff,0x66,0x66,0x66));
											 tv_huizhenjieshu.setBackgroundColor(Color.argb(0xff,0xff,0xff,0xff));

											
											ll_huizhen_baogao.setVisibility(View.GONE);
											activity_consulation_plan.setVisibility(View.VISIBLE);
											activity_group_clentinfo.setVisibility(View.VISIBLE);
											ll_guanjia_recommend.setVisibility(View.GONE);
											rl_pay_new_group_detail_order.setVisibility(View.GONE);
											iv_huanzhe_info_jiantou.setVisibility(View.VISIBLE);
												 break;
										 // Finished: step five is current, and the report and
										 // steward recommendation sections become visible along
										 // with the plan.
										 case CONSULTATIONFINOSH:
											 tv_fufeishenqing.setText("付费申请");
											 tv_quedinghuizhen.setText("确定会诊\n方案");
											 tv_zhifuhuizhen.setText("支付会诊\n费");
											 tv_huizhenkaishi.setText("会诊开始");
											 tv_huizhenjieshu.setText("会诊结束");

											 tv_fufeishenqing.setBackgroundColor(Color.argb(0xff, 0xff, 0xf3, 0xe7));
											 tv_fufeishenqing.setTextColor(Color.argb(0xff,0xf6,0x91,0x2e));

											 tv_quedinghuizhen.setTextColor(Color.argb(0xff,0xf6,0x91,0x2e));
											 tv_quedinghuizhen.setBackgroundColor(Color.argb(0xff,0xff,0xf3,0xe7));


											 tv_zhifuhuizhen.setTextColor(Color.argb(0xff,0xf6,0x91,0x2e));
											 tv_zhifuhuizhen.setBackgroundColor(Color.argb(0xff,0xff,0xf3,0xe7));

											 tv_huizhenkaishi.setTextColor(Color.argb(0xff,0xf6,0x91,0x2e));
											 tv_huizhenkaishi.setBackgroundColor(Color.argb(0xff,0xff,0xf3,0xe7));

											 tv_huizhenjieshu.setTextColor(Color.argb(0xff,0xff,0xff,0xff));
											 tv_huizhenjieshu.setBackgroundColor(Color.argb(0xff,0xff,0xc8,0x92));

											
											ll_huizhen_baogao.setVisibility(View.VISIBLE);
											activity_consulation_plan.setVisibility(View.VISIBLE);
											activity_group_clentinfo.setVisibility(View.VISIBLE);
											ll_guanjia_recommend.setVisibility(View.VISIBLE);
											rl_pay_new_group_detail_order.setVisibility(View.GONE);
											iv_huanzhe_info_jiantou.setVisibility(View.VISIBLE);
											 break;
									 }
								}else{
									ll_all.setVisibility(View.GONE);
									ll_emputyView.setVisibility(View.VISIBLE);
								}
								
							}
						}
					}

					@Override
					public void onError() {
						ProgressUtil.dismissProgressDialog();
						ll_all.setVisibility(View.GONE);
						ll_emputyView.setVisibility(View.VISIBLE);
					}

				});
	}

	@Override
	public void onClickEvent(View v) {
		Intent intent = null;
		switch (v.getId()) {
		// Toggles the patient details by the isShowHuanzheInfo flag, swapping the arrow image with
		// each change.
		case R.id.activity_group_clentinfo: //患者信息隐藏显示
			if (isShowHuanzheInfo==true) {
				isShowHuanzheInfo=false;
				iv_huanzhe_info_jiantou.setImageResource(R.drawable.shang);
				ll_huanzhe_info.setVisibility(View.VISIBLE);
			}else {
				iv_huanzhe_info_jiantou.setImageResource(R.drawable.xia);
				isShowHuanzheInfo=true;
				ll_huanzhe_info.setVisibility(View.GONE);
			}
			break;
		case R.id.ll_left:// 返回
			// Same rule as the hardware back key in onKeyDown: only a "true" back flag routes
			// through finishToMain.
			if (!TextUtils.isEmpty(to_main) && to_main.equals("true")) {
				finishToMain();
			}else {
				finish();
			}
			break;
			case R.id.tv_consulationplan_guanjia: //会诊管家电话
				// The call dialog appears only when the loaded order has a steward phone number;
				// an empty number makes the tap do nothing.
				if (!TextUtils.isEmpty(orderDetailAllBean.getStewardsPhone())) {
					new AlertDialog.Builder(GroupOrderDetailActivity.this)
							.setMessage("是否拨打安禾会诊管家电话 ")
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.dismiss();
								}
							})

							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int id) {
									// Any exception from placing the call is printed and
									// swallowed, so a failed call leaves the activity running.
									try {
										dialog.dismiss();
										PhoneCallUtil.call(
												GroupOrderDetailActivity.this,
												orderDetailAllBean.getStewardsPhone());
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}).create()
							.show();
				}
				break;
			case R.id.tv_lianxi_kefu:
				// The customer service number is a fixed constant, so this dialog appears whether
				// or not an order has loaded.
				new AlertDialog.Builder(GroupOrderDetailActivity.this).setMessage(
						"是否拨打电话 " + Constants.keFuPhone)
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						})
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int id) {
								try {
									dialog.dismiss();
									PhoneCallUtil.call(
											GroupOrderDetailActivity.this,
											Constants.keFuPhone);
								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						}).create()
						.show();
				break;
			case R.id.tv_group_order_detail_submit_new://会诊支付或者付费支付
				// Payment starts only for a loaded order with non-null order id, transaction type
				// and consultation id; otherwise a parameter error toast is shown.
				if (orderDetailAllBean!=null){
					if ( (orderDetailAllBean.getOrderId()!=null)
							&&(orderDetailAllBean.getTrantype()!=null
							&&(orderDetailAllBean.getConsultationId()!=null))){
						Intent intent1 = new Intent(GroupOrderDetailActivity.this, OasisMedicalPayActivity.class);
						intent1.putExtra("orderid",orderDetailAllBean.getOrderId());
						intent1.putExtra("trantype",orderDetailAllBean.getTrantype());
						intent1.putExtra("consultationId",orderDetailAllBean.getConsultationId());
						//判断是否为付费申请或者会诊支付

						if (orderDetailAllBean.getConsultationStatus().equals(DEFAULT)
								|| orderDetailAllBean.getConsultationStatus().equals(WAITPAYPREPRICE)){
							intent1.putExtra("trantype_Data","1");
						}else if (orderDetailAllBean.getConsultationStatus().equals(CONSULTATIONSCHEME)
								|| orderDetailAllBean.getConsultationStatus().equals(WAITCONSULTATIONPRICE)){
							intent1.putExtra("trantype_Data","2");
						}
						startActivity(intent1);
					}else showToast("订单信息参数错误");
				}

				break;

		case R.id.tv_zhuanjia_idea:// 专家意见授权
			// Opens the expert opinion authorisation page under the configured expert address.
			intent = new Intent(this, WebActivityForHome.class);
			intent.putExtra("webInfo", appConfigInfo.zhuanjia_address + "/html/client/declare.html");
			startActivity(intent);
			break;

		}
	}

	/**
	 * Sets a grid's height to the total of its row heights so all rows fit without inner
	 * scrolling. Only one measured item is added per row: the last item of each full row, plus the
	 * last item of a partial last row. With 4 columns and 6 items, items 4 and 6 are added, giving
	 * two rows. With 8 items, items 4 and 8 are added, and no extra row is counted. A grid without
	 * an adapter is left as is, and an empty one gets height 0.
	 */
	public static void calGridViewWidthAndHeigh(int column, GridView gridView) {
		// 获取GridView对应的Adapter
		ListAdapter listAdapter = gridView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int height = 0;
		int count = listAdapter.getCount();
		for (int i = 0; i < count; i++) {
			// Each item view is created fresh rather than recycled, only to be measured.
			View listItem = listAdapter.getView(i, null, gridView);
			// Passing 0 for both specs gives unspecified mode, so each item reports its natural
			// size.
			listItem.measure(0, 0);
			int temp = i + 1;
			// temp % column计算图片是否是一行的最后一张，如果是就要计算高度
			if (temp % column == 0) {
				height += listItem.getMeasuredHeight();
			}
			// 不满一行的也要在算高度
			if (temp == count && temp % column != 0) {
				height += listItem.getMeasuredHeight();
			}
		}
		// 获取GridView布局参数
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		// Spacing between rows is not added; the height is the plain sum of the measured row
		// items.
		params.height = height;
		gridView.setLayoutParams(params);
	}

	/**
	 * Null gives "", a string of 10 characters or fewer is returned whole, and a longer one keeps
	 * its first 10 characters.
	 */
	private static String firstTen(String s) {
		return s == null ? "" : s.substring(0, Math.min(10, s.length()));
	}

	// pop图片

	class PopWinForImage extends PopupWindow {
		/**
		 * Popup state; imageList and position come from the constructor, and the view fields are
		 * bound from the inflated layout.
		 */
		private PopWinViewPagerAdapter popWinViewPagerAdapter;
		private ImageView imageViewForPopWin;
		private View popView;
		private Context context;
		private ViewPager viewPager;
		private int position;
		private String urlForImage;
		private TextView popWin_textView;
		private List<String> imageList = new ArrayList<String>();

		/**
		 * Inflates the popup layout first, then keeps the context, starting index and URL list;
		 * initPopView has to run before initPopData, which uses the pager and counter that it
		 * finds.
		 */
		@SuppressLint("InflateParams")
		public PopWinForImage(Activity mContext, int position, List<String> imageList) {
			LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			popView = layoutInflater.inflate(R.layout.popwin_phoneorder_write2, null);
			this.context = mContext;
			this.position = position;
			this.imageList = imageList;
			initPopView();
			initPopData();
		}

		private void initPopView() {
			viewPager = (ViewPager) popView.findViewById(R.id.popWin_orderDetail_vp);
			popWin_textView = (TextView) popView.findViewById(R.id.popWin_orderDetail_count);
		}

		@SuppressLint("NewApi")
		private void initPopData() {
			// Full-screen, focusable popup with an animation style and a solid colour background.
			setContentView(popView);
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			setFocusable(true);
			setAnimationStyle(R.style.PopupAnimation);
			ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.gerenxinxi4b4b4b));
			setBackgroundDrawable(dw);
			// The pager adapter shares the caller's URL list.
			popWinViewPagerAdapter = new PopWinViewPagerAdapter(context, imageList);
			popWinViewPagerAdapter.notifyDataSetChanged();
			viewPager.setAdapter(popWinViewPagerAdapter);
			// Opens at the tapped image.
			viewPager.setCurrentItem(position);
			// Evaluated left to right, so position + 1 is added as numbers before the text: index
			// 0 of 5 images reads "1/5".
			popWin_textView.setText(position + 1 + "/" + imageList.size());
			// Tapping any page closes the popup.
			popWinViewPagerAdapter.setOnClickListener(v -> dismiss());
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int arg0) {
				}

				@Override
				public void onPageScrolled(int position, float arg1, int arg2) {
					// The counter follows onPageScrolled, whose position is the leftmost page on
					// screen. When swiping forward the count changes once the next page settles,
					// and when swiping back it changes as soon as the earlier page enters.
					popWin_textView.setText(position + 1 + "/" + imageList.size());

				}

				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
			});
		}

	}

	/**
	 * Handles the back key like the on-screen back button and returns false after finishing; every
	 * other key goes to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!TextUtils.isEmpty(to_main) && to_main.equals("true")) {
				finishToMain();
			}else {
				finish();
			}
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	
	/**
	 * 如果需要返回首页，则在此方法中finish了预约成功存入集合中的所有页面
	 */
	public void finishToMain(){
		// Sets the application-wide orderSuccess flag, then finishes the activities in the shared
		// list. MainActivity is always kept. When the user's company is set and its internet
		// button value is 1, InternetDoctorActivity is also kept and switched to its home
		// fragment. This activity finishes only if it is in that list.
		SoftApplication.orderSuccess = true;
		if(SharedPrefHelper.getInstance().getUserCompany()!=null && SharedPrefHelper.getInstance().getCompanyInternetBtn() == 1){
			for(Activity activity:SoftApplication.yuYueOkDestroyList){
				if (activity!=null && !(activity instanceof InternetDoctorActivity) 
						&& !(activity instanceof MainActivity)) {
					activity.finish();
				}else if(activity instanceof InternetDoctorActivity){
					((InternetDoctorActivity)activity).changeFragmentToHome();
				}
			}
		}else{
			for(Activity activity:SoftApplication.yuYueOkDestroyList){
				if (activity!=null && !(activity instanceof MainActivity)) {
					activity.finish();
				}
			}
		}
		// Emptied so the next flow collects its own activities from scratch.
		SoftApplication.yuYueOkDestroyList.clear();
	}

	@Override
	public String ActivityTAG() {

		return null;
	}

}
