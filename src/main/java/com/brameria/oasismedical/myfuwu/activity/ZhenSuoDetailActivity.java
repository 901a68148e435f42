/*
 * Shows one clinic's page: carousel pictures, clinic details and a list of bookable time slots for
 * a chosen day, with an order button. Intent extras are read before the views are bound, then the
 * picture, detail and server-date requests start. The server-date reply sets the today and
 * tomorrow strings and loads today's schedule. Each schedule reply stores its slots in datalist,
 * fills the adapter and sets Flag, selectedTime and the order button's visibility. A list click
 * toggles one slot, and the order click turns that day's slots into beans for the order screen; a
 * calendar dialog picks other days and marks them by month.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.InScrollListView;
import com.pridatec.oasismedical.widget.MyViewPager;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.LoginActivity;
import com.brameria.oasismedical.myfuwu.adapter.ClinicSchedulingAdapter;
import com.brameria.oasismedical.myfuwu.adapter.MyViewPagerAdapter;
import com.brameria.oasismedical.myfuwu.bean.ClinicDetailBean;
import com.brameria.oasismedical.myfuwu.bean.ClinicSchedulingBean;
import com.brameria.oasismedical.myfuwu.bean.YiShengRiChengBean;
import com.brameria.oasismedical.myfuwu.request.ZhenSuoPagerPicRequest;
import com.brameria.oasismedical.myfuwu.response.ClinicDetailResponse;
import com.brameria.oasismedical.myfuwu.response.ScheduleByClinicResponse;
import com.brameria.oasismedical.myfuwu.response.ScheduleByDateResponse;
import com.brameria.oasismedical.myfuwu.response.ServiceDateReponse;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.widget.CalendarDialog;
import com.brameria.oasismedical.widget.vo.CalendarDateVo;

import java.io.Serializable;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Two tabs (doctors on duty, clinic introduction) share one screen, and an underline image slides
 * between them. The doctors tab also holds the today, tomorrow and other-day schedule switches.
 */
@SuppressLint("SimpleDateFormat")
public class ZhenSuoDetailActivity extends BaseActivity {

	private MyViewPager pager;
	private MyViewPagerAdapter pagerAdapter;
	private TextView tv_phone;
	private TextView tv_address;
	private TextView tv_users;
	private TextView tv_name;
	private TextView tv_address_distance;
	/**
	 * Public, like the date fields below, so the adapter or the calendar dialog can reach them
	 * through the activity reference they are given.
	 */
	public TextView tv_other_time, tv_today, tv_tomorrow;
	private TextView zhensuodetails_intro_tv, zhensuodetails_out_doctors_tv, zhensuodetails_intro;
	private LinearLayout chuzhenriqi_container, doctors_list_container;
	public InScrollListView listview;
	private TextView tv_order;

	/**
	 * Every date string sent to the server or parsed here uses this yyyy-MM-dd pattern.
	 */
	@SuppressLint("SimpleDateFormat")
	public SimpleDateFormat setDatef = new SimpleDateFormat("yyyy-MM-dd");
	public SimpleDateFormat setMonthf = new SimpleDateFormat("yyyy-MM");
	public SimpleDateFormat setzhongwenDatef = new SimpleDateFormat("yyyy年MM月dd日");

	/**
	 * Start from the device clock; GetServiceTime overwrites these with the server's date when its
	 * reply parses.
	 */
	public String setzhongwenDate = setzhongwenDatef.format(new Date());// 设置默认的查询日期
	public String setDate = setDatef.format(new Date());// 设置默认的查询日期
	public long today = new Date().getTime();// 设置默认的查询日期
	/**
	 * Milliseconds in one day, 86,400,000, added to a date's time to get the next day.
	 */
	public long onday = 1000 * 60 * 60 * 24;
	public String setTomorrowDate = setDatef.format(new Date(today + onday));// 设置默认的查询日期
	/**
	 * Only the calendar dialog changes these two; they set which month the dialog shows and which
	 * day it highlights.
	 */
	public String chooseDay = setDate;// 选择的日期
	public String chooseMonth = setMonthf.format(new Date());// 选择的月份
	private String clinicid;
	private LinearLayout ll_point;
	private String distance, week;
	// 下划线
	private ImageView ivBottomLine;
	/**
	 * Filled in by InitWidth and used as the start and end x positions of the underline
	 * animations.
	 */
	private int bottomLineWidth;
	private int offset;// 图片移动的偏移量
	private int position_one;
	public CalendarDialog calendarDialog;
	private static final String TAG = "ZhenSuoDetailActivity";

