/*
 * Shows a pedometer screen with a ring for steps, goal and distance, a speed view for pace,
 * distance and calories, and a start/pause button. It binds StepService and registers a callback;
 * the service pushes step counts, speed samples and day changes, which update the shared counters
 * (mStepCount, miles, calorie) and the views. The daily step goal is stored per account in a Local
 * row through DbUtils and read back in initView, initData and onResume. Wake locks are taken in
 * initView and initData and released in onDestroy so the device can keep counting while idle.
 */
package com.brameria.oasismedical.myzhanghao.activity.step;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.util.VerifyCheck;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.Date;

public class StepFragment extends BaseFragment {
	PowerManager.WakeLock mWakeLock;
	DbUtils dbutil;
	private View view;
	private RingView pedometer_count;// 圆盘
	private TextView pedometer_start;// 开始按钮
	private TextView tv_msg;// 消息
	private SpeedView pedometer_sv;// 配速、距离、卡路里
	private LinearLayout pedometer_ll;

	// 运动步数
	private int mStepCount;
	// 是否开始计步，开始/暂停
	private boolean isCounting = false;
	// 步幅
	private float stepLength = 0.7f; // m
	/**
	 * Running distance in meters: firstMiles plus the distance passed to caculateDistance, reset
	 * to 0 by initNextDay.
	 */
	private double miles = 0;

	// 每步所需时长
	float speed = 0;
	// 卡路里
	float calorie = 0;
	// 每天用户手机中已有的步数
	private int initStepCount = 0;

	// 标记当前日期
	private String nowDate;
	// 标记当前时间
	private Date dateTime;
	private Handler handler = new Handler();

	private TextView tv_temperature;
	private TextView tv_city;
	private TextView tv_wind;
	private TextView tv_wind_to;
	private TextView tv_shidu;
	private TextView tv_shidu_below;

	/**
	 * Binds the ring, button and speed views and routes their clicks to onclickEvent; dbutil is
	 * set here and must exist before getStandardStepsFromDB, which initView calls right after.
	 */
	private void findViews(View view) { 
		pedometer_count = (RingView) view.findViewById(R.id.pedometer_count);
		pedometer_start = (TextView) view.findViewById(R.id.pedometer_start);
		tv_msg = (TextView) view.findViewById(R.id.tv_msg);
		pedometer_sv = (SpeedView) view.findViewById(R.id.pedometer_sv);
		pedometer_ll = (LinearLayout) view.findViewById(R.id.pedometer_ll);

		pedometer_start.setOnClickListener(this);
		pedometer_count.setOnClickListener(this);

		dbutil = DBDao.getInstance().getDBUtils();

	}

	/**
	 * mWeight scales calPerSecOfSpeed and stays 60 in this class; caculateCal_time adds up
	 * interval time until a positive calorie amount is added.
	 */
	int mHeight = 0;
	int mWeight = 60;
	private long caculateCal_time = 0;
	int caculateCal_speedCount = 0;
	int caculateCal_cal = 0;

	@Override
	public View initView(LayoutInflater inflater) {
		// A partial wake lock keeps the CPU running while the step service counts.
		acquireWakeLock();
		// userInfo must be set before any DB lookup, since the goal is queried by
		// userInfo.accountid.
		userInfo = SoftApplication.softApplication.getUserInfo();

		view = inflater.inflate(R.layout.pedometer_show, null);
		tv_temperature = (TextView) view.findViewById(R.id.tv_temperature);
		tv_city = (TextView) view.findViewById(R.id.tv_city);
		tv_wind = (TextView) view.findViewById(R.id.tv_wind);
		tv_wind_to = (TextView) view.findViewById(R.id.tv_wind_to);
		tv_shidu = (TextView) view.findViewById(R.id.tv_shidu);
		tv_shidu_below = (TextView) view.findViewById(R.id.tv_shidu_below);

		findViews(view);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pedometer_count.getLayoutParams();
		getStandardStepsFromDB();
		return view;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// 绑定计步服务
		bindStepService();

		// Today's date is kept so initNextDay can replace it when the service reports a day
		// change.
		long time = System.currentTimeMillis();
		dateTime = new Date(time);
		nowDate = DateUtil.getyyyy_MM_ddTime(dateTime); // 得到当前时间

		// 这个权限用于控制设备的休眠唤醒使用设备，在AndroidManifest.xml中必须加入uses-permission标签：
		PowerManager pm = (PowerManager) ct.getSystemService(Context.POWER_SERVICE);
		// Releases the partial lock from initView before the field is overwritten, so that lock is
		// not left held; releaseWakeLock also nulls the field.
		releaseWakeLock();
		mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
		// 点亮屏幕
		mWakeLock.acquire();
		getStandardStepsFromDB();
	}

