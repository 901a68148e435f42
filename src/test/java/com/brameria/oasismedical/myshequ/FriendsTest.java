/*
 * Covers the friend features against the stub server: finding a fellow patient and asking them,
 * viewing a profile, accepting a request and reporting a doctor. Each test signs in with
 * ShequSignIn and works on the screens through their views. The profile's popup menu is reached
 * through its private field pw by reflection. The test then checks the friend requests, reports or
 * account records kept in the server's store.
 */
package com.brameria.oasismedical.myshequ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myshequ.activity.BingYouDetailActivity;
import com.brameria.oasismedical.myshequ.activity.FuJinBingYouActivity;
import com.brameria.oasismedical.myshequ.activity.MyNewFriendActivity;
import com.brameria.oasismedical.myshequ.activity.ReportActivity;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Friends: find a fellow patient and ask them (Easemob invitation, then the server), see a profile, answer a request, report a doctor. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    @Test
    public void foundPatientIsAskedToBeAFriendAndShowsTheirProfile() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Activity find = Robolectric.buildActivity(FuJinBingYouActivity.class).setup().get();
        // the nearby patients load first; the search then starts the list over
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(find).contains("加好友")));
        ((EditText) find.findViewById(R.id.clearEditText1)).setText("小李");
        find.findViewById(R.id.serch).performClick();
        // The search replaces the nearby list, so the result count must read one user before the
        // match is looked for.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(find).contains("共找到1位用户")));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(find).contains("病友小李")));

        // Clicks the first add button found, which after the search belongs to the one matching
        // user.
        TopicRepliesAndCommunityTest.find(find.getWindow().getDecorView(), "加好友").performClick();
        assertTrue(AppDriver.waitFor(() -> server.store.find("shequFriendRequests", "accountid2", "OA20260101017002") != null));
        JSONObject asked = server.store.find("shequFriendRequests", "accountid2", "OA20260101017002");
        assertEquals("OA20260101017001", asked.getString("accountid1"));
        // The request must run from the signed-in account to the found one and carry status 1187.
        assertEquals("1187", asked.getString("status"));

        TopicRepliesAndCommunityTest.clickRow(find, "病友小李");
        Activity profile = AppDriver.next(find);
        assertTrue(profile instanceof BingYouDetailActivity);
        // The mobile number appears masked, with only its first two and last three digits shown.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(profile).contains("13******002")));
        assertTrue(AppDriver.texts(profile).contains("病友小李"));
        assertTrue(AppDriver.texts(profile).contains("病友详情"));

        // the profile's menu asks too
        profile.findViewById(R.id.ll_right).performClick();
        // pw is private, so reflection reads the popup that the ll_right click created.
        // getDeclaredField throws if the field is renamed.
        Field pw = BingYouDetailActivity.class.getDeclaredField("pw");
        pw.setAccessible(true);
        ((PopupWindow) pw.get(profile)).getContentView().findViewById(R.id.pop_add).performClick();
        // Waits for three stored requests, a count that includes both asks made in this test.
        assertTrue(AppDriver.waitFor(() -> server.store.list("shequFriendRequests").size() == 3));
    }

    @Test
    public void profileShowsAOneLetterEmail() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        // An email whose part before the @ is a single letter must still be shown whole.
        server.store.find("accountUsers", "mobile", "13900017002").put("email", "l@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BingYouDetailActivity.class).putExtra("phone", "13900017002");
        Activity profile = Robolectric.buildActivity(BingYouDetailActivity.class, intent).setup().get();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(profile).contains("病友小李")));
        assertTrue(AppDriver.texts(profile).contains("l@example.com"));
    }

    @Test
    public void requestFromAPatientIsAccepted() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Activity requests = Robolectric.buildActivity(MyNewFriendActivity.class).setup().get();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(requests).contains("病友小李")));
        requests.findViewById(R.id.tv_add).performClick();
        // Tapping add must change request 71 in the store to status 1188, and the row must then
        // read 已添加.
        assertTrue(AppDriver.waitFor(() -> "1188".equals(server.store.find("shequFriendRequests", "id", "71").getString("status"))));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(requests).contains("已添加")));
    }

    @Test
    public void doctorIsReportedFromTheirProfile() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        // Opening a staff member's profile must give the doctor heading instead of the patient
        // one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BingYouDetailActivity.class).putExtra("phone", "13800009001");
        Activity profile = Robolectric.buildActivity(BingYouDetailActivity.class, intent).setup().get();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(profile).contains("医生详情")));
        profile.findViewById(R.id.ll_right).performClick();
        Field pw = BingYouDetailActivity.class.getDeclaredField("pw");
        pw.setAccessible(true);
        ((PopupWindow) pw.get(profile)).getContentView().findViewById(R.id.pop_jubao).performClick();
        Activity report = AppDriver.next(profile);
        assertTrue(report instanceof ReportActivity);
        ((EditText) report.findViewById(R.id.report_text)).setText("问诊时态度敷衍");
        // ll_right on the report screen submits the report, and the screen finishes once it is
        // sent.
        report.findViewById(R.id.ll_right).performClick();
        assertTrue(AppDriver.waitFor(report::isFinishing));
        // The report must be stored against staff 9001, with staff type 1005 and customer 7001,
        // the signed-in user.
        JSONObject stored = server.store.find("shequReports", "staffid", "9001");
        assertEquals("问诊时态度敷衍", stored.getString("content"));
        assertEquals("1005", stored.getString("stafftype"));
        assertEquals("7001", stored.getString("customerid"));
    }
}
