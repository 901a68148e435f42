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
import com.brameria.oasismedical.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The company area: a user who has just registered joins a company with its invite code; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
public class CompanyAreaTest {

    @Test
    public void inviteCodeJoinsTheCompanyAndAWrongOneIsRefused() throws Exception {
        StubServer server = AppDriver.server();
        RegisterTest.register(server, "13912340002", "newpass88");
        JSONObject user = server.store.find("accountUsers", "mobile", "13912340002");
        Activity screen = Robolectric.buildActivity(QiYeSheQuActivity.class).setup().get();
        AppDriver.idleFor(500);
        screen.findViewById(R.id.tv_addclick).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View popView = pop.getContentView();

        ((EditText) popView.findViewById(R.id.et_input)).setText("WRONG1");
        popView.findViewById(R.id.tv_ok).performClick();
        Thread.sleep(500);
        AppDriver.waitFor(() -> true);
        assertTrue(pop.isShowing());
        assertNull(user.getString("companyid"));

        ((EditText) popView.findViewById(R.id.et_input)).setText("XC2026");
        popView.findViewById(R.id.tv_ok).performClick();
        assertTrue(AppDriver.waitFor(() -> !pop.isShowing()));
        assertEquals("31", user.getString("companyid"));
        assertEquals("31", SoftApplication.softApplication.getUserInfo().companyid);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(screen).contains("星辰科技VIP专区")));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(screen).contains("李医生")));
    }
}