	// 初始化下一天数据
	protected void initNextDay(Date date) {

		// Called from the service's nextDay callback: zeroes every daily counter and sets ring and
		// speed view back to 0 so the new day starts empty.
		this.dateTime = date;
		nowDate = DateUtil.getyyyy_MM_ddTime(dateTime);
		mStepCount = 0;
		miles = 0;
		speed = 0;
		calorie = 0;
		initStepCount = 0;
		pedometer_count.setDistance(0);// 路程
		pedometer_sv.setDistance("0.0");
		pedometer_sv.setCal("0.0");
	}

	// 计算卡路里
	private float caculateCal(long time, int speedCount) {
		// With no steps in the interval the running total is returned unchanged, and nowspeed is
		// never computed as 0.
		if (speedCount == 0) {
			return calorie; // 当前卡路里
		}
		// 每个间隔运动时长（毫秒）:time
		caculateCal_time = caculateCal_time + time;

		// Example with stepLength 0.7, speedCount 10, time 7000: totalDistance 7000, nowspeed 1.0,
		// calPerSecOfSpeed gives 48.856, times 7 s is about 342, so calorie grows by about 0.342.
		float totalDistance = stepLength * speedCount * 1000;// 每个间隔运动距离（米）

		float nowspeed = totalDistance / time;// 米/每秒

		float cal = (float) (calPerSecOfSpeed(nowspeed, mWeight) * (time / 1000.0f));
		// The accumulated interval time is cleared once calories have been added.
		if (cal > 0) {
			caculateCal_time = 0;
			calorie += cal / 1000f;
		}
		return calorie;
	}

	public double calPerSecOfSpeed(float speed, float mWeight) {
		// Cubic in speed scaled by weight / 60; at speed 1.0 and weight 60 it gives 43.996 - 115 +
		// 119.86 = 48.856.
		return (43.996 * Math.pow(speed, 3) - 115 * Math.pow(speed, 2) + 119.86 * speed) * mWeight / (60);
	}

	/**
	 * Truncates the calorie total toward zero to one decimal: 0.342 becomes 3 / 10.0 = 0.3.
	 */
	public float leaveOneNum(float cal) {
		return ((int) (calorie * 10)) / 10.0f;
	}

	/**
	 * speedTime is seconds per kilometre, formatted as minutes and seconds: 1000 gives 16'40'';
	 * anything above 120000 shows the no-movement text instead.
	 */
	private String caculateSpeed(int speedTime) {
		if (speedTime > 2 * 60 * 1000) {
			return "暂无位移";
		}
		return speedTime / 60 + "'" + speedTime % 60 + "''";

	}

	float diffX0 = 0;
	float diffX1 = 0;

	/**
	 * Takes meters derived from steps, adds firstMiles and truncates kilometres to two decimals:
	 * 1234 steps give 740.4 m, 0.7404 km, 74, 0.74; the ring gets that back in meters, about 740.
	 */
	private void caculateDistance(float distance) {
		miles = firstMiles + distance;
		float m = (int) ((miles / 1000.0) * 100) / 100.0f;
		pedometer_sv.setDistance(String.valueOf(m));
		pedometer_count.setDistance(m * 1000);
		int i1 = (int) distance / 100;

	}

	float[] valueMiles = new float[3];
	int j = 0;
	// 上次停止计步时的路程
	double firstMiles = 0;

	@SuppressWarnings("deprecation")
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	// 启动计步服务mConnection
	private void bindStepService() {
		// BIND_AUTO_CREATE creates the service if it is not running; adding the flags equals
		// OR-ing them because they are distinct bits.
		ct.bindService(new Intent(ct, StepService.class), mConnection, Context.BIND_AUTO_CREATE + Context.BIND_DEBUG_UNBIND);
	}

	// 停止计步服务
	private void unbindStepService() {
		if (mConnection != null)
			ct.unbindService(mConnection);
	}

