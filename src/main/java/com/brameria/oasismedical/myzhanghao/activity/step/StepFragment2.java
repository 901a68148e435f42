/*
 * Shows a step ring with a goal and a weekly statistics chart, and counts steps through
 * StepService. On creation it reads today's saved steps for the account as a baseline, reads the
 * stored goal and binds the service; each stepsChanged callback shows baseline plus the service's
 * count on the ring. The goal lives in a Local row and today's steps in a RecodeBean row keyed by
 * account and date, both through DbUtils. onDestroy saves the ring's current count under today's
 * date before stopping and unbinding the service.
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
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.util.DensityUtil;
import com.pridatec.oasismedical.util.VerifyCheck;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StepFragment2 extends com.brameria.oasismedical.framework.activity.BaseFragment {
	private View view;
	private RingView2 pedometer_count;// 圆盘
	private TextView pedometer_start;// 开始按钮

	/**
	 * The chart is drawn from dataList, which starts empty and is redrawn by handler on message 0.
	 */
	StatisticsView sv;
	private List<StatisticBean> dataList;
	protected Context ct;

	private int initStepCount = 0;
	private int mStepCount;
	private boolean isCounting = false;

	private Local local;
	DbUtils dbutil;
	/**
	 * Monday-to-Sunday labels for the chart's seven columns.
	 */
	private String[] weekItem = new String[] { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };

	private UserInfo userInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.pedometer_show2, null);
		// ct must be set before setData, since dip2px needs a context to turn 150 dp into pixels.
		ct = getActivity();
		dataList = new ArrayList<StatisticBean>();

		sv = (StatisticsView) view.findViewById(R.id.sv);
		sv.setData(getScreenWidth(), DensityUtil.dip2px(ct, 150), 5, 7, dataList, weekItem, 0);

		pedometer_count = (RingView2) view.findViewById(R.id.pedometer_count);

		pedometer_start = (TextView) view.findViewById(R.id.pedometer_start);
		pedometer_start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// isCounting is flipped and passed to the service before startStep or stopStep,
				// because startStep only acts when isCounting is true.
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

			}
		});
		pedometer_count.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showStepDialog();

			}
		});

		// userInfo and dbutil must be set before getCacheDB and getStandardStepsFromDB, which both
		// query by userInfo.accountid.
		userInfo = SoftApplication.softApplication.getUserInfo();
		dbutil = DBDao.getInstance().getDBUtils();
		// 获取计步缓存数据
		getCacheDB();
		// 获取设定的目标
		getStandardStepsFromDB();
		// 绑定计步服务
		bindStepService();
		return view;
	}

	@Override
	public void onResume() {
		// Re-reads today's baseline and the goal each time the fragment resumes, so values saved
		// since are shown.
		super.onResume();

		// 获取计步缓存数据
		getCacheDB();
		// 获取设定的目标
		getStandardStepsFromDB();
	}

	// 启动计步服务mConnection
	private void bindStepService() {
		ct.bindService(new Intent(ct, StepService.class), mConnection, Context.BIND_AUTO_CREATE + Context.BIND_DEBUG_UNBIND);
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
				// 目标标准
				pedometer_count.setStandard(Integer.valueOf(count));
				// 最大记录
				pedometer_count.setmaxDistancee(Integer.valueOf(count));
				savaStandardStepsToDB(Integer.valueOf(count));
				// 从db获得标准步数
				getStandardStepsFromDB();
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

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Only message 0 is handled: it redraws the chart with the current dataList.
			if (msg.what == 0) {
				sv.setData(getScreenWidth(), DensityUtil.dip2px(ct, 150), 5, 7, dataList, weekItem, 0);
			}

			super.handleMessage(msg);
		}

	};

	private void startStep() {
		// Acts only when isCounting is already true and the service is bound.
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

	// 停止计步服务
	private void unbindStepService() {
		if (mConnection != null)
			ct.unbindService(mConnection);
	}

	// 服务
	private StepService stepService;

	private ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// stepService stays null until this runs, so start and stop check for null first.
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
			// The service's count is added to initStepCount, the baseline loaded by getCacheDB.
			mStepCount = initStepCount + steps;
			pedometer_count.setStep(mStepCount);// 运动步数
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
		}

		@Override
		public void speedChanged(long time, int speedCount) {
		}

	};
	protected RecodeBean dbBean;

	/**
	 * Reads the count from the ring rather than the service, so it includes the baseline set by
	 * getCacheDB; a new RecodeBean is started when none is loaded or the loaded one is for another
	 * date.
	 */
	private void saveToDB() {
		long time = System.currentTimeMillis();
		String nowDate = DateUtil.getStringDateFromMilliseconds(DateUtil.yyyyMMdd, time);
		// 缓存保存当前时间／日期的　步数
		if (dbBean == null || !nowDate.equals(dbBean.date)) {
			dbBean = new RecodeBean();
		}
		if (userInfo != null) {
			mStepCount = pedometer_count.getStep();
			dbBean.accountid = userInfo.accountid;
			dbBean.steps = mStepCount;
			// Stored under today's date, so a new day gets a new row. A bean loaded by getCacheDB
			// for the same date is updated in place by saveOrUpdate.
			dbBean.date = nowDate;
		}
		try {
			dbutil.createTableIfNotExist(RecodeBean.class);
			dbutil.saveOrUpdate(dbBean);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	// 从数据库中取出计步缓存数据
	private void getCacheDB() {
		long time = System.currentTimeMillis();
		String nowDate = DateUtil.getStringDateFromMilliseconds(DateUtil.yyyyMMdd, time);
		try {
			// Looks up only the row for this account and today's date. If none exists, dbBean
			// stays null and initStepCount is reset to zero.
			dbBean = dbutil.findFirst(Selector.from(RecodeBean.class).where("accountid", "==", userInfo.accountid).and("date", "==", nowDate));
		} catch (DbException e) {
			e.printStackTrace();
		}
		// initStepCount becomes the baseline that stepsChanged adds to the service's count, and
		// the ring shows it right away.
		if (dbBean != null) {
			initStepCount = dbBean.steps;
			pedometer_count.setStep(initStepCount);
		} else {
			initStepCount = 0;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Saves the ring's count first, then stops counting and unbinds the service.
		saveToDB();
		stopStep();
		unbindStepService();
	}

	@Override
	public String FragmentTAG() {
		return "StepFragment2";
	}

	private void savaStandardStepsToDB(int standardSteps) {
		try {
			// Reuses the Local read by getStandardStepsFromDB, so the object read for this account
			// is written back; createTableIfNotExist lets the first save work on an empty
			// database.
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
			// A missing row or a goal of 0 leaves the ring unchanged; otherwise the goal also sets
			// the ring's maximum through setmaxDistancee.
			local = dbutil.findFirst(Selector.from(Local.class).where("accountid", "==", userInfo.accountid));
			if (local != null) {
				int standardSteps = local.standardSteps;
				if (standardSteps != 0) {
					pedometer_count.setStandard(standardSteps);
					pedometer_count.setmaxDistancee(Integer.valueOf(standardSteps));
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
