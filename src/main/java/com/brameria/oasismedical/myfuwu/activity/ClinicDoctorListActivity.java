/*
 * Shows the doctors a clinic department has scheduled on a chosen day, above that department's
 * description text. The clinic and department ids come from intent extras. The description request
 * and the server-date request start together once the views are built, and the server-date
 * callback then loads today's schedule. The today and tomorrow tabs, the calendar dialog and the
 * department popup all write the shared fields setDate, deptid and chooseDay and then call
 * getScheduleByDate, which fills the list and switches the empty view. When mingxingall is "1",
 * the screen becomes an expert-team list that hides the description and uses a different adapter.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.ListViewForRemen;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.myfuwu.adapter.AllZhenSuoYishengAdapter;
import com.brameria.oasismedical.myfuwu.adapter.ChooseBookTimeGridViewAdapter;
import com.brameria.oasismedical.myfuwu.adapter.ClinicDoctorDeptNameListAdapter;
import com.brameria.oasismedical.myfuwu.adapter.ClinicDoctorListAdapter;
import com.brameria.oasismedical.myfuwu.bean.CalendarDateVo;
import com.brameria.oasismedical.myfuwu.bean.ClinicDoctorResultsBean.ClinicDoctorBean;
import com.brameria.oasismedical.myfuwu.bean.ClinicDoctorDeptNameListBean;
import com.brameria.oasismedical.myfuwu.bean.DocOrNurseInfoBean;
import com.brameria.oasismedical.myfuwu.bean.DoctorOrNurseByIdBeanBean;
import com.brameria.oasismedical.myfuwu.bean.YiShengRiChengBean;
import com.brameria.oasismedical.myfuwu.request.YiShengDateRequest;
import com.brameria.oasismedical.myfuwu.response.ClinicDeptNameListReponse;
import com.brameria.oasismedical.myfuwu.response.ClinicDoctorResponse;
import com.brameria.oasismedical.myfuwu.response.DocOrNurInfoResponse;
import com.brameria.oasismedical.myfuwu.response.DoctorOrNurseScheduleByIdResponse;
import com.brameria.oasismedical.myfuwu.response.HospitalSectionContentInfoResPonse;
import com.brameria.oasismedical.myfuwu.response.ServiceDateReponse;
import com.brameria.oasismedical.myfuwu.response.YiShengRiChengResponse;
import com.brameria.oasismedical.util.ShowPopUtils;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.widget.CalendarDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 诊所详细页面
 */
