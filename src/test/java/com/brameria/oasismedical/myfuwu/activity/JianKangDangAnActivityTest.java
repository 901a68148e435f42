/*
 * Checks the health-assets list, a friend's assets page and today's step count under Robolectric
 * against the stub server, signed in as the user from HealthRecordTest.signIn. The list is
 * expected to hold three rows besides its headers, with the user's own row first and other users
 * after it. The energy test gives energy on a friend's page, then switches the signed-in account
 * to the friend and reads the result on that user's own assets page. The step test registers a
 * step-counter sensor, binds StepService through Robolectric and feeds it two readings.
 */
package com.brameria.oasismedical.myfuwu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.login.activity.SignInTest;
import com.brameria.oasismedical.myzhanghao.activity.MyJianKangActivity;
import com.brameria.oasismedical.server.StubServer;
import com.brameria.oasismedical.steputils.StepService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.List;

/**
 * Health assets: the user's own figures first, then the others by score, with the names of their users; a like given; energy
 * given on a friend's page, which the friend sees on their own assets page.
 */
@RunWith(RobolectricTestRunner.class)
public class JianKangDangAnActivityTest {

    @Test
    public void likeAnotherUsersAssetsOnce() {
        StubServer server = AppDriver.server();
        HealthRecordTest.signIn();
        Activity screen = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), JianKangDangAnActivity.class));
        ListView rows = screen.findViewById(R.id.place_listview);
        // The list loads asynchronously; three rows beyond the headers are expected before
        // anything is read.
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() == 3));
        // The own total assets figure and the title with the user's name come from the same load.
        assertEquals("320", ((TextView) screen.findViewById(R.id.tv_chanliang_count)).getText().toString());
        assertTrue(AppDriver.texts(screen).contains("王健康的总资产"));

        // Header count plus one is the first row after the user's own row, which is the first
        // other user's row.
        View other = rows.getAdapter().getView(rows.getHeaderViewsCount() + 1, null, rows); // after the user's own row
        View like = other.findViewById(R.id.img_status);
        assertTrue(like.isEnabled());
        like.performClick();
        TextView likes = other.findViewById(R.id.tv_total_proving);
        // The count goes from the seeded one like to 2 once the server accepts this one.
        assertTrue(AppDriver.waitFor(() -> "2".equals(likes.getText().toString()))); // the seeded like and this one
        // After one like the button is disabled, so the same row cannot be liked again.
        assertFalse(like.isEnabled());
    }

    @Test
    public void giveAFriendEnergyFromTheirPage() {
        StubServer server = AppDriver.server();
        HealthRecordTest.signIn();
        Activity list = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), JianKangDangAnActivity.class));
        ListView rows = list.findViewById(R.id.place_listview);
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() == 3));
        int friend = rows.getHeaderViewsCount() + 1;
        // performItemClick only needs the position here, so no row view is built; the click opens
        // the friend's detail page.
        rows.performItemClick(null, friend, friend);
        Activity page = AppDriver.next(list);
        assertEquals(JiankangzicanDetailActivity.class, page.getClass());
        // The friend's page shows the single seeded like.
        assertTrue(AppDriver.waitFor(() -> "1".equals(((TextView) page.findViewById(R.id.tv_count_zan)).getText().toString())));

        page.findViewById(R.id.friends_assert_add).performClick();
        // A one-element array holds the dialog because the lambda can only capture effectively
        // final locals; it keeps the last showing dialog that has the tag view.
        Dialog[] choices = new Dialog[1];
        assertTrue(AppDriver.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                choices[0] = d.isShowing() && d.findViewById(R.id.assert_tagview) != null ? d : choices[0];
            }
            return choices[0] != null;
        }));
        ((ViewGroup) choices[0].findViewById(R.id.assert_tagview)).getChildAt(0).performClick(); // 今天走了一万步 +5
        choices[0].findViewById(R.id.tv_anim3_show).performClick();
        ListView actions = page.findViewById(R.id.dianpin_listview);
        // The friend's action list grows to three entries once the energy is recorded.
        assertTrue(AppDriver.waitFor(() -> actions.getAdapter().getCount() - actions.getHeaderViewsCount() - actions.getFooterViewsCount() == 3));
        // The add-energy control is hidden after giving, so a second gift cannot be started from
        // this page.
        assertEquals(View.GONE, page.findViewById(R.id.wrl_assert_add).getVisibility());

        // Clearing the user info first lets the sign-in below switch to the other account instead
        // of reusing the current user.
        SoftApplication.softApplication.setUserInfo(null);
        SignInTest.signedIn(SignInTest.PHONE, SignInTest.PASSWORD); // the friend
        // The friend's own assets page is built directly, so it loads with the friend's account.
        Activity mine = Robolectric.buildActivity(MyJianKangActivity.class).setup().get();
        // The friend sees the new total, the record count, the action text and the name of the
        // user who gave it.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(mine).containsAll(List.of("865", "增值记录 8", "今天走了一万步 +", "王健康"))));
    }

    @Test
    public void todaysStepsFollowTheStepService() {
        AppDriver.server();
        HealthRecordTest.signIn();
        Application app = RuntimeEnvironment.getApplication();
        // A step-counter sensor is added so StepService finds one when it is created.
        ShadowSensorManager sensors = shadowOf(app.getSystemService(SensorManager.class));
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors.addSensor(counter);
        StepService service = Robolectric.buildService(StepService.class).create().get();
        // Routes the activity's bind call for StepService to this service's binder, so the screen
        // receives its updates.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class), service.onBind(null));
        Activity screen = AppDriver.start(new Intent(app, JianKangDangAnActivity.class));
        TextView today = screen.findViewById(R.id.tv_today_step_count);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{1000}).setTimestamp(System.nanoTime()).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{1042}).setTimestamp(System.nanoTime()).build());
        // Today's count is the difference from the first reading: 1042 minus 1000 gives the
        // expected "42".
        assertTrue(AppDriver.waitFor(() -> "42".equals(today.getText().toString())));
    }
}
