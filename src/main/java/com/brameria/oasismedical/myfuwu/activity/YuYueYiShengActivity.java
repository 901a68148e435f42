/*
 * Shows one doctor's profile and that doctor's schedule list, and opens the booking detail screen
 * for a tapped schedule entry. The doctor arrives as the "bean" extra, which is read in
 * dealLogicBeforeInitView; initView and dealLogicAfterInitView then dereference it without a
 * check, so they rely on that step running first. dealLogicAfterInitView and the list's
 * pull-to-refresh both call getYuYueYiShengDate, whose callback replaces the adapter's list.
 * onResume, onActivityResult and onClickEvent each re-read the cached user from SoftApplication,
 * because login can change it while this screen is in the background.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.CustomGridView;
import com.pridatec.oasismedical.widget.CustomListView;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.adapter.CalendarViewByDayAdapter;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.myfuwu.bean.YiShengRiChengBean;
import com.brameria.oasismedical.myfuwu.request.YiShengDateRequest;
import com.brameria.oasismedical.myfuwu.response.YiShengRiChengResponse;
import com.brameria.oasismedical.myhonghua.adapter.ChengYuanBingLiTwoAdapter;
import com.brameria.oasismedical.myzhanghao.activity.GeRenXinXiGuanLiActivity;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanMemberBean;
import com.brameria.oasismedical.myzhanghao.response.GetChengYuanZiLiaoResponse;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YuYueYiShengActivity extends BaseActivity{

	/**
	 * Doctor taken from the "bean" extra; its name, department, title, expertise and head image
	 * fill the header, and its accountid and stafftype form every schedule request.
	 */
	YiShengItemBean bean;
	ChengYuanBingLiTwoAdapter chengYuanBingLiAdapter;
	CalendarViewByDayAdapter clAdapter;

	/**
	 * Latest schedule list from the server, replaced as a whole on each successful load and handed
	 * to the adapter.
	 */
	List<YiShengRiChengBean> riChengBeans;
	CustomListView clv_member;
	CustomGridView gridView1;
	private TextView mDayMessage;
	private ImageView mPreMonthImg;
	private ImageView mNextMonthImg;
	private int year_c = 0;
	private int month_c = 0;
	private int day_c = 0;
	private String currentDate = "";
	List<String> okDate = new ArrayList<String>();

	public CheckBox cb_choose_self;

	TextView tv_toyishengDetail;
	TextView tv_address;

	private TextView new_year;

	private static int jumpMonth = 0; // 每次滑动，增加或减去一个月,默认为0（即显示当前月）
	private static int jumpYear = 0; // 滑动跨越一年，则增加或者减去一年,默认为0(即当前年)

	public static final int yuyue_requestCode = 103;

	Intent intent;

	UserInfo userInfo;

	ImageView img_header;// 头像

	TextView tv_type;
	TextView tv_jieshao;// 简介
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_yuyue_yisheng);
	}

	private long nowTime = new Date().getTime();

	@Override
	public void dealLogicBeforeInitView() {
		intent = getIntent();
		// Required extra: initView reads bean.name and other fields directly, so a missing extra
		// fails there.
		bean = (YiShengItemBean) intent.getSerializableExtra("bean");
		preordertype = intent.getStringExtra("preordertype");
		userInfo = SoftApplication.softApplication.getUserInfo();
	}

	@Override
	public void initView() {
		setTitle("预约");

		chengYuanBingLiAdapter = new ChengYuanBingLiTwoAdapter(this, bean);
		xlistview = (XListView) findViewById(R.id.xlistview);
		// Both pull gestures start disabled; onComplete re-enables refresh, so pull-to-refresh
		// only appears after a first load has succeeded.
		xlistview.setPullLoadEnable(false);
		xlistview.setPullRefreshEnable(false);
		xlistview.setAdapter(chengYuanBingLiAdapter);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// A refresh re-sends the same request as the first load, built from the doctor's
				// accountid and stafftype.
				getYuYueYiShengDate(new YiShengDateRequest(bean.accountid,
						bean.stafftype));
			}

			@Override
			public void onLoadMore() {
			}
		});

		xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Asking parent for its adapter, rather than using the field, lets the list's own
				// adapter map the position, which matters if the list adds header views.
				YiShengRiChengBean item = (YiShengRiChengBean) parent.getAdapter()
						.getItem(position);
				Intent intent = new Intent(YuYueYiShengActivity.this,
						ZhenLiaoNewXinXi.class);
				// "bean" carries the schedule entry and "beans" carries the doctor;
				// ZhenLiaoNewXinXi reads these two keys.
				intent.putExtra("bean", item);
				intent.putExtra("beans", bean);
				startActivity(intent);
			}
		});
		tv_toyishengDetail = (TextView) findViewById(R.id.tv_toyishengDetail);
		findViewById(R.id.ll_yisheng).setOnClickListener(this);
		tv_toyishengDetail.setText(bean.name);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_jieshao = (TextView) findViewById(R.id.tv_jieshao);
		img_header = (ImageView) findViewById(R.id.img_header);
		// Joins department and title with one space, leaving out an empty part: "内科" plus "主任医师"
		// gives "内科 主任医师", and an empty department gives " 主任医师", with a leading space.
		tv_type.setText((StringUtil.isNullOrEmpty(bean.deptname)?"":bean.deptname)+
				(StringUtil.isNullOrEmpty(bean.prefessionalname)?"":" "+bean.prefessionalname));
		
		if(StringUtil.isNullOrEmpty(bean.expertise)){
			tv_jieshao.setText("暂无简介");
		}else{
			tv_jieshao.setText("擅长 :"+bean.expertise);
		}
		
		RoundBitmapUtil.getInstance().displayImage(bean.head, img_header, this);
	}

	@Override
	public void dealLogicAfterInitView() {
		getYuYueYiShengDate(new YiShengDateRequest(bean.accountid,
				bean.stafftype));
	}

	@Override
	protected void onResume() {
		super.onResume();
		userInfo = SoftApplication.softApplication.getUserInfo();
	}

	/**
	 * Shows the progress dialog and dismisses it in both callbacks. A null response, or one
	 * without beans, leaves the list and the refresh state unchanged.
	 */
	public void getYuYueYiShengDate(BaseRequest request) {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getYiShenRiChengRequest(
				request), new OnNetWorkComplete<YiShengRiChengResponse>() {

			@Override
			public void onComplete(YiShengRiChengResponse response) {
				if (response != null && response.beans != null) {
					riChengBeans = response.beans;
					// Ends any running pull animation and stamps the refresh time before the new
					// data is shown.
					stopRefresh();
					for (YiShengRiChengBean bean : response.beans) {
						Log.e("wk", bean.toString());
					}
					xlistview.setPullRefreshEnable(true);
					chengYuanBingLiAdapter.setList(riChengBeans);
					chengYuanBingLiAdapter.notifyDataSetChanged();
				}
				dismissProgressDialog();
			}

			@Override
			public void onNetError(String error) {
				dismissProgressDialog();
			}
		});
	}

	private XListView xlistview;

	private void stopRefresh() {
		xlistview.stopRefresh();
		xlistview.stopLoadMore();
		xlistview.setRefreshTime(DateUtil
				.getStringDateFromMilliseconds(System.currentTimeMillis()));
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.right_img:
			getNextMonth();
			break;
		case R.id.left_img:
			getPreviousMonth();
			break;
		case R.id.tv_address:

			break;
		case R.id.img_bianji_ziji:
			// This local shadows the field and is re-read so the click sees the current login
			// state.
			UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
			if (userInfo == null) {
				showToast("请先登录！");
				// Request code 10001 comes back through onActivityResult, which reloads userInfo
				// after a successful login.
				TurnToActivityUtils.turnToActivtyForResult(
						YuYueYiShengActivity.this, LoginActivity2.class,
						10001);
				return;
			}
			// Only customerid and name are filled, which is all that is passed on to the
			// personal-info screen.
			ChengYuanMemberBean bean = new ChengYuanMemberBean();
			bean.customerid = userInfo.customerid;
			bean.name = userInfo.name;
			TurnToActivityUtils.turnToDetailActivty(this, bean,
					GeRenXinXiGuanLiActivity.class);
			break;
		}
	}

	public void intChengYuanMemberData(List<ChengYuanMemberBean> datalist) {
	}

	private void addTextToTopTextView(TextView txt) {
	}

	private void getNextMonth() {
	}

	private void getPreviousMonth() {
	}

	@Override
	public String ActivityTAG() {
		return getResources().getString(R.string.yuyueyisheng);
	}

	String preordertype;

	/**
	 * Fetches the account's member list and passes it to intChengYuanMemberData only when datalist
	 * is non-null. Network errors are ignored.
	 */
	public void getBingYuanData(BaseRequest request, boolean showDialog) {
		if (showDialog)
			showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance()
				.getBingLiMemberRequest(request),
				new OnNetWorkComplete<GetChengYuanZiLiaoResponse>() {

					@Override
					public void onComplete(GetChengYuanZiLiaoResponse response) {
						if (response != null && response.datalist != null) {
							intChengYuanMemberData(response.datalist);
						}
					}

					@Override
					public void onNetError(String error) {
					}
				});
	}

	/**
	 * Request codes 0x65 (101) and 0x66 (102), used to recognise results from the member add and
	 * member edit screens.
	 */
	private static final int ADD_MEMBER_REQUEST_CODE = 0x65;
	private static final int CHANGE_MEMBER_REQUEST_CODE = 0x66;
	private ImageView img_bianji_ziji;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled; a cancelled child screen changes nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 10001:
				userInfo = SoftApplication.softApplication.getUserInfo();
				break;
			case CHANGE_MEMBER_REQUEST_CODE:
				// Both member codes reload the members for userInfo.accountid; userInfo is kept
				// current by onResume and by the 10001 case.
				getBingYuanData(new BaseRequest(userInfo.accountid), false);
				break;
			case ADD_MEMBER_REQUEST_CODE:
				getBingYuanData(new BaseRequest(userInfo.accountid), false);
				break;
			}
		}
	}
}
