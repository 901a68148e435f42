/*
 * Runs a bound Android service that counts steps from the accelerometer and passes the results to
 * a single registered callback. A client binds, reaches the instance through StepBinder, registers
 * an ICallback and sets the counting and GPS flags. It then calls startStep, which attaches the
 * accelerometer listener only while counting is set. onCreate prepares the sensor, a screen-off
 * receiver and a one-second timer that watches for a change of day and then zeroes the listener's
 * step count. A screen-off while counting with GPS re-attaches the listener and takes a wake lock;
 * any other screen-off drops a held lock, and onDestroy tears all of this down.
 */
package com.brameria.oasismedical.myzhanghao.activity.step;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.widget.Toast;

import java.util.Date;

/**
 * 描述：计步服务
 */

public class StepService extends Service {

    /**
     * Receiver of updates from the service; within this service only stepsChanged, speedChanged
     * and nextDay are ever invoked.
     */
    public interface ICallback {
        public void paceChanged(int pace);

        public void distanceChanged(float distance);

        public void stepsChanged(int value);

        public void caloriesChanged(float cal);

        public void speedChanged(long stepcount, int value);

        public void nextDay(Date date);
    }

    private static final String TAG = "com.lcword.test.StepService";


    /**
     * Replaces the single callback rather than adding one; passing null silences updates, because
     * every call site checks mCallback for null first.
     */
    public void registerCallback(ICallback callback) {
        mCallback = callback;
    }

    private ICallback mCallback;

    /**
     * Returned from onBind so that a bound client can get this service instance and call its
     * public methods directly.
     */
    public class StepBinder extends Binder {
        public StepService getService() {
            return StepService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }


    public void mainTest() {

    }


    @Override
    public void onCreate() {
        // Must run before the timer starts, because the timer's initNextDay writes to
        // mAccListener, which initSensor creates.
        initSensor();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);

        registerReceiver(mReceiver, filter);

        doTimer();
        super.onCreate();

    }

    /**
     * Does nothing until setIsCountting(true) has been called; the isStepping guard keeps the
     * listener from being registered twice at the fastest sensor rate.
     */
    public void startStep() {
        if (!isCounting) {
            return;
        }
        if (!isStepping) {
            Toast.makeText(this, "计步", Toast.LENGTH_SHORT).show();
            isStepping = true;
            sm.registerListener(mAccListener, mAcceleroSensor, SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    public void stopStep() {
        // getDefaultSensor gives null on a device with no accelerometer, so the unregister step is
        // skipped there and isStepping is left unchanged.
        if (mAccListener != null && mAcceleroSensor != null) {
            sm.unregisterListener(mAccListener, mAcceleroSensor);
            isStepping = false;
        }

    }

    private SensorManager sm;
    private Sensor mAcceleroSensor;
    private IBinder mBinder = new StepBinder();
    private AcceleroListener mAccListener = null;
    private Sensor mOrientationaSensor = null;
    private PowerManager.WakeLock mWakeLock;

    private void initSensor() {
        sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mAcceleroSensor =
                sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mAccListener = new AcceleroListener();

        // Forwards the listener's step counts and speed values to the callback when one is
        // registered; getSpeedCallback is left empty.
        mAccListener.setOnStepListener(new OnStepListener() {
            @Override
            public void onStep(int stepCount) {
                if (mCallback != null) {
                    mCallback.stepsChanged(stepCount);
                }
            }
            @Override
            public void getSpeedCallback(long start, long end) {

            }

            @Override
            public void getSpeed(long speed, int status) {
                if (mCallback != null) {
                    mCallback.speedChanged(speed, status);
                }
            }
        });
    }

    private boolean isStepping = false;
    Handler handler = new Handler();
    /**
     * Re-posts itself after each check, so the day check repeats about every second until
     * stopTimmer removes it.
     */
    Runnable unloadRun = new Runnable() {

        @Override
        public void run() {
            initNextDay();
            doTimer();
        }
    };

    private void doTimer() {
        handler.postDelayed(unloadRun, 1000);
    }

    private void stopTimmer() {
        if (handler != null && unloadRun != null) {
            handler.removeCallbacks(unloadRun);
        }
    }


    /**
     * Day of the month, compared only for change: for example, a value of 14 at 23:59:59 and 15
     * one second later triggers a reset.
     */
    private int mLastDay = new Date().getDate();

    // 日期变化（过了午夜）时清零步数并通知回调
    protected void initNextDay() {
        long time = System.currentTimeMillis();
        Date curDate = new Date(time);
        if (curDate.getDate() != mLastDay) {
            mLastDay = curDate.getDate();
            // Zeroes the count held on the listener itself, so the next onStep reports from zero
            // for the new day.
            mAccListener.stepCount = 0;
            if (mCallback != null) {
                mCallback.nextDay(curDate);
            }
        }
    }

    /**
     * Takes a partial wake lock, which keeps the CPU running with the screen off, and only when no
     * lock is already held in mWakeLock.
     */
    private void acquireWakeLock1() {
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.lcword.test.StepService");
            if (mWakeLock != null) {
                mWakeLock.acquire();
            }
        }

    }


    /**
     * Releases any lock held in mWakeLock before creating and acquiring a new one, so each
     * screen-off while counting with GPS holds only one lock.
     */
    private void acquireWakeLock() {
        releaseWakeLock();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP switches the screen back on, dimmed, right after the screen-off
        // that triggered this call.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "com.lcword.test.StepService");
        mWakeLock.acquire();
    }

    private void releaseWakeLock() {
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Each release step stands on its own: a screen-off receiver, a pending timer runnable or
        // a held lock left in place would outlive the service.
        stopStep();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        stopTimmer();
        releaseWakeLock();
    }


    private BroadcastReceiver mReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                // Drops a held lock on any screen-off unless counting and GPS are both on.
                if (!isCounting || !isGps) {
                    if (mWakeLock != null) {
                        releaseWakeLock();
                    }
                }
                if (isCounting && isGps) {
                    // stopStep clears isStepping, so the startStep that follows registers the
                    // listener again instead of returning early.
                    stopStep();
                    startStep();
                    acquireWakeLock();
                }

            }
        }
    };

    private boolean isCounting = false;
    private boolean isGps = false;

    /**
     * Only stores the flag; it does not attach or detach the listener, so the caller must still
     * call startStep or stopStep.
     */
    public void setIsCountting(boolean isCount) {
        this.isCounting = isCount;
    }

    public void setGps(boolean isGps) {
        this.isGps = isGps;
    }

}
