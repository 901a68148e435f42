/*
 * Books a clinic doctor's consultation. The launching intent supplies the clinic, the chosen date
 * and weekday, and a schedule list. dealLogicBeforeInitView takes the doctor's accountid from the
 * selected entry of that list. dealLogicAfterInitView then fills the contact form from the user's
 * stored record and requests the doctor's profile, whose callback fills the header and then
 * requests that day's time slots. The slot list switches between an all-slots view and a
 * single-slot view; both views share adapter, timebeans, beans, serverTimeBean and isSingle.
 * checkOk validates the form and sends the booking built from serverTimeBean and setDate.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.InScrollListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.adapter.ServerTimeAdapter;
import com.brameria.oasismedical.myfuwu.bean.DocOrNurseInfoBean;
import com.brameria.oasismedical.myfuwu.bean.YiShengRiChengBean;
import com.brameria.oasismedical.myfuwu.request.ShengChengYuYueDanRequest;
import com.brameria.oasismedical.myfuwu.request.YiShengDateRequest;
import com.brameria.oasismedical.myfuwu.response.ChanPinYuYueUserRespone;
import com.brameria.oasismedical.myfuwu.response.DocOrNurInfoResponse;
import com.brameria.oasismedical.myfuwu.response.YiShengRiChengResponse;
import com.brameria.oasismedical.myhonghua.response.MyYuYueDetailResponse;
import com.brameria.oasismedical.myshequ.activity.WebActivity2;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.DateDialogUtil;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.util.SexDialogUtil;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderZhenLiaoFuWuActivity extends BaseActivity {

	private static final String TAG = "OrderZhenLiaoFuWuActivity";
	private ImageView iv_avatar;
	private TextView tv_name;
	private TextView tv_deptname;
	private TextView tv_price;
	private TextView tv_expertise;// 擅长及详情
	private TextView tv_change_time;
	private InScrollListView mlistview;
	private RelativeLayout time_layout;
	private TextView tv_time;// 选中时间 X月X号 时间段
	private EditText et_name;// 联系人姓名
	private EditText et_phone;// 联系电话
	private LinearLayout choose_birth_container;// 选择出生日期
	private LinearLayout choose_sex_container;// 选择性别
	private DateDialogUtil dateDialogUtil;
	private TextView tv_service_user_sex;// 服务对象性别
	private TextView tv_service_user_age;// 服务对象年龄/出生日期
	protected String staffid;
	private SexDialogUtil sexDialogUtil;
	private TextView tv_submit;// 提交预约订单
	private String contact;
	private String contactmobile;
	private String customername;// 服务对象姓名
	private String sex;// 用户性别
	private String customerbirthday;// 用户出生日期
	private UserInfo userInfo;
	private String customersexcode;
	/**
	 * List shown in the single-slot view; it holds at most the one slot that showSingle or
	 * judgeIsSingle put there.
	 */
	private List<YiShengRiChengBean> beans;
	// 调到此页面传过来的参数
	private String clinicid;// 当前诊所id
	private String setDate;// 设定的日期
	/**
	 * Slots for the chosen day. It starts empty and is replaced by the server's list in
	 * getDocServerTimeInfo.
	 */
	private List<YiShengRiChengBean> timebeans;
	/**
	 * Schedule list passed in the intent under "beans". Only its isselected entries are read.
	 */
	private List<YiShengRiChengBean> docbeans;
	String week = "";// 星期几
	String ampm = "";
	private String customerid;// 用户id
	private String customermobile;// 和手机号保持一致
	private String accountid;
	private DocOrNurseInfoBean bean;// 医生详情
	private String serverdate;
	private LayoutInflater inflater;
	/**
	 * Header template with three placeholders: the date text, the weekday in parentheses, and a
	 * third part that is always given "".
	 */
	String time = "%s (%s) %s ";
	String status = "";
	private ServerTimeAdapter<YiShengRiChengBean> adapter;
	/**
	 * Slot the booking is made for. It is set by judgeIsSingle or by list clicks, and checkOk
	 * refuses to submit while it is null.
	 */
	private YiShengRiChengBean serverTimeBean;
	private boolean isFirst = true;// 是否第一次进入该页面
	private boolean isSingle = false;// 是否只显示一条日程
	private boolean isSelected;
	/**
	 * The pattern starts with yyyy, so the first four characters of a formatted date are the year.
	 */
	public SimpleDateFormat setzhongwenDatef = new SimpleDateFormat("yyyy年MM月dd日");// 获取当前时间

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_order_zhenliaofuwu);
		inflater = LayoutInflater.from(this);
		
	}

	@Override
	public void dealLogicBeforeInitView() {
		// 登录的用户信息
		userInfo = softApplication.getUserInfo();
		// Reads extras without a null check, so the activity must be started with a bundle.
		Bundle bundle = getIntent().getExtras();
		// 对应的诊所
		clinicid = bundle.getString("clinicid");
		accountid = bundle.getString("accountid");
		setDate = bundle.getString("selectedTime");
		week = bundle.getString("weekday");
		customermobile = userInfo.mobile;
		// 日程表
		docbeans = (List<YiShengRiChengBean>) getIntent().getSerializableExtra("beans");
		timebeans = new ArrayList<YiShengRiChengBean>();
		bean = new DocOrNurseInfoBean();
		// If several entries are selected, the last one wins. If none is, bean.accountid stays
		// unset and GetDocInfo falls back to accountid.
		for (YiShengRiChengBean yeb : docbeans) {
			if (yeb.isselected) {
				bean.accountid = yeb.getAccountid();
			}
		}

	}

	@Override
	public void initView() {
		dateDialogUtil = new DateDialogUtil();
		iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_deptname = (TextView) findViewById(R.id.tv_deptname);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_expertise = (TextView) findViewById(R.id.tv_expertise);
		tv_change_time = (TextView) findViewById(R.id.tv_change_time);
		mlistview = (InScrollListView) findViewById(R.id.doctor_chuzhen_lv);
		time_layout = (RelativeLayout) findViewById(R.id.time_layout);
		tv_time = (TextView) findViewById(R.id.tv_time);
		ViewGroup zhongjian = (ViewGroup) findViewById(R.id.zhenliaofuwu_layout);
		et_name = (EditText) zhongjian.findViewById(R.id.et_name);
		et_phone = (EditText) zhongjian.findViewById(R.id.et_phone);
		tv_service_user_sex = (TextView) zhongjian.findViewById(R.id.tv_service_user_sex);
		tv_service_user_age = (TextView) zhongjian.findViewById(R.id.tv_service_user_age);
		choose_sex_container = (LinearLayout) zhongjian.findViewById(R.id.choose_sex_container);
		choose_birth_container = (LinearLayout) zhongjian.findViewById(R.id.choose_birth_container);
		tv_submit = (TextView) zhongjian.findViewById(R.id.tv_submit);
		setTitle("诊疗服务");
		setRightTextBG(R.drawable.order_pay);
		tv_submit.setOnClickListener(this);
		choose_sex_container.setOnClickListener(this);// 选择性别
		choose_birth_container.setOnClickListener(this);// 选择出生日期
		tv_change_time.setOnClickListener(this);// 切换日程

		// Keeps only the four-digit current year; the passed date is shown under this year rather
		// than its own.
		serverdate = setzhongwenDatef.format(new Date()).substring(0, 4);
		// A setDate of the form Y-M-D becomes "M月D日": the text after the first '-' is kept, the
		// remaining '-' turns into 月, and 日 is appended. The current year and 年 are put in front,
		// then the weekday is added through the template.
		tv_time.setText(String.format(
				time,
				serverdate
						+ "年"
						+ setDate.substring(setDate.indexOf("-") + 1).replace("-", "月") + "日", week, "")
				+ status); 

	}

	@Override
	public void dealLogicAfterInitView() {
		customerid = userInfo.customerid;// 用户id
		// Replaces the intent's accountid with the logged-in user's. getBeanDetail and
		// GetDocInfo's fallback both use this value.
		accountid = userInfo.accountid;
		String name = userInfo.truename;// 用户信息 名字
		String mobile = userInfo.mobile;// 手机号
		if (!StringUtil.isNullOrEmpty(accountid)) {
			getBeanDetail(accountid);
		}
		// 请求医生信息，再根据医生信息设置初始数据
		GetDocInfo();
		// 请求一次 然后从这个数据里面判断当前是否有日程
		setTimeInfo();
		// The parameter is ignored; setSingleData reads docbeans, and the setDate it stores is the
		// one later sent with the schedule request.
		setSingleData(docbeans);

	}

	/**
	 * 获取医生信息
	 */
	private void GetDocInfo() {
		
		// Prefers the doctor id taken from the selected intent entry. It uses accountid only when
		// that is empty.
		String docId = accountid;
		
		if (!StringUtil.isNullOrEmpty(bean.accountid)) {
			docId = bean.accountid;
		}
		Request request = RequestMaker.getInstance().getDocInfo(docId);
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<DocOrNurInfoResponse>() {

			@Override
			public void onError() {
				dismissProgressDialog();
				showToast("服务器异常");
			}

			@Override
			public void onComplete(DocOrNurInfoResponse result, String rawResult) {
				dismissProgressDialog();
				// Success needs a non-null doctor and code "0". Otherwise bean keeps the
				// placeholder built in dealLogicBeforeInitView.
				if (result != null && result.doctor != null && result.code.equals("0")) {
					bean = result.doctor;
				} else {
					if (result != null) {
						showToast(result.msg);
					}
					dismissProgressDialog();
				}
				// Both calls run on success and on failure alike, so the slot request is always
				// issued after the profile answer arrives.
				setDocInfo();
				getDocServerTimeInfo();
			}
		});
	}
	/**
	 * 填充医生信息
	 */
	private void setDocInfo() {
		if (bean != null) {
			tv_name.setText(bean.name);
			tv_price.setText("诊费:￥" + bean.bookprice);
			tv_deptname.setText(bean.deptname);
			// staffid is read again in getDocServerTimeInfo, which reassigns it from the same
			// bean.
			staffid = bean.doctorid;
			if (!StringUtil.isNullOrEmpty(bean.expertise)) {
				// The expertise text is parsed as HTML and joined to the label as plain text.
				tv_expertise.setText("擅长: " + Html.fromHtml(bean.expertise));
			} else {
				tv_expertise.setText("擅长: ");

			}
			RoundBitmapUtil.getInstance().displayImage(bean.head, iv_avatar, this);
		}
	}
	/**
	 * 处理一开始设定几个数据，判断前面传来的日程查看是否只有一条日程
	 */
	private void judgeIsSingle() {
		// Only the first selected slot counts. With more than one slot the view stays multi; with
		// exactly one it becomes single. If no slot is selected, beans stays empty and isSingle
		// keeps its earlier value.
		for (YiShengRiChengBean yeb : timebeans) {
			if (yeb.isselected && timebeans.size() > 1) {
				tv_change_time.setVisibility(View.GONE);
				serverTimeBean = yeb;
				beans.add(yeb);
				isSingle = false;
				isSelected = false;
				break;
			} else if (yeb.isselected && timebeans.size() == 1) {
				tv_change_time.setVisibility(View.GONE);
				isSelected = true;
				serverTimeBean = yeb;
				beans.add(yeb);
				isSingle = true;
				break;
			}
		}
	}
	/**
	 * 设置时间等信息
	 * <b>单独一个日程显示该日程，多个日程显示全部，多个日程可切换为单日程</b>
	 */
	private void setTimeInfo() {

		// Recreated on every call, so judgeIsSingle starts from an empty list.
		beans = new ArrayList<YiShengRiChengBean>();
		if (timebeans == null) {
			return;
		}
		judgeIsSingle();// 重新设置哪条被选中
		if (isSingle) {
			showSingle();
		} else {
			showMultiData();
		}
	}

	/*
	 * 显示单个日程
	 */
	private void setSingleData(List<YiShengRiChengBean> beans) {
		// Takes the first selected entry. It sets the header from that entry's setdate and
		// weekday, and copies setdateformat into setDate for the schedule request and the
		// booking's bookdate.
		for (YiShengRiChengBean yeb : docbeans) {
			if (yeb.isselected) {
				week = yeb.weekday;
				ampm = yeb.type;
				if (!StringUtil.isNullOrEmpty(ampm)) {
					String ampmText = ampm;
				}
				tv_time.setText(String.format(time, serverdate + "年" + yeb.setdate, week, "")
						+ status);
				setDate = yeb.setdateformat;
				break;
			}
		}
	}

	/*
	 * 显示全部日程
	 */
	private List<YiShengRiChengBean> setMultiData() {
		// Returns timebeans itself, not a copy.
		List<YiShengRiChengBean> finalbeans = timebeans;
		tv_change_time.setVisibility(View.GONE);
		// Clicking the selected slot clears it, and clicking another slot makes that one the only
		// selection. serverTimeBean is updated only when a slot ends up selected, so clearing the
		// selection leaves the previous value in place.
		mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				YiShengRiChengBean bean = (YiShengRiChengBean) parent.getAdapter().getItem(position);
				if (bean == null)
					return;
				List<YiShengRiChengBean> beans = adapter.getList();
				for (YiShengRiChengBean yeb : beans) {
					if (yeb != bean) {
						yeb.isselected = false;
					} else {
						yeb.isselected = !yeb.isselected;
					}
					if (yeb.isselected) {
						serverTimeBean = yeb;
					}
				}
				adapter.setData(beans);
			}
		});
		return finalbeans;
	}

	// 根据id 调用接口
	public void getBeanDetail(String id) {
		// Looks up the user's stored booking contact by accountid and uses it to fill the form.
		Request request = RequestMaker.getInstance().setChanPinYongHuUser(id, "");
		showProgressDialog();
		getNetWorkDate(request, new OnNetWorkComplete<ChanPinYuYueUserRespone>() {

			@Override
			public void onComplete(ChanPinYuYueUserRespone result1) {
				dismissProgressDialog();
				// When the server has no stored contact, the form falls back to the logged-in
				// user's mobile and true name.
				if (result1.data != null) {
					et_name.setText(result1.data.contact);
					if (StringUtil.isNullOrEmpty(result1.data.contactmobile)) {
						if (!StringUtil.isNullOrEmpty(userInfo.mobile)) {
							et_phone.setText(userInfo.mobile);
						}
					} else {
						et_phone.setText(result1.data.contactmobile);
					}
					// 用户性别
					if (StringUtil.isNotNull(result1.data.customersexcode)) {
						sex = DictionaryUtils.getValuesByCode(result1.data.customersexcode);
						// The code "1001" is shown as 男 and any other code as 女. checkOk later
						// turns this text back into a code.
						tv_service_user_sex.setText(result1.data.customersexcode.equals("1001") ? "男"
								: "女");
					}
					// 用户出生日期
					if (StringUtil.isNotNull(result1.data.customerbirthday)) {
						// Keeps the first ten characters of the stored birthday.
						tv_service_user_age.setText(result1.data.customerbirthday.substring(0, 10));
					}
				} else {
					if (!StringUtil.isNullOrEmpty(userInfo.mobile)) {
						et_phone.setText(userInfo.mobile);
					}
					if (!StringUtil.isNullOrEmpty(userInfo.truename)) {
						et_name.setText(userInfo.truename);
					}
				}
			}

			@Override
			public void onNetError(String result) {
			}
		});

	}

	@Override
	public String ActivityTAG() {
		return "OrderZhenLiaoFuWuActivity";
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {

		case R.id.tv_submit:// 提交预约订单
			checkOk();
			break;
		// Opens a web page in WebActivity2 with the logged-in user's accountid as a parameter, or
		// an empty value when there is no user.
		case R.id.ll_right:
			
			String  customid = (userInfo != null ? userInfo.accountid : "");
			String url = "http://mall.example/weixin/product/mall?app=" + customid;
			WebActivity2.jumpWebActivity(this,url,true,1);
			break;
		case R.id.choose_sex_container:// 选择性别
			choseSex();
			break;
		case R.id.choose_birth_container:// 选择出生日期
			// The picked birthday is written straight into tv_service_user_age, which is where
			// checkOk reads it.
			dateDialogUtil.initAddressPopuptWindowCommunicate(v, this, tv_service_user_age);
			break;
		// Flips between the two views and clears isSelected first.
		case R.id.tv_change_time:// 切换时间
			isSelected = false;
			if (isSingle) {
				showMultiData();
			} else {
				showSingle();
			}
			break;
		}
	}

	private void choseSex() {
		sexDialogUtil = new SexDialogUtil();
		sexDialogUtil.initAddressPopuptWindowCommunicate(this, new SexDialogUtil.onSexSelectListener() {

			@Override
			public void onSelect(String text) {
				tv_service_user_sex.setText(text);
				// The text is converted to a code at once, but checkOk recomputes the code from
				// the displayed text anyway.
				customersexcode = DictionaryUtils.getCodeByValues(text);
			}
		}, "男", "女");
	}

	/**
	 * 检查是否输入符合.
	 */
	private void checkOk() {
		// The contact name and the served person's name both come from et_name, so they are always
		// equal.
		contact = et_name.getText().toString();
		contactmobile = et_phone.getText().toString();
		customername = et_name.getText().toString();
		sex = tv_service_user_sex.getText().toString();
		// Deriving the code from the label also covers a sex that was only filled in by
		// getBeanDetail and never picked in the dialog.
		customersexcode = DictionaryUtils.getCodeByValues(sex);
		customerbirthday = tv_service_user_age.getText().toString();

		// Checks run in form order, and the first failure shows its message and stops the submit.
		if (StringUtil.isNullOrEmpty(contact)) {
			showToast("请填写联系人名字");
			return;
		}
		if (StringUtil.isNullOrEmpty(contactmobile)) {
			showToast("请填写联系人电话");
			return;
		}
		if (StringUtil.isNullOrEmpty(customername)) {
			showToast("请填写服务对象名字");
			return;
		}
		if (StringUtil.isNullOrEmpty(customersexcode)) {
			showToast(R.string.qingxuanzexingbie);
			return;
		}
		if (StringUtil.isNullOrEmpty(customerbirthday)) {
			showToast(R.string.qingxuanzechushengnianyue);
			return;
		}
		ShengChengYuYueDanRequest request = new ShengChengYuYueDanRequest();
		// Reads the accountid from the application's user again, not from the field that onResume
		// may have reset.
		request.accountid = softApplication.getUserInfo().accountid;
		request.customerid = customerid;
		request.stafftype = "1005";
		request.staffid = bean.doctorid;
		request.preordertype = "10005";
		request.contact = contact;
		request.contactmobile = contactmobile;
		request.customerbirthday = customerbirthday;
		if (StringUtil.isNotNull(customername)) { // 服务对象名字 也就是选择用户
			request.customername = customername;
		}
		request.customersexcode = customersexcode;
		request.bookdate = setDate;
		// Slot fields, clinic and location are added only when a slot is chosen; otherwise nothing
		// is sent.
		if (serverTimeBean != null) {
			request.segid = serverTimeBean.id;
			request.begintime = serverTimeBean.begintime;
			request.endtime = serverTimeBean.endtime;
			request.clinicid = serverTimeBean.clinicid + "";
			request.clinicname = serverTimeBean.clinicname;
			request.bookaddress = "";
			request.mapaddress = "";
			request.customermobile = customermobile;
			request.longitude = sharedp.getLongitude();
			request.latitude = sharedp.getLatitude();
			getShengChengYuYueDanRequestBySchedule(request);
		} else {
			showToast("请选择服务时间");
		}
	}

	/**
	 * 生成诊所，医生预约单
	 */
	public void getShengChengYuYueDanRequestBySchedule(BaseRequest request) {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getShengChengYuYueDanRequestBySchedule(request),
				new OnNetWorkComplete<MyYuYueDetailResponse>() {

					@Override
					public void onComplete(MyYuYueDetailResponse respone) {
						dismissProgressDialog();
						// Any code other than "0" shows the server message and stays on the page.
						// Success opens YuYueOrderOkActivity.
						if (!"0".equals(respone.code)) {
							showToast(respone.msg);
							return;
						}
						TurnToActivityUtils.turnToActivty(OrderZhenLiaoFuWuActivity.this,
								new Intent(), YuYueOrderOkActivity.class);
					}

					@Override
					public void onNetError(String result) {
						// A network failure only closes the dialog and shows nothing to the user.
						dismissProgressDialog();
					}
				});
	}

	/**
	 * 显示单条日程
	 */
	private void showSingle() {
	
		// beans ends up holding exactly serverTimeBean, which is whatever was last selected.
		beans.clear();
		beans.add(serverTimeBean);
		// Switching back is offered only when more than one slot exists.
		if (timebeans.size() > 1) {
			tv_change_time.setVisibility(View.VISIBLE);
		} else {
			tv_change_time.setVisibility(View.GONE);
		}
		isSingle = true;
		// The single view takes no clicks; leaving it goes through tv_change_time.
		mlistview.setOnItemClickListener(null);
		mlistview.setFocusable(false);
		adapter = new ServerTimeAdapter<YiShengRiChengBean>(this, beans, true);
		mlistview.setAdapter(adapter);
	}

	/*
	 * 显示全部日程
	 */
	private void showMultiData() {
		// The adapter is built on timebeans itself, so later selection changes made through
		// adapter.getList() mark those same beans.
		adapter = new ServerTimeAdapter<YiShengRiChengBean>(this, timebeans, true);
		tv_change_time.setVisibility(View.GONE);
		isSingle = false;
		mlistview.setAdapter(adapter);
		List<YiShengRiChengBean> list = adapter.getList();
		mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				YiShengRiChengBean bean = (YiShengRiChengBean) parent.getAdapter().getItem(position);
				if (bean == null)
					return;
				// Slots with bookstatus 1 ignore clicks. Any other slot becomes the only selected
				// one and the view collapses to it.
				if (bean.bookstatus != 1) {
					List<YiShengRiChengBean> beans = adapter.getList();
					for (YiShengRiChengBean yeb : beans) {
						if (yeb != bean) {
							yeb.isselected = false;
						} else {
							yeb.isselected = true;// 必须设置为真
						}
						if (yeb.isselected) { 
							serverTimeBean = yeb;
						}
					}
					showSingle();
				}
			}
		});
	}

	/**
	 * 获取服务时间
	 */
	private void getDocServerTimeInfo() {
		showProgressDialog();
		staffid = bean.doctorid;

		// Requests the doctor's slots for setDate at clinicid, using the doctorid just copied from
		// bean.
		YiShengDateRequest request = new YiShengDateRequest("1005", staffid, setDate, clinicid);
		getNetWorkDate(RequestMaker.getInstance().getClinicDoctorScheduleTime(request),
				new HttpRequestAsyncTask.OnCompleteListener<YiShengRiChengResponse>() {
					private boolean isNullTime;

					@Override
					public void onError() {
						dismissProgressDialog();
						isNullTime = true;
						showEmputyView("");
						findViewById(R.id.emputy_data).setVisibility(View.VISIBLE);
					}

					@Override
					public void onComplete(YiShengRiChengResponse result3, String rawResult) {
						dismissProgressDialog();
						if (result3 != null && result3.beans != null && result3.code.equals("0")) {
							// An empty list shows the empty-data view, but the list is still
							// stored and handed to the adapter, which clears any old rows.
							if (result3.beans.size() <= 0) {
								isNullTime = true;
								findViewById(R.id.emputy_data).setVisibility(View.VISIBLE);
							}
							timebeans = result3.beans;
							// Depends on the adapter that setTimeInfo created earlier.
							adapter.setData(result3.beans);
						} else {
							if (result3 != null) {
								showToast(result3.msg);
							}
							// On failure timebeans and the adapter keep their previous contents,
							// and only the empty view is shown.
							findViewById(R.id.emputy_data).setVisibility(View.VISIBLE);
							showEmputyView("");
						}
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		Bundle bundle = getIntent().getExtras();
		// Sets accountid back to the intent's value on every resume, replacing the user's
		// accountid assigned in dealLogicAfterInitView. Code that reads accountid afterwards sees
		// whichever assignment ran last.
		accountid = bundle.getString("accountid");
		System.out.println("1111111" + accountid);
	}
}
