/*
 * Shows the signed-in user's health-asset screen: header figures (score, total approvals,
 * calories), a list of entries from a place-list request, approval of other users' entries, and
 * today's step count. The list and header load from the network after view setup, on every resume
 * and whenever an "opt15_action" broadcast arrives; each load builds a GetPlaceListRequest from
 * mUserInfo. The step count comes first from the local step database, then from the bound
 * StepService, which a Timer polls through Messengers. The response's top-level bean is kept in
 * data so the header click can pass it on to MyJianKangActivity.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.CommonUtil;
import com.pridatec.oasismedical.util.LogUtil;
import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.widget.CustomListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.adapter.PlaceHomeAdapter;
import com.brameria.oasismedical.myfuwu.bean.PlaceListBean;
import com.brameria.oasismedical.myfuwu.request.GetPlaceListRequest;
import com.brameria.oasismedical.myfuwu.response.CommonResponse;
import com.brameria.oasismedical.myfuwu.response.PlaceListItemBeanResponse;
import com.brameria.oasismedical.myzhanghao.activity.MyJianKangActivity;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.steputils.StepCountCheckUtil;
import com.brameria.oasismedical.steputils.StepDataDao;
import com.brameria.oasismedical.steputils.StepEntity;
import com.brameria.oasismedical.steputils.StepService;
import com.brameria.oasismedical.steputils.TimeUtil;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 我的服务-我的健康档案
 */
public class JianKangDangAnActivity extends BaseActivity {

	private LinearLayout llWodezichan;
	/** 头像 */
	private ImageView headIcon;
	/** 总资产+人 */
	private TextView tv_zongzichan_name;
	/** 总资产 */
	private TextView tv_chanliang_count;
	/** 积分 */
	private TextView tv_mine_assert_count;
	/** 今日步数 */
	private TextView tv_today_step_count;
	/** 消耗卡路里 */
	private TextView tv_consume_count;
	/** 获赞次数 */
	private TextView tv_zan_count;
	/** 接口返回来的列表数据 */
	private List<PlaceListBean> dataList;

	/** 当前数据 */
	private PlaceListBean data;

	private UserInfo mUserInfo;
	private PlaceHomeAdapter mAdapter;
	private CustomListView mListView;

