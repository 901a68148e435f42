/*
 * Robolectric tests that push notifications through JPushInterface.send, using an action, a JSON
 * extras string and a notification id, then let the main looper run and check what MyReceiver did.
 * A received opt 15 push is recorded by its id in MyReceiver.opt15 and rebroadcast under
 * OPT15_ACTION. An opened push starts a screen chosen from its opt value, with doctorid passed
 * along. An opened order-list push from a signed-out user starts the sign-in screen instead.
 */
package com.brameria.oasismedical.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.myfuwu.activity.DoctorWorkRoomActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A push that the JPush stand-in delivers reaches MyReceiver. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void receivedPushIsCountedAndOpenedPushOpensItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPrefHelper.getInstance().setIsFirstRun(false);

        JPushInterface.send(app, JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"opt\":\"15\"}", 7);
        // This short idle lets the broadcast reach MyReceiver before anything is checked.
        AppDriver.idleFor(10);
        assertTrue(MyReceiver.opt15.contains(7));
        boolean rebroadcast = false;
        // Every broadcast the app has sent is scanned, because the rebroadcast need not be the
        // only one or the last one.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            rebroadcast |= MyReceiver.OPT15_ACTION.equals(i.getAction());
        }
        assertTrue(rebroadcast);

        JPushInterface.send(app, JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"opt\":\"41\",\"doctorid\":\"d1\"}", 8);
        AppDriver.idleFor(10);
        // The screen is started from the receiver's context, so it is read from the application's
        // shadow and not from an activity's.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DoctorWorkRoomActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("d1", opened.getStringExtra("doctorid"));
    }

    @Test
    public void openedOrderListPushWhileSignedOutOpensSignIn() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPrefHelper.getInstance().setIsFirstRun(false);

        // No one is signed in during this test, which is why the order-list push leads to sign-in.
        JPushInterface.send(app, JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"opt\":\"21\"}", 9);
        AppDriver.idleFor(10);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WeiXinLoginActivity.class.getName(), opened.getComponent().getClassName());
    }
}