	private String[] titles;
	public List<ClinicSchedulingBean> datalist;
	public ClinicSchedulingAdapter adapter;

	/**
	 * Set only while building the order list, and cleared only in onResume.
	 */
	private boolean isSelected = false;
	private String selectedTime = "";
	/**
	 * Tells the doctors tab whether to show the order button again after the intro tab has hidden
	 * it.
	 */
	private int Flag = 0;// 有号源的flag=1

	/**
	 * Binds the views and listeners, then measures the tab underline; by this point
	 * dealLogicBeforeInitView has already set clinicid.
	 */
	@Override
	public void initView() {
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_users = (TextView) findViewById(R.id.tv_users);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_address_distance = (TextView) findViewById(R.id.tv_address_distance);
		zhensuodetails_intro_tv = (TextView) findViewById(R.id.zhensuodetails_intro_tv);
		zhensuodetails_out_doctors_tv = (TextView) findViewById(R.id.zhensuodetails_out_doctors_tv);
		zhensuodetails_intro = (TextView) findViewById(R.id.zhensuodetails_intro);
		chuzhenriqi_container = (LinearLayout) findViewById(R.id.chuzhenriqi_container);
		doctors_list_container = (LinearLayout) findViewById(R.id.doctors_list_container);
		tv_other_time = (TextView) findViewById(R.id.tv_other_time);
		tv_tomorrow = (TextView) findViewById(R.id.tv_tomorrow);
		tv_today = (TextView) findViewById(R.id.tv_today);
		listview = (InScrollListView) findViewById(R.id.list);
		tv_order = (TextView) findViewById(R.id.tv_order);

		pager = (MyViewPager) findViewById(R.id.myViewPager1);
		ll_point = (LinearLayout) findViewById(R.id.ll_point);
		pagerAdapter = new MyViewPagerAdapter(this);

		zhensuodetails_out_doctors_tv.setOnClickListener(this);
		zhensuodetails_intro_tv.setOnClickListener(this);
		zhensuodetails_intro.setVisibility(View.GONE);
		tv_other_time.setOnClickListener(this);
		tv_tomorrow.setOnClickListener(this);
		tv_today.setOnClickListener(this);
		tv_order.setOnClickListener(this);
		// Stays hidden until a schedule reply with at least one slot arrives.
		tv_order.setVisibility(View.GONE);

		// An empty adapter is set first so the list exists before any schedule reply; today and
		// tomorrow clicks replace it with a fresh one.
		adapter = new ClinicSchedulingAdapter(this);
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		ivBottomLine = (ImageView) findViewById(R.id.bottom_line);
		InitWidth();

	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_zhensuodetails);
	}

	/** 下标的长度 */
	private void InitWidth() {

		// Worked example: screen width 1080 and underline width 200 give offset (540 - 200) / 2 =
		// 170, which centres the line under the left half, and position_one = 540, the start of
		// the right half.
		bottomLineWidth = ivBottomLine.getLayoutParams().width;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		offset = (int) (((screenW / 2.0) - bottomLineWidth) / 2.0);// 计算偏移量
		position_one = (int) (screenW / 2.0);
	}

	/**
	 * Runs before initView, so clinicid and distance are ready for the requests started
	 * afterwards; getExtras() must not be null here.
	 */
	@Override
	public void dealLogicBeforeInitView() {
		// 获取Intent传过来的值;
		clinicid = getIntent().getExtras().getString("clinicId");
		distance = getIntent().getExtras().getString("distance");
		titles = new String[2];
		titles[0] = StringUtil.getIdString(R.string.chuzhenyisheng);
		titles[1] = StringUtil.getIdString(R.string.zhensuojieshao);
	}

	/**
	 * The detail and server-date requests run in parallel. Today's schedule is loaded only after
	 * the server date returns, so the first list uses the server's day.
	 */
	@Override
	public void dealLogicAfterInitView() {
		// 门诊的轮播图片
		getPictureAll(new ZhenSuoPagerPicRequest(clinicid), ll_point, pager, pagerAdapter);
		// 门诊数据
		getClinicDetails();
		GetServiceTime();
		// Selection is kept on the beans themselves, so the adapter and the order button read the
		// same state.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				ClinicSchedulingBean bean = (ClinicSchedulingBean) parent.getAdapter().getItem(position);
				datalist = adapter.getList();

				// Identity comparison: only the clicked bean toggles and all others are cleared,
				// so at most one slot is selected. Clicking a selected slot again clears it.
				for (ClinicSchedulingBean beantemp : datalist) {
					if (beantemp != bean) {
						beantemp.isselected = false;
					} else {
						beantemp.isselected = !beantemp.isselected;
					}
				}
				adapter.setList(datalist);
			}

		});
	}

	/**
	 * Html.fromHtml turns the introduction's markup into styled text for the intro tab.
	 */
	public void setContent(String content) {
		Spanned fromHtml = Html.fromHtml(content);// 处理html代码
		zhensuodetails_intro.setText(fromHtml);

	}

	/**
	 * The two tab views swap panels and slide the underline; the remaining ids switch the schedule
	 * day or place an order.
	 */
	@Override
	public void onClickEvent(View v) {

		Animation animation = null;
		switch (v.getId()) {
		case R.id.zhensuodetails_out_doctors_tv:
			// Slides the underline from the right half (position_one) back to x 0.
			animation = new TranslateAnimation(position_one, 0, 0, 0);
			zhensuodetails_out_doctors_tv.setTextColor(getResources().getColor(R.color.title_bg));
			zhensuodetails_intro_tv.setTextColor(getResources().getColor(R.color.text_gary));
			chuzhenriqi_container.setVisibility(View.VISIBLE);
			doctors_list_container.setVisibility(View.VISIBLE);
			zhensuodetails_intro.setVisibility(View.GONE);
			// Restores the order button only if the last schedule reply had slots.
			if (Flag == 1) {
				tv_order.setVisibility(View.VISIBLE);
			} else if (Flag == 0) {
				tv_order.setVisibility(View.GONE);
			}
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(300);
			ivBottomLine.startAnimation(animation);
			break;
		case R.id.zhensuodetails_intro_tv:
			// Slides the underline from offset to position_one, onto the intro tab.
			animation = new TranslateAnimation(offset, position_one, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(300);
			ivBottomLine.startAnimation(animation);
			zhensuodetails_intro_tv.setTextColor(getResources().getColor(R.color.title_bg));
			zhensuodetails_out_doctors_tv.setTextColor(getResources().getColor(R.color.text_gary));
			zhensuodetails_intro.setVisibility(View.VISIBLE);
			chuzhenriqi_container.setVisibility(View.GONE);
			doctors_list_container.setVisibility(View.GONE);
			tv_order.setVisibility(View.GONE);
			break;
		// The other-day switch lands here because it has no case of its own. It highlights that
		// switch and opens the calendar, and the schedule loads once a day is picked.
		default:
			tv_other_time.setTextColor(getResources().getColor(R.color.clinictab_pressed));
			tv_tomorrow.setTextColor(getResources().getColor(R.color.gray32));
			tv_today.setTextColor(getResources().getColor(R.color.gray32));
			listview.removeHeaderView(emputyView);
			showCalendar();
			break;
		case R.id.tv_tomorrow:
			tv_other_time.setTextColor(getResources().getColor(R.color.gray32));
			tv_tomorrow.setTextColor(getResources().getColor(R.color.clinictab_pressed));
			tv_today.setTextColor(getResources().getColor(R.color.gray32));
			listview.removeHeaderView(emputyView);
			// A new adapter drops the old slots and their selection before the tomorrow request
			// returns.
			adapter = new ClinicSchedulingAdapter(this);
			listview.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			getScheduleByDate(setTomorrowDate, clinicid);
			break;
		case R.id.tv_today:
			tv_other_time.setTextColor(getResources().getColor(R.color.gray32));
			tv_tomorrow.setTextColor(getResources().getColor(R.color.gray32));
			tv_today.setTextColor(getResources().getColor(R.color.clinictab_pressed));
			listview.removeHeaderView(emputyView);
			adapter = new ClinicSchedulingAdapter(this);
			listview.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			getScheduleByDate(setDate, clinicid);
			break;
		case R.id.tv_order:
			// With no logged-in user the login screen opens with request code 10001 and no order
			// is built.
			if (SoftApplication.softApplication.getUserInfo() == null) {
				TurnToActivityUtils.turnToActivtyForResult(this, LoginActivity.class, 10001);
				return;
			}
			List<YiShengRiChengBean> list = new ArrayList<YiShengRiChengBean>();
			Calendar calendar = Calendar.getInstance();
			Date date = null;
			// If selectedTime does not parse, calendar keeps the current time and the weekday is
			// taken from today.
			try {
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				date = format.parse(selectedTime);
				calendar.setTime(new Date(date.getTime()));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives an index 0 to 6 into
			// the Sunday-first weeks array.
			int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
			String[] weeks = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

			String weekday = weeks[week];

			// Every slot of the day is copied. Only a slot that is both selected and has a
			// bookstatus other than 0 stays selected in the copy, and only that slot gets the
			// weekday.
			if (datalist != null && datalist.size() > 0) {
				for (ClinicSchedulingBean beanC : datalist) {
					YiShengRiChengBean beanY = new YiShengRiChengBean();
					beanY.accountid = beanC.getAccountid();
					beanY.id = beanC.getId();
					beanY.type = beanC.getTypestr();
					beanY.typestr = beanC.getTypestr();
					beanY.bookedstatus = beanC.getBookedstatus();
					beanY.bookstatus = beanC.getBookedstatus();
					beanY.scheduleid = beanC.getScheduleid();
					beanY.isselected = beanC.isIsselected();
					// Worked example: a selectedTime of yyyy-03-07 drops the year to give 03-07,
					// then the dash becomes 月 and 日 is appended, giving 03月07日.
					beanY.setdate = selectedTime.substring(selectedTime.indexOf("-") + 1).replace("-", "月") + "日";
					beanY.setdateformat = selectedTime;
					if (beanY.isselected && beanY.bookstatus != 0) {
						beanY.isselected = true;
						isSelected = true;
						beanY.weekday = weekday;
					} else {
						beanY.isselected = false;
					}
					list.add(beanY);
				}
			}
			// If no copied slot passed the check, a toast asks the user to pick a time and nothing
			// opens.
			if (!isSelected) {
				showToast("请选择时间");
				return;
			}
			// The list, date, weekday and clinic id go to the order screen as extras; the list
			// must be Serializable to go into the Intent.
			if (list != null && list.size() > 0) {
				Intent intent = new Intent();
				intent.putExtra("beans", (Serializable) list);
				intent.putExtra("selectedTime", selectedTime);
				intent.putExtra("weekday", weekday);
				intent.putExtra("clinicid", clinicid);
				TurnToActivityUtils.turnToActivty(this, intent, OrderZhenLiaoFuWuActivity.class);
			}

			break;
		}
	}

	/**
	 * Shows a progress dialog that both callbacks dismiss. The details fill in only when the reply
	 * carries a clinic object.
	 */
	public void getClinicDetails() {
		showProgressDialog();
		Request request = RequestMaker.getInstance().getClinicDetail(clinicid);
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<ClinicDetailResponse>() {

			@Override
			public void onComplete(ClinicDetailResponse result, String resultString) {
				dismissProgressDialog();
				if (result.clinic != null) {
					initdata(result.clinic);
				}
			}

			@Override
			public void onError() {
				dismissProgressDialog();
			}

		});

	}

	/**
	 * Each field with no value is made INVISIBLE, not GONE, so the layout keeps its space. The
	 * name also becomes the screen title.
	 */
	private void initdata(ClinicDetailBean bean) {

		if (StringUtil.isNotNull(bean.getPhone())) {
			tv_phone.setText(bean.getPhone());
		} else {
			tv_phone.setVisibility(View.INVISIBLE);
		}
		if (StringUtil.isNotNull(bean.getAddress())) {
			tv_address.setText(bean.getAddress());
		} else {
			tv_address.setVisibility(View.INVISIBLE);
		}

		if (StringUtil.isNotNull(bean.getNumber())) {
			tv_users.setText("已接待" + bean.getNumber() + "位用户");
		} else {
			tv_users.setVisibility(View.INVISIBLE);
		}
		if (StringUtil.isNotNull(bean.getName())) {
			tv_name.setText(bean.getName());
			setTitle(bean.getName());
		} else {
			tv_name.setVisibility(View.INVISIBLE);
		}

		// Distance comes from the intent extra, not from the clinic reply.
		if (StringUtil.isNotNull(distance)) {
			tv_address_distance.setText(distance);
		} else {
			tv_address_distance.setVisibility(View.INVISIBLE);
		}
		setContent(bean.getIntroduction() + "");
	}

	@Override
	public String ActivityTAG() {
		return TAG;
	}

	/**
	 * Asks the server for its date so today and tomorrow do not rely on the device clock. On a
	 * network error nothing happens and no schedule is loaded.
	 */
	private void GetServiceTime() {
		Request request = RequestMaker.getInstance().getServerDate();
		getNetWorkDate(request, new BaseActivity.OnNetWorkComplete<ServiceDateReponse>() {

			@Override
			public void onComplete(ServiceDateReponse t) {

				try {
					if (t.data != null) {
						setDate = setDatef.format(new SimpleDateFormat("yyyy-MM-dd").parse(t.data.resultdate));
						// Tomorrow is the server date plus one day in milliseconds, formatted back
						// to yyyy-MM-dd.
						setTomorrowDate = setDatef.format(new SimpleDateFormat("yyyy-MM-dd").parse(t.data.resultdate).getTime() + onday);
						setzhongwenDate = setzhongwenDatef.format(new SimpleDateFormat("yyyy-MM-dd").parse(t.data.resultdate));
						// 修改UI
						tv_tomorrow.setText(t.data.tomm);
						String week = DateUtil.getWeek(new SimpleDateFormat("yyyy-MM-dd").parse(t.data.resultdate));
						// The last six characters of a yyyy年MM月dd日 string are MM月dd日, which
						// becomes the today label followed by part of the weekday in brackets.
						tv_today.setText(setzhongwenDate.substring(setzhongwenDate.length() - 6, setzhongwenDate.length()).toString() + "(" + week.substring(0, week.length() - 6).toString() + ")");
					}
				} catch (ParseException e) {
					// If parsing fails, the device date is used instead, and the schedule load
					// below still runs.
					setDate = setDatef.format(new Date());
				}
				getScheduleByDate(setDate, clinicid);

			}

			@Override
			public void onNetError(String errorMsg) {
			}
		});

	}

	/**
	 * Loads the slots of one day into datalist and the adapter, and sets Flag, the empty image and
	 * the order button together.
	 */
	private void getScheduleByDate(String setDate, String clinicid) {
		Request request = RequestMaker.getInstance().getScheduleByDate(setDate, clinicid);
		// Set before the request, so an order uses the day last asked for even if this reply
		// fails.
		selectedTime = setDate;
		getNetWorkDate(request, new BaseActivity.OnNetWorkComplete<ScheduleByDateResponse>() {

			@Override
			public void onComplete(ScheduleByDateResponse t) {
				// A null reply or a null list leaves the current list, Flag and button as they
				// are.
				if (t != null && t.datalist != null) {
					if (t.datalist.size() > 0) {
						datalist = t.datalist;
						adapter.setList(t.datalist);
						adapter.notifyDataSetChanged();
						ShowEmputyView("1");
						tv_order.setVisibility(View.VISIBLE);
						Flag = 1;
					} else {
						datalist = t.datalist;
						adapter.setList(t.datalist);
						adapter.notifyDataSetChanged();
						ShowEmputyView("0");
						Flag = 0;
						tv_order.setVisibility(View.GONE);
					}

				}
			}

			@Override
			public void onNetError(String errorMsg) {
				// With datalist null the order click builds nothing and only shows the pick-a-time
				// toast.
				datalist = null;
				adapter.setList(new ArrayList<ClinicSchedulingBean>());
				adapter.notifyDataSetChanged();
				Flag = 0;
				tv_order.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 
	 * @param setDate
	 *            （年-月格式的月份）
	 * @param clinicid
	 * @param changedate 
	 */
	private void getScheduleByClinic(String setDate, String clinicid, final Date changedate) {
		// Each reply entry gives a day through t.getday(i), and that day list marks the dialog's
		// month. The month date and chooseDay go along so the dialog can draw the month and
		// highlight the chosen day.
		Request request = RequestMaker.getInstance().getScheduleByClinic(setDate, clinicid);
		getNetWorkDate(request, new BaseActivity.OnNetWorkComplete<ScheduleByClinicResponse>() {

			@Override
			public void onComplete(ScheduleByClinicResponse t) {
				List<Integer> integers = new ArrayList<Integer>();
				if (t.datalist != null) {
					for (int i = 0; i < t.datalist.size(); i++) {
						integers.add(t.getday(i));
					}
				}
				calendarDialog.refresh(new CalendarDateVo(changedate, integers, chooseDay));

			}

			@Override
			public void onNetError(String errorMsg) {
				// On a network error the dialog is closed rather than left showing an unmarked
				// month.
				calendarDialog.dismiss();
			}
		});
	}

	/** 日历 */
	public void showCalendar() {
		// The dialog is built once, on first use, and reused after that.
		if (calendarDialog != null) {
			calendarDialog.show();
		} else {
			calendarDialog = new CalendarDialog(this, new CalendarDialog.CalendarNeedInter() {
				@SuppressLint("SimpleDateFormat")
				@Override
				public void onDayChoose(int year, int mouth, int day) {

					// Day and month are zero-padded here, so month 3 and day 7 give Y-03-07.
					// chooseMonth below is not padded and becomes Y-3.
					ZhenSuoDetailActivity.this.chooseDay = year + "-" + (mouth < 10 ? "0" + mouth : mouth) + "-" + (day < 10 ? "0" + day : day);
					ZhenSuoDetailActivity.this.chooseMonth = year + "-" + mouth;
					try {
						setzhongwenDate = setzhongwenDatef.format(new SimpleDateFormat("yyyy-MM-dd").parse(chooseDay));
						week = DateUtil.getWeek(new SimpleDateFormat("yyyy-MM-dd").parse(chooseDay));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					// 修改UI
					tv_other_time.setText(setzhongwenDate.substring(setzhongwenDate.length() - 6, setzhongwenDate.length()).toString() + "(" + week.substring(0, week.length() - 6).toString() + ")");
					// A valid choice loads that day's schedule; both paths close the dialog.
					if (StringUtil.isNullOrEmpty(chooseDay)) {
						calendarDialog.dismiss();
					} else {
						getScheduleByDate(chooseDay, clinicid);
						calendarDialog.dismiss();
					}

				}

				@Override
				public void onCalendarPagerChange(int year, int mouth, Date changedate) {
					// Paging the calendar loads the marked days of the new month, sent as
					// year-month without padding.
					getScheduleByClinic(year + "-" + mouth, clinicid, changedate);
				}
			});
			calendarDialog.show();
		}
		// Runs on every opening, so the month view is refreshed each time the dialog is shown,
		// on the month of chooseMonth, whose days the reply marks.
		getScheduleByClinic(chooseMonth, clinicid, setMonthf.parse(chooseMonth, new ParsePosition(0)));
	}

	/** 没有号源的提示布局 */
	public void ShowEmputyView(String date) {
		// Only the string "0" shows the no-slots image; any other value hides it.
		ImageView imageView = (ImageView) findViewById(R.id.empty_imageview);

		if (date.equals("0")) {

			imageView.setVisibility(View.VISIBLE);

		} else {
			imageView.setVisibility(View.GONE);
		}
	}

	/**
	 * Clears isSelected when the screen comes back, such as from the order or login screen.
	 */
	@Override
	public void onResume() {
		super.onResume();
		isSelected = false;
	}

}
