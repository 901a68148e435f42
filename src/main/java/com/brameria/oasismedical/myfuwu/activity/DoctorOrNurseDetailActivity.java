/*
 * Shows a detail page for one doctor or nurse: a header with profile data and clinic addresses, an
 * intro web page, a monthly schedule calendar, and a paged list of user comments, switched by
 * three tabs mirrored in two tab bars. dealLogicBeforeInitView works out the staff id and whether
 * it is a doctor from the launching intent, initView binds the views and list adapters, and
 * dealLogicAfterInitView wires the calendar and starts the base-info and first comment-page
 * requests. When base info arrives it fills the header, loads the intro URL and the clinic list,
 * then fetches the month schedule that rebuilds the calendar. Tapping a day fetches that day's
 * bookable slots and opens a dialog that leads to an order screen. The steps share the fields
 * doctorId, isDoctor, clinicid, chooseDay, chooseMonth and selected, and showEmputyView combines
 * selected with the two empty-list flags.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.util.NetUtil;
import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.main.MainActivity;
import com.brameria.oasismedical.myfuwu.adapter.CalendarAdapter;
import com.brameria.oasismedical.myfuwu.adapter.ChooseBookTimeGridViewAdapter;
import com.brameria.oasismedical.myfuwu.adapter.HosAddressAdapter;
import com.brameria.oasismedical.myfuwu.adapter.ServerTimeAdapter;
import com.brameria.oasismedical.myfuwu.adapter.UserVoalFragmentAdapter;
import com.brameria.oasismedical.myfuwu.bean.CalendarDateVo;
import com.brameria.oasismedical.myfuwu.bean.ClinicItemBean;
import com.brameria.oasismedical.myfuwu.bean.DocOrNurseInfoBean;
import com.brameria.oasismedical.myfuwu.bean.DoctorOrNurseByIdBeanBean;
import com.brameria.oasismedical.myfuwu.bean.UserAuleComment;
import com.brameria.oasismedical.myfuwu.bean.YiShengRiChengBean;
import com.brameria.oasismedical.myfuwu.request.YiShengDateRequest;
import com.brameria.oasismedical.myfuwu.response.DocOrNurInfoResponse;
import com.brameria.oasismedical.myfuwu.response.DoctorOrNurseScheduleByIdResponse;
import com.brameria.oasismedical.myfuwu.response.ServiceTimeReponse;
import com.brameria.oasismedical.myfuwu.response.UserAlueCommentResponse;
import com.brameria.oasismedical.myfuwu.response.YiShengRiChengResponse;
import com.brameria.oasismedical.myhonghua.activity.MyDocOrNurGuanZhuListActivity;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.widget.InScrollListViewForDocNur;
import com.brameria.oasismedical.widget.ScrollViewForDocNur;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DoctorOrNurseDetailActivity extends BaseActivity {
	/**
	 * Names ending in 1 belong to the tab bar ll_top, the others to ll_top2; every tab change
	 * recolors both members of a pair so the two bars always look the same.
	 */
	private TextView tv_intro1, tv_time1, tv_usercomment1, tv_intro2, tv_time, tv_usercomment;
	private View line_blue, line_blue1;

	private ImageView iv_avatar;
	private TextView tv_name, tv_prof, tv_workyears, tv_curprice, tv_oldprice, tv_sernums, tv_address;
	private ListView lv_hosaddress;
	private RatingBar ratb_serstarts;

	private View view_line2;

	private View lay_intro, lay_servertime;

	private WebView webView;
	private View lay_useraule;
	private InScrollListViewForDocNur xlv_useraule;

	private View lay_empty;
	private View view_placeholder;
	private TextView tv_emputy_view;

	private RelativeLayout rl_book;
	private TextView tv_book;
	private ScrollViewForDocNur sv_root;
	/**
	 * Read from the "guanzhu" extra. When true, the id arrives directly and the book button sends
	 * a follow request once; onClickEvent clears it as soon as that request is sent.
	 */
	private Boolean isGuanZhu;
	private LinearLayout ll_top, ll_top2;
	private LinearLayout ll_left;
	private TextView tv_title;
	/**
	 * Defaults to true until the intent or bean says otherwise; chooses the doctor or nurse
	 * endpoints, the adapters' display mode, the tab labels and whether the book button is shown.
	 */
	private boolean isDoctor = true;

	Context context;
	private String selectedTime;
	public TextView tv_other_time, tv_today, tv_tomorrow;

	private DocOrNurseInfoBean doctorOrNurseBean;// 传递过来的对象
	public List<ClinicItemBean> myCliniclist;// 诊所地址列表
	/**
	 * May arrive null from the intent; setHosAddress falls back to the first clinic when it is
	 * empty, and every month-schedule query sends it.
	 */
	private String clinicid;// 诊所ID
	private HosAddressAdapter<ClinicItemBean> hosAdapter;// 列表适配器 ，全部对象数据
	private String customerid;
	private String longtitute;
	private String latitude;
	private String doctorId;// 传递过来的ID
	/**
	 * The comment page number, starting at 1 and incremented only by load-more.
	 */
	private int pageIndex = 1;// 当前页
	private List<UserAuleComment> listComment;
	private UserVoalFragmentAdapter adapterComment;
	private List<YiShengRiChengBean> listTime;
	/**
	 * X offset where the blue tab underline currently rests: 0, a third of the screen width, or
	 * two thirds. It is used as the start of the next slide animation.
	 */
	private float fromX = 0;// 左右滑动

	/**
	 * Both flags are only ever set to true here, and showEmputyView reads them to decide whether
	 * the empty layout shows on the schedule or comment tab.
	 */
	private boolean isNullTime = false;// 预约列表是否为空，如果为空相应的提示
	private boolean isNullComment = false;// 评论列表是否为空

	/**
	 * Also decides which empty flag showEmputyView checks.
	 */
	public int selected = 0;// 0简介，1时间表，2评论
	private boolean isAdv = false;// 广告跳转过来的？回退到主页面

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_doctorornurser_detail);
	}

	/**
	 * Handles three intent shapes: a followed staff member with "id" and "isDoc", a serialized
	 * "bean", or a bare "docId". When a bean carries a stafftype, that type decides between
	 * doctorid and nurseid. Otherwise whichever id is non-null wins, with doctorid checked first.
	 */
	public void dealLogicBeforeInitView() {
		isGuanZhu = getIntent().getBooleanExtra("guanzhu", false);
		isAdv = getIntent().getBooleanExtra("isAdv", false);
		clinicid = getIntent().getStringExtra("clinicid");
		// On the followed path, isDoc defaults to false, so a missing extra means a nurse.
		if (isGuanZhu) {
			doctorId = getIntent().getStringExtra("id");
			isDoctor = getIntent().getBooleanExtra("isDoc", false);
		} else {
			// On the docId path the new bean has only doctorid set and stafftype is null. The
			// block below therefore takes the doctorid branch and sets isDoctor to true, whatever
			// "isDoc" said. If docId is also null, both ids stay null and the activity closes.
			if (getIntent().getSerializableExtra("bean") != null) {
				doctorOrNurseBean = (DocOrNurseInfoBean) getIntent().getSerializableExtra("bean");
			} else {
				doctorId = getIntent().getStringExtra("docId");
				isDoctor = getIntent().getBooleanExtra("isDoc", true);
				doctorOrNurseBean = new DocOrNurseInfoBean();
				doctorOrNurseBean.doctorid = doctorId;
			}
			if (doctorOrNurseBean != null) {
				if (doctorOrNurseBean.stafftype != null) {
					isDoctor = doctorOrNurseBean.stafftype.equals(DictionaryUtils.yishengType);
					if (isDoctor) {
						doctorId = doctorOrNurseBean.doctorid;
					} else {
						doctorId = doctorOrNurseBean.nurseid;
					}
				} else if(doctorOrNurseBean.doctorid!=null) {
					doctorId = doctorOrNurseBean.doctorid;
					isDoctor = true;
				}else {
					doctorId = doctorOrNurseBean.nurseid;
					isDoctor = false ;
				}
				// When neither id could be resolved, the user sees a retry toast and the activity
				// finishes.
				if (doctorId == null) {
					showToast("获取信息失败，请重试");
					finish();
				}// 只要有一个是非空的，就OK
			} else {
				showToast("获取信息失败，请重试");
				finish();
			}
		}
	}

	@Override
	public void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		ll_left = (LinearLayout) findViewById(R.id.ll_left);
		findViewById(R.id.ll_left).setOnClickListener(this);
		findViewById(R.id.ll_left).setVisibility(View.VISIBLE);
		sv_root = (ScrollViewForDocNur) findViewById(R.id.sv_root);

		// 第一个悬浮布局
		ll_top = (LinearLayout) findViewById(R.id.ll_top);
		tv_intro1 = (TextView) findViewById(R.id.tv_intro1);
		tv_intro1.setTextColor(getResources().getColorStateList(R.color.nurser_curprice));
		tv_intro1.setOnClickListener(this);
		tv_time1 = (TextView) findViewById(R.id.tv_time1);
		tv_time1.setOnClickListener(this);
		tv_usercomment1 = (TextView) findViewById(R.id.tv_usercomment1);
		tv_usercomment1.setOnClickListener(this);
		line_blue = findViewById(R.id.line_blue);

		iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_prof = (TextView) findViewById(R.id.tv_prof);
		tv_curprice = (TextView) findViewById(R.id.tv_curprice);
		tv_workyears = (TextView) findViewById(R.id.tv_workyears);
		tv_oldprice = (TextView) findViewById(R.id.tv_oldprice);
		ratb_serstarts = (RatingBar) findViewById(R.id.ratb_serstarts);
		tv_sernums = (TextView) findViewById(R.id.tv_sernums);
		tv_address = (TextView) findViewById(R.id.tv_address);
		lv_hosaddress = (ListView) findViewById(R.id.lv_hosaddress);
		// Makes the tapped clinic the only selected one, stores its id, and refetches the current
		// month's schedule for that clinic. The loop indexes myCliniclist by the adapter position,
		// which works because hosAdapter is built on that same list in setHosAddress.
		lv_hosaddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				ClinicItemBean bean = (ClinicItemBean) parent.getAdapter().getItem(position);
				if (!bean.isselect) {// 如果没有选中的选中
					bean.isselect = true;
				}
				for (int i = 0; i < myCliniclist.size(); i++) {
					if (myCliniclist.get(i).isselect && i != position) {// 把其他的置为非选中
						myCliniclist.get(i).isselect = false;
					}
				}
				clinicid = bean.clinicid;
				hosAdapter.notifyDataSetChanged();
				getDocOrNurseScheduleById(chooseMonth, doctorId, date);
			}
		});

		view_line2 = findViewById(R.id.view_line2);

		// 第二个悬浮布局
		ll_top2 = (LinearLayout) findViewById(R.id.ll_top2);
		tv_intro2 = (TextView) findViewById(R.id.tv_intro2);
		tv_intro2.setOnClickListener(this);
		tv_intro2.setTextColor(getResources().getColorStateList(R.color.nurser_curprice));
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_time.setOnClickListener(this);
		tv_usercomment = (TextView) findViewById(R.id.tv_usercomment);
		tv_usercomment.setOnClickListener(this);
		line_blue1 = findViewById(R.id.line_blue1);

		sv_root.setllTop(ll_top, ll_top2, ll_left);

		// 初始化简介
		lay_intro = findViewById(R.id.lay_intro);
		webView = (WebView) findViewById(R.id.webview);
		lay_intro.setVisibility(View.VISIBLE);

		// 初始化服务时间表
		lay_servertime = findViewById(R.id.lay_servertime);

		// 初始化用户评价
		lay_useraule = findViewById(R.id.lay_useraule);
		xlv_useraule = (InScrollListViewForDocNur) findViewById(R.id.xlv_useraule);

		// 初始化空布局
		lay_empty = findViewById(R.id.lay_empty);
		view_placeholder = findViewById(R.id.view_placeholder);
		tv_emputy_view = (TextView) findViewById(R.id.tv_emputy_view);

		tv_book = (TextView) findViewById(R.id.tv_book);
		rl_book = (RelativeLayout) findViewById(R.id.rl_book);
		// The book button is shown only for doctors at start; tab clicks later toggle it again by
		// the same rule.
		if (isDoctor) {
			rl_book.setVisibility(View.VISIBLE);
		} else {
			rl_book.setVisibility(View.GONE);
		}
		findViewById(R.id.rl_book).setOnClickListener(this);
		// 初始化服务时间表数据
		listTime = new ArrayList<YiShengRiChengBean>();
		view_placeholder.setVisibility(View.VISIBLE);
		// Its data is replaced wholesale by the doctor and nurse schedule callbacks through
		// setData.
		adapterTime = new ServerTimeAdapter<YiShengRiChengBean>(this, listTime, isDoctor);
		// 初始化用户评论
		listComment = new ArrayList<UserAuleComment>();

		// Calendar views are bound here, but their adapter and the paging buttons' listeners are
		// set in dealLogicAfterInitView, which therefore has to run after initView.
		calendarNeedInter = new CalendarNeedInter();
		gv_list = (GridView)findViewById(R.id.gv_list);
		btn_before = (Button) findViewById(R.id.btn_before);
		btn_next = (Button) findViewById(R.id.btn_next);
		tv_year_month = (TextView)findViewById(R.id.tv_year_month);
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		tv_other_time = (TextView) findViewById(R.id.tv_other_time);
		tv_tomorrow = (TextView) findViewById(R.id.tv_tomorrow);
		tv_today = (TextView) findViewById(R.id.tv_today);
		
		adapterComment = new UserVoalFragmentAdapter(this, listComment, isDoctor);
		xlv_useraule.setAdapter(adapterComment);
		// Comments can only be paged forward; pull-to-refresh is disabled.
		xlv_useraule.setPullLoadEnable(true);
		xlv_useraule.setRefreshEnable(false);
		xlv_useraule.setISListViewListener(new InScrollListViewForDocNur.ISListViewListener() {
			@Override
			public boolean onRefresh() {
				return false;
			}

			@Override
			public boolean onLoadMore() {
				pageIndex += 1;
				reqeustData(doctorId, "" + 10, "" + pageIndex, false);
				return false;
			}
		});
	}

	/**
	 * Loads one page of comments for the current staff member. The customer id is sent as an empty
	 * string when no user is logged in, and when the network is down only a toast appears and
	 * nothing is requested.
	 */
	private void reqeustData(String id, String pagenum, String pageindex, final boolean isfirst) {
		if (!NetUtil.isNetDeviceAvailable(this)) {
			showToast(R.string.network_is_not_available);
			return;
		}
		String customerId;
		if (SoftApplication.softApplication.getUserInfo() == null) {
			customerId = "";
		} else {
			customerId = SoftApplication.softApplication.getUserInfo().customerid;
		}
		getNetWorkDate(
				RequestMaker.getInstance().getDocOrNurCommentList(isDoctor, doctorId, pagenum, pageindex, customerId),
						new HttpRequestAsyncTask.OnCompleteListener<UserAlueCommentResponse>() {

			@Override
			public void onComplete(UserAlueCommentResponse result, String resultString) {
				// The list may arrive under either dataList or comments; dataList is preferred
				// when present.
				if (result != null) {
					List<UserAuleComment> datalist = null;
					if (result.dataList != null) {
						datalist = result.dataList;
					} else {
						datalist = result.comments;
					}
					if (datalist != null) {
						if (datalist.size() > 0) {
							// The first page replaces the list reference, and later pages append
							// to it. A page with fewer than 10 items turns off load-more. For
							// example, 23 comments arrive as 10, 10 and 3, and the third page
							// disables further loading.
							if (isfirst) {
								listComment = datalist;
							} else {
								listComment.addAll(datalist);
							}
							if (datalist.size() < 10) {
								xlv_useraule.setPullLoadEnable(false);
							} else {
								xlv_useraule.setPullLoadEnable(true);
							}
							adapterComment.setData(listComment);
							adapterComment.notifyDataSetChanged();

						} else {
							xlv_useraule.setPullLoadEnable(false);
						}
					}

					// Checked after merging, so the empty view appears only when no comment has
					// been loaded at all.
					if (listComment.size() <= 0) {
						isNullComment = true;
						showEmputyView("");
					}

				}
			}

			@Override
			public void onError() {
				dismissProgressDialog();
				showToast("服务器异常");
				isNullComment = true;
				showEmputyView("");
			}
		});

	}

	public DocOrNurseInfoBean getBean() {
		return doctorOrNurseBean;
	}

	@Override
	public void dealLogicAfterInitView() {
		if (isGuanZhu) {
			tv_book.setText("我的医护");
			Drawable drawable = getResources().getDrawable(R.drawable.add);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			tv_book.setCompoundDrawables(drawable, null, null, null);
			tv_book.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.px14));
		}
		if (isDoctor) {
			tv_intro1.setText("医生简介");
			tv_intro2.setText("医生简介");
		} else {
			tv_intro1.setText("护士简介");
			tv_intro2.setText("护士简介");

		}
		adapter = new CalendarAdapter(this, new CalendarAdapter.OnDayClickListener() {
			public void onClick(CalendarDateVo.CalendarDayVo day) {
				calendarNeedInter.onDayChoose(year, month, day.day, day.detailid);
			}
		});
		gv_list.setAdapter(adapter);

		btn_before.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Date date = DoctorOrNurseDetailActivity.this.getBeforeMouth();
				gv_list.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				calendarNeedInter.onCalendarPagerChange(year, month, date);
			}
		});
		btn_next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Date date = DoctorOrNurseDetailActivity.this.getNextMouth();
				gv_list.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				calendarNeedInter.onCalendarPagerChange(year, month, date);
			}
		});
		requestBaseInfo();
		date = new Date();
		reqeustData(doctorId, "" + 10, "" + pageIndex, true);
	}

	/**
	 * Picks the schedule endpoint by staff type; the result argument is not read.
	 */
	public void onNetRequest(DocOrNurseInfoBean result) {
		if (isDoctor) {
			// 得到日期列表
			requestDocServerInfo();
		} else {
			// 护士日程列表
			requestNurserServerInfo();
		}
	}

	/**
	 * 护士日程列表
	 */
	private void requestNurserServerInfo() {
		// Followed nurses are looked up by doctorId; otherwise the bean's accountid is used.
		showProgressDialog();
		String string;
		if (isGuanZhu) {
			string = doctorId;
		} else {
			string = doctorOrNurseBean.accountid;
		}
		YiShengDateRequest yiShengDateRequest = new YiShengDateRequest(string,"1006");
		getNetWorkDate(RequestMaker.getInstance().getYiShenRiChengRequest(yiShengDateRequest),
				new HttpRequestAsyncTask.OnCompleteListener<YiShengRiChengResponse>() {

					@Override
					public void onComplete(YiShengRiChengResponse result, String resultString) {
						dismissProgressDialog();
						// result.code must be non-null here; a null result or null beans falls to
						// the else branch.
						if (result != null && result.beans != null && result.code.equals("0")) {
							listTime = result.beans;
							adapterTime.setData(result.beans);
							// An empty schedule on the followed path also refreshes the book
							// button before the empty view is shown.
							if (result.beans == null || result.beans.size() <= 0) {
								if(isGuanZhu){//已关注的才有预约
									setBookBtn(true);
								}
								isNullTime = true;
								showEmputyView("");
							}

						} else {
							if (result != null) {
								showToast(result.msg);
							}
							showEmputyView("");
							dismissProgressDialog();
						}
					}

					@Override
					public void onError() {
						dismissProgressDialog();
						isNullTime = true;
						showEmputyView("");
					}
				});

	}

	// 时间表为空或请求错误时调用，处理预约列表和评论列表显示哪一个
	public void showEmputyView(String txt) {
		if (StringUtil.isNullOrEmpty(txt)) {
			txt = "暂无数据...";
		}
		if (lay_empty != null) {
			switch (selected) {
			case 0:
				lay_empty.setVisibility(View.GONE);
				break;
			case 1:
				if (isNullTime)
					lay_empty.setVisibility(View.VISIBLE);
				else
					lay_empty.setVisibility(View.GONE);
				break;
			case 2:
				if (isNullComment)
					lay_empty.setVisibility(View.VISIBLE);
				else
					lay_empty.setVisibility(View.GONE);
				break;

			default:
				lay_empty.setVisibility(View.GONE);
				break;
			}
			tv_emputy_view.setText(txt);
		}
	}

	/**
	 * 医生日程列表
	 */
	private void requestDocServerInfo() {
		// The doctor schedule is read from beans2, unlike the nurse and slot responses, which use
		// beans.
		showProgressDialog();
		String string = doctorId;
		YiShengDateRequest yiShengDateRequest = new YiShengDateRequest(string);
		getNetWorkDate(RequestMaker.getInstance().getDoctorSchedule(yiShengDateRequest),
				new HttpRequestAsyncTask.OnCompleteListener<YiShengRiChengResponse>() {

					@Override
					public void onComplete(YiShengRiChengResponse result, String resultString) {
						dismissProgressDialog();
						if (result != null && result.beans2 != null && result.code.equals("0")) {

							if (result.beans2.size() <= 0) {
								isNullTime = true;
								showEmputyView("");
							}
							listTime = result.beans2;
							adapterTime.setData(result.beans2);
						} else {
							if (result != null) {
								showToast(result.msg);
							}
							dismissProgressDialog();
						}
					}

					@Override
					public void onError() {
						dismissProgressDialog();
						isNullTime = true;
						showEmputyView("");
					}
				});

	}

	/**
	 * 获取基本信息头
	 */
	private void requestBaseInfo() {
		// Sends the customer id (empty when logged out) and the coordinates stored in shared
		// preferences. On success the server's bean replaces doctorOrNurseBean before
		// setHosAddress runs, because setHosAddress reads cliniclist from that field, and later
		// order intents carry this server copy.
		if (softApplication.getUserInfo() == null) {
			customerid = "";
		} else {
			customerid = softApplication.getUserInfo().customerid;
		}
		longtitute = SharedPrefHelper.getInstance().getLongitude();
		latitude = SharedPrefHelper.getInstance().getLatitude();
		getNetWorkDate(
				RequestMaker.getInstance().getDoctorDetailByDoctorid2(doctorId, isDoctor, customerid, longtitute, latitude),
				new HttpRequestAsyncTask.OnCompleteListener<DocOrNurInfoResponse>() {

			@Override
			public void onComplete(DocOrNurInfoResponse result, String resultString) {
				dismissProgressDialog();
				if (result != null && result.data != null && result.code.equals("0")) {
					setHeadBaseInfo(isDoctor, result.data);
					doctorOrNurseBean = result.data;
					setIntroForNurOrDoc();
					setHosAddress(doctorOrNurseBean);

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

	// 设置上面的简介信息
	private void setIntroForNurOrDoc() {
		// The intro is a server page with JavaScript on. Its URL is the app's server address plus
		// a doctor or nurse path, the staff id and ".html&app".
		WebSettings s = webView.getSettings();
		s.setLoadWithOverviewMode(true);
		s.setJavaScriptEnabled(true);
		s.setAppCacheEnabled(true);
		s.setCacheMode(WebSettings.LOAD_DEFAULT);
		s.setPluginState(WebSettings.PluginState.ON);
		String serverAddress = softApplication.getAppInfo().serverAddress;
		String uriString = isDoctor ? serverAddress + "honghclient/doctor/doctorDetailMessage/" + doctorId + ".html&app"
				: serverAddress + "honghclient/nurse/nurseDetailMessage/" + doctorId + ".html&app";
		webView.loadUrl(uriString);
	}

	/**
	 * Fills the header. Doctors show their department in the work-years field and get an empty
	 * old-price text. Nurses show a title looked up by code, work years rounded down to a multiple
	 * of five, and a prefix plus oasisid in the price field.
	 */
	protected void setHeadBaseInfo(boolean isDoctor, DocOrNurseInfoBean bean) {
		if (isDoctor) {
			tv_title.setText(bean.name + "医生工作室");
		} else {
			tv_title.setText(bean.name + "工作室");

		}
		RoundBitmapUtil.getInstance().displayImageByNoHead(bean.head, iv_avatar, this);
		tv_name.setText(bean.name);
		if (!isDoctor) {// 护士显示的职称和资历面
			tv_prof.setVisibility(View.VISIBLE);
			tv_prof.setText(DictionaryUtils.getValuesByCode(bean.prof));
			// workyear must be a decimal integer string, or parseInt throws. Traces: 12 gives temp
			// 2 and y 10, so "10 years and more"; 3 gives temp 0, so "within 5 years"; 57 is at
			// least 50, so the 50-year text is capped.
			if (StringUtil.isNotNull(bean.workyear)) {// 从业年限
				int workY = Integer.parseInt(bean.workyear);
				int temp = workY / 5;
				if (temp > 0) {
					int y = temp * 5;
					if (workY >= y) {
						if (workY >= 50) {
							tv_workyears.setText("从业50年以上");
						} else {
							tv_workyears.setText("从业" + y + "年以上");
						}
					}
				} else {
					tv_workyears.setText("从业5年内");
				}
			}
			tv_curprice.setText("泓护" + bean.oasisid);
		} else {
			tv_workyears.setText(bean.deptname);
		}
		// The strike-through flag is set on the paint whenever oldprice is present, even though
		// doctors get empty text.
		if (StringUtil.isNotNull(bean.oldprice)) {// 原价
			tv_oldprice.setVisibility(View.VISIBLE);
			if (!isDoctor) {
				tv_oldprice.setText(String.format("￥%s/小时", "" + bean.oldprice));
			}else{
				tv_oldprice.setText("");
			}
			tv_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		}
		// average goes through its string form into parseFloat, so it must print as a number; null
		// means zero stars.
		if (bean.average != null) {
			ratb_serstarts.setRating(Float.parseFloat("" + bean.average));
		} else {
			ratb_serstarts.setRating(0);
		}
		if (bean.bespeak != null) {
			tv_sernums.setText(String.format("(%s次服务)", bean.bespeak));
		} else {
			tv_sernums.setText("(0 次服务)");
		}

		if (bean.schedulestatus != null) {
			bean.schedulestatus.equals("1");
		}
		// Writes the comment count into both comment tab labels, for example 12 becomes
		// "用户评价(12)".
		if (!StringUtil.isNullOrEmpty(bean.comments)) {
			tv_usercomment.setText(String.format("用户评价(%s)",bean.comments));
			tv_usercomment1.setText(String.format("用户评价(%s)",bean.comments));
		}
	}

	@Override
	public String ActivityTAG() {
		return "DocOrNurserDetailActivity";
	}

	@Override
	public void onClickEvent(View v) {

		tv_intro2.setTextColor(getResources().getColorStateList(R.color.text_gary));
		tv_intro1.setTextColor(getResources().getColorStateList(R.color.text_gary));
		tv_time.setTextColor(getResources().getColorStateList(R.color.text_gary));
		tv_time1.setTextColor(getResources().getColorStateList(R.color.text_gary));
		tv_usercomment.setTextColor(getResources().getColorStateList(R.color.text_gary));
		tv_usercomment1.setTextColor(getResources().getColorStateList(R.color.text_gary));
		switch (v.getId()) {
		case R.id.ll_left:// 如果是从广告跳转过来的，回退到主页面
			if (isAdv) {
				startActivity(new Intent(this, MainActivity.class));
				finish();
			} else
				finish();
			break;
		case R.id.tv_intro1:
		case R.id.tv_intro2:
			selected = 0;
			tv_intro2.setTextColor(getResources().getColorStateList(R.color.nurser_curprice));
			tv_intro1.setTextColor(getResources().getColorStateList(R.color.nurser_curprice));
			lay_intro.setVisibility(View.VISIBLE);
			lay_servertime.setVisibility(View.GONE);
			lay_useraule.setVisibility(View.GONE);
			// The slide moves the underline drawing, not the view itself, so setFillAfter keeps it
			// at the end position and fromX records where it now sits. On a 1080-px screen the
			// three stops are 0, 360 and 720.
			Animation animationt = new TranslateAnimation(fromX, 0, 0, 0);
			animationt.setFillAfter(true);
			animationt.setDuration(300);
			line_blue.startAnimation(animationt);
			line_blue1.startAnimation(animationt);
			fromX = 0;
			if (isDoctor) {
				rl_book.setVisibility(View.VISIBLE);
			} else {
				rl_book.setVisibility(View.GONE);
			}
			view_placeholder.setVisibility(View.VISIBLE);
			showEmputyView("");
			break;
		case R.id.tv_time:
		case R.id.tv_time1:
			selected = 1;
			tv_time.setTextColor(getResources().getColorStateList(R.color.nurser_curprice));
			tv_time1.setTextColor(getResources().getColorStateList(R.color.nurser_curprice));
			lay_intro.setVisibility(View.GONE);
			lay_servertime.setVisibility(View.VISIBLE);
			lay_useraule.setVisibility(View.GONE);
			Animation animationr = new TranslateAnimation(fromX, getScreenWidth() / 3, 0, 0);
			animationr.setFillAfter(true);
			animationr.setDuration(300);
			line_blue.startAnimation(animationr);
			line_blue1.startAnimation(animationr);
			fromX = getScreenWidth() / 3;
			// The schedule tab hides the book button and the placeholder, while the other two tabs
			// show the placeholder.
			rl_book.setVisibility(View.GONE);
			view_placeholder.setVisibility(View.GONE);
			showEmputyView("");
			break;
		case R.id.tv_usercomment:
		case R.id.tv_usercomment1:
			selected = 2;
			tv_usercomment.setTextColor(getResources().getColorStateList(R.color.nurser_curprice));
			tv_usercomment1.setTextColor(getResources().getColorStateList(R.color.nurser_curprice));
			lay_intro.setVisibility(View.GONE);
			lay_servertime.setVisibility(View.GONE);
			lay_useraule.setVisibility(View.VISIBLE);
			// Unlike the other tabs, this slide always starts from one third of the width rather
			// than from fromX.
			Animation animationr1 = new TranslateAnimation(getScreenWidth() / 3, getScreenWidth() / 3 * 2, 0, 0);
			animationr1.setFillAfter(true);
			animationr1.setDuration(300);
			line_blue.startAnimation(animationr1);
			line_blue1.startAnimation(animationr1);
			fromX = getScreenWidth() / 3 * 2;
			if (isDoctor) {
				rl_book.setVisibility(View.VISIBLE);
			} else {
				rl_book.setVisibility(View.GONE);
			}
			view_placeholder.setVisibility(View.VISIBLE);
			showEmputyView("");
			break;
		// When followed, the button sends a follow request typed by staff kind for the current
		// user (an empty id when logged out) and opens the follow list on success. isGuanZhu is
		// cleared right after sending, before any reply, so later taps switch to the schedule tab
		// instead.
		case R.id.rl_book:
			if (isGuanZhu) {
				showProgressDialog();
				String userId;
				if (SoftApplication.softApplication.getUserInfo() != null) {
					userId = SoftApplication.softApplication.getUserInfo().customerid;

				} else {
					userId = "";
				}
				String type;
				if (isDoctor) {
					type = DictionaryUtils.yisheng_followtype;
				} else {
					type = DictionaryUtils.hushi_followtype;
				}
				getNetWorkDate(RequestMaker.getInstance().getAddGuanZhuRequest(type, userId, doctorId, "0"),
						new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse result, String resultString) {
						dismissProgressDialog();
						if (result != null && result.code.equals("0")) {
							showToast("关注成功");
							Intent intent = new Intent();
							intent.setClass(DoctorOrNurseDetailActivity.this, MyDocOrNurGuanZhuListActivity.class);
							startActivity(intent);
						} else {
							showToast("关注失败");
						}
					}

					@Override
					public void onError() {
						dismissProgressDialog();
						showToast("服务器异常");
					}
				});
				isGuanZhu = false;
			} else {
				// 切换到服务时间表
				selected = 1;
				tv_time.setTextColor(getResources().getColorStateList(R.color.nurser_curprice));
				tv_time1.setTextColor(getResources().getColorStateList(R.color.nurser_curprice));
				lay_intro.setVisibility(View.GONE);
				lay_servertime.setVisibility(View.VISIBLE);
				lay_useraule.setVisibility(View.GONE);
				Animation animationb = new TranslateAnimation(fromX, getScreenWidth() / 3, 0, 0);
				animationb.setFillAfter(true);
				animationb.setDuration(300);
				line_blue.startAnimation(animationb);
				line_blue1.startAnimation(animationb);
				fromX = getScreenWidth() / 3;
				rl_book.setVisibility(View.GONE);
				view_placeholder.setVisibility(View.GONE);
				showEmputyView("");
			}
			break;
		}
	}

	private Dialog dialog;

	/**
	 * Without a logged-in user, this opens the login screen with request code 10001. With one,
	 * only doctors fetch the chosen day's time slots, with type "1005"; nurses get no action here.
	 */
	public void yuYue(String incolckid) {
		if (SoftApplication.softApplication.getUserInfo() == null) {
			TurnToActivityUtils.turnToActivtyForResult(this, WeiXinLoginActivity.class, 10001);
		} else {
			if (isDoctor) {
				// 查询出医生的服务时间表
				getDocServerTimeInfo("1005");
			}
		}
	}

	/**
	 * Uses chooseDay and clinicid, so onDayChoose must set chooseDay before this runs. A non-empty
	 * slot list opens the selection dialog, and an error reply shows the server message.
	 */
	private void getDocServerTimeInfo(final String typeAdapter) {
		showProgressDialog();
		String string = doctorId;
		YiShengDateRequest yiShengDateRequest = new YiShengDateRequest(typeAdapter,string, chooseDay, clinicid);
		getNetWorkDate(RequestMaker.getInstance().getDoctorOrNurseScheduleTime(yiShengDateRequest),
				new HttpRequestAsyncTask.OnCompleteListener<YiShengRiChengResponse>() {
					private boolean isNullTime;

					@Override
					public void onComplete(YiShengRiChengResponse result, String resultString) {
						dismissProgressDialog();
						if (result != null && result.beans != null && result.code.equals("0")) {

							if (result.beans.size() <= 0) {
								isNullTime = true;
								showEmputyView("");
							}
							List<YiShengRiChengBean> bestHourBeans = result.beans;
							showSelectBooktimeDialog(bestHourBeans, typeAdapter);
						} else {
							if (result != null) {
								showToast(result.msg);
							}
							dismissProgressDialog();
						}
					}

					@Override
					public void onError() {
						dismissProgressDialog();
						isNullTime = true;
						showEmputyView("");
					}
				});

	}

	/**
	 * Each call creates a new dialog and stores it in the dialog field, so the item click
	 * dismisses the dialog it belongs to. A tapped slot passes the Chinese date, weekday, staff
	 * bean, chosen day, slot start time and the slot itself to the order screen: OrderDocActivity
	 * for type "1005", OrderNurseActivity for anything else.
	 */
	private void showSelectBooktimeDialog(List<YiShengRiChengBean> bestList, final String typeAdapter) {
		dialog = new Dialog(this, R.style.Transparent);
		View view = View.inflate(this, R.layout.choose_booktime_dialog, null);
		GridView gv_book_time = (GridView) view.findViewById(R.id.gv_book_time);
		dialog.setContentView(view);
		ChooseBookTimeGridViewAdapter bookTimeGridViewAdapter = new ChooseBookTimeGridViewAdapter(this, getLayoutInflater(),
				bestList);
		gv_book_time.setAdapter(bookTimeGridViewAdapter);
		gv_book_time.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				YiShengRiChengBean item = (YiShengRiChengBean) parent.getAdapter().getItem(position);
				Intent intent = new Intent();
				intent.putExtra("setzhongwenDate", setzhongwenDate);
				intent.putExtra("week", week);
				intent.putExtra("bean", doctorOrNurseBean);
				intent.putExtra("chooseDay", chooseDay);
				intent.putExtra("startbooktime", item.startbooktime);
				intent.putExtra("serverTimeBean", item);
				if ("1005".equals(typeAdapter)) {// 医生
					TurnToActivityUtils.turnToActivty(DoctorOrNurseDetailActivity.this, intent, OrderDocActivity.class);
				} else {
					TurnToActivityUtils.turnToActivty(DoctorOrNurseDetailActivity.this, intent, OrderNurseActivity.class);
				}
				dialog.dismiss();
			}
		});

		// 设置尺寸
		Display display = getWindowManager().getDefaultDisplay();
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = display.getWidth(); // 设置宽度

		// 设置显示位置
		dialogWindow.setGravity(Gravity.TOP);
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	/**
	 * Only doctors with a non-empty clinic list show the clinic list. With clinicid empty and
	 * clinics [A,B,C], the first pass selects A and stores its id, and later passes compare
	 * against it, so B and C end up unselected. With clinicid set to B only B is selected, and an
	 * id matching no clinic leaves none selected. Nurses hide the list, its label and the divider.
	 */
	private void setHosAddress(DocOrNurseInfoBean bean) {
		if (isDoctor && bean.cliniclist != null && bean.cliniclist.size() > 0) {
			myCliniclist = doctorOrNurseBean.cliniclist;
			for (int i = 0; i < bean.cliniclist.size(); i++) {
				if (StringUtil.isNullOrEmpty(clinicid)) {
					myCliniclist.get(0).isselect = true;
					clinicid = myCliniclist.get(0).clinicid;
				} else {
					myCliniclist.get(i).isselect = bean.cliniclist.get(i).clinicid.equals(clinicid);
				}
			}

			lv_hosaddress.setVisibility(View.VISIBLE);
			hosAdapter = new HosAddressAdapter<ClinicItemBean>(this, myCliniclist);
			lv_hosaddress.setAdapter(hosAdapter);

			// A ListView nested in a scroll view is given an explicit height equal to its content.
			setListViewHeightBasedOnChildren(lv_hosaddress);
		} else {
			lv_hosaddress.setVisibility(View.GONE);
			tv_address.setVisibility(View.GONE);
			view_line2.setVisibility(View.GONE);
		}

		// Both staff types then load the month schedule in the same way.
		if (isDoctor) {// 医生
			getDocOrNurseScheduleById(chooseMonth, doctorId, date);
		} else {
			getDocOrNurseScheduleById(chooseMonth, doctorId, date);
		}
	}

	/**
	 * Holds the last height computed by setListViewHeightBasedOnChildren, shared across all
	 * instances because it is static.
	 */
	public static int h_listview = 0;

	/**
	 * Visibility follows isDoctor only: doctors get the button shown and nurses hidden, whatever b
	 * is.
	 */
	public void setBookBtn(boolean b) {
		if (b) {
			if (isDoctor) {
				rl_book.setVisibility(View.VISIBLE);
			} else {
				rl_book.setVisibility(View.GONE);
			}
		} else {
			if (isDoctor) {
				rl_book.setVisibility(View.VISIBLE);
			} else {
				rl_book.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Mirrors the toolbar back button: when opened from an ad, the main screen is started before
	 * this one closes.
	 */
	@Override
	public void onBackPressed() {
		// 如果是从广告跳转过来的，回退到主页面
		if (isAdv) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		} else
			finish();
	}

	/**
	 * The adapter must be a BaseAdapter or the cast throws. Each row is measured against the
	 * list's current width with an unspecified height (spec 0), and one extra pixel is added per
	 * row. For example, three 80-px rows give 243.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		BaseAdapter listAdapter = (BaseAdapter) listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST), 0);
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// 每个子项额外加 1 像素
		params.height = totalHeight + (1 * (listAdapter.getCount()));
		h_listview = params.height;
		Log.e("loge", "listview的高度为==" + h_listview);

		listView.setLayoutParams(params);
	}

	Button btn_before, btn_next;
	TextView tv_year_month;
	CalendarAdapter adapter;
	private ServerTimeAdapter<YiShengRiChengBean> adapterTime;// 时间表适配器
	private Date date;

	/**
	 * Reloads the current month's schedule for the current clinic each time the screen returns,
	 * including the first show, where clinicid may still be the value from the intent.
	 */
	protected void onResume() {
		super.onResume();
		getDocOrNurseScheduleById(setMonthf.format(new Date()), doctorId, new Date());
	}

	/**
	 * Called with each schedule response. It swaps the progress bar back to the grid, adopts the
	 * response's year and month as the current page, takes today's day number if that month
	 * contains today, and titles the page like "Y年M月".
	 */
	public void refresh(CalendarDateVo cd) {
		gv_list.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		adapter.setDays(cd.day);
		adapter.notifyDataSetChanged();
		month = cd.mouth;
		year = cd.year;

		for (CalendarDateVo.CalendarDayVo day : cd.day) {
			if (day.isToday) {
				this.day = day.day;
			}
		}
		tv_year_month.setText(year + "年" + month + "月");

	}

	/**
	 * The calendar page being shown. The paging buttons change them first, and refresh overwrites
	 * them with the response's values.
	 */
	int year;
	int month;
	int day;

	String selectDay;
	public SimpleDateFormat setDatef = new SimpleDateFormat("yyyy-MM-dd"); 
	public SimpleDateFormat setMonthf = new SimpleDateFormat("yyyy-MM"); 
	public SimpleDateFormat setzhongwenDatef = new SimpleDateFormat("yyyy年MM月dd日");
	/**
	 * These are computed once from the device clock when the activity is constructed. onday is
	 * 86,400,000 ms, so tomorrow is simply now plus one day.
	 */
	public String setzhongwenDate = setzhongwenDatef.format(new Date());
	public String setDate = setDatef.format(new Date());
	public long today = new Date().getTime();
	public long onday = 1000*60*60*24;
	public String setTomorrowDate = setDatef.format(new Date(today + onday));
	/**
	 * Starts as today in yyyy-MM-dd form; onDayChoose replaces it, and it is sent with slot
	 * requests and used to build each calendar page.
	 */
	public String chooseDay=setDate;
	public String chooseMonth = setMonthf.format(new Date());
	private String week;
	/**
	 * Connects calendar day taps and the month paging buttons back to the activity's fields and
	 * requests.
	 */
	public class CalendarNeedInter {
		public void onDayChoose(int year, int mouth, int day, String detailid) {
			// The day string is zero-padded but the month string is not: year Y, month 3, day 7
			// gives chooseDay "Y-03-07" and chooseMonth "Y-3".
			chooseDay = year + "-" + (mouth < 10 ? "0" + mouth : mouth) + "-" + (day < 10 ? "0" + day : day);
			chooseMonth = year + "-" + mouth;
			try {
				
				// If parsing fails, the previous Chinese date and weekday are kept and the booking
				// flow still continues.
				setzhongwenDate = setzhongwenDatef.format(new SimpleDateFormat("yyyy-MM-dd").parse(chooseDay));
				 week = DateUtil.getWeek(new SimpleDateFormat("yyyy-MM-dd").parse(chooseDay));
				
			} catch (ParseException e) {
				e.printStackTrace();
			}
			yuYue(detailid);
		}

		public void onCalendarPagerChange(int year, int mouth, final Date date) {
			// Pads single-digit months for the query: 3 becomes "Y-03", 11 stays "Y-11". The year
			// and month passed in have already been moved by getBeforeMouth or getNextMouth.
			if (mouth==10||mouth==11||mouth==12) {
				getDocOrNurseScheduleById(year + "-" + mouth, doctorId,date);
			}else {
				getDocOrNurseScheduleById(year + "-0" + mouth, doctorId,date);
			}	
		}

	}

	CalendarNeedInter calendarNeedInter ;

	GridView gv_list;
	ProgressBar progressBar;

	/**
	 * Set to false once paging goes back before 1980.
	 */
	boolean canNextYear = true;

	/**
	 * 上一月
	 * 
	 * @return 上一月第一天
	 */
	public Date getBeforeMouth() {
		// Steps back one month, wrapping January to December of the previous year, and returns the
		// first of that month. The unpadded month such as "Y-3-01" still parses with the lenient
		// default format, and null is returned on a parse failure.
		month--;
		if (month < 1) {
			month = 12;
			year--;
		}
		if (year < 1980) {
			canNextYear = false;
		}
		String date = year + "-" + month + "-" + "01";
		Date parse = null;
		try {
			parse = new SimpleDateFormat("yyyy-MM-dd").parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return parse;
	}

	/**
	 * 下一月
	 * 
	 * @return 下一月第一天
	 */
	public Date getNextMouth() {
		// Steps forward one month, wrapping December to January of the next year, and returns the
		// first of that month, or null if parsing fails.
		month++;
		if (month > 12) {
			month = 1;
			year++;
		}
		String date = year + "-" + month + "-" + "01";
		Date parse = null;
		try {
			parse = new SimpleDateFormat("yyyy-MM-dd").parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return parse;
	}

	View view;

	/**
	 * Takes today's date from the server time string ("yyyy-MM-dd hh:mm:ss") and updates the today
	 * and tomorrow strings and the today label. The label uses the last six characters of the
	 * Chinese date (the "MM月dd日" part) and drops the last six characters of the weekday text. A
	 * parse failure resets setDate to the device date.
	 */
	private void GetServiceTime() {
		getNetWorkDate(RequestMaker.getInstance().getServerTime(),new OnNetWorkComplete<ServiceTimeReponse>() {

			@Override
			public void onNetError(String result) {
				
			}

			@Override
			public void onComplete(ServiceTimeReponse result) {
				try {
					if (result.resultdata != null) {
						setDate = setDatef.format(new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(result.resultdata));
						setTomorrowDate = setDatef.format(new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(result.resultdata).getTime()+onday);
						setzhongwenDate = setzhongwenDatef.format(new SimpleDateFormat("yyyy-MM-dd").parse(result.resultdata));
						String week = DateUtil.getWeek(new SimpleDateFormat("yyyy-MM-dd").parse(result.resultdata));
						tv_today.setText(setzhongwenDate.substring(setzhongwenDate.length()-6)+"("+week.substring(0,week.length()-6)+")");
					}
				} catch (ParseException e) {
					setDate = setDatef.format(new Date());
				}
			}

		});
	}

	/**
	 * 获取医护某月的排班日期，刷新日历
	 */
	private void getDocOrNurseScheduleById(String queryyear, String staffid, final Date date) {
		getNetWorkDate(RequestMaker.getInstance().getDocOrNurseScheduleById(queryyear, staffid, clinicid),new OnNetWorkComplete<DoctorOrNurseScheduleByIdResponse>() {

			@Override
			public void onNetError(String result) {
				
			}

			@Override
			public void onComplete(DoctorOrNurseScheduleByIdResponse result) {
				List<DoctorOrNurseByIdBeanBean> listDay = new ArrayList<>();
				if(result.datalist!=null){
					for (int i = 0; i < result.datalist.size(); i++) {
						listDay.add(result.getday(i));// 得到服务时间的天
					}
				}
				refresh(new CalendarDateVo(date, listDay,chooseDay));
		
			}
		});

	}
}
