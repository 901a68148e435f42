/*
 * Shows a doctor's profile with rating bars and two ways to book that doctor: by place or by
 * calendar date. Each onResume loads the profile, the address list and the current month's
 * calendar. The profile and address list come from one of two endpoints, picked by whether
 * usertype is "0". In the place flow, an address pick runs loadData, which opens
 * PopupWindowForAddress, where a date strip and a time grid (loadData2) lead to OrderDocActivity.
 * In the calendar flow, a day tap runs CalendarNeedInter.onDayChoose, then orderAddress, then
 * orderTime, which opens PopupWindowForTime and from there OrderDocActivity. The popups read
 * activity fields at build time (listDate, calendarTimeList, hospitalName, week, setdate,
 * choseTime), so the callbacks must set those fields before each popup is built.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.ClearEditText;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.myfuwu.adapter.DoctorWorkHomeAddressAdapter;
import com.brameria.oasismedical.myfuwu.adapter.DoctorWorkHomeCalendarAdapter;
import com.brameria.oasismedical.myfuwu.adapter.DoctorWorkHomeCalendarAddressAdapter;
import com.brameria.oasismedical.myfuwu.adapter.DoctorWorkHomeCalendarTimeAdapter;
import com.brameria.oasismedical.myfuwu.adapter.DoctorWorkHomeDateAdapter;
import com.brameria.oasismedical.myfuwu.adapter.DoctorWorkHomeTimeAdapter;
import com.brameria.oasismedical.myfuwu.adapter.HospitalNameListAdapter;
import com.brameria.oasismedical.myfuwu.bean.CalendarForWorkHome;
import com.brameria.oasismedical.myfuwu.bean.DoctorDetailBean;
import com.brameria.oasismedical.myfuwu.bean.DoctorDetailNewBean;
import com.brameria.oasismedical.myfuwu.response.DoctorDetailNewResponse;
import com.brameria.oasismedical.myfuwu.response.DoctorDetailResponse;
import com.brameria.oasismedical.myfuwu.response.DoctorWorkHomeAddressResponse;
import com.brameria.oasismedical.myfuwu.response.DoctorWorkHomeCalendarAddressResponse;
import com.brameria.oasismedical.myfuwu.response.DoctorWorkHomeCalendarResponse;
import com.brameria.oasismedical.myfuwu.response.DoctorWorkHomeCalendarTimeResponse;
import com.brameria.oasismedical.myfuwu.response.DoctorWorkHomeDetailByIntentionTimeResponse;
import com.brameria.oasismedical.myfuwu.response.DoctorWorkHomeDetailIntentionTimeResponse;
import com.brameria.oasismedical.myfuwu.response.DoctorWorkHomeTimeResponse;
import com.brameria.oasismedical.myfuwubean.BookListBean;
import com.brameria.oasismedical.myfuwubean.ClinicBean;
import com.brameria.oasismedical.myfuwubean.DoctorCalendarListBean;
import com.brameria.oasismedical.myfuwubean.DoctorCalendarTimeBean;
import com.brameria.oasismedical.myfuwubean.DoctorClinicListBean;
import com.brameria.oasismedical.myfuwubean.DoctorDateListBean;
import com.brameria.oasismedical.myfuwubean.DoctorTimeListBean;
import com.brameria.oasismedical.util.ListUtils;
import com.brameria.oasismedical.util.SelectDoctorNameUtils;
import com.brameria.oasismedical.widget.GridViewForScrollView;
import com.brameria.oasismedical.widget.NPopupWindow;
import com.brameria.oasismedical.widget.NoScrollListView;
import com.brameria.oasismedical.widget.ScrollViewForDocNur;
import com.brameria.oasismedical.widget.VerticalProgressBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 医生工作室
 */
public class DoctorWorkHomeActivity extends BaseActivity {

	/**
	 * The activity itself. The inner popup classes and the adapters use it as their Context.
	 */
	private Context mContext = this;

	//详情界面定义的控件
	private ImageView iv_picture;//头像

	/**
	 * onClickEvent toggles these two panels so that only one of them is visible at a time. address
	 * is the place booking panel and serverTime is the calendar panel.
	 */
	private View address, serverTime;//地点按钮以下,和服务时间以下的大父布局
	private TextView tv_yuyueriqi;//预约时间布局下的预约日期
	/**
	 * Made visible by initData when the address list comes back empty. Its view
	 * tv_empty_workHome_order opens the intention form PopupWindowForEmpty.
	 */
	private View empty;//空的大父布局
	private LinearLayout ll_top2;//(整个地点预约加 时间预约的父布局 LinearLayout)
	private TextView tv_time;//预约时间
	private NoScrollListView listView;//地点下adapter显示的listView
	private NoScrollListView listView_calendar_address;
	private GridViewForScrollView gv_list;//医生预约日历
	private TextView tv_year_month,tv_doctor_name,tv_doctor_year,tv_doctor_hospital,tv_doctor_room,tv_doctor_type;
	private TextView tv_taidu_manyi,tv_effect_manyi,tv_xingji,tv_xingj_t;//态度满意，效果满意
	private VerticalProgressBar bar1,bar2,bar3,bar4,bar5,bar6,bar7,bar8,bar9,bar10;
	private ScrollViewForDocNur scrollView;

	private TextView tv_address,tv_time1,textvview_ddoctor;//地点预约
	private TextView tv_addrsss1;


	private Button btn_before,btn_next;

	private LinearLayout linearLayout_calendar_address;
	private DoctorWorkHomeAddressAdapter adapter;//地址选择适配器
	/**
	 * Replaced by the server's bookList only when that list is non-null. A null bookList keeps the
	 * previous contents.
	 */
	private List<BookListBean> listAddress = new ArrayList<BookListBean>();
	private DoctorWorkHomeDateAdapter dateAdapter;//所有日期
	/**
	 * Filled by loadData before PopupWindowForAddress is built, because that popup reads its size
	 * and entries in initview to lay out the date strip.
	 */
	private List<DoctorDateListBean> listDate = new ArrayList<DoctorDateListBean>();
	private DoctorWorkHomeTimeAdapter timeAdapter;//时间段
	/**
	 * Replaced on each loadData2 response. The time grid click handler indexes it by position, so
	 * it must match the adapter currently shown.
	 */
	private List<DoctorTimeListBean> listTime = new ArrayList<DoctorTimeListBean>();

	/**
	 * Set from the address adapter callback. "0" means no time request is made; any other value is
	 * passed to loadData and into the popup as its clinic id.
	 */
	private String isShowFlag = "0";
	/**
	 * Starts from the intent extra and is overwritten when an address is chosen in the calendar
	 * flow (orderAddress callback).
	 */
	private String clinicid="";//可停留科室的id
	private String staffid="";

	//日历
	private ImageView iv_andidianyuyue,iv_anriqiyuyue;
	private ProgressBar progressBar;
	/**
	 * year and month are 1-based calendar values set by refresh from the returned calendar. The
	 * month buttons change them at once, before the new month's request returns.
	 */
	private int year, month, day;
	boolean canNextYear = true;
	private List<DoctorCalendarListBean> calendarList = new ArrayList<DoctorCalendarListBean>();
	/**
	 * The three formats cover full dates, year plus month (the calendar request key), and the
	 * Chinese display date. The three values below are taken from the moment the activity object
	 * is created.
	 */
	public SimpleDateFormat setDatef = new SimpleDateFormat("yyyy-MM-dd");
	public SimpleDateFormat setMonthf = new SimpleDateFormat("yyyy-MM");
	public SimpleDateFormat setzhongwenDatef = new SimpleDateFormat("yyyy年MM月dd日");
	public String setzhongwenDate = setzhongwenDatef.format(new Date());
	public String setDate = setDatef.format(new Date());
	public long today = new Date().getTime();

	/**
	 * Starts as today and is passed to CalendarForWorkHome on every refresh, so the grid can mark
	 * the chosen day. A tap in onDayChoose replaces it.
	 */
	private String chooseDay = setDate;
	/**
	 * onDayChoose writes it without zero padding, so month 3 becomes "...-3" while chooseDay uses
	 * "...-03".
	 */
	public String chooseMonth = setMonthf.format(new Date());
	/**
	 * week is the weekday text sent to OrderDocActivity. It comes from listDate in the place flow
	 * and from DateUtil.getWeek in the calendar flow. hospitalName is set by the detail load and
	 * by each address callback.
	 */
	private String week, hospitalName;//当前的星期几
	private String usertype,attitudetype,medeffect,usertypenew,doctorphone;//服务器给医生评的态度，医生评的效果
	/**
	 * intwork holds the parsed work years. attitudetype1 and medeffect1 hold the truncated
	 * percentages that drive the bar fills.
	 */
	private int attitudetype1,medeffect1,intwork;