public class ClinicDoctorListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, XListView.IXListViewListener,
		ListViewForRemen.IXListViewListener {
	/**
	 * Returned by ActivityTAG() as this activity's tag.
	 */
	private static final String TAG = "HomePageServeListActivity";
	private TextView tv_zhensuoyisheng;
	private ListViewForRemen xlv_list;
	/**
	 * Read from the "clinicid" extra and passed to every clinic, department and schedule request
	 * below.
	 */
	private String clinicid;
	private LinearLayout tv_choose_deptname;

	private TextView tv_title;
	private TextView tv_comment_one;
	private TextView tv_comment_two;
	private TextView tv_choose_deptname2;
	private TextView tv_today;
	private TextView tv_tomorrow;
	private TextView tv_other_time;
	/**
	 * Replaced by a fresh instance when the today or tomorrow tab is clicked, so the previous
	 * day's rows disappear while the new request runs.
	 */
	public ClinicDoctorListAdapter adapter;
	private CalendarDialog calendarDialog;
	private TextView tv_jianjie;

	/**
	 * Reset to 1 by onRefresh and incremented by onLoadMore; initView disables both pull refresh
	 * and pull load on the list.
	 */
	private int pageNum = 1;
	private int pageItemNum = 10;
	/**
	 * Gives the "yyyy-MM-dd" form used for request dates, setDate, setTodayDate and
	 * setTomorrowDate.
	 */
	public SimpleDateFormat setDatef = new SimpleDateFormat("yyyy-MM-dd");
	public SimpleDateFormat setMonthf = new SimpleDateFormat("yyyy-MM");
	/**
	 * The pattern yields 11 characters (4 year, 1, 2 month, 1, 2 day, 1), so the substring(length
	 * - 6) calls below keep just the month and day part.
	 */
	public SimpleDateFormat setzhongwenDatef = new SimpleDateFormat(
			"yyyy年MM月dd日");
	/**
	 * These date fields start from the device clock; GetServiceTime overwrites the today and
	 * tomorrow values with the server's date when it succeeds.
	 */
	public String setzhongwenDate = setzhongwenDatef.format(new Date());
	public String setDate = setDatef.format(new Date());
	public long today = new Date().getTime();// get time 当前时间
	/**
	 * 1000 * 60 * 60 * 24 = 86,400,000 ms, one day, which still fits in int arithmetic before
	 * being stored as a long.
	 */
	public long onday = 1000 * 60 * 60 * 24;
	public String setTodayDate = setDatef.format(new Date(today));
	/**
	 * Device-clock tomorrow is today plus one day; GetServiceTime recomputes it from the server
	 * date.
	 */
	public String setTomorrowDate = setDatef.format(new Date(today + onday));
	PopupWindow deparpopupWindow;
	private List<ClinicDoctorDeptNameListBean> deptsbeanslist = null;
	/**
	 * The device's current month as "yyyy-MM"; showCalendar requests this month's schedule each
	 * time it opens.
	 */
	public String chooseMonth = setMonthf.format(new Date());
	private ClinicDoctorDeptNameListAdapter deparadapter;
	/**
	 * The "" defaults are replaced in dealLogicBeforeInitView; Bundle.getString returns null when
	 * an extra is absent.
	 */
	private String deptid = "";
	private String deptname = "";
	/**
	 * The value "1" selects expert-team mode in initView and getScheduleByDate.
	 */
	private String mingxingall;
	/**
	 * Passed as the doctor flag to the doctor detail request in requestBaseInfo.
	 */
	private boolean isdoctor = true;
	private Dialog dialog;
	/**
	 * Filled by requestBaseInfo and put into the booking intent as "bean"; it stays null until
	 * that request succeeds.
	 */
	protected DocOrNurseInfoBean doctorOrNurseBean;
	private TextView tv_open_show_content;
	/**
	 * Set by the calendar as "yyyy-MM-dd". It goes into CalendarDateVo as the marked day and into
	 * the booking intent.
	 */
	private String chooseDay;
	/**
	 * Weekday of the server's date, computed in GetServiceTime and sent with the booking intent.
	 */
	private String week;
	private String customerid, longtitute, latitude;
	private String str = "";
	/**
	 * True while the expanded description view (tv_comment_two) is showing.
	 */
	private boolean isOpen = false;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_clinic_doctor_list);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// getExtras() must be non-null, so callers have to start this activity with extras
		// attached.
		clinicid = getIntent().getExtras().getString("clinicid");
		deptid = getIntent().getExtras().getString("deptid");
		deptname = getIntent().getExtras().getString("deptname");
	}

	@Override
	public void initView() {
		dealBack(this);
		LinearLayout ll_jianjie = (LinearLayout) findViewById(R.id.ll_jianjie);
		mingxingall = getIntent().getExtras().getString("mingxingall");
		tv_open_show_content = (TextView) findViewById(R.id.tv_open_show_content);
		tv_open_show_content.setOnClickListener(this);

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_today = (TextView) findViewById(R.id.tv_today);
		tv_comment_one = (TextView) findViewById(R.id.tv_comment_one);
		tv_comment_two = (TextView) findViewById(R.id.tv_comment_two);
		// Today starts highlighted because the first schedule load, started from GetServiceTime,
		// is for today.
		tv_today.setTextColor(getResources().getColor(R.color.main_blue));
		tv_tomorrow = (TextView) findViewById(R.id.tv_tomorrow);
		tv_other_time = (TextView) findViewById(R.id.tv_other_time);
		tv_choose_deptname = (LinearLayout) findViewById(R.id.tv_choose_deptname);
		tv_choose_deptname2 = (TextView) findViewById(R.id.tv_choose_deptname2);
		tv_zhensuoyisheng = (TextView) findViewById(R.id.tv_zhensuoyisheng);
		xlv_list = (ListViewForRemen) findViewById(R.id.xlv_list);
		tv_jianjie = (TextView) findViewById(R.id.tv_jianjie);

		// With both pull modes off, the list shows only what one getScheduleByDate response
		// delivers.
		xlv_list.setPullLoadEnable(false);
		xlv_list.setPullRefreshEnable(false);
		xlv_list.setOnItemClickListener(this);
		xlv_list.setXListViewListener(this);
		tv_today.setOnClickListener(this);
		tv_other_time.setOnClickListener(this);
		tv_tomorrow.setOnClickListener(this);
		tv_choose_deptname.setOnClickListener(this);

		// Expert mode hides the description block and the department doctor heading; otherwise
		// both are shown under a department title.
		if (mingxingall != null && mingxingall.equals("1")) {
			ll_jianjie.setVisibility(View.GONE);
			tv_title.setText("专家团队");
			tv_zhensuoyisheng.setVisibility(View.GONE);
		} else {
			tv_zhensuoyisheng.setVisibility(View.VISIBLE);
			ll_jianjie.setVisibility(View.VISIBLE);
			tv_title.setText("医院科室");
		}

		adapter = new ClinicDoctorListAdapter(ClinicDoctorListActivity.this);
		xlv_list.setAdapter(adapter);

		// Headings use the department name from the intent until the popup picks another
		// department.
		tv_zhensuoyisheng.setText(deptname + "医生");
		tv_jianjie.setText(deptname + "简介");
		setListView(xlv_list);
	}

	@Override
	public void dealLogicAfterInitView() {
		// The description and server-date requests run independently. Only the server-date
		// callback triggers the schedule load.
		getHospitalSectionContent(clinicid, deptid);
		if (!StringUtil.isNullOrEmpty(deptname)) {
			tv_choose_deptname2.setText(deptname);
		}
		GetServiceTime();
	}

	@Override
	public void onClickEvent(View v) {
		// Clicks are routed here for the views that setOnClickListener(this) registers in
		// initView.
		switch (v.getId()) {
		// 选择科室
		case R.id.tv_choose_deptname:
			// The department list is fetched on every click, and its popup is anchored to the
			// clicked view v.
			getClinicDeptsList(v, clinicid);

			break;
		case R.id.tv_open_show_content:
			// Swaps which of the two description views is visible. getHospitalSectionContent puts
			// the same text in both.
			if (isOpen) {
				isOpen = false;
				tv_comment_one.setVisibility(View.VISIBLE);
				tv_comment_two.setVisibility(View.GONE);
				tv_open_show_content.setText("展开");
			} else {
				isOpen = true;
				tv_open_show_content.setText("收起");
				tv_comment_one.setVisibility(View.GONE);
				tv_comment_two.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_today:
			tv_other_time.setTextColor(getResources().getColor(R.color.gray32));
			tv_tomorrow.setTextColor(getResources().getColor(R.color.gray32));
			tv_today.setTextColor(getResources().getColor(R.color.main_blue));
			xlv_list.removeHeaderView(emputyView);
			// A new adapter is set before the request so stale rows vanish. In expert mode
			// getScheduleByDate later replaces it with its own adapter.
			adapter = new ClinicDoctorListAdapter(ClinicDoctorListActivity.this);
			xlv_list.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			// setDate is stored so that a later department change re-queries the same day.
			setDate = setTodayDate;
			getScheduleByDate(setDate, clinicid, deptid);

			break;
		case R.id.tv_tomorrow:
			tv_other_time.setTextColor(getResources().getColor(R.color.gray32));
			tv_tomorrow.setTextColor(getResources()
					.getColor(R.color.main_blue));
			tv_today.setTextColor(getResources().getColor(R.color.gray32));

			xlv_list.removeHeaderView(emputyView);
			adapter = new ClinicDoctorListAdapter(ClinicDoctorListActivity.this);
			xlv_list.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			setDate = setTomorrowDate;
			getScheduleByDate(setDate, clinicid, deptid);
			break;
		case R.id.tv_other_time:
			tv_other_time
					.setTextColor(getResources().getColor(R.color.clinictab_pressed));
			tv_tomorrow.setTextColor(getResources().getColor(R.color.gray32));
			tv_today.setTextColor(getResources().getColor(R.color.gray32));
			xlv_list.removeHeaderView(emputyView);
			// Only the calendar's onDayChoose callback changes setDate, so closing the calendar
			// without choosing a day keeps the old date.
			showCalendar();// 日期控件
			break;
		default:
			break;

		}
	}

	@Override
	public void onRefresh() {
		pageNum = 1;
	}

	@Override
	public void onLoadMore() {
		pageNum++;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast assumes the list's current adapter returns ClinicDoctorBean items in either
		// mode.
		ClinicDoctorBean item = (ClinicDoctorBean) parent.getAdapter().getItem(
				position);
		// A user who is not logged in is sent to the login screen with request code 10001 and does
		// not reach the doctor page.
		if (SoftApplication.softApplication.getUserInfo() == null) {
			TurnToActivityUtils.turnToActivtyForResult(this,
					WeiXinLoginActivity.class, 10001);
			return;
		}
		Intent intent = new Intent(ClinicDoctorListActivity.this,
				DoctorWorkRoomActivity.class);
		intent.putExtra("doctorid", item.getDoctorid());
		startActivity(intent);
	}

	/**
	 * Fetches the server's date so the today and tomorrow tabs follow the server rather than the
	 * device clock, then loads today's schedule.
	 */
	private void GetServiceTime() {
		getNetWorkDate(RequestMaker.getInstance().getServerDate(),
				new OnNetWorkComplete<ServiceDateReponse>() {

					@Override
					public void onComplete(ServiceDateReponse result) {
						try {
							if (result != null) {
								if (result.data != null) {
									SimpleDateFormat sdf = new SimpleDateFormat(
											"yyyy-MM-dd");
									// resultdate must be "yyyy-MM-dd". A ParseException skips the
									// rest and goes to the catch below, which falls back to the
									// device date.
									Date date = sdf.parse(result.data.resultdate);
									setTodayDate = setDatef.format(date);
									// The tomorrow date used for requests is the server date plus
									// 86,400,000 ms. Its label, however, comes from the separate
									// tomm field below.
									long jiantian = onday;
									setTomorrowDate = setDatef.format(date
											.getTime() + jiantian);
									setzhongwenDate = setzhongwenDatef
											.format(date);
									// A bad or missing tomm only blanks the tomorrow label; the
									// outer logic still continues.
									try {
										Date date2 = sdf
												.parse(result.data.tomm);

										String st = setzhongwenDatef
												.format(date2);
										tv_tomorrow
												.setText(st.substring(st
														.length() - 6));

									} catch (Exception e) {
										tv_tomorrow.setText("");
										e.printStackTrace();
									}
									Date date2 = sdf
											.parse(result.data.resultdate);
									week = DateUtil.getWeek(date2);
									// Keeps the last 6 characters, the month and day part of the
									// Chinese date.
									tv_today.setText(setzhongwenDate
											.substring(setzhongwenDate.length() - 6));
								}
							}
						} catch (ParseException e) {
							setDate = setDatef.format(new Date());
							setTodayDate = setDatef.format(new Date());
						}
						// This runs after any completed response, including a null one, so today's
						// schedule always loads. On a network error onNetError does nothing and no
						// schedule is loaded.
						getScheduleByDate(setTodayDate, clinicid, deptid);
					}

					@Override
					public void onNetError(String erroMsg) {

					}

				});
	}

	/*
	 * 按日期获取门诊医生日程
	 */
	private void getScheduleByDate(String date, String clinicid,
			final String deptid) {
		showProgressDialog();
		// Expert mode puts a new AllZhenSuoYishengAdapter on the list and leaves the adapter field
		// untouched. Normal mode, in the else branch, refills the adapter field instead.
		if (mingxingall != null && mingxingall.equals("1")) {// 甄索专家名医
			getNetWorkDate(RequestMaker.getInstance().getClinicDoctor(clinicid,deptid,date), new OnNetWorkComplete<ClinicDoctorResponse>() {

				@Override
				public void onComplete(ClinicDoctorResponse t) {
					dismissProgressDialog();
					if (t != null && t.results != null && t.results.getClinicDoctorBeen() != null) {
						Log.e("此时的长度", t.results.getClinicDoctorBeen().size()+"clinicid"+clinicid+"deptid"+deptid);
						if (t.results.getClinicDoctorBeen().size() > 0) {
							AllZhenSuoYishengAdapter betterSellingAdapter = new AllZhenSuoYishengAdapter(ClinicDoctorListActivity.this, t.results.getClinicDoctorBeen());
							xlv_list.setAdapter(betterSellingAdapter);
							ShowEmputyView("1");
						} else {
							ShowEmputyView("0");
						}
					} else {
						ShowEmputyView("0");
						
					}
				}

				@Override
				public void onNetError(String erroMsg) {
					dismissProgressDialog();
				}
			});
			
		} else {
			showProgressDialog();
			getNetWorkDate(RequestMaker.getInstance().getClinicDoctor(clinicid,deptid,date), new OnNetWorkComplete<ClinicDoctorResponse>() {

				@Override
				public void onComplete(ClinicDoctorResponse t) {
					dismissProgressDialog();
					if (t != null && t.results != null ) {
						if(t.results.getClinicDoctorBeen()!=null && t.results.getClinicDoctorBeen().size()>0){
							Log.e("此时的长度", t.results.getClinicDoctorBeen().size()+"clinicid"+clinicid+"deptid"+deptid);
							// Normal mode reuses the adapter field, which the today and tomorrow
							// tabs may have just replaced.
							adapter.setList(t.results.getClinicDoctorBeen());
							xlv_list.updateBack();
							adapter.notifyDataSetChanged();
							ShowEmputyView("1");
						}else{
							ShowEmputyView("0");
						}
					}else{
						// A null response or null results is treated the same as an empty day.
						ShowEmputyView("0");
					}
				}

				@Override
				public void onNetError(String erroMsg) {
					dismissProgressDialog();
					ShowEmputyView("0");
				}
			});
		}
	}

	/*
	 * 科室列表
	 */
	private void getClinicDeptsList(final View view, final String clinicid) {
		// Loads the clinic's departments and shows them in a popup. Picking one switches the
		// department for the whole screen.
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getClinicDeptsListRequest(clinicid), new HttpRequestAsyncTask.OnCompleteListener<ClinicDeptNameListReponse>() {

			@Override
			public void onComplete(ClinicDeptNameListReponse result, String msg) {
				dismissProgressDialog();
				if (result != null) {
					// Code "0" marks success here and in the other responses this activity checks.
					if (result.code.equals("0")
							&& result.dataList != null) {
						deptsbeanslist = result.dataList;
						deparadapter = new ClinicDoctorDeptNameListAdapter(
								ClinicDoctorListActivity.this);
						deparadapter.setList(deptsbeanslist);
						deparadapter.notifyDataSetChanged();
						dismissProgressDialog();

						deparpopupWindow = ShowPopUtils
								.createPop(
										view,
										null,
										null,
										ClinicDoctorListActivity.this,
										new AdapterView.OnItemClickListener() {
											@Override
											public void onItemClick(
													AdapterView<?> parent,
													View view,
													int position, long id) {
												// The chosen department updates deptid, both
												// headings, the current day's schedule and the
												// description.
												ClinicDoctorDeptNameListBean deptnamebean = (ClinicDoctorDeptNameListBean) parent
														.getAdapter()
														.getItem(position);// 获取点击的哪一项
												// The popup is dismissed first so the list reload is
												// not hidden behind it.
												deparpopupWindow.dismiss();
												tv_choose_deptname2
														.setText(deptnamebean.deptname);
												// The new deptid stays for later tab and calendar
												// requests, because they read this field.
												deptid = deptnamebean.deptid;
												
												tv_zhensuoyisheng.setText(deptnamebean.deptname+"医生");
												tv_jianjie.setText(deptnamebean.deptname+"简介");
												getScheduleByDate(setDate,
														clinicid, deptid);
												getHospitalSectionContent(clinicid,deptid);
											}
										}, new PopupWindow.OnDismissListener() {

											@Override
											public void onDismiss() {

											}
										}, deparadapter, 0);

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

	// 日历控件
	public void showCalendar() {
		// The dialog is built once. Later calls only show it again and reuse the same callbacks.
		if (calendarDialog != null) {
			calendarDialog.show();
		} else {

			calendarDialog = new CalendarDialog(this,
					new CalendarDialog.CalendarNeedInter() {
						@Override
						public void onDayChoose(int year, int month, int day) {
							// Zero-pads month and day: month 3 and day 7 produce "-03-07" after
							// the year.
							chooseDay = year
									+ "-"
									+ (month < 10 ? "0" + month : month)
									+ "-"
									+ (day < 10 ? ("0" + day)
											: (day));
							// If parsing fails, setzhongwenDate keeps its previous value and the
							// label below shows that value.
							try {
								setzhongwenDate = setzhongwenDatef
										.format(new SimpleDateFormat("yyyy-MM-dd")
												.parse(chooseDay));
							} catch (ParseException e) {
								e.printStackTrace();
							}
							tv_other_time.setText(setzhongwenDate
									.substring(setzhongwenDate.length() - 6));

							if (StringUtil.isNullOrEmpty(chooseDay)) {
								calendarDialog.dismiss();
							} else {
								// The chosen day becomes setDate, so department changes afterwards
								// query this day.
								setDate = chooseDay;
								getScheduleByDate(setDate, clinicid, deptid);
								calendarDialog.dismiss();
							}

						}

						@Override
						public void onCalendarPagerChange(int year, int month,
								final Date changedate) {
							// Builds "yyyy-MM" for the page the user moved to, and changedate
							// tells the calendar which page to refresh.
							String setMonth = year
									+ "-"
									+ (month < 10 ? "0" + month
											: (month + ""));
							getScheduleByClinic(setMonth, clinicid, deptid,
									changedate);// 获取那个月日程

						}

					});
			calendarDialog.show();
		}
		// Runs on every open, including the first, and requests the device's current month with
		// today's Date as the page.
		getScheduleByClinic(chooseMonth, clinicid, deptid, new Date());

	}

	/*
	 * 按照月获取门诊日程
	 */
	private void getScheduleByClinic(String month, String clinicid,
			String deptid, final Date changedate) {
		// Fetches a month of clinic department schedule and marks the days that have entries on
		// the calendar dialog.
		getNetWorkDate(
				RequestMaker.getInstance().getScheduleByClinic(month, clinicid,
						deptid),
				new OnNetWorkComplete<DoctorOrNurseScheduleByIdResponse>() {
					@Override
					public void onComplete(
							DoctorOrNurseScheduleByIdResponse result) {
						// Stays empty when the result or its list is null, so the calendar still
						// refreshes with no days marked.
						List<DoctorOrNurseByIdBeanBean> haveTimeDays = new ArrayList<DoctorOrNurseByIdBeanBean>();
						if (result != null && result.datalist != null) {
							for (int i = 0; i < result.datalist.size(); i++) {
								haveTimeDays.add(result.getday(i));
							}
						}

						CalendarDateVo calendarvo = null;
						// The refresh carries the page date, the available days and chooseDay;
						// chooseDay is null until a day has been picked.
						calendarvo = new CalendarDateVo(changedate,
								haveTimeDays, chooseDay);
						calendarDialog.refresh(calendarvo);
					}

					@Override
					public void onNetError(String erroMsg) {
						// A network error closes the calendar instead of showing it with no data.
						calendarDialog.dismiss();
					}

				});
	}

	/*
	 * 判断日程是否有数据
	 */

	public void ShowEmputyView(String isVisibilyty) {
		// "0" shows the empty view. Any other value hides it, and "1" hides it explicitly.
		LinearLayout emptyView = (LinearLayout) findViewById(R.id.ll_emputyView);
		if (isVisibilyty.equals("0")) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
		if (isVisibilyty.equals("1")) {
			emptyView.setVisibility(View.GONE);
		}
	}

	/*
	 * 获取医生/护士日程
	 */
	private void getDocServerTimeInfo(final String staffType,
			String staffCode) {
		// Requests the bookable slots of one staff member for setDate at this clinic. A success
		// opens the slot picker with staffType passed along.
		showProgressDialog();
		YiShengDateRequest request = new YiShengDateRequest(staffType,
				staffCode, setDate, clinicid);
		getNetWorkDate(
				RequestMaker.getInstance().getDoctorOrNurseScheduleTime(
						request),
				new HttpRequestAsyncTask.OnCompleteListener<YiShengRiChengResponse>() {

					@Override
					public void onComplete(YiShengRiChengResponse result,
							String msg) {
						dismissProgressDialog();
						// Opens the picker only when the beans list exists and the code is "0".
						if (result != null && result.beans != null
								&& result.code.equals("0")
								) {// 日程数据不为空
							showSelectBooktimeDialog(result.beans, staffType);
						} else {
							showToast(result.msg);
						}
					}

					@Override
					public void onError() {
						dismissProgressDialog();
						showToast("服务器异常");
					}
				});
	}

	/*
	 * 弹出可选时间
	 */
	private void showSelectBooktimeDialog(List<YiShengRiChengBean> servicetimes,
			final String stafftype) {
		// Builds a transparent dialog with a grid of time slots, stretched to the screen width and
		// pinned to the top.
		dialog = new Dialog(this, R.style.Transparent);
		View view = View.inflate(ClinicDoctorListActivity.this,
				R.layout.choose_booktime_dialog, null);
		GridView booktime_gridview = (GridView) view
				.findViewById(R.id.gv_book_time);
		dialog.setContentView(view);
		booktime_gridview
				.setAdapter(new ChooseBookTimeGridViewAdapter(this,
						getLayoutInflater(), servicetimes));

		// 可选时间点击
		booktime_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Sends the tapped slot with the date label, weekday, staff bean and chosen day to
				// the booking screen.
				YiShengRiChengBean serverTimeBean = (YiShengRiChengBean) parent
						.getAdapter().getItem(position);
				Intent intent = new Intent();
				intent.putExtra("setzhongwenDate", setzhongwenDate);
				intent.putExtra("week", week);
				intent.putExtra("bean", doctorOrNurseBean);
				intent.putExtra("chooseDay", chooseDay);
				intent.putExtra("startbooktime", serverTimeBean.startbooktime);
				intent.putExtra("serverTimeBean", serverTimeBean);
				// Only staff type "1005" opens OrderDocActivity. Any other type just closes the
				// dialog.
				if ("1005".equals(stafftype)) {
					TurnToActivityUtils.turnToActivty(
							ClinicDoctorListActivity.this, intent,
							OrderDocActivity.class);
				}
				dialog.dismiss();
			}
		});

		Display d = getWindowManager().getDefaultDisplay();// 获取屏幕宽、高
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// The dialog width is set to the display width in pixels before the dialog is shown.
		p.width = d.getWidth(); // 宽度设置为屏幕宽度
		dialogWindow.setGravity(Gravity.TOP);
		dialogWindow.setAttributes(p);
		dialog.show();
	}

	/*
	 * 获取详细个人基本信息
	 */
	private void requestBaseInfo(String staffCode) {
		// An empty customer id is sent when no user is logged in. Longitude and latitude come from
		// shared preferences.
		customerid = softApplication.getUserInfo() == null ? ""
				: softApplication.getUserInfo().customerid;

		longtitute = SharedPrefHelper.getInstance().getLongitude();
		latitude = SharedPrefHelper.getInstance().getLatitude();

		getNetWorkDate(
				RequestMaker.getInstance().getDoctorDetailByDoctorid2(staffCode, isdoctor,
								customerid, longtitute, latitude),
				new HttpRequestAsyncTask.OnCompleteListener<DocOrNurInfoResponse>() {
					@Override
					public void onComplete(DocOrNurInfoResponse result,
							String msg) {
						dismissProgressDialog();
						// Success stores the staff bean for the booking intent; any other outcome
						// leaves doctorOrNurseBean unchanged.
						if (result != null && result.data != null
								&& result.code.equals("0")) {
							doctorOrNurseBean = result.data;
						} else {
							dismissProgressDialog();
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
	 * Sets the list's height to fit every row, so it can show all rows inside a scrolling parent.
	 * Each row is measured with unspecified size, and dividers are added between rows: 3 rows of
	 * 100 px with a 2 px divider give 300 + 2 * 2 = 304.
	 */
	public void setListViewHeightBasedOnChildren(XListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	/**
	 * Loads the department description into both the collapsed and the expanded view. A non-"0"
	 * code shows a server error toast, and a network error does nothing.
	 */
	private void getHospitalSectionContent(String clinicid, String deptid) {
		getNetWorkDate(RequestMaker.getInstance().getHospitalSectionContent(
				clinicid, deptid),
				new OnNetWorkComplete<HospitalSectionContentInfoResPonse>() {
					@Override
					public void onComplete(
							HospitalSectionContentInfoResPonse t) {
						if (t != null && t.code.equals("0")) {
							// A null or empty comment shows the placeholder.
							if (t.hospitalSectionContentInfoBean != null
									&& t.hospitalSectionContentInfoBean
											.getComment() != null
									&& !t.hospitalSectionContentInfoBean
											.getComment().equals("")) {// 获取到基本数据
								tv_comment_one
										.setText(t.hospitalSectionContentInfoBean
												.getComment());

								tv_comment_two
										.setText(t.hospitalSectionContentInfoBean
												.getComment());
							} else {
								// With no description the expand toggle is hidden, so the
								// placeholder stays in the collapsed view.
								tv_open_show_content
										.setVisibility(View.GONE);
								tv_comment_one.setText("暂无科室简介");
							}

						} else {
							showToast("服务器异常");
						}
					}

					@Override
					public void onNetError(String erroMsg) {

					}

				});
	}

	@Override
	public String ActivityTAG() {
		// Returns the fixed TAG string.
		return TAG;
	}
}
