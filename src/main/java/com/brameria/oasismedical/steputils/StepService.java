/*
 * Turns the step-counter sensor's running total into a per-day count and saves it after every
 * sensor event. onCreate loads today's stored count and then registers for events. Each event
 * measures the total against a base captured on the day's first event, or again after the total
 * drops, and writes the result with saveStepData. Bound clients read the in-memory count through
 * the Messenger. curDate, baseStep, savedStep and currentStep are shared by the sensor callback,
 * the reply handler and onDestroy.
 */
package com.brameria.oasismedical.steputils;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * 计步服务：用计步传感器（开机以来的累计步数）算出当天的步数，存入StepDataDao。
 * 绑定后用Messenger通信：收到what为MSG_FROM_CLIENT的消息时，
 * 回复what为MSG_FROM_SERVER的消息，data中"steps"为当天步数。
 */
public class StepService extends Service implements SensorEventListener {

	public static final int MSG_FROM_CLIENT = 0;
	public static final int MSG_FROM_SERVER = 1;

	private SensorManager sensorManager;
	private StepDataDao stepDataDao;
	private String curDate;
	/** 当天的步数 */
	private int currentStep;
	/** 当天第一次收到传感器数据时的累计步数，-1表示还没有收到 */
	private int baseStep = -1;
	/** 收到第一次传感器数据前，当天已保存的步数 */
	private int savedStep;

	/**
	 * Replies report currentStep as of the last sensor event; a message with another what, or with
	 * no replyTo, goes to the default handler and gets no reply.
	 */
	private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_FROM_CLIENT && msg.replyTo != null) {
				Message reply = Message.obtain(null, MSG_FROM_SERVER);
				Bundle bundle = new Bundle();
				bundle.putInt("steps", currentStep);
				reply.setData(bundle);
				try {
					msg.replyTo.send(reply);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			} else {
				super.handleMessage(msg);
			}
		}
	});

	@Override
	public void onCreate() {
		super.onCreate();
		stepDataDao = new StepDataDao(this);
		initTodayData();
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		if (sensorManager != null) {
			Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
			if (sensor != null) {
				sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed, and onCreate
		// then reloads today's stored count from the database.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}

	/**
	 * 读出当天已保存的步数
	 */
	private void initTodayData() {
		// Runs at creation and on the first event of a new day. It loads the stored count, using 0
		// when there is no row or the text does not parse, and resets baseStep to -1 so the next
		// event captures a fresh base.
		curDate = TimeUtil.getCurrentDate();
		StepEntity entity = stepDataDao.getCurDataByDate(curDate);
		savedStep = 0;
		if (entity != null) {
			try {
				savedStep = Integer.parseInt(entity.getSteps());
			} catch (NumberFormatException e) {
				savedStep = 0;
			}
		}
		currentStep = savedStep;
		baseStep = -1;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() != Sensor.TYPE_STEP_COUNTER) {
			return;
		}
		int total = (int) event.values[0];
		// 过了零点，重新开始计当天的步数
		if (!curDate.equals(TimeUtil.getCurrentDate())) {
			initTodayData();
		}
		// Example: with 1200 saved, a first total of 5000 makes the base 5000 and the count 1200,
		// and a later 5030 gives 1230. After a reboot a total of 10 is below 5030, so 10 becomes
		// the base and 1230 the saved part; a later 25 gives 1245.
		if (baseStep < 0 || total < baseStep) {
			// 第一次收到，或手机重启后累计步数重新从0开始
			baseStep = total;
			savedStep = currentStep;
		}
		currentStep = savedStep + total - baseStep;
		saveStepData();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	private void saveStepData() {
		// Today's row is looked up on every save, so the first save of a day inserts and later
		// saves update.
		StepEntity entity = stepDataDao.getCurDataByDate(curDate);
		if (entity == null) {
			stepDataDao.addNewData(new StepEntity(curDate, String.valueOf(currentStep)));
		} else {
			entity.setSteps(String.valueOf(currentStep));
			stepDataDao.updateCurData(entity);
		}
	}

	@Override
	public void onDestroy() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
		// The listener is removed first, so no event can change currentStep while the final count
		// is saved.
		saveStepData();
		super.onDestroy();
	}
}
