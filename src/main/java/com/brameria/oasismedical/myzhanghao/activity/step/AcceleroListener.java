/*
 * Turns accelerometer readings into step counts. It scales the three axes, averages them, and
 * counts a step at a peak or valley when three things hold: the swing is large enough, it
 * resembles the previous swing, and at least DIFF_TIME ms have passed since the last step. Each
 * step goes to OnStepListener.onStep, and every 10 seconds getSpeed gets the elapsed time and the
 * steps counted in that window. setOnStepListener must be called before the first step or window
 * report, because both call the listener without a null check.
 */
package com.brameria.oasismedical.myzhanghao.activity.step;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class AcceleroListener implements SensorEventListener {
	private static final String TAG = "StepDetector";

	// 运动步数数据监听器
	private OnStepListener stepListener;
	// 加速度的Y坐标的缩放数组
	private float[] mScale = new float[2];
	// Y坐标偏移量
	private float mYOffset;

	float[] preCoordinate;

	private float mLimit = 6;
	private float mLastValues[] = new float[3 * 2];
	private float mLastDirections[] = new float[3 * 2];
	private float mLastExtremes[][] = { new float[3 * 2], new float[3 * 2] };
	private float mLastDiff[] = new float[3 * 2];
	private int mLastMatch = -1;

	public int stepCount = 0;

	private long startTime, endTime;

	private int times = 0;

	private boolean isFirst = true;

	// 用于计算平均速度的步数
	private int speedCount = 0;

	private boolean onceGetSpeedEnd = true;

	double currentTime = 0, preTime = 0;
	double thisStepTime = 0, preStepTime = 0;

	private boolean onceGetStepEnd = true;

	public double DIFF_TIME = 300;

	private boolean isInTime = false;

	public AcceleroListener() {
		super();

		// mYOffset is 240, so mScale[1] is about -4.0 and mScale[0] about -12.24; only mScale[1]
		// is used for detection.
		mYOffset = 480 * 0.5f;
		mScale[0] = -(0.05098581f * mYOffset);
		mScale[1] = -(mYOffset * 0.016666668f);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		Sensor sensor = event.sensor;
		synchronized (this) {
			if (sensor.getType() != Sensor.TYPE_ORIENTATION) {
				// Only accelerometer events, where j is 1, feed detection; any other
				// non-orientation sensor only advances the timers and the 10-second report.
				int j = (sensor.getType() == Sensor.TYPE_ACCELEROMETER) ? 1 : 0;
				if (onceGetSpeedEnd) {
					onceGetSpeedEnd = false;
					speedCount = 0;
					startTime = System.currentTimeMillis();
				}
				if (onceGetStepEnd) {
					onceGetStepEnd = false;
					preTime = System.currentTimeMillis();
				}
				currentTime = System.currentTimeMillis();

				if (j == 1) {

					float vSum = 0;
					for (int i = 0; i < 3; i++) {
						// Each axis maps to 240 - 4 * value, so readings (0, 9.8, 0) give 240,
						// 200.8 and 240, which average to about 226.9.
						final float v = mYOffset + event.values[i] * mScale[j];
						vSum += v;
					}
					int k = 0;
					float v = vSum / 3;
					// Only slot 0 of the six-slot history arrays is ever read or written.
					float direction = (v > mLastValues[k] ? 1
							: (v < mLastValues[k] ? -1 : 0));
					// A reversal means the previous average was an extreme.
					if (direction == -mLastDirections[k]) {
						currentTime = System.currentTimeMillis();
						
						// Type 0 marks a minimum, reached when turning upward; type 1 marks a
						// maximum.
						int extType = (direction > 0 ? 0 : 1); // minimum or maximum
						mLastExtremes[extType][k] = mLastValues[k];
						float diff = Math.abs(mLastExtremes[extType][k]
								- mLastExtremes[1 - extType][k]);

						if (diff > mLimit) {

							// If the previous swing was 12, the new swing must exceed 8 and stay
							// below 36 to count.
							boolean isAlmostAsLargeAsPrevious = diff > (mLastDiff[k] * 2 / 3);
							boolean isPreviousLargeEnough = mLastDiff[k] > (diff / 3);
							// A swing is rejected when the last counted step ended on the opposite
							// kind of extreme; a failed check resets mLastMatch to -1.
							boolean isNotContra = (mLastMatch != 1 - extType);

							if (currentTime > preTime + DIFF_TIME
									&& isAlmostAsLargeAsPrevious
									&& isPreviousLargeEnough && isNotContra) {
								times++;
								preTime = currentTime;
								
								stepCount++;
								speedCount++;
								stepListener.onStep(stepCount);

								mLastMatch = extType;

							} else {
								mLastMatch = -1;

							}
						}
						// The swing is stored even when it is under mLimit, so the next comparison
						// always uses the latest swing.
						mLastDiff[k] = diff;
					}

					mLastDirections[k] = direction;

					mLastValues[k] = v;
				}
				// 每满10秒回调一次这段时间内的步数
				if (!onceGetSpeedEnd) {
					endTime = System.currentTimeMillis();
					// Once 10000 ms have passed, the flag resets, and the next event starts a new
					// window with speedCount at 0.
					if (endTime - startTime >= 10 * 1000) {
						onceGetSpeedEnd = true;
						stepListener.getSpeed(endTime - startTime, speedCount);
					}
				}

			}
		}
	}

	public void setOnStepListener(OnStepListener stepListener) {
		this.stepListener = stepListener;
	}

	private void updateData() {

		stepListener.onStep(stepCount);

	}

}
