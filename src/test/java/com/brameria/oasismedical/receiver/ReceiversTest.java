/*
 * Robolectric tests that drive MainActivity and LogoutFailActivity against the StubServer and
 * check the receivers' effects in three places: the server's store, SharedPrefHelper flags, and
 * the shadowed application's receiver registry. The @Before method runs ahead of every test, so
 * each screen built here finds a signed-in user with first run already done. Where an outcome
 * comes later, the tests poll it with AppDriver.waitFor instead of asserting right away.
 */
package com.brameria.oasismedical.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.activity.LogoutFailActivity;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.main.MainActivity;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The receivers of the main screen: the unread count refreshes the home tab's badge; a network coming back re-sends the push alias; a closed screen lets go of the push dialog's receiver. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    /**
     * The shared StubServer; its store holds the records a test seeds and the ones the app's
     * requests write.
     */
    private StubServer server;
    private Application app;

    @Before
    public void signedIn() {
        server = AppDriver.server();
        app = RuntimeEnvironment.getApplication();
        UserInfo user = new UserInfo();
        user.accountid = "u1";
        user.mobile = "13800000000";
        // Set before any activity is built, because JUnit calls this method before each test.
        SoftApplication.softApplication.setUserInfo(user);
        SharedPrefHelper.getInstance().setIsFirstRun(false);
    }

    @Test
    public void theUnreadCountFromTheServerReachesTheHomeTabBadge() {
        // Overwritten so that the message seeded below carries the same accountid as the signed-in
        // user.
        SoftApplication.softApplication.getUserInfo().accountid = "OA20260101017001";
        JSONObject message = new JSONObject();
        message.put("accountid", "OA20260101017001");
        message.put("readstatus", "0");
        server.store.add("shequSysMessages", message);
        // setup() takes the activity through create, start and resume, so its first requests are
        // sent from here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 主界面取到未读系统消息数后广播 com.broadcast.boxin，BoxinReceiver 让首页刷新角标
        assertTrue(AppDriver.waitFor(() -> main.findViewById(R.id.iv_avatar_right_red) != null
                && ((TextView) main.findViewById(R.id.iv_avatar_right_red)).getVisibility() == View.VISIBLE));
        assertEquals("2", ((TextView) main.findViewById(R.id.iv_avatar_right_red)).getText().toString());
    }

    @Test
    public void aClosedScreenNoLongerTakesThePushBroadcast() {
        Intent push = new Intent("com.brameria.hhylyh.receiver.PushBaseMessage");
        // A baseline count rather than zero, so receivers for this action that are registered
        // outside this screen don't change the outcome.
        int before = shadowOf(app).getReceiversForIntent(push).size();
        // The screen shows its progress bar and takes an ll_left click before teardown. The
        // assertion then requires the receiver count for the push action to be back at the
        // baseline.
        ActivityController<LogoutFailActivity> screen = Robolectric.buildActivity(LogoutFailActivity.class).setup();
        screen.get().showProgressbar();
        screen.get().findViewById(R.id.ll_left).performClick();
        // The full lifecycle is run in order, pause then stop then destroy, as a real close would.
        screen.pause().stop().destroy();
        assertEquals(before, shadowOf(app).getReceiversForIntent(push).size());
    }

    @Test
    public void theUnsentPushAliasIsSentWhenTheNetworkComesBack() throws Exception {
        // The expected alias later is these two values joined: "13800000000" + "QWERTY" gives
        // "13800000000QWERTY".
        SharedPrefHelper.getInstance().setJiPushMobileCode("13800000000", "QWERTY");
        // With the report flag false, the alias counts as not yet sent when the main screen
        // starts.
        SharedPrefHelper.getInstance().setJiPushCodeReport(false);
        Robolectric.buildActivity(MainActivity.class).setup();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored for the second half.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();

        // A null active network stands for no connection when the connectivity broadcast goes out.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling, then sleeping 300 ms, then idling again gives any background request time to
        // land. A check that something is absent can't be polled, so this wait has to come first.
        AppDriver.idleFor(10);
        Thread.sleep(300);
        AppDriver.idleFor(10);
        assertNull(server.store.find("coreDeviceAliases", "mobile", "13800000000"));

        // With the network back and a second broadcast, the test waits for the report flag to turn
        // true, then reads the alias the server stored for the mobile.
        shadowOf(cm).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(AppDriver.waitFor(() -> SharedPrefHelper.getInstance().isJiPushReportSuccess()));
        assertEquals("13800000000QWERTY", server.store.find("coreDeviceAliases", "mobile", "13800000000").getString("alias"));
    }
}
