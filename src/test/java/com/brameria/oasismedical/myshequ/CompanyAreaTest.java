/*
 * A Robolectric test that has a newly registered account join a company through the invite-code
 * popup on QiYeSheQuActivity. It tries a wrong code and then a valid one, and checks three places:
 * the StubServer's stored account, the app's cached user info and the Mine tab's tool list. Both
 * attempts type into the same popup, so the order matters: the wrong code must leave the popup
 * open for the second entry.
 */
package com.brameria.oasismedical.myshequ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.login.activity.RegisterTest;
import com.brameria.oasismedical.myshequ.activity.QiYeSheQuActivity;
import com.brameria.oasismedical.myzhanghao.adapter.HealthServiceAdapter;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The company area: a user who has just registered joins a company with its invite code, which the Mine tab then names; a
 * wrong code is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyAreaTest {

    @Test
    public void inviteCodeJoinsTheCompanyAndAWrongOneIsRefused() throws Exception {
        StubServer server = AppDriver.server();
        RegisterTest.register(server, "13912340002", "newpass88");
        // The store record is held by reference, so the later reads of companyid see the server's
        // changes without fetching it again.
        JSONObject user = server.store.find("accountUsers", "mobile", "13912340002");
        Activity screen = Robolectric.buildActivity(QiYeSheQuActivity.class).setup().get();
        // Idling lets the screen's start-up work settle before the add button is clicked.
        AppDriver.idleFor(500);
        screen.findViewById(R.id.tv_addclick).performClick();
        // The add button shows a PopupWindow, which Robolectric records on the application's
        // shadow, so it is taken from there and not from the activity's views.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View popView = pop.getContentView();

        ((EditText) popView.findViewById(R.id.et_input)).setText("WRONG1");
        popView.findViewById(R.id.tv_ok).performClick();
        // A refused code changes nothing to wait for, so the test sleeps and then drains pending
        // work with a condition that is true at once before checking that nothing changed.
        Thread.sleep(500);
        AppDriver.waitFor(() -> true);
        assertTrue(pop.isShowing());
        // companyid stays null after the refused code.
        assertNull(user.getString("companyid"));

        ((EditText) popView.findViewById(R.id.et_input)).setText("XC2026");
        popView.findViewById(R.id.tv_ok).performClick();
        // A valid code closes the popup; waiting on that also waits for the join to finish.
        assertTrue(AppDriver.waitFor(() -> !pop.isShowing()));
        assertEquals("31", user.getString("companyid"));
        // The company id must match in both places: the server record and the app's cached user
        // info.
        assertEquals("31", SoftApplication.softApplication.getUserInfo().companyid);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(screen).contains("星辰科技VIP专区")));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(screen).contains("李医生")));

        // Auto-login is turned off so that building MainActivity does not start a fresh sign-in.
        com.brameria.oasismedical.framework.spfs.SharedPrefHelper.getInstance().setAutoLogin(false);
        Activity main = Robolectric.buildActivity(com.brameria.oasismedical.main.MainActivity.class).setup().get();
        main.findViewById(R.id.mine_center).performClick();
        assertTrue(AppDriver.waitFor(() -> { // the tools' 企业医院 entry names the user's company
            androidx.recyclerview.widget.RecyclerView tools = main.findViewById(R.id.mRvUseTool);
            // Index 4 of the adapter's data is the entry expected to carry the company name, so
            // this check depends on that entry keeping its position.
            return tools != null && "星辰科技".equals(((HealthServiceAdapter) tools.getAdapter()).getData().get(4).getName());
        }));
    }
}
