/*
 * Reports whether the device has a default step-counter sensor, and returns false instead of
 * failing when the sensor service itself is missing.
 */
package com.brameria.oasismedical.steputils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * 手机是否有计步传感器
 */
public class StepCountCheckUtil {

	public static boolean isSupportStepCountSensor(Context context) {
		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		return sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null;
	}
}
