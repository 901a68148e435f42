/*
 * A Robolectric test of the pedometer: a shadow accelerometer is registered, a StepService built
 * by Robolectric is wired in as the target of bindService, and the pedometer screen then starts
 * counting. walk feeds alternating low and high accelerometer readings with real timestamps. The
 * ring's step count is checked while counting and again after counting is paused.
 */
package com.brameria.oasismedical.myzhanghao.activity.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.login.activity.SignInTest;
import com.brameria.oasismedical.myzhanghao.activity.JiBuQiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

/** The pedometer: the step service counts steps from the accelerometer's events, the screen shows them. */
@RunWith(RobolectricTestRunner.class)
public class StepCounterTest {

    @Test
    public void stepsFromTheAccelerometerAreShownWhileCounting() throws Exception {
        AppDriver.server();
        SignInTest.signedIn(SignInTest.PHONE, SignInTest.PASSWORD);
        Application app = RuntimeEnvironment.getApplication();
        // The accelerometer is added to the shadow SensorManager before the service is created, so
        // the service finds a sensor to listen to.
        ShadowSensorManager sensors = shadowOf(app.getSystemService(SensorManager.class));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        // 系统为绑定的界面创建计步服务
        StepService service = Robolectric.buildService(StepService.class).create().get();
        // Robolectric does not create a service on bindService, so binding to StepService is
        // pointed at this instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class), service.onBind(null));

        Activity pedometer = Robolectric.buildActivity(JiBuQiActivity.class).setup().get();
        // This idle lets the bind callback reach the screen before start is clicked.
        AppDriver.idleFor(100);
        RingView2 ring = pedometer.findViewById(R.id.pedometer_count);
        pedometer.findViewById(R.id.pedometer_start).performClick();
        assertTrue(ShadowToast.showedToast("计步"));
        walk(sensors, accelerometer, 4);
        assertEquals(3, ring.getStep());

        // 暂停后不再计步
        pedometer.findViewById(R.id.pedometer_start).performClick();
        walk(sensors, accelerometer, 3);
        // Three more cycles while paused leave the count at 3.
        assertEquals(3, ring.getStep());
    }

    /** Swings the phone: each cycle is a low and (0.33 s later) a high reading; the first two cycles only set the scale. */
    private static void walk(ShadowSensorManager sensors, Sensor accelerometer, int cycles) throws InterruptedException {
        // The first high reading makes the loop's first low a fall from a peak.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 15, 0})
                .setTimestamp(System.nanoTime()).build());
        for (int i = 0; i < cycles; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 3, 0})
                    .setTimestamp(System.nanoTime()).build());
            // Each event is stamped with System.nanoTime(), so the real sleep is what puts about
            // 0.33 s between a low and its high; seven cycles take about 2.3 s of wall-clock time.
            Thread.sleep(330);
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 15, 0})
                    .setTimestamp(System.nanoTime()).build());
        }
    }
}
