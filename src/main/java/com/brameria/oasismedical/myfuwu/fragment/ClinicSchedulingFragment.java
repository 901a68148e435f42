/*
 * Shows a clinic's bookable time slots for today, tomorrow or a date picked from a calendar
 * dialog, and sends the chosen slot on to the order screen. On view creation it fetches the server
 * time, uses it to set the today and tomorrow dates and the today label, then loads that day's
 * slots. A tab click swaps in an empty adapter and loads the slots for its date. The list keeps at
 * most one row selected, and selectedTime holds the date of the last slot request, which the order
 * button uses for its weekday and date text. Paging the calendar loads which days of that month
 * have schedules.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DateUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.LoginActivity;
import com.brameria.oasismedical.myfuwu.activity.OrderNurseActivity;
import com.brameria.oasismedical.myfuwu.adapter.ClinicSchedulingAdapter;
import com.brameria.oasismedical.myfuwu.bean.ClinicSchedulingBean;
import com.brameria.oasismedical.myfuwu.bean.YiShengRiChengBean;
import com.brameria.oasismedical.myfuwu.response.ScheduleByClinicResponse;
import com.brameria.oasismedical.myfuwu.response.ScheduleByDateResponse;
import com.brameria.oasismedical.myfuwu.response.ServiceTimeReponse;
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

public class ClinicSchedulingFragment extends BaseFragment {
	private static final String TAG = "ClinicSchedulingFragment";
	public TextView tv_other_time;// 其他时间
	public TextView tv_tomorrow;// 明天
	public TextView tv_today;// 今天
	public ListView listview;// 诊所预定
	private TextView tv_order;
	public ClinicSchedulingAdapter adapter;
	/**
	 * Rows of the last non-empty slot reply; the item click listener and the order button both
	 * read it.
	 */
	public List<ClinicSchedulingBean> datalist;
	public CalendarDialog calendarDialog;// 自定义的日历dialog
	public SimpleDateFormat setDatef = new SimpleDateFormat("yyyy-MM-dd");
	public SimpleDateFormat setMonthf = new SimpleDateFormat("yyyy-MM");
	/**
	 * Chinese long date pattern, 11 characters; the labels keep only its last six, the 'MM月dd日'
	 * part.
	 */
	public SimpleDateFormat setzhongwenDatef = new SimpleDateFormat("yyyy年MM月dd日");
	public String setzhongwenDate = setzhongwenDatef.format(new Date());
	/**
	 * Device date at creation; replaced by the server's date once GetServiceTime's reply parses.
	 */
	public String setDate = setDatef.format(new Date());
	public long today = new Date().getTime();
	/**
	 * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000, added to a date to get the next
	 * day.
	 */
	public long onday = 24 * 60 * 60 * 1000;
	public String setTomorrowDate = setDatef.format(new Date(today + onday));
	/**
	 * Starts at the device date and changes only when a day is picked in the calendar; the
	 * calendar refresh passes it as the chosen day.
	 */
	public String chooseDay = setDate;
	/**
	 * Month requested when the calendar opens; the day-choose callback rewrites it without zero
	 * padding.
	 */
	public String chooseMonth = setMonthf.format(new Date());
	private String week;
	public String clinicid;// id
	/**
	 * Set once any row handed to the order screen is selected and bookable; cleared only in
	 * onResume.
	 */
	private boolean isSelected = false;// 是否选中
	/**
	 * Date of the latest getScheduleByDate call, in yyyy-MM-dd form.
	 */
	private String selectedTime = "";

	/** Used by the system when it re-creates the fragment; clinicid comes back from the arguments. */
	public ClinicSchedulingFragment() {
	}

	/**
	 * Also stores the id in the arguments, because onCreateView reads clinicid back from there.
	 */
	public ClinicSchedulingFragment(String clinicid) {
		this.clinicid = clinicid;
		Bundle bundle = new Bundle();
		bundle.putString("clinicid", clinicid);
		setArguments(bundle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		clinicid = getArguments().getString("clinicid");
		View view = inflater.inflate(R.layout.fragment_clinic_cheduling, null);
		dealLogicBeforeInitView();
		initView(view);// 初始化控件
		dealLogicAfterInitView();
		// The clicked row toggles and every other row is cleared, so at most one row is selected;
		// rows are compared by reference, and the list is handed back to the adapter to redraw.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {//listview条目点击监听
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ClinicSchedulingBean bean = (ClinicSchedulingBean) parent.getAdapter().getItem(position);
				datalist = adapter.getList();
				for (ClinicSchedulingBean beantemp : datalist) {//遍历list集合中的每个对象
					if (beantemp != bean) {
						beantemp.isselected = false;// 如果当点击时间不等于所点击的item对象时，每个选中的item全改为不选中状态
					} else {
						beantemp.isselected = !beantemp.isselected;// 所点击的item切换选中状态
					}
				}
				adapter.setList(datalist);
			}
		});
		return view;
	}

	private void dealLogicBeforeInitView() {

	}

	/**
	 * 获取后台服务器现在的时间
	 */
	private void GetServiceTime() {
		// If this request fails nothing further runs, so no slots load until a tab is clicked.
		Request request = RequestMaker.getInstance().getServerTime();
		getNetWorkDate(request, new OnNetWorkComplete<ServiceTimeReponse>() {
			@Override
			public void onNetError(String errorMsg) {

			}

			@Override
			public void onComplete(ServiceTimeReponse response) {
				try {
					if (response.resultdata != null) {
						// Server time comes as a 'yyyy-MM-dd hh:mm:ss' string; it is reformatted
						// to yyyy-MM-dd for today, and one day's milliseconds are added for
						// tomorrow.
						setDate = setDatef.format(new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(response.resultdata));
						setTomorrowDate = setDatef.format(new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(response.resultdata).getTime() + onday);
						setzhongwenDate = setzhongwenDatef.format(new SimpleDateFormat("yyyy-MM-dd").parse(response.resultdata));
						String week = DateUtil.getWeek(new SimpleDateFormat("yyyy-MM-dd").parse(response.resultdata));
						// The label keeps the last six characters of the Chinese date ('MM月dd日'),
						// then the weekday text without its last six characters, in parentheses.
						tv_today.setText((setzhongwenDate.substring(setzhongwenDate.length() - 6, setzhongwenDate.length())).toString() + "(" + (week.substring(0, week.length() - 6)).toString() + ")");
					}
				} catch (ParseException e) {
					// On a parse failure today falls back to the device date while tomorrow and
					// the label keep their earlier values; without resultdata all of them stay as
					// set at creation.
					setDate = setDatef.format(new Date());
				}
				// Runs on every successful reply, parsed or not, so the today list always loads.
				getScheduleByDate(setDate, clinicid);// 根据时间 查询当天的门诊预约时间
			}
		});
	}

	/** 根据时间 查询当天的门诊预约时间 */
	private void getScheduleByDate(String setDate, String clinicid) {
		Request request = RequestMaker.getInstance().getScheduleByDate(setDate, clinicid);
		// Recorded before the request, so the order button uses this date even if the reply has
		// not arrived yet or fails.
		selectedTime = setDate;//当前所选中的时间
		getNetWorkDate(request, new OnNetWorkComplete<ScheduleByDateResponse>() {
			@Override
			public void onNetError(String errorMsg) {

			}

			@Override
			public void onComplete(ScheduleByDateResponse response) {
				// A null reply or list leaves the list, the order button and the empty image
				// unchanged.
				if (response != null && response.datalist != null) {
					if (response.datalist.size() > 0) {
						datalist = response.datalist;
						adapter.setList(response.datalist);
						adapter.notifyDataSetChanged();
						// '1' hides the empty image and '0' shows it; the order button appears
						// only when there are slots to book.
						ShowEmputyView("1");
						tv_order.setVisibility(View.VISIBLE);
					} else {
						ShowEmputyView("0");
						tv_order.setVisibility(View.GONE);
					}

				}
			}
		});
	}

	/** 根据月份，加载日历的异次元数据 */
	private void getScheduleByClinic(String setDate, String clinicid, Date changedate) {
		Request request = RequestMaker.getInstance().getScheduleByClinic(setDate, clinicid);
		getNetWorkDate(request, new OnNetWorkComplete<ScheduleByClinicResponse>() {
			@Override
			public void onNetError(String errorMsg) {
				// On failure the dialog is closed rather than left showing the previous month's
				// marks.
				calendarDialog.dismiss();
			}

			@Override
			public void onComplete(ScheduleByClinicResponse response) {
				// Collects one day number per schedule entry through getday; a null list gives an
				// empty list, so no day is marked.
				List<Integer> integers = new ArrayList<Integer>();
				if (response.datalist != null) {
					for (int j = 0; j < response.datalist.size(); j++) {
						integers.add(response.getday(j));
					}
				}
				// The refresh shows the month of changedate with those days marked and chooseDay
				// as the selected day.
				calendarDialog.refresh(new CalendarDateVo(changedate, integers, chooseDay));
			}
		});
	}

	private void initView(View view) {
		tv_other_time = (TextView) view.findViewById(R.id.tv_other_time);
		tv_tomorrow = (TextView) view.findViewById(R.id.tv_tomorrow);
		tv_today = (TextView) view.findViewById(R.id.tv_today);
		listview = (ListView) view.findViewById(R.id.list);
		tv_order = (TextView) view.findViewById(R.id.tv_order);
		tv_other_time.setOnClickListener(ClinicSchedulingFragment.this);
		tv_tomorrow.setOnClickListener(ClinicSchedulingFragment.this);
		tv_today.setOnClickListener(ClinicSchedulingFragment.this);
		tv_order.setOnClickListener(ClinicSchedulingFragment.this);
		// Hidden until a slot reply with at least one row arrives.
		tv_order.setVisibility(View.GONE);
		adapter = new ClinicSchedulingAdapter(getActivity());
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Today and tomorrow each highlight their own tab, drop emputyView from the list headers,
		// and swap in a new empty adapter so old rows vanish at once. They then load the slots for
		// their date.
		case R.id.tv_today:
			tv_other_time.setTextColor(getActivity().getResources().getColor(R.color.gray32));
			tv_tomorrow.setTextColor(getActivity().getResources().getColor(R.color.gray32));
			tv_today.setTextColor(getActivity().getResources().getColor(R.color.clinictab_pressed));
			listview.removeHeaderView(emputyView);
			adapter = new ClinicSchedulingAdapter(getActivity());
			listview.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			getScheduleByDate(setDate, clinicid);// 根据时间 查询当天的门诊预约时间
			break;
		case R.id.tv_tomorrow:
			tv_other_time.setTextColor(getActivity().getResources().getColor(R.color.gray32));
			tv_tomorrow.setTextColor(getActivity().getResources().getColor(R.color.clinictab_pressed));
			tv_today.setTextColor(getActivity().getResources().getColor(R.color.gray32));
			listview.removeHeaderView(emputyView);
			adapter = new ClinicSchedulingAdapter(getActivity());
			listview.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			getScheduleByDate(setTomorrowDate, clinicid);// 根据时间 查询当天的门诊预约时间
			break;
		case R.id.tv_order:// 点击门诊预约
			// Without a logged-in user, LoginActivity is passed to TurnToActivityUtils with
			// request code 10001 and nothing is ordered.
			if (SoftApplication.softApplication.getUserInfo() == null) {
				TurnToActivityUtils.turnToActivtyForResult(getActivity(), LoginActivity.class, 10001);
			} else {
				List<YiShengRiChengBean> list = new ArrayList<YiShengRiChengBean>();
				Calendar calendar = Calendar.getInstance();
				// If selectedTime fails to parse, calendar keeps the current time, so the weekday
				// shown is today's.
				long timeInMillis = 0;
				try {
					timeInMillis = new SimpleDateFormat("yyyy-MM-dd").parse(selectedTime).getTime();
					calendar.setTime(new Date(timeInMillis));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting one indexes
				// weeks from 星期日 at 0 to 星期六 at 6.
				int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
				String[] weeks = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
				String weekday= weeks[week];
				// Every row of datalist is copied, selected or not; only a row that is selected
				// and has a nonzero booked status stays selected and gets the weekday.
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
						// Turns yyyy-MM-dd into 'MM月dd日': the text after the first dash, 'MM-dd',
						// has its dash replaced by 月, and 日 is appended.
						beanY.setdate = (selectedTime.substring(selectedTime.indexOf("-") + 1)).replace("-", "月") + "日";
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
				// isSelected is a field reset only in onResume, so it counts selected rows from
				// any order click since the fragment last resumed.
				if (isSelected) {
					if (list != null && list.size() > 0) {
						Intent intent = new Intent();
						// The copies go under the 'beans' extra; ArrayList is Serializable, so the
						// cast holds for the list itself.
						intent.putExtra("beans", (Serializable) list);
						TurnToActivityUtils.turnToActivty(getActivity(), intent, OrderNurseActivity.class);
					}
				} else {
					showToast("请选择时间");
				}
			}
			break;
		// Any other clicked view, here the other-time tab, highlights that tab, clears the list
		// the same way and opens the calendar.
		default:// 其他时间
			tv_other_time.setTextColor(getActivity().getResources().getColor(R.color.clinictab_pressed));
			tv_tomorrow.setTextColor(getActivity().getResources().getColor(R.color.gray32));
			tv_today.setTextColor(getActivity().getResources().getColor(R.color.gray32));
			listview.removeHeaderView(emputyView);
			adapter = new ClinicSchedulingAdapter(getActivity());
			listview.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			showCalendar();
			break;
		}
	}

	private void dealLogicAfterInitView() {
		GetServiceTime();// 获取服务器起时间 根据时间 查询当天的门诊预约时间
	}

	@Override
	public String FragmentTAG() {
		return TAG;
	}

	/**
	 * 点击其他时间 选择日期的dialog
	 */
	public void showCalendar() {
		// The dialog is built once and then reused, and its callbacks read the fields at the time
		// they run.
		if (calendarDialog != null) {
			calendarDialog.show();
		} else {
			calendarDialog = new CalendarDialog(getActivity(), new CalendarDialog.CalendarNeedInter() {

				@Override
				public void onDayChoose(int year, int mouth, int day) {
					// Zero-pads month and day, so year Y, month 3, day 7 gives 'Y-03-07', the form
					// the 'yyyy-MM-dd' parser below expects.
					chooseDay = year + "-" + (mouth < 10 ? ("0" + mouth) : mouth) + "-" + (day < 10 ? "0" + day : day);
					// Month is not padded here, giving 'Y-3'; setMonthf still reads a one-digit
					// month when the calendar reopens.
					chooseMonth = year + "-" + mouth;
					try {
						setzhongwenDate = setzhongwenDatef.format(new SimpleDateFormat("yyyy-MM-dd").parse(chooseDay));
						week = DateUtil.getWeek(new SimpleDateFormat("yyyy-MM-dd").parse(chooseDay));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					// Same label form as the today tab: 'MM月dd日' followed by the weekday text with
					// its last six characters removed.
					tv_other_time.setText((setzhongwenDate.substring(setzhongwenDate.length() - 6, setzhongwenDate.length())).toString() + "(" + (week.substring(0, week.length() - 6)).toString() + ")");
					getScheduleByDate(chooseDay, clinicid);// 根据时间 查询当天的门诊预约时间
					calendarDialog.dismiss();
				}

				@Override
				public void onCalendarPagerChange(int year, int mouth, Date changedate) {
					// Paging asks for the shown month's schedule; the reply redraws the dialog at
					// changedate.
					getScheduleByClinic(year + "-" + mouth, clinicid, changedate);
				}
			});
			calendarDialog.show();
		}
		// Runs on every open, including the first, to mark days for chooseMonth; the reply
		// refreshes the dialog to that month.
		getScheduleByClinic(chooseMonth, clinicid, setMonthf.parse(chooseMonth, new ParsePosition(0)));

	}

	/**
	 * Takes '0' to show the empty image and any other string to hide it.
	 */
	public void ShowEmputyView(String date) {// 显示数据为空的界面
		// Looked up in the host activity's layout, not this fragment's view; an answer that
		// arrives after the fragment has left its activity has nothing to show.
		if (getActivity() == null) {
			return;
		}
		ImageView imageView = (ImageView) getActivity().findViewById(R.id.empty_imageview);
		if (date.equals("0")) {
			imageView.setVisibility(View.VISIBLE);
		} else {
			imageView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clears the selection flag on every return to this screen, for example back from login or
		// the order screen, so the next order click checks the selection again.
		isSelected = false;
	}

}