	private GetPlaceListRequest mReqeust;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_jiankangzichanxiangqing);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// mUserInfo may be null; every network load below checks it first and skips the request
		// when it is missing.
		mUserInfo = SoftApplication.softApplication.getUserInfo();
		dataList = new ArrayList<PlaceListBean>();
		// Starts as an empty bean so the header click has something to pass before the first
		// response arrives.
		data = new PlaceListBean();
		mAdapter = new PlaceHomeAdapter(this);

	}

	private RelativeLayout place_zongju;
	private RelativeLayout rl_place_jianju_height;

	@Override
	public void initView() {
		setTitle(R.string.jiankangzichan);
		setRightText("");
		llWodezichan = (LinearLayout) findViewById(R.id.llWodezichan);
		llWodezichan.setOnClickListener(this);

		headIcon = (ImageView) findViewById(R.id.headicon);
		tv_zongzichan_name = (TextView) findViewById(R.id.tv_zongzichan_name);
		tv_chanliang_count = (TextView) findViewById(R.id.tv_chanliang_count);
		tv_mine_assert_count = (TextView) findViewById(R.id.tv_mine_assert_count);
		tv_today_step_count = (TextView) findViewById(R.id.tv_today_step_count);
		tv_consume_count = (TextView) findViewById(R.id.tv_consume_count);
		tv_zan_count = (TextView) findViewById(R.id.tv_zan_count);

		mListView = (CustomListView) findViewById(R.id.place_listview);
		/** 资产总页布 */
		place_zongju = (RelativeLayout) findViewById(R.id.place_zongju);
		// This spacer is sized to half the measured height of place_zongju; both casts to
		// FrameLayout.LayoutParams need a FrameLayout parent, or they throw ClassCastException.
		rl_place_jianju_height = (RelativeLayout) findViewById(R.id.rl_place_jianju_height);
		/** 精确测量一下实际View高度 */
		measurePlaceTongJu(place_zongju);
		/** 得到总资产 高度 */
		int totalHeight = place_zongju.getMeasuredHeight();
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rl_place_jianju_height.getLayoutParams();
		// For example, a measured height of 400 px makes the spacer 200 px.
		params.height = totalHeight / 2;
		rl_place_jianju_height.setLayoutParams(params);

		setListView(mListView);
		setAdapter(mAdapter);

		mListView.setAdapter(mAdapter);
		// 动态计算高度
		CommonUtil.setListViewHeightBasedOnChildren(mListView);
		// ListView条目点击跳转
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Adapter items are indexed from position minus one, so list position 1 maps to
				// item 0.
				PlaceListBean bean = mAdapter.getItem(position - 1);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putParcelable("friends_info", bean);
				intent.putExtras(bundle);
				// Opens the user's own health page when the tapped entry is their own account, and
				// the friend detail screen otherwise.
				if (bean.accountid.equals(mUserInfo.accountid)) {
					TurnToActivityUtils.turnToActivty(JianKangDangAnActivity.this, intent, MyJianKangActivity.class);
				} else {
					TurnToActivityUtils.turnToActivty(JianKangDangAnActivity.this, intent, JiankangzicanDetailActivity.class);
				}

			}
		});
		// Installs the approval callback only if the adapter has none, so an existing listener is
		// not replaced.
		if (mAdapter.getOnApprovingListener() == null) {
			mAdapter.setOnApprovingListener(new PlaceHomeAdapter.OnApprovingListener() {

				@Override
				public void onApproving(PlaceListBean bean, PlaceHomeAdapter.ViewHolder holder) {
					LogUtil.e("TAG " + JianKangDangAnActivity.class.getSimpleName() + " 接收 点赞回调>>>");
					// The request carries the approved entry's account first and the current
					// user's account second.
					mReqeust = new GetPlaceListRequest(bean.accountid, mUserInfo.accountid);
					doRequestApproving(mReqeust, bean, holder);

				}
			});
		}
	}

	/** 测量总资产布局大小 */
	private void measurePlaceTongJu(View child) {
		// A missing LayoutParams is replaced by MATCH_PARENT width and WRAP_CONTENT height, so the
		// view can still be measured before layout.
		android.widget.FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child.getLayoutParams();

		if (params == null) {
			params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		}
		// With a zero parent spec, an exact width yields an EXACTLY spec; MATCH_PARENT or
		// WRAP_CONTENT yields an unconstrained one.
		int childWidthSpec = FrameLayout.getChildMeasureSpec(0, 0, params.width);
		int childheightSpec;
		// A fixed positive height is measured exactly; otherwise UNSPECIFIED lets the view report
		// its full content height.
		if (params.height > 0) {
			childheightSpec = View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY);
		} else {
			childheightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childheightSpec);
	}

	@Override
	public void dealLogicAfterInitView() {
		// 注册广播接收者

		reciver = new JianKangDangAnActivitysReciver();
		// Any "opt15_action" broadcast triggers a reload of header and list; the receiver is
		// unregistered in onDestroy.
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction("opt15_action");
		registerReceiver(reciver, intentfilter);

		// 请求网络数据
		if (mUserInfo != null) {
			mReqeust = new GetPlaceListRequest(mUserInfo.accountid, mUserInfo.accountid);
			getPacelListData(mReqeust);

		}
	}

	@Override
	public void onClickEvent(View v) {

		switch (v.getId()) {

		case R.id.llWodezichan:
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putParcelable("friends_info", data);
			intent.putExtras(bundle);
			TurnToActivityUtils.turnToActivty(this, intent, MyJianKangActivity.class);

			break;

		default:
			break;
		}

	}

	@Override
	public String ActivityTAG() {

		return this.getResources().getString(R.string.jiankangguanli);
	}

	/**
	 * 1、请求网络
	 */

	public void getPacelListData(BaseRequest mRequest) {
		// The dialog is dismissed in both callbacks, so it closes whether the request succeeds or
		// fails.
		showProgressDialog("给力获取数据");
		getNetWorkDate(RequestMaker.getInstance().getPlaceListRequest(mRequest), new OnNetWorkComplete<PlaceListItemBeanResponse>() {

			@Override
			public void onComplete(PlaceListItemBeanResponse t) {
				dismissProgressDialog();
				// Nothing is updated unless the response and its data bean are both present; a
				// null dataList is handled in initListDataToView.
				if (null != t && t.data != null) {
					// 1、上面的数据
					initDataToView(t.data);
					// Kept for the llWodezichan click, which passes this bean to
					// MyJianKangActivity.
					data = t.data;
					// 2、服务器返回的列表数据
					initListDataToView(t.dataList);
				}
			}

			@Override
			public void onNetError(String message) {
				dismissProgressDialog();
				isShowEmputyView("网络不给力...");
			}
		});
	}

	/** 1、上面显示的数据 */
	public void initDataToView(PlaceListBean data) {
		// Each header field falls back to "0" when no bean is given.
		tv_mine_assert_count.setText(data == null ? "0" : data.score);// 积分
		tv_zan_count.setText(data == null ? "0" : data.approveNumber);//次数(总获赞)

		tv_consume_count.setText(data == null ? "0" : data.calorie); // 消耗热度
	}

	/** 2、服务器返回的列表数据 */
	public void initListDataToView(List<PlaceListBean> dataList) {
		// An empty or missing list leaves the head icon, name and list as they were.
		if (dataList == null || dataList.isEmpty()) {
			return;
		}
		// The first list item fills the header: its icon, its name passed through
		// Utils.phoneNumberHide, and its score as the total.
		RoundBitmapUtil.getInstance().displayImage(dataList.get(0).iconpath, headIcon, this);
		tv_zongzichan_name.setText(dataList.get(0) == null ? "总资产" : Utils.phoneNumberHide(dataList.get(0).name) + "的总资产");// 显示信息
		tv_chanliang_count.setText(dataList.get(0) == null ? "0" : dataList.get(0).score);// 总资产=积分总和

		/** 3、会员泡 数据展示 */
		if (dataList != null && dataList.size() > 0) {
			mAdapter.setList(dataList);
		}
	}

	/** 对好友进行互助点题,设置点赞状态 ,并且返回成功 ,点赞总数字 +1 */
	public void doRequestApproving(BaseRequest mRequest, final PlaceListBean bean, final PlaceHomeAdapter.ViewHolder holder) {

		getNetWorkDate(RequestMaker.getInstance().getPlaceApproningStatus(mRequest), new HttpRequestAsyncTask.OnCompleteListener<CommonResponse>() {

			@Override
			public void onComplete(CommonResponse result, String resultString) {
				// With no parsed result, the icon is reset to the not-approved image and
				// re-enabled so the user can try again.
				if (result == null) {
					holder.img_status.setBackgroundResource(R.drawable.place_item_appron_no);
					holder.img_status.setEnabled(true);

				} else {
					LogUtil.e("tag " + JianKangDangAnActivity.class.getSimpleName() + " " + resultString);

					String available = result.code;// 成功
					// Only code "0" counts as success; the icon switches to the approved image and
					// is disabled to block a second approval.
					if ("0".equals(available)) {
						holder.img_status.setBackgroundResource(R.drawable.dianzan_tu);
						holder.img_status.setEnabled(false);

						// 更新点赞总数字
						int newCount = Integer.valueOf(bean.approveNumber) + 1;
						// approveNumber must hold a decimal integer: "12" becomes 13, is stored
						// back as "13" in the bean and shown in the row.
						bean.approveNumber = String.valueOf(newCount);
						holder.tv_total_proving.setText(newCount + "");
						// This rebinds the rows from the adapter list, and the bean there now
						// holds the new approveNumber.
						mAdapter.notifyDataSetChanged();
					}

				}
			}

			@Override
			public void onError() {
				dismissProgressDialog();
				showToast("服务器异常");
			}		});
	}
	/**----------------------------------------------健康计步
	 * -------------------------------*/
	/**
	 * 0、设置当前时间 1、从数据库获取数据，并进行比较,查找当天数据,这里获取的一次,以数据库为准
	 * 2、获取当前数据,每3秒刷新一次
	 */
	private Timer timer;
	private Messenger messenger;

	private String curSelDate;
	private StepDataDao stepDataDao;// 步数数据

	private List<StepEntity> stepEntityList = new ArrayList<>();

	private boolean isBind = false;
	private TimerTask timerTask;
	/**
	 * The no-argument Handler binds to the looper of the thread creating the activity, so replies
	 * are handled there and may update the TextView.
	 */
	private Messenger mGetReplyMessenger = new Messenger(new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 刷新今日步数
			if (msg.what == StepService.MSG_FROM_SERVER) {
				// The service sends the count as an int under the key "steps".
				tv_today_step_count.setText(String.valueOf(msg.getData().getInt("steps")));
			}
		}
	});
	// 绑定服务后定时向服务请求数据
	private ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, final IBinder service) {
			// The task runs on the Timer's background thread; each run sends a what-0 message
			// carrying the reply Messenger.
			timerTask = new TimerTask() {
				@Override
				public void run() {
					try {
						messenger = new Messenger(service);
						Message msg = Message.obtain(null, 0);
						msg.replyTo = mGetReplyMessenger;
						messenger.send(msg);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			};
			timer = new Timer();
			// Asks the step service every 3 s, with the first request sent at once. Each tick
			// builds a new Messenger on the same binder. Replies go to mGetReplyMessenger, whose
			// Handler shows the steps as today's count.
			timer.schedule(timerTask, 0,3 * 1000 );
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};

	// 步骤3
	@Override
	protected void onResume() {
		super.onResume();
		// Must be set before setDatas, which looks up the stored entry for this date.
		curSelDate = TimeUtil.getCurrentDate();// 设置当前时间

		// Reloads header and list each time the activity resumes.
		if (mUserInfo != null) {

			mReqeust = new GetPlaceListRequest(mUserInfo.accountid, mUserInfo.accountid);
			getPacelListData(mReqeust);

		}

		// Without a step-counter sensor, no database read or service binding happens and the step
		// field keeps its current text.
		if (StepCountCheckUtil.isSupportStepCountSensor(this)) {

			// ------1、获取当前数据----2、展示数据-------3、启动服务

			getRecordList(); // 加载数据
			// Depends on stepDataDao, which getRecordList creates, so this order is required.
			setDatas();
			setupService(); // 开启服务

		} else {
			showToast("手机不支持计步");
		}
	}

	/**
	 * 步骤1 从数据库加载数据
	 */
	private void getRecordList() {
		stepDataDao = new StepDataDao(JianKangDangAnActivity.this);
		// 获取所有的数据
		stepEntityList.clear();
		stepEntityList.addAll(stepDataDao.getAllDatas());
	}

	/** 步骤2,展示设置数据 */
	private void setDatas() {
		StepEntity entity = stepDataDao.getCurDataByDate(curSelDate);

		// 设置今日步数
		if (entity != null) {
			// The stored step string is parsed as an int; for example "5230" is shown as 5230.
			int steps = Integer.parseInt(entity.getSteps());


			tv_today_step_count.setText(String.valueOf(steps));
		} else {

			tv_today_step_count.setText("0");
		}
		TimeUtil.getWeekStr(curSelDate);

	}

	/**
	 * 步骤3 启动服务
	 */
	private void setupService() {
		Intent intent = new Intent(this, com.brameria.oasismedical.steputils.StepService.class);
		// The bind result is kept so onDestroy unbinds only after a successful bind.
		isBind = bindService(intent, conn, Context.BIND_AUTO_CREATE);
		// Starting the service as well as binding it keeps it running after this activity unbinds.
		startService(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registerReceiver call in dealLogicAfterInitView.
		unregisterReceiver(reciver);
		if (isBind) {
			this.unbindService(conn);
		}
		if (dataList != null && dataList.size() > 0) {

			dataList.clear();
		}
	};
	/** 广播标识 */
	private JianKangDangAnActivitysReciver reciver;

	/**
	 * Inner class, so it can read mUserInfo and call getPacelListData on the enclosing activity.
	 */
	public class JianKangDangAnActivitysReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (mUserInfo != null) {

				mReqeust = new GetPlaceListRequest(mUserInfo.accountid, mUserInfo.accountid);
				getPacelListData(mReqeust);
			}
		}
	}
}
