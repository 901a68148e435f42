/*
 * A Robolectric test that edits the signed-in user's name and email on GeRenXinXiGuanLiActivity,
 * reached by clicking the name on MainActivity's Mine tab. It checks the saved values in the
 * StubServer's account record. It then pauses and resumes the kept ActivityController and expects
 * the Mine tab to show the new name.
 */
package com.brameria.oasismedical.myzhanghao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.login.activity.SignInTest;
import com.brameria.oasismedical.main.MainActivity;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Mine tab -> the user's name -> personal information: the saved name is on the server and on the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void personalInformationIsEdited() {
        StubServer server = AppDriver.server();
        SignInTest.signedIn(SignInTest.PHONE, SignInTest.PASSWORD);
        // 不在启动时重新登录，免得请求拖到下一个测试
        com.brameria.oasismedical.framework.spfs.SharedPrefHelper.getInstance().setAutoLogin(false);
        // The controller is kept, not only the activity, so the test can pause and resume
        // MainActivity later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.mine_center).performClick();
        // A short idle lets the tab switch finish before its name view is looked up.
        AppDriver.idleFor(100);
        TextView name = (TextView) main.get().findViewById(R.id.mTvMineName);
        // Waiting for the seeded name means the Mine tab's user data has loaded before the name is
        // clicked.
        assertTrue(AppDriver.waitFor(() -> "张晓明".equals(name.getText().toString())));
        name.performClick();
        Activity profile = AppDriver.next(main.get());
        assertTrue(profile instanceof GeRenXinXiGuanLiActivity);
        // Waiting for the birthday means the profile has loaded before its fields are edited.
        assertTrue(AppDriver.waitFor(() -> "1985-06-01".equals(((TextView) profile.findViewById(R.id.tv_birthday)).getText().toString())));

        ((EditText) profile.findViewById(R.id.et_name)).setText("张小明");
        ((EditText) profile.findViewById(R.id.et_email)).setText("xiaoming@example.com");
        profile.findViewById(R.id.btn_save).performClick();
        // The profile screen finishes after a successful save.
        assertTrue(AppDriver.waitFor(profile::isFinishing));
        // The account is looked up again by mobile number, once for each field.
        assertEquals("张小明", server.store.find("accountUsers", "mobile", SignInTest.PHONE).getString("name"));
        assertEquals("xiaoming@example.com", server.store.find("accountUsers", "mobile", SignInTest.PHONE).getString("email"));

        // The name view is the same object as before, so after the resume it must show the new
        // name.
        main.pause().resume();
        assertTrue(AppDriver.waitFor(() -> "张小明".equals(name.getText().toString())));
    }
}