	private PopupWindowForAddress popupWindowForAddress;
	private PopupWindowForTime popupWindowForTime;
	private PopupWindowForEmpty popupWindowForEmpty;//空的
	/**
	 * Date of the address chosen in the calendar flow. PopupWindowForTime sends it as the
	 * "bookdate" extra.
	 */
	private String bookdate1;
	/**
	 * Read by PopupWindowForTime while it is being built, so orderTime assigns it before
	 * constructing the popup.
	 */
	private List<DoctorCalendarTimeBean> calendarTimeList = new ArrayList<DoctorCalendarTimeBean>();
	private DoctorWorkHomeCalendarAddressAdapter doctorWorkHomeCalendarAddressAdapter;//日历选择地点的adapter
	private List<DoctorClinicListBean> calendarAddressList = new ArrayList<DoctorClinicListBean>();
	private DoctorWorkHomeCalendarTimeAdapter doctorWorkHomeCalendarTimeAdapter;//日历选择时间的adapter

	/**
	 * Begin time of the selected slot. Both booking popups share it and send it as "choseTime".
	 */
	private String choseTime;
	/**
	 * Date key for the place-flow popup. loadData sets it to the first listDate entry before the
	 * popup is built; date clicks inside the popup then change it.
	 */
	public String bookdateForPoPWin;
	DoctorWorkHomeCalendarAdapter doctorWorkHomeCalendarAdapter;
	CalendarNeedInter calendarNeedInter;
	/**
	 * Built in onResume from setzhongwenDate by turning 年 and 月 into "-" and dropping 日, e.g.
	 * "Y年MM月DD日" becomes "Y-MM-DD".
	 */
	private String setdate="";//传入接口的日期,由中文日期转换而来
	/**
	 * Reused by getCalendar to hold whichever calendar request applies to the current usertype.
	 */
	private Request request;
	/**
	 * Main thread handler used to delay the scroll after a calendar day tap.
	 */
	Handler handler = new Handler();
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_doctor_workhome);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Subscribes this activity to EventBus so yuyueok receives "yuyueok" events. onDestroy
		// unregisters it.
		EventBus.getDefault().register(this);
		// doctorid becomes staffid, which keys the own-server requests. doctorphone and clinicid
		// key the usertype "0" requests.
		staffid =getIntent().getStringExtra("doctorid");
		usertype =getIntent().getStringExtra("usertype");
		doctorphone=getIntent().getStringExtra("doctorphone");
		clinicid=getIntent().getStringExtra("clinicid");
	}

	/**
	 * When a "yuyueok" event arrives, closes the intention popup if it is showing. The boolean
	 * payload is not used.
	 */
	@Subscriber(tag = "yuyueok")
	public void yuyueok(boolean flag){
		if(popupWindowForEmpty != null && popupWindowForEmpty.isShowing()){
			popupWindowForEmpty.dismiss();
		}
	}



	@Override
	public void initView() {
		// Binds the views and sets the initial tab state: the place tab is highlighted and its
		// panel is visible.
		scrollView = (ScrollViewForDocNur)findViewById(R.id.srcollView_doctorWorkHome);
		LinearLayout ll_left = (LinearLayout)findViewById(R.id.ll_left);
		address = findViewById(R.id.lay_address);
		serverTime  =findViewById(R.id.lay_Servertime);
		tv_yuyueriqi = (TextView)findViewById(R.id.tv_yuyueriqi);
		empty = findViewById(R.id.lay_Empty);
		ll_top2 = (LinearLayout)findViewById(R.id.ll_top2);
		LinearLayout ll_top = (LinearLayout) findViewById(R.id.ll_top);
		tv_time = (TextView)findViewById(R.id.tv_time);
		tv_time1 = (TextView)findViewById(R.id.tv_time1);
		tv_address = (TextView)findViewById(R.id.tv_address);
		tv_addrsss1 = (TextView)findViewById(R.id.tv_addrsss1);
		listView = (NoScrollListView)findViewById(R.id.listView_doctorWorkHome);
		textvview_ddoctor= (TextView)findViewById(R.id.textvview_ddoctor);

		btn_before =(Button)findViewById(R.id.btn_before);
		btn_next =(Button)findViewById(R.id.btn_next);
		tv_year_month = (TextView)findViewById(R.id.tv_year_month);
		gv_list = (GridViewForScrollView)findViewById(R.id.gv_list);
		progressBar = (ProgressBar)findViewById(R.id.progressBar);


		iv_picture = (ImageView)findViewById(R.id.iv_picture);
		tv_doctor_name = (TextView)findViewById(R.id.tv_doctor_name);
		tv_doctor_year = (TextView)findViewById(R.id.tv_doctor_year);
		tv_doctor_hospital = (TextView)findViewById(R.id.tv_doctor_hospital);
		tv_doctor_room = (TextView)findViewById(R.id.tv_doctor_room);

		bar1= (VerticalProgressBar)findViewById(R.id.bar1);//显示态度
		bar2= (VerticalProgressBar)findViewById(R.id.bar2);
		bar3= (VerticalProgressBar)findViewById(R.id.bar3);
		bar4= (VerticalProgressBar)findViewById(R.id.bar4);
		bar5= (VerticalProgressBar)findViewById(R.id.bar5);
		bar6= (VerticalProgressBar)findViewById(R.id.bar6);//显示效果
		bar7= (VerticalProgressBar)findViewById(R.id.bar7);
		bar8= (VerticalProgressBar)findViewById(R.id.bar8);
		bar9= (VerticalProgressBar)findViewById(R.id.bar9);
		bar10= (VerticalProgressBar)findViewById(R.id.bar10);
		tv_xingji = (TextView)findViewById(R.id.tv_xingji);
		tv_xingj_t = (TextView)findViewById(R.id.tv_xingj_t);
		tv_doctor_type = (TextView)findViewById(R.id.tv_doctor_type);
		//服务器传过来的数据,评价显示的传值
		tv_effect_manyi= (TextView)findViewById(R.id.tv_effect_manyi);//效果满意%
		tv_taidu_manyi= (TextView)findViewById(R.id.tv_taidu_manyi);//态度满意%

		linearLayout_calendar_address = (LinearLayout)findViewById(R.id.ll_doctorWorkHome_address);
		listView_calendar_address = (NoScrollListView)findViewById(R.id.listView_doctorWorkHome_address);
		TextView emptyOrderView = (TextView)findViewById(R.id.tv_empty_workHome_order);

		iv_andidianyuyue = (ImageView)findViewById(R.id.iv_andidianyuyue);
		iv_anriqiyuyue = (ImageView)findViewById(R.id.iv_anriqiyuyue);
		// Created here so that the calendar and month button callbacks set up in
		// dealLogicAfterInitView have an instance to call.
		calendarNeedInter = new CalendarNeedInter();
		address.setVisibility(View.VISIBLE);
		//地点预约
		tv_address.setTextColor(getResources().getColorStateList(R.color.nurser_curprice));
		tv_addrsss1.setTextColor(getResources().getColorStateList(R.color.nurser_curprice));
		//---------------点击事件-----------------
		emptyOrderView.setOnClickListener(this);
		tv_address.setOnClickListener(this);
		tv_addrsss1.setOnClickListener(this);
		tv_time.setOnClickListener(this);
		tv_time1.setOnClickListener(this);
		scrollView.setllTop(ll_top,ll_top2,ll_left);
	}

	@Override
	public void dealLogicAfterInitView() {
		// On a day tap, passes the year and month last stored by refresh, plus the tapped day and
		// its detailid, to onDayChoose. One second later it scrolls the page to y=400. The delay
		// is fixed and does not wait for orderAddress to return.
		doctorWorkHomeCalendarAdapter = new DoctorWorkHomeCalendarAdapter(mContext, new DoctorWorkHomeCalendarAdapter.OnClickDayListener() {
			@Override
			public void onClick(CalendarForWorkHome.CalendarDayVo calendarDayVo) {
				calendarNeedInter.onDayChoose(year, month, calendarDayVo.day,calendarDayVo.detailid);

				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						scrollView.smoothScrollTo(0,400);
					}
				},1000);

			}
		});
		gv_list.setAdapter(doctorWorkHomeCalendarAdapter);
		// getBeforeMouth has already moved year and month back. The grid is hidden and the spinner
		// shown until refresh reverses this, and onCalendarPagerChange builds the "yyyy-MM" key
		// from the updated fields.
		btn_before.setOnClickListener(v ->{
			Date date = getBeforeMouth();

			gv_list.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			calendarNeedInter.onCalendarPagerChange(year,month,date);
		});
		// Same as the previous button, with getNextMouth moving forward, e.g. month 12 of year Y
		// becomes month 1 of Y+1.
		btn_next.setOnClickListener(v -> {
			Date date = getNextMouth();

			gv_list.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			calendarNeedInter.onCalendarPagerChange(year,month,date);
		});
		tv_address.setTextColor(getResources().getColorStateList(R.color.nurser_curprice));
		tv_addrsss1.setTextColor(getResources().getColorStateList(R.color.nurser_curprice));

		// Initial tab styling: the place labels use the highlight color and bold, and the date
		// labels use the plain color.
		tv_time.setTextColor(getResources().getColorStateList(R.color.tt));
		tv_time1.setTextColor(getResources().getColorStateList(R.color.tt));
		tv_address.getPaint().setFakeBoldText(true);
		tv_time.getPaint().setFakeBoldText(false);
	}
	@Override
	protected void onResume() {
		// onResume runs each time the activity comes to the front, so the profile, address list
		// and calendar are fetched again after every return. Only usertype "0" uses the
		// doctorphone-based endpoints.
		if(usertype!=null && usertype.equals("0")){
			getDoctorDetailNew();//互联网医院医生详情
		}else{
			getDoctorDetail();//自己服务器的医生详情
		}
		initData(usertype);

		String dateString = setMonthf.format(new Date());
		// setzhongwenDate is today unless onDayChoose has since replaced it. After a calendar tap,
		// a later resume therefore sends the chosen day as setdate.
		setdate = setzhongwenDate.replace("年", "-");
		setdate = setdate.replace("月", "-");
		setdate = setdate.replace("日", "");
		// Always reloads the calendar at the current real month, so any month paging done before
		// the activity left the front is reset.
		getCalendar(dateString,staffid, new Date());
		super.onResume();
	}
	//互联网医院
	public void getDoctorDetailNew() {
		// Success needs status "0" and non-null results. Otherwise the server's msg is shown, and
		// a null response or network error shows a generic toast. Every path dismisses the
		// progress dialog.
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getDoctorDetailNew(doctorphone,clinicid),new HttpRequestAsyncTask.OnCompleteListener<DoctorDetailNewResponse>() {

			@Override
			public void onComplete(DoctorDetailNewResponse t ,String json) {
				dismissProgressDialog();
				if (t != null) {
					if (t.status!=null &&   t.status.equals("0") && t.results!=null) {
						showDoctorDetailNew(t.results);
					}else{
						showToast(t.msg);
					}
				}else{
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
	//互联网医院
	protected void showDoctorDetailNew(DoctorDetailNewBean result) {//医生的所有信息
		// Sets the title to the doctor's name followed by the studio suffix. The avatar loads
		// through Glide only when an icon URL is present.
		showTitle(DoctorWorkHomeActivity.this, result.getName()+"医生工作室");
		if(result.getIcon()!=null){
			Glide.with(this).load(result.getIcon()).into(iv_picture);//头像
		}
		tv_doctor_name.setText(result.getName());
		if(StringUtil.isNotNull(result.getWorkyear())){

			// Work years may come as a decimal string, and the fraction is dropped, so "12.5"
			// becomes 12. A string that will not parse becomes 0.
			if (result.getWorkyear().contains(".")) {//从业年限
				try {
					intwork = Integer.parseInt(result.getWorkyear().split("\\.")[0]);
				} catch (Exception e) {
					intwork = 0;
				}
			} else {
				try {
					intwork = Integer.parseInt(result.getWorkyear());
				} catch (Exception e) {
					intwork = 0;
				}
			}

			// Buckets the work years into multiples of five, capped at 50: 12 gives 12/5=2, shown
			// as 10 years and over; 57 shows 50 and over; 0 to 4 shows under 5 years.
			if (intwork / 5 > 0) {
				if (intwork >= intwork / 5 * 5) {
					if (intwork >= 50) {
						tv_doctor_year.setText("从业50年以上");
					} else {
						tv_doctor_year.setText("从业" + (intwork / 5) * 5 + "年以上");
					}
				}
			} else {
				tv_doctor_year.setText("从业5年内");
			}
		}else{
			tv_doctor_year.setText("");
		}
		if(result.getClinicname()!=null){
			tv_doctor_hospital.setText(result.getClinicname());
		}else{
			tv_doctor_hospital.setText("");
		}
		String str="";//得到科室
		// A null department name leaves the room label empty.
		if(result.getDeptname()!=null){
			str = result.getDeptname();
		}
		tv_doctor_room.setText(str);

		if(result.getProfname()!=null){//职务
			tv_doctor_type.setText(result.getProfname());
		}else{
			tv_doctor_type.setText("");
		}

		//服务态度，服务效果
		if (result.getAttitudetype()!=null) {
			attitudetype = result.getAttitudetype();
			try {
				attitudetype1 = (int) Double.parseDouble(attitudetype);
			} catch (NumberFormatException e) {
				attitudetype1 = 0;
			}
			tv_taidu_manyi.setText(attitudetype+"%");
			if (attitudetype1 <= 20) {
				bar1.setProgress(attitudetype1 * 5);
				bar2.setProgress(0);
				bar3.setProgress(0);
				bar4.setProgress(0);
				bar5.setProgress(0);
			} else if (attitudetype1 > 20 && attitudetype1 <= 40  ) {
				bar1.setProgress(100);
				bar2.setProgress((attitudetype1-20) * 5);
				bar3.setProgress(0);
				bar4.setProgress(0);
				bar5.setProgress(0);
			} else if (attitudetype1 > 40 && attitudetype1 <= 60 ) {
				bar1.setProgress(100);
				bar2.setProgress(100);
				bar3.setProgress((attitudetype1-40) * 5);
				bar4.setProgress(0);
				bar5.setProgress(0);
			} else if (attitudetype1 > 60 && attitudetype1 <= 80 ) {
				bar1.setProgress(100);
				bar2.setProgress(100);
				bar3.setProgress(100);
				bar4.setProgress((attitudetype1-60) * 5);
				bar5.setProgress(0);
			} else if (attitudetype1 > 80 && attitudetype1 <= 100 ) {
				bar1.setProgress(100);
				bar2.setProgress(100);
				bar3.setProgress(100);
				bar4.setProgress(100);
				bar5.setProgress((attitudetype1-80) * 5);
			}

		} else {
			// With no attitude value, shows 99%. The bars agree with that figure: bar 5 is
			// (99-80)*5=95.
			tv_taidu_manyi.setText("99%");
			bar1.setProgress(100);
			bar2.setProgress(100);
			bar3.setProgress(100);
			bar4.setProgress(100);
			bar5.setProgress(95);
		}

		// Same five-bar scheme for the effect score on bars 6 to 10. For 45, bars 6 and 7 are full
		// and bar 8 gets (45-40)*5=25.
		if(result.getMedeffect() !=null){
			medeffect = result.getMedeffect();
			try {
				medeffect1 = (int) Double.parseDouble(medeffect);
			} catch (NumberFormatException e) {
				medeffect1 = 0;
			}
			tv_effect_manyi.setText(medeffect+"%");
			if (medeffect1 <= 20) {
				bar6.setProgress(medeffect1 * 5);
				bar7.setProgress(0);
				bar8.setProgress(0);
				bar9.setProgress(0);
				bar10.setProgress(0);
			} else if (medeffect1 > 20 && medeffect1 <= 40  ) {
				bar6.setProgress(100);
				bar7.setProgress((medeffect1-20) * 5);
				bar8.setProgress(0);
				bar9.setProgress(0);
				bar10.setProgress(0);
			} else if (medeffect1 > 40 && medeffect1 <= 60 ) {
				bar6.setProgress(100);
				bar7.setProgress(100);
				bar8.setProgress((medeffect1-40) * 5);
				bar9.setProgress(0);
				bar10.setProgress(0);
			} else if (medeffect1 > 60 && medeffect1 <= 80 ) {
				bar6.setProgress(100);
				bar7.setProgress(100);
				bar8.setProgress(100);
				bar9.setProgress((medeffect1-60) * 5);
				bar10.setProgress(0);
			} else if (medeffect1 > 80 && medeffect1 <= 100 ) {
				bar6.setProgress(100);
				bar7.setProgress(100);
				bar8.setProgress(100);
				bar9.setProgress(100);
				bar10.setProgress((medeffect1-80) * 5);
			}
		} else {
			// With no effect value, shows 98%, matching bar 10 at (98-80)*5=90.
			tv_effect_manyi.setText("98%");
			bar6.setProgress(100);
			bar7.setProgress(100);
			bar8.setProgress(100);
			bar9.setProgress(100);
			bar10.setProgress(90);
		}
		// Ratings from 4.6 to 5.0 get the 荐 tag and 4.1 to 4.5 get 热. Anything else, including
		// values between the ranges such as 4.55, hides the tag.
		tv_xingji.setText(""+result.getAverage());//星星
		if (result.getAverage() >= 4.6 && result.getAverage() <= 5.0) {
			tv_xingj_t.setVisibility(View.VISIBLE);
			tv_xingj_t.setText("荐");
		} else if (result.getAverage() >= 4.1 && result.getAverage() <= 4.5) {
			tv_xingj_t.setVisibility(View.VISIBLE);
			tv_xingj_t.setText("热");
		} else {
			tv_xingj_t.setVisibility(View.GONE);
		}

	}

	//自己服务器的详情
	public void getDoctorDetail() {
		// Own-server profile, keyed by staffid plus the stored longitude and latitude. Success
		// needs code "0" and a non-null result; other replies are handled as in
		// getDoctorDetailNew.
		showProgressDialog();
		String longitude =sharedp.getLongitude();
		String latitude =sharedp.getLatitude();
		getNetWorkDate(
				RequestMaker.getInstance().getDoctorDetail(staffid,"1111",longitude,latitude,""),
				new HttpRequestAsyncTask.OnCompleteListener<DoctorDetailResponse>() {

					@Override
					public void onComplete(DoctorDetailResponse t ,String json) {
						dismissProgressDialog();
						if (t != null) {
							if (t.code.equals("0") && t.result!=null) {
								showDoctorDetail(t.result);
							}else{
								showToast(t.msg);
							}
						}else{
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


	//自己服务器的详情
	protected void showDoctorDetail(DoctorDetailBean result) {//医生的所有信息

		// Unlike showDoctorDetailNew, the avatar goes through RoundBitmapUtil and the title
		// through setTitle.
		if(result.head!=null)
			RoundBitmapUtil.getInstance().displayImage(result.head, iv_picture, this);//头像
		tv_doctor_name.setText(result.name);
		setTitle(result.name+"医生工作室");
		if(StringUtil.isNotNull(result.workdate)){
			// workdate is parsed with Integer.parseInt and no fallback, so it must be a
			// whole-number string. The five-year bucketing matches showDoctorDetailNew.
			int i = Integer.parseInt(result.workdate);//从业年限
			if (i / 5 > 0) {
				if (i >= i / 5 * 5) {
					if (i >= 50) {
						tv_doctor_year.setText("从业50年以上");
					} else {
						tv_doctor_year.setText("从业" + (i / 5) * 5 + "年以上");
					}
				}
			} else {
				tv_doctor_year.setText("从业5年内");
			}
		}else{
			tv_doctor_year.setText("");
		}
		if(result.hospital!=null){
			tv_doctor_hospital.setText(result.hospital);
		}else{
			tv_doctor_hospital.setText("");
		}
		// Stores the hospital name as the default booking place. Address callbacks later overwrite
		// it.
		this.hospitalName= result.hospital;//得到坐诊地址
		String str="";//得到科室

		// Joins at most the first three departments with spaces, so [A, B, C, D] shows "A B C".
		// When depts is null, the room label keeps its earlier text.
		if(result.depts!=null){
			for (int j = 0; j < result.depts.size(); j++) {
				if(j==0){
					str=str+ result.depts.get(j);
				}
				if(j==1){
					str=str+" "+  result.depts.get(j);
				}
				if(j==2){
					str=str+" "+  result.depts.get(j);
				}
			}
			tv_doctor_room.setText(str);
		}
		//服务态度，服务效果
		if (result.attitudetype!=null) {
			attitudetype = result.attitudetype;
			try {
				attitudetype1 = (int) Double.parseDouble(attitudetype);
			} catch (NumberFormatException e) {
				attitudetype1 = 0;
			}
			tv_taidu_manyi.setText(attitudetype+"%");
			if (attitudetype1 <= 20) {
				bar1.setProgress(attitudetype1 * 5);
				bar2.setProgress(0);
				bar3.setProgress(0);
				bar4.setProgress(0);
				bar5.setProgress(0);
			} else if (attitudetype1 > 20 && attitudetype1 <= 40  ) {
				bar1.setProgress(100);
				bar2.setProgress((attitudetype1-20) * 5);
				bar3.setProgress(0);
				bar4.setProgress(0);
				bar5.setProgress(0);
			} else if (attitudetype1 > 40 && attitudetype1 <= 60 ) {
				bar1.setProgress(100);
				bar2.setProgress(100);
				bar3.setProgress((attitudetype1-40) * 5);
				bar4.setProgress(0);
				bar5.setProgress(0);
			} else if (attitudetype1 > 60 && attitudetype1 <= 80 ) {
				bar1.setProgress(100);
				bar2.setProgress(100);
				bar3.setProgress(100);
				bar4.setProgress((attitudetype1-60) * 5);
				bar5.setProgress(0);
			} else if (attitudetype1 > 80 && attitudetype1 <= 100 ) {
				bar1.setProgress(100);
				bar2.setProgress(100);
				bar3.setProgress(100);
				bar4.setProgress(100);
				bar5.setProgress((attitudetype1-80) * 5);
			}
		} else {
			tv_taidu_manyi.setText("99%");
			bar1.setProgress(100);
			bar2.setProgress(100);
			bar3.setProgress(100);
			bar4.setProgress(100);
			bar5.setProgress(95);
		}

		// Same effect bar scheme, including the 98% fallback.
		if(result.medeffect !=null){
			medeffect = result.medeffect;
			try {
				medeffect1 = (int) Double.parseDouble(medeffect);
			} catch (NumberFormatException e) {
				medeffect1 = 0;
			}
			tv_effect_manyi.setText(medeffect+"%");
			if (medeffect1 <= 20) {
				bar6.setProgress(medeffect1 * 5);
				bar7.setProgress(0);
				bar8.setProgress(0);
				bar9.setProgress(0);
				bar10.setProgress(0);
			} else if (medeffect1 > 20 && medeffect1 <= 40  ) {
				bar6.setProgress(100);
				bar7.setProgress((medeffect1-20) * 5);
				bar8.setProgress(0);
				bar9.setProgress(0);
				bar10.setProgress(0);
			} else if (medeffect1 > 40 && medeffect1 <= 60 ) {
				bar6.setProgress(100);
				bar7.setProgress(100);
				bar8.setProgress((medeffect1-40) * 5);
				bar9.setProgress(0);
				bar10.setProgress(0);
			} else if (medeffect1 > 60 && medeffect1 <= 80 ) {
				bar6.setProgress(100);
				bar7.setProgress(100);
				bar8.setProgress(100);
				bar9.setProgress((medeffect1-60) * 5);
				bar10.setProgress(0);
			} else if (medeffect1 > 80 && medeffect1 <= 100 ) {
				bar6.setProgress(100);
				bar7.setProgress(100);
				bar8.setProgress(100);
				bar9.setProgress(100);
				bar10.setProgress((medeffect1-80) * 5);
			}
		} else {
			tv_effect_manyi.setText("98%");
			bar6.setProgress(100);
			bar7.setProgress(100);
			bar8.setProgress(100);
			bar9.setProgress(100);
			bar10.setProgress(90);
		}

		if(result.prof!=null){
			// The profession code is turned into a display title by SelectDoctorNameUtils.
			tv_doctor_type.setText(SelectDoctorNameUtils.selectZhiWei(result.prof));
		}else{
			tv_doctor_type.setText("");
		}
		tv_xingji.setText(""+result.average);//星星
		if (result.average >= 4.6 && result.average <= 5.0) {
			tv_xingj_t.setVisibility(View.VISIBLE);
			tv_xingj_t.setText("荐");
		} else if (result.average >= 4.1 && result.average <= 4.5) {
			tv_xingj_t.setVisibility(View.VISIBLE);
			tv_xingj_t.setText("热");
		} else {
			tv_xingj_t.setVisibility(View.GONE);
		}

	}

	/**
	 * Loads the doctor's booking places: by doctorphone when usertype is "0", otherwise by
	 * staffid. A non-empty list gets a fresh adapter. An empty list shows the empty panel and
	 * hides the place panel. A null response changes nothing.
	 */
	private void initData(String usertype1) {
		showProgressDialog();
		if(usertype1!=null && usertype1.equals("0")){//根据是否是互联网医院
			getNetWorkDate(RequestMaker.getInstance().getWorkHomeAddressClinic(doctorphone),new HttpRequestAsyncTask.OnCompleteListener<DoctorWorkHomeAddressResponse>() {
				@Override
				public void onComplete(DoctorWorkHomeAddressResponse result, String json) {
					dismissProgressDialog();
					if (result != null) {
						if (result.bookList!=null) {
							listAddress = result.bookList;
						}

						if (ListUtils.getInstance().isListNotNull(listAddress)) {
							adapter = new DoctorWorkHomeAddressAdapter(listAddress,usertype,mContext);
							adapter.notifyDataSetChanged();
							listView.setAdapter(adapter);
							// The adapter reports the chosen clinic id, hospital and user type.
							// They are stored in fields before loadData runs, because the popup
							// opened from there reads hospitalName and isShowFlag.
							adapter.onIsShowing((s,hospital,userType) -> {
								isShowFlag =s;
								hospitalName=hospital;
								usertypenew = userType;
								if (!isShowFlag.equals("0")) {
									loadData(""+isShowFlag,usertypenew);
								}
							});
						}else {
							empty.setVisibility(View.VISIBLE);
							address.setVisibility(View.GONE);
						}
					}
				}
				@Override
				public void onError() {
					dismissProgressDialog();
				}
			});
		}else{
			// Own-server branch with the same handling as the one above, keyed by staffid.
			getNetWorkDate(RequestMaker.getInstance().getWorkHomeAddress(staffid),new HttpRequestAsyncTask.OnCompleteListener<DoctorWorkHomeAddressResponse>() {
				@Override
				public void onComplete(DoctorWorkHomeAddressResponse result, String json) {
					dismissProgressDialog();
					if (result != null) {
						if (result.bookList!=null) {
							listAddress = result.bookList;
						}
						if (ListUtils.getInstance().isListNotNull(listAddress)) {
							adapter = new DoctorWorkHomeAddressAdapter(listAddress,usertype,mContext);
							adapter.notifyDataSetChanged();
							listView.setAdapter(adapter);
							adapter.onIsShowing((s,hospital,userType) -> {
								isShowFlag =s;
								usertypenew = userType;
								hospitalName =hospital;
								if (!isShowFlag.equals("0")) {
									loadData(""+isShowFlag,usertypenew);
								}
							});
						}else {
							empty.setVisibility(View.VISIBLE);
							address.setVisibility(View.GONE);
						}
					}
				}

				@Override
				public void onError() {
					dismissProgressDialog();
				}
			});
		}
	}

	/**
	 * Requests the bookable dates for clinic s on setdate. A null date list shows a toast but
	 * keeps the earlier listDate. With dates present, a logged-in user gets the place popup,
	 * unless one is already showing. A logged-out user is sent to WeiXinLoginActivity.
	 */
	private void loadData(String s,String usertypenew) {//多科室时，得到一个弹窗
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getWorkHomeTime(staffid,setdate,s),new HttpRequestAsyncTask.OnCompleteListener<DoctorWorkHomeTimeResponse>() {

			@Override
			public void onComplete(DoctorWorkHomeTimeResponse result, String json) {
				dismissProgressDialog();

				if (result != null) {
					if (result.doctorWorkHomeTimeBean!=null) {
						if (result.doctorWorkHomeTimeBean.doctorDateList!=null) {
							listDate = result.doctorWorkHomeTimeBean.doctorDateList;
						}else{
							showToast("该时间段预约的时间已过,请重新选择!");
						}
						if(ListUtils.getInstance().isListNotNull(listDate)){
							// Set before the popup is built, because the popup's initview
							// immediately loads the time slots for this first date.
							bookdateForPoPWin = listDate.get(0).setdate;
							if(SoftApplication.softApplication.getUserInfo()!=null){
								if(ListUtils.getInstance().isListNotNull(listDate)
										&& (popupWindowForAddress == null || !popupWindowForAddress.isShowing())) {
									// isShowFlag becomes the popup's own clinicid field, which
									// hides the activity's clinicid inside the popup.
									popupWindowForAddress = new PopupWindowForAddress(DoctorWorkHomeActivity.this,isShowFlag,usertypenew);
									popupWindowForAddress.setFocusable(true);
									if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
										popupWindowForAddress.showAtLocation((View) findViewById(R.id.activity_doctor_workHome), Gravity.BOTTOM, 0, 0);
									} else {
										popupWindowForAddress.showAtLocation((View) findViewById(R.id.activity_doctor_workHome), Gravity.BOTTOM, 0, 0);
									}
									// The popup darkens the activity window at 50% alpha while
									// shown, and its dismiss listener restores it.
									popupWindowForAddress.update();
								}
							}else{
								Intent intent = new Intent().setClass(DoctorWorkHomeActivity.this, WeiXinLoginActivity.class);
								startActivity(intent);
							}
						}
					}else{
						showToast("该时间段预约的时间已过,请重新选择!");
					}
				}else{
					showToast("服务器异常");
				}
			}

			@Override
			public void onError() {
				dismissProgressDialog();
			}
		});
	}

	/**
	 * Bottom sheet for the place flow: a one-row horizontal date strip, a time slot grid and a fee
	 * row. Its selection fields (productroomid, feeString) start from the first slot returned by
	 * loadData2.
	 */
	class PopupWindowForAddress extends NPopupWindow {
		private View popView;
		private Context context;
		private GridViewForScrollView gridViewForScrollView;
		private ImageView imageView_back;
		private GridView myHorizontalGirdView;
		private TextView textView_over,textView_price;
		private LinearLayout ll_fee;

		private String feeString,usertypenew;
		private String productroomid;
		private String clinicid;

		/**
		 * initPopdata binds the popup views before initview configures them. Reversing the two
		 * calls would leave the views null in initview.
		 */
		public PopupWindowForAddress(final Activity mContext,String s,String usertypenew) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			popView = inflater.inflate(R.layout.popupwin_doctorworkhome, null);
			context = mContext;
			clinicid = s;
			this.usertypenew = usertypenew;
			initPopdata();
			initview();
		}

		private void initview() {
			this.setContentView(popView);
			this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			this.setFocusable(true);
			this.setOutsideTouchable(true);
			// The literal is octal zero, i.e. a fully transparent color, so only the popup's own
			// layout is drawn.
			ColorDrawable dw = new ColorDrawable(0000000000);
			this.setBackgroundDrawable(dw);
			backgroundAlpha(DoctorWorkHomeActivity.this, 0.5f);
			this.setOnDismissListener(new poponDismissListener());

			// Requests slots for the first date right away. The adapters below are set up before
			// the response arrives.
			loadData2(""+clinicid,bookdateForPoPWin);
			// Makes the grid exactly size columns wide so all dates stay on one row. Each column
			// is 104dp in the width sum and 100dp as the column width, with 5px spacing. For 7
			// dates at density 2 the grid is 7*104*2=1456px wide with 200px columns.
			int columnWidth = 104;
			int size = listDate.size();
			//保证图片的个数,和控件的布局
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
			float density = dm.density;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (size * columnWidth * density), LinearLayout.LayoutParams.MATCH_PARENT);
			myHorizontalGirdView.setLayoutParams(params);
			myHorizontalGirdView.setColumnWidth((int) (100 * density));
			myHorizontalGirdView.setHorizontalSpacing(5);
			myHorizontalGirdView.setStretchMode(GridView.NO_STRETCH);
			myHorizontalGirdView.setNumColumns(size);

			dateAdapter = new DoctorWorkHomeDateAdapter(mContext, listDate);
			dateAdapter.notifyDataSetChanged();
			myHorizontalGirdView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
			myHorizontalGirdView.setAdapter(dateAdapter);
			// Defaults the weekday to the first date. Date clicks update it.
			week = listDate.get(0).date; // 赋值星期几
			// Marks the clicked date, takes its roomid as a provisional product id and reloads the
			// slots for that date. The fee check below runs before that reload returns, so it
			// reads the previous date's listTime. The reload's handler then sets the fee row for
			// the new first slot.
			myHorizontalGirdView.setOnItemClickListener((parent, view, position, id) -> {
				dateAdapter.setChosePosition(position);
				productroomid = "" + listDate.get(position).roomid;
				dateAdapter.notifyDataSetChanged();
				bookdateForPoPWin = listDate.get(position).setdate;
				loadData2("" + clinicid,bookdateForPoPWin);
				week = listDate.get(position).date;

				if(listTime.size()>0){
					if(listTime.get(0).fee>0){
						ll_fee.setVisibility(View.VISIBLE);
						textView_price.setText(""+listTime.get(0).fee);
					}
				}else{
					ll_fee.setVisibility(View.GONE);
				}
			});
			// A slot click overrides productroomid with the slot id and records its fee and begin
			// time. The fee row shows only for fees above zero.
			gridViewForScrollView.setOnItemClickListener((parent, view, position, id) -> {
				timeAdapter.setChosePosition(position);

				if(listTime.get(position).fee>0){
					ll_fee.setVisibility(View.VISIBLE);
					textView_price.setText(""+listTime.get(position).fee);
				}else{
					ll_fee.setVisibility(View.GONE);
				}
				timeAdapter.notifyDataSetChanged();
				feeString = ""+listTime.get(position).fee;
				productroomid = "" + listTime.get(position).id;
				choseTime  = listTime.get(position).begintime;
			});
			// Opens the order screen with the current selection. Values joined with "" turn a null
			// field into the text "null". isClinic is 1, and usertypenew passes on the user type
			// reported by the address adapter.
			textView_over.setOnClickListener(v -> {
				Intent intent = new Intent()
						.setClass(DoctorWorkHomeActivity.this, OrderDocActivity.class);
				intent.putExtra("productroomid",""+productroomid);
				intent.putExtra("hospitalName", ""+hospitalName);
				intent.putExtra("clinicid", ""+clinicid);
				intent.putExtra("week", week);
				intent.putExtra("staffid", ""+staffid);
				intent.putExtra("setdate", ""+setdate);
				intent.putExtra("clinicid", ""+clinicid);
				intent.putExtra("bookdate", ""+bookdateForPoPWin);
				intent.putExtra("feeString", ""+feeString);
				intent.putExtra("choseTime", ""+choseTime);
				intent.putExtra("isClinic",1);
				intent.putExtra("usertype",usertypenew);
				startActivity(intent);
			});
			imageView_back.setOnClickListener(v -> dismiss());
		}

		private void initPopdata() {
			textView_price = (TextView)popView.findViewById(R.id.popWin_doctorWorkHome_price);
			textView_over = (TextView)popView.findViewById(R.id.textView_popWin_doctorWorkHome);
			myHorizontalGirdView = (GridView)popView.findViewById(R.id.girdView_horizontal_workHome);
			gridViewForScrollView = (GridViewForScrollView)popView.findViewById(R.id.gridView_popWin_doctorWorkHome);
			imageView_back = (ImageView)popView.findViewById(R.id.iamgeView_popWind_doctorWorkHome);
			ll_fee = (LinearLayout)popView.findViewById(R.id.ll_fee);
		}

		/**
		 * Fetches slots for clinic s on date. A non-null slot list replaces listTime and gets a
		 * new adapter; clearing the old adapter first drops its selection state. The first slot
		 * then becomes the default fee, product id and begin time. A null time list leaves
		 * everything as it was.
		 */
		private void loadData2(String s,String date) {
			showProgressDialog();
			Request workHomeTime = RequestMaker.getInstance().getWorkHomeTime(staffid, date, s);
			getNetWorkDate(workHomeTime,new HttpRequestAsyncTask.OnCompleteListener<DoctorWorkHomeTimeResponse>() {
				@Override
				public void onComplete(DoctorWorkHomeTimeResponse result, String json) {
					dismissProgressDialog();
					if (result != null) {
						if(result.doctorWorkHomeTimeBean!=null){
							if (result.doctorWorkHomeTimeBean.doctorTimeList!=null) {//得到时间段
								listTime = result.doctorWorkHomeTimeBean.doctorTimeList;
								// The adapter is cleared before the new one is set, so no view
								// keeps the old list.
								gridViewForScrollView.setAdapter(null);
								timeAdapter = new DoctorWorkHomeTimeAdapter(mContext, listTime);
								timeAdapter.notifyDataSetChanged();
								gridViewForScrollView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);// 点击一次就把其余都不选中,只选中当前点击的
								gridViewForScrollView.setAdapter(timeAdapter);
								if (ListUtils.getInstance().isListNotNull(listTime)) {
									if(listTime.get(0).fee>0){
										ll_fee.setVisibility(View.VISIBLE);
										textView_price.setText(""+listTime.get(0).fee);
									}else{
										ll_fee.setVisibility(View.GONE);
									}
									feeString = ""+listTime.get(0).fee;
									productroomid = "" + listTime.get(0).id;
									choseTime  = ""+listTime.get(0).begintime;
								}
							}
						}else{
							showToast("该时间段预约的时间已过,请重新选择!");
						}
					}else{
						showToast("该时间段预约的时间已过,请重新选择!");
					}
				}
				@Override
				public void onError() {
					dismissProgressDialog();
				}
			});
		}

		/**
		 * Sets the host window's alpha with FLAG_DIM_BEHIND: 0.5 while the popup is open, 1 on
		 * dismiss.
		 */
		void backgroundAlpha(Activity context, float bgAlpha) {
			final WindowManager.LayoutParams lp =  context.getWindow().getAttributes();
			lp.alpha = bgAlpha;
			context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			context.getWindow().setAttributes(lp);
		}

		class poponDismissListener implements PopupWindow.OnDismissListener {
			@Override
			public void onDismiss() {
				backgroundAlpha(DoctorWorkHomeActivity.this, 1f);
			}
		}
	}

	/**
	 * Links the calendar grid and the month buttons to the network calls. It keeps no state of its
	 * own and writes the activity fields.
	 */
	private class CalendarNeedInter {
		void onDayChoose(int year, int mouth, int day,String detailid) {
			// Zero-pads month and day, so year Y, month 3, day 7 becomes "Y-03-07". chooseMonth is
			// not padded.
			String s = "" + year + "-" + (mouth < 10 ? "0"+mouth: mouth) + "-" + (day < 10 ? "0" + day: day);
			chooseDay = s;
			chooseMonth = "" + year + "-" + mouth;
			//点击每月中的每天,就会有新的数据更新时间段中,先调取接口

			try {
				// Updating setzhongwenDate also changes the setdate that the next onResume
				// derives. If parsing fails, the old display date and weekday stay, but
				// orderAddress still runs.
				setzhongwenDate = setzhongwenDatef.format(new SimpleDateFormat("yyyy-MM-dd").parse(chooseDay));
				week = DateUtil.getWeek(new SimpleDateFormat("yyyy-MM-dd").parse(chooseDay));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			orderAddress(chooseDay);
		}
		void onCalendarPagerChange(int year, int mouth,final Date date) {
			// Pads months 1 to 9 with a leading zero, so 3 gives "Y-03" and 11 gives "Y-11",
			// matching the yyyy-MM key used in onResume.
			if(mouth!=10&&mouth!=11&&mouth!=12){
				String dateString = ""+year+"-0"+mouth;
				getCalendar(dateString,staffid, date);
			}else{
				String dateString = ""+year+"-"+mouth;
				getCalendar(dateString,staffid, date);
			}
		}
	}

	/**
	 * 查询医生某月可预约的日期
	 */
	private void getCalendar(String datestr,String staffid,final Date changedate) {
		if(usertype!=null) {
			showProgressDialog();
			if(usertype.equals("0")){
				if(doctorphone!=null){
					request = RequestMaker.getInstance().getWorkHomeCalendarNewType(doctorphone, datestr);
				}
			}else{
				request = RequestMaker.getInstance().getWorkHomeCalendar(staffid, datestr);
			}
			getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<DoctorWorkHomeCalendarResponse>() {
				@Override
				public void onComplete(DoctorWorkHomeCalendarResponse result, String json) {
					dismissProgressDialog();
					Log.i("workhome","=======按月份来的,和其他不一致，注意 获取日期中可预约的日期===========");
					// calendarList is replaced only by a non-null list. Any non-error reply still
					// calls refresh, so the new month is drawn even when the list is null. onError
					// skips refresh, leaving the grid hidden and the spinner visible after a month
					// change.
					if (result != null && result.doctorCalendarList != null) {
						calendarList = result.doctorCalendarList;
					}
					refresh(new CalendarForWorkHome(changedate ,calendarList,chooseDay));
				}
				@Override
				public void onError() {
					dismissProgressDialog();
				}
			});
		}
	}

	/**
	 * 点击日期后 ，展示出地址数据，和预约时间
	 */
	private void orderAddress(String chooseDay) {//点击新的日期,开始取数据
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getWorkHomeCalendarAddress(staffid, chooseDay),new HttpRequestAsyncTask.OnCompleteListener<DoctorWorkHomeCalendarAddressResponse>() {
			@Override
			public void onComplete(DoctorWorkHomeCalendarAddressResponse result, String json) {
				dismissProgressDialog();
				if (result != null) {
					linearLayout_calendar_address.setVisibility(View.VISIBLE);
					calendarAddressList = result.doctorClinicList;
					//日历中弹窗第一步的adapter,选地点
					doctorWorkHomeCalendarAddressAdapter = new DoctorWorkHomeCalendarAddressAdapter(mContext, calendarAddressList);
					doctorWorkHomeCalendarAddressAdapter.notifyDataSetChanged();
					listView_calendar_address.setAdapter(doctorWorkHomeCalendarAddressAdapter);
					doctorWorkHomeCalendarAddressAdapter.setShowTime((date, clinicid,hosName) -> {
							// Writes the activity field, not the parameter. PopupWindowForTime
							// sends this value as "clinicid".
							DoctorWorkHomeActivity.this.clinicid = clinicid;
							bookdate1 = date;
							hospitalName = hosName;
							orderTime(date,clinicid);
					});
				}
			}
			@Override
			public void onError() {
				dismissProgressDialog();
			}
		});
	}

	/**
	 * Loads the slots for the chosen date and clinic. The list must be assigned before
	 * PopupWindowForTime is built, because the popup reads it in its constructor. A null slot list
	 * does nothing. A logged-out user gets a toast and the login screen.
	 */
	private void orderTime(String data,String clinicid) {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getWorkHomeCalendarTime(staffid, data,clinicid),new HttpRequestAsyncTask.OnCompleteListener<DoctorWorkHomeCalendarTimeResponse>() {
			@Override
			public void onComplete(DoctorWorkHomeCalendarTimeResponse result, String json) {
				dismissProgressDialog();
				if (result != null) {
					if(result.doctorTimeList!=null){
						calendarTimeList = result.doctorTimeList;//得到选择时间的数据,名称是doctorTimeList
							doctorWorkHomeCalendarTimeAdapter = new DoctorWorkHomeCalendarTimeAdapter(calendarTimeList,mContext);
							doctorWorkHomeCalendarTimeAdapter.notifyDataSetChanged();
							if(SoftApplication.softApplication.getUserInfo()!=null){
								//显示popWindow
								popupWindowForTime = new PopupWindowForTime(DoctorWorkHomeActivity.this);
								popupWindowForTime.setFocusable(true);
								if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
									popupWindowForTime.showAtLocation((View) findViewById(R.id.activity_doctor_workHome), Gravity.BOTTOM, 0, 0);
								} else {
									popupWindowForTime.showAtLocation((View) findViewById(R.id.activity_doctor_workHome), Gravity.BOTTOM, 0, 0);
								}
								popupWindowForTime.update();
							}else{
								showToast("用户未登录，请先登录");
								Intent intent = new Intent().setClass(DoctorWorkHomeActivity.this, WeiXinLoginActivity.class);
								startActivity(intent);
							}
						}
				}else{
					showToast("该时间段预约的时间已过,请重新选择!");
				}
			}
			@Override
			public void onError() {
				dismissProgressDialog();
			}
		});
	}

	//日历中 选择 时间的弹窗
	class PopupWindowForTime extends NPopupWindow {
		private View popView;
		private Context context;
		private GridViewForScrollView gridView_calendar_time;
		private TextView textView_calendar_fee,tv_go;
		private LinearLayout ll_fee;
		private ImageView imagView_calendar_time ;

		private String feeString;
		private String productroomid;

		/**
		 * Binds the views first, then fills them. The second step needs the views from the first.
		 */
		public PopupWindowForTime(Activity mContext) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			popView = inflater.inflate(R.layout.popupwin_doctorworkhome_time, null);
			context = mContext;
			initPopTimeView();
			initPopTimeData();
		}

		private void initPopTimeData() {
			this.setContentView(popView);
			this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			this.setFocusable(true);
			this.setOutsideTouchable(true);
			ColorDrawable dw = new ColorDrawable(0000000000);
			this.setBackgroundDrawable(dw);
			backgroundAlpha(DoctorWorkHomeActivity.this, 0.5f);
			this.setOnDismissListener(new poponDismissListener());
			//点击地址之后

			if(ListUtils.getInstance().isListNotNull(calendarTimeList)){
				feeString = ""+calendarTimeList.get(0).fee;
				productroomid = "" + calendarTimeList.get(0).id;
				choseTime = ""+calendarTimeList.get(0).begintime;
				if(calendarTimeList.get(0).fee>0){
					ll_fee.setVisibility(View.VISIBLE);
					textView_calendar_fee.setText(""+calendarTimeList.get(0).fee);
				}else{
					ll_fee.setVisibility(View.GONE);
				}
			}
			// Builds its own adapter over calendarTimeList and replaces the one orderTime created.
			doctorWorkHomeCalendarTimeAdapter = new DoctorWorkHomeCalendarTimeAdapter(calendarTimeList,mContext);
			doctorWorkHomeCalendarTimeAdapter.notifyDataSetChanged();

			gridView_calendar_time.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
			gridView_calendar_time.setAdapter(doctorWorkHomeCalendarTimeAdapter);
			// A slot click updates the highlight, the fee row, the product id, the begin time and
			// the fee string for the go button.
			gridView_calendar_time.setOnItemClickListener((parent, view, position, id) -> {
					doctorWorkHomeCalendarTimeAdapter.setChosePosition(position);
					doctorWorkHomeCalendarTimeAdapter.notifyDataSetChanged();
					if(calendarTimeList.get(position).fee>0){
						ll_fee.setVisibility(View.VISIBLE);
						textView_calendar_fee.setText(""+calendarTimeList.get(position).fee);
					}else{
						ll_fee.setVisibility(View.GONE);
					}
					productroomid = "" + calendarTimeList.get(position).id;
				 	choseTime = ""+calendarTimeList.get(position).begintime;
					feeString = ""+calendarTimeList.get(position).fee;
			});

			imagView_calendar_time.setOnClickListener(v -> dismiss());

			// Unlike the place flow, several extras are passed without "" joining, so they can be
			// null, and no usertype extra is sent.
			tv_go.setOnClickListener(v ->{
				Intent intent = new Intent().setClass(DoctorWorkHomeActivity.this, OrderDocActivity.class);
				intent.putExtra("productroomid",productroomid);
				intent.putExtra("hospitalName", hospitalName);
				intent.putExtra("clinicid", clinicid);
				intent.putExtra("week", week);
				intent.putExtra("staffid", staffid);
				intent.putExtra("feeString", feeString);
				intent.putExtra("setdate", ""+setdate);
				intent.putExtra("bookdate", ""+bookdate1);
				intent.putExtra("choseTime", ""+choseTime);
				intent.putExtra("isClinic",1);
				startActivity(intent);
			});
		}

		private void initPopTimeView() {
			 gridView_calendar_time= (GridViewForScrollView)popView.findViewById(R.id.gridView_doctorWorkHome_time);
			 textView_calendar_fee = (TextView)popView.findViewById(R.id.tv_doctorWorkHome_fee);
			imagView_calendar_time = (ImageView) popView.findViewById(R.id.iamgeView_doctorWorkHome_time);
			tv_go = (TextView)popView.findViewById(R.id.tv_doctorWorkHome_go);
			ll_fee = (LinearLayout)popView.findViewById(R.id.ll_feee);

		}

		void backgroundAlpha(Activity context, float bgAlpha) {
			final WindowManager.LayoutParams lp = context.getWindow().getAttributes();
			lp.alpha = bgAlpha;
			context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			context.getWindow().setAttributes(lp);
		}

		class poponDismissListener implements PopupWindow.OnDismissListener {
			@Override
			public void onDismiss() {
				backgroundAlpha(DoctorWorkHomeActivity.this, 1f);
			}
		}
	}
	//无可预约时间时的意向预约弹窗
	class PopupWindowForEmpty extends NPopupWindow {
		private View popViewEmpty;
		private Context context;
		ClinicBean clinicBean;

		private ClearEditText empty_describe,empty_name,empty_number;//症状描述
		private TextView textView_one,textView_two,textView_empty_go;//一周,两周
		private TextView popwin_workhome_empty_clinic;//点击出选择科室
		private String clinicIdForEmpty;//获取clinicid

		/**
		 * Matches the default selection of the one week button, so submitting without touching
		 * either button sends one week.
		 */
		private String empty_choseTimeString="一周内";
		HospitalNameListAdapter hospitalNameListAdapter;  //诊室列表
		private List<ClinicBean> clinicList = new ArrayList<ClinicBean>();

		private String emptyName,emptyNub,emptyClinic,emptyDescribe;

		public PopupWindowForEmpty(Activity mContext) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			popViewEmpty = inflater.inflate(R.layout.popwin_workhome_empty, null);
			context = mContext;
			initPopEmptyData();
			initPopEmptyView();
		}

		private void initPopEmptyView() {
			this.setContentView(popViewEmpty);
			this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			this.setFocusable(true);
			this.setOutsideTouchable(true);
			// Reads the logged-in account. onClickEvent builds this popup only after checking that
			// user info is present.
			String accountid = SoftApplication.softApplication.getUserInfo().accountid;
				// Each period button stores its period text and swaps the chosen and plain
				// backgrounds between the two buttons.
				textView_one.setOnClickListener(v -> {
					empty_choseTimeString = "一周内";
					Drawable drawable = DoctorWorkHomeActivity.this.mContext.getResources().getDrawable(R.drawable.a_a_a_for_workhome_choose);
					Drawable drawable2 = DoctorWorkHomeActivity.this.mContext.getResources().getDrawable(R.drawable.a_a_a_for_workhome);
					textView_two.setBackgroundDrawable(drawable2);
					textView_one.setBackgroundDrawable(drawable);
				});
				textView_two.setOnClickListener(v -> {
					empty_choseTimeString ="两周内";
					Drawable drawable = DoctorWorkHomeActivity.this.mContext.getResources().getDrawable(R.drawable.a_a_a_for_workhome_choose);
					Drawable drawable2 = DoctorWorkHomeActivity.this.mContext.getResources().getDrawable(R.drawable.a_a_a_for_workhome);
					textView_two.setBackgroundDrawable(drawable);
					textView_one.setBackgroundDrawable(drawable2);
				});
			//科室
			popwin_workhome_empty_clinic.setOnClickListener(v ->{
				initEmptyData();
			});
			String name = softApplication.getUserInfo().name;
			String mobile = softApplication.getUserInfo().mobile;
			// The name field falls back to the mobile number when the account has no name.
			if(name==null || "".equals(name)){
				name = mobile;
			}
			empty_name.setText(name);
			empty_number.setText(mobile);
			// Checks name, phone, clinic label and description in that order, and shows a toast
			// for the first empty one. The clinic id sent is the one stored by the picker dialog.
			textView_empty_go.setOnClickListener(v ->{//最后提交
				 emptyName = empty_name.getText().toString();
				 emptyNub = empty_number.getText().toString();
				 emptyClinic =popwin_workhome_empty_clinic.getText().toString();
				 emptyDescribe =empty_describe.getText().toString();
				if(StringUtil.isNullOrEmpty(emptyName)){
					showToast("请输入姓名");
				}else if(StringUtil.isNullOrEmpty(emptyNub)){
					showToast("请输入电话");
				}else if(StringUtil.isNullOrEmpty(emptyClinic)){
					showToast("请选择诊室");
				}else if(StringUtil.isNullOrEmpty(emptyDescribe)){
					showToast("请输入症状描述");
				}else{
					getReturnDetail(clinicIdForEmpty,staffid,accountid,emptyNub,emptyDescribe,empty_choseTimeString,emptyName);
				}
			});
		}

		//显示可选诊室的对话框
		void showTimeSelectDialog(int intentionType,List<ClinicBean> clinicList){
			LayoutInflater inflater = LayoutInflater.from(DoctorWorkHomeActivity.this);
			View view = inflater.inflate(R.layout.dialog_servicetime_info, null);
			final Dialog dialog = new Dialog(DoctorWorkHomeActivity.this, R.style.dialog);
			dialog.setContentView(view);

			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = (getResources().getDisplayMetrics().widthPixels) * 4 / 5;
			lp.height = (getResources().getDisplayMetrics().heightPixels) * 2 / 5;
			dialogWindow.setAttributes(lp);
			dialogWindow.setGravity(Gravity.CENTER);

			ListView ll_dialog_servicetime = (ListView)view.findViewById(R.id.lv_dialog_servicetime);
			hospitalNameListAdapter = new HospitalNameListAdapter(DoctorWorkHomeActivity.this,clinicList);
			ll_dialog_servicetime.setAdapter(hospitalNameListAdapter);

			dialog.show();

			ll_dialog_servicetime.setOnItemClickListener((parent, view12, position, id) -> {
					clinicBean = (ClinicBean) parent.getAdapter().getItem(position);
					popwin_workhome_empty_clinic.setText(clinicBean.name);
					clinicIdForEmpty = ""+clinicBean.clinicid;
					dialog.dismiss();
			});
		}

		/**
		 * Opens the picker only when the reply carries a non-null clinic list. Otherwise it just
		 * hides the progress dialog.
		 */
		private void initEmptyData() {
			showProgressDialog();
			Request detailByIntention = RequestMaker.getInstance().getDetailByIntention();

			getNetWorkDate(detailByIntention,new HttpRequestAsyncTask.OnCompleteListener<DoctorWorkHomeDetailByIntentionTimeResponse>() {
				@Override
				public void onComplete(DoctorWorkHomeDetailByIntentionTimeResponse result, String json) {
					dismissProgressDialog();
					if (result != null) {
						if (result.data!=null && result.data.clinic!=null) {
							clinicList = result.data.clinic;
							showTimeSelectDialog(1,clinicList);
						}
					}
				}
				@Override
				public void onError() {
					dismissProgressDialog();
				}
			});
		}

		//意向预约提问
		public void getReturnDetail(String clinicid,String doctorid,String accountid,String moblie,String comment,String intentiontime,String name) {
			showProgressDialog();
			Request detailByIntentionAnswer = RequestMaker.getInstance().getDetailByIntentionAnswer(clinicid,doctorid, accountid,moblie,comment,intentiontime,name);
			// Uses BaseActivity.OnNetWorkComplete, whose callbacks are onComplete with the parsed
			// response only and onNetError.
			getNetWorkDate(detailByIntentionAnswer,new BaseActivity.OnNetWorkComplete< DoctorWorkHomeDetailIntentionTimeResponse>() {
				@Override
				public void onComplete(DoctorWorkHomeDetailIntentionTimeResponse detailIntentionTimeResponse) {
					dismissProgressDialog();
					if(detailIntentionTimeResponse.status.equals("0")){
						if(popupWindowForEmpty != null && popupWindowForEmpty.isShowing()) {
							popupWindowForEmpty.dismiss();
						}
						Intent intent = new Intent().setClass(DoctorWorkHomeActivity.this, YuYueOkActivity.class);
						intent.putExtra("flag",20);//区分是哪里跳过去的
						startActivity(intent);
					}else{
						showToastLong(detailIntentionTimeResponse.message);
						if(popupWindowForEmpty != null && popupWindowForEmpty.isShowing()) {
							popupWindowForEmpty.dismiss();
						}
					}
				}
				@Override
				public void onNetError(String result) {
					dismissProgressDialog();
				}
			});
		}

		private void initPopEmptyData() {
			empty_name = (ClearEditText)popViewEmpty.findViewById(R.id.popwin_workhome_empty_name);
			empty_number = (ClearEditText)popViewEmpty.findViewById(R.id.popwin_workhome_empty_num);
			empty_describe = (ClearEditText)popViewEmpty.findViewById(R.id.popwin_workHome_empty_describe);
			textView_one = (TextView)popViewEmpty.findViewById(R.id.popwin_workhome_empty_one);
			textView_two = (TextView)popViewEmpty.findViewById(R.id.popwin_workhome_empty_two);
			textView_empty_go = (TextView)popViewEmpty.findViewById(R.id.tv_workHome_empty_go);
			popwin_workhome_empty_clinic = (TextView)popViewEmpty.findViewById(R.id.popwin_workhome_empty_clinic);
		}

	}

	@Override
	public void onClickEvent(View v) {
		// Handles the empty view and the two tabs. The place tab reloads the address list each
		// time it is tapped; the date tab only switches panels and styles.
		switch (v.getId()) {
			case R.id.tv_empty_workHome_order://去空的预约
				// The form reads user info in its constructor, so logged-out users are sent to
				// WeiXinLoginActivity instead.
				if(SoftApplication.softApplication.getUserInfo()!=null){
					popupWindowForEmpty = new PopupWindowForEmpty(DoctorWorkHomeActivity.this);
					popupWindowForEmpty.setFocusable(true);
					if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
						popupWindowForEmpty.showAtLocation((View) findViewById(R.id.activity_doctor_workHome), Gravity.BOTTOM, 0, 0);
					} else {
						popupWindowForEmpty.showAtLocation((View) findViewById(R.id.activity_doctor_workHome), Gravity.BOTTOM, 0, 0);
					}
					popupWindowForEmpty.update();
				}else{
					showToast("用户未登录，请先登录");
					Intent intent = new Intent().setClass(DoctorWorkHomeActivity.this, WeiXinLoginActivity.class);
					startActivity(intent);
				}
				break;

			case R.id.tv_address://点击地点预约
			case R.id.tv_addrsss1:
				iv_andidianyuyue.setVisibility(View.VISIBLE);
				iv_anriqiyuyue.setVisibility(View.INVISIBLE);

				tv_address.getPaint().setFakeBoldText(true);
				tv_time.getPaint().setFakeBoldText(false);
				tv_address.setTextColor(getResources().getColorStateList(R.color.nurser_curprice));
				tv_addrsss1.setTextColor(getResources().getColorStateList(R.color.nurser_curprice));

				tv_time.setTextColor(getResources().getColorStateList(R.color.tt));
				tv_time1.setTextColor(getResources().getColorStateList(R.color.tt));
				address.setVisibility(View.VISIBLE);
				serverTime.setVisibility(View.GONE);
				tv_yuyueriqi.setVisibility(View.GONE);
				empty.setVisibility(View.GONE);
				initData(usertype);
				break;
			case R.id.tv_time://点击日期预约
			case R.id.tv_time1:
				tv_address.getPaint().setFakeBoldText(false);
				tv_time.getPaint().setFakeBoldText(true);

				iv_andidianyuyue.setVisibility(View.INVISIBLE);
				iv_anriqiyuyue.setVisibility(View.VISIBLE);
				tv_time.setTextColor(getResources().getColorStateList(R.color.nurser_curprice));
				tv_time1.setTextColor(getResources().getColorStateList(R.color.nurser_curprice));
				tv_address.setTextColor(getResources().getColorStateList(R.color.tt));
				tv_addrsss1.setTextColor(getResources().getColorStateList(R.color.tt));

				address.setVisibility(View.GONE);
				serverTime.setVisibility(View.VISIBLE);
				tv_yuyueriqi.setVisibility(View.VISIBLE);
				empty.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	/**
	 * Called once a month request returns. Shows the grid again, hides the spinner and takes year
	 * and month from the built calendar. day is set only when that month contains today, otherwise
	 * it keeps its earlier value. The header shows year年month月.
	 */
	public void refresh(CalendarForWorkHome calendarDayVo) {
		gv_list.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		doctorWorkHomeCalendarAdapter.setDays(calendarDayVo.day);
		doctorWorkHomeCalendarAdapter.notifyDataSetChanged();
		month = calendarDayVo.mouth;
		year = calendarDayVo.year;
		for (CalendarForWorkHome.CalendarDayVo vo : calendarDayVo.day) {
			if (vo.isToday) {
				day = vo.day;
			}
		}
		tv_year_month.setText(year + "年" + month + "月");
	}

	/**
	 * Moves one month back, wrapping month 1 of year Y to month 12 of Y-1, and returns the first
	 * of that month. The string is not zero-padded, e.g. "Y-3-01", which SimpleDateFormat still
	 * parses. A parse failure returns null.
	 */
	public Date getBeforeMouth() {
		--month;
		if (month < 1) {
			month = 12;
			--year;
		}
		if (year < 1980) {
			canNextYear = false;
		}
		String dateString = ""+year+"-"+month+"-01";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			date = sdf.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return date;
	}

	/**
	 * Moves one month forward, wrapping month 12 to month 1 of the next year. Like getBeforeMouth,
	 * it returns the first of the month or null if parsing fails.
	 */
	public Date getNextMouth() {
		++month;
		if (month > 12) {
			month = 1;
			++year;
		}
		String dateString = ""+year+"-"+month+"-01";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			date = sdf.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register call in dealLogicBeforeInitView.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public String ActivityTAG() {
		return null;
	}
}