	private ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// stepService stays null until this runs, which is why start and stop check for null;
			// callbacks arrive only after registerCallback.
			stepService = ((StepService.StepBinder) service).getService();
			// 注册回调接口mCallback
			stepService.registerCallback(mCallback);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};

	private StepService.ICallback mCallback = new StepService.ICallback() {

		@Override
		public void stepsChanged(int steps) {
			// The service's count is added to initStepCount, a baseline that is 0 here and reset
			// to 0 on a new day.
			mStepCount = initStepCount + steps;
			pedometer_count.setStep(mStepCount);// 运动步数
			// Distance uses a fixed 0.6 m per step.
			caculateDistance((float) (mStepCount * 0.6));
		}

		@Override
		public void distanceChanged(float distance) {
		}

		@Override
		public void caloriesChanged(float calories) {
		}

		@Override
		public void paceChanged(int pace) {
		}

		@Override
		public void nextDay(Date date) {
			initNextDay(date);
		}

		@Override
		public void speedChanged(long time, int speedCount) {
			// Example: time 7000 ms and speedCount 10 give 7 m in 7 s, so space is 1000 s per km
			// and the pace reads 16'40''. With speedCount 0 the float division gives Infinity,
			// which casts to Integer.MAX_VALUE and shows the no-movement text.
			float speed = speedCount * stepLength;// m
			float speedTime = (time / 1000);
			float space = speedTime / speed * 1000;// 1公里所需秒数
			pedometer_sv.setSpeed(caculateSpeed((int) space));
			// 卡路里
			pedometer_sv.setCal(String.valueOf(leaveOneNum(caculateCal(time, speedCount))));
		}

	};

	private void startStep() {
		// Acts only when isCounting is already true and the service is bound, so callers must set
		// isCounting first.
		if (isCounting) {
			if (stepService != null) {
				stepService.startStep();
			}
		}
	}

	private void stopStep() {
		if (stepService != null) {
			stepService.stopStep();
		}
	}

	// 服务
	private StepService stepService;

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		// Reloads the saved goal each time the fragment returns to the foreground.
		getStandardStepsFromDB();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Stops counting in the service, unbinds, then releases the wake lock taken in initData.
		super.onDestroy();
		stopStep();
		unbindStepService();
		releaseWakeLock();
	}

	private UserInfo userInfo;
	private Local local;

	@Override
	protected void onclickEvent(View v) {
		switch (v.getId()) {
		case R.id.pedometer_count:
			showStepDialog();
			break;
		case R.id.pedometer_start:
			// isCounting is flipped and passed to the service before startStep or stopStep,
			// because startStep only acts when isCounting is true; if the service is not bound
			// yet, only the flag and button image change.
			if (isCounting) {
				isCounting = !isCounting;
				if (stepService != null)
					stepService.setIsCountting(isCounting);
				pedometer_start.setBackgroundResource(R.drawable.start);
				stopStep();
			} else {
				isCounting = !isCounting;
				if (stepService != null)
					stepService.setIsCountting(isCounting);
				pedometer_start.setBackgroundResource(R.drawable.pause);
				startStep();
			}

			break;

		}
	}

	private void showStepDialog() {
		final Dialog dialog = new Dialog(ct, R.style.dialog);
		View view = View.inflate(ct, R.layout.setstep_dialog, null);
		final EditText et_count = (EditText) view.findViewById(R.id.et_count);
		dialog.setContentView(view);
		view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String count = et_count.getText().toString().trim();

				// Non-numeric or zero input clears the field, shows a toast and leaves the dialog
				// open.
				if (!VerifyCheck.isNumber(count)) {
					et_count.setText("");
					Toast.makeText(getActivity(), "请输入数字", Toast.LENGTH_SHORT).show();
					return;
				}
				int interCount = Integer.valueOf(count);
				if (interCount == 0) {
					et_count.setText("");
					Toast.makeText(getActivity(), "不能为0", Toast.LENGTH_SHORT).show();
					return;
				}

				// A valid goal is shown on the ring at once and stored for this account.
				pedometer_count.setStandard(Integer.valueOf(count));
				savaStandardStepsToDB(Integer.valueOf(count));
				hideKeyboard();
				dialog.dismiss();

			}
		});
		view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		dialog.show();
	}

	@Override
	public void dealLogicAfterInitView(View mView) {

	}

	// 当用户不交互的时候，系统会自动睡眠，这样会导致service也被暂停，为了保持应用后台数据依然执行，需要获取锁。
	// 获取电源锁
	private void acquireWakeLock() {
		// 如果当前没有设置过电源锁
		if (null == mWakeLock) {
			PowerManager pm = (PowerManager) ct.getSystemService(Context.POWER_SERVICE);
			mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getCanonicalName());

			if (null != mWakeLock) {
				// 获取电源锁
				mWakeLock.acquire();
			}
		}
	}

	// 释放电源锁
	private void releaseWakeLock() {
		if (null != mWakeLock) {
			mWakeLock.release();
			// Nulling the field lets acquireWakeLock create a new lock and makes a second release
			// call do nothing.
			mWakeLock = null;
		}
	}

	private InputMethodManager manager;

	// 关闭虚拟键盘
	public void hideKeyboard() {
		manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard only when the window is not already set to hide it and some view has
		// focus, since the window token comes from the focused view.
		if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getActivity().getWindow().getCurrentFocus() != null)
				manager.hideSoftInputFromWindow(getActivity().getWindow().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	private void savaStandardStepsToDB(int standardSteps) {
		try {
			// Reuses the Local read by getStandardStepsFromDB, so the object read for this account
			// is written back; createTableIfNotExist lets the first save work on an empty
			// database. On DbException the trace is printed and the goal stays only on the ring.
			if (local == null) {
				local = new Local();
			}
			local.accountid = userInfo.accountid;
			local.standardSteps = standardSteps;
			dbutil.createTableIfNotExist(Local.class);
			dbutil.saveOrUpdate(local);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	private void getStandardStepsFromDB() {
		try {
			// Reads the first Local row for the current account; a missing row or a stored goal of
			// 0 leaves the ring's goal unchanged.
			local = dbutil.findFirst(Selector.from(Local.class).where("accountid", "==", userInfo.accountid));
			if (local != null) {
				int standardSteps = local.standardSteps;
				if (standardSteps != 0) {
					pedometer_count.setStandard(standardSteps);
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}
