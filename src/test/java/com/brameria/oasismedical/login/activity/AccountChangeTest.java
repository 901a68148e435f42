/*
 * Robolectric tests that walk account flows screen by screen against the stub server. They cover a
 * password reset from the login screen, a change of phone number, a change attempted while the
 * server is unreachable, and account cancellation with and without money left. Each SMS step
 * passes the captcha through Captcha.click, checks that a code was sent, and types the code the
 * server stored for that number. Results are checked in the server's account records and in the
 * saved chat user id.
 */
package com.brameria.oasismedical.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.myzhanghao.activity.MyZhangHaoGuanLiActivity;
import com.brameria.oasismedical.server.StubServer;
import com.brameria.oasismedical.util.MD5Util;
import com.brameria.oasismedical.util.NoDoubleClickUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Forgotten password, change of phone number and cancellation of the account, each through its captcha and SMS code. */
@RunWith(RobolectricTestRunner.class)
public class AccountChangeTest {

    @Test
    public void forgottenPasswordIsResetWithSmsCode() {
        StubServer server = AppDriver.server();
        Activity login = Robolectric.buildActivity(WeiXinLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(SignInTest.PHONE);
        // The forgot-password link is opened from a login screen that already holds the phone;
        // AppDriver.next starts the activity the click queued.
        login.findViewById(R.id.tv_forget_password).performClick();
        Activity forget = AppDriver.next(login);
        assertTrue(forget instanceof ForgetPassWordActivity);

        forget.findViewById(R.id.btn_login_forget).performClick();
        // Requesting the code passes the captcha first; smsSent then confirms the server sent a
        // code to the number.
        Captcha.click(server, true);
        assertTrue(Captcha.smsSent(server, SignInTest.PHONE));
        ((EditText) forget.findViewById(R.id.et_check_code)).setText(server.store.smsCodes.get(SignInTest.PHONE));
        forget.findViewById(R.id.btn_forget_next).performClick();
        // The new-password section is shown only after the server accepts the code.
        assertTrue(AppDriver.waitFor(() -> forget.findViewById(R.id.again_password_root).getVisibility() == View.VISIBLE));
        ((EditText) forget.findViewById(R.id.et_password)).setText("fresh777");
        forget.findViewById(R.id.btn_login_again).performClick();
        assertTrue(AppDriver.waitFor(forget::isFinishing));

        // Signing in with the new password on the same login screen finishes it, which proves the
        // reset took effect.
        SignInTest.signInWithPassword(login, SignInTest.PHONE, "fresh777");
        assertTrue(AppDriver.waitFor(login::isFinishing));
    }

    @Test
    public void phoneNumberIsChanged() {
        StubServer server = AppDriver.server();
        SignInTest.signedIn(SignInTest.PHONE, SignInTest.PASSWORD);
        Activity check = AppDriver.start(new Intent(SoftApplication.softApplication, CheckPhoneActivity.class)
                .putExtra("mobile", SignInTest.PHONE));
        check.findViewById(R.id.btn_get_check_code).performClick();
        Captcha.click(server, true);
        assertTrue(Captcha.smsSent(server, SignInTest.PHONE));
        ((EditText) check.findViewById(R.id.et_check_code)).setText(server.store.smsCodes.get(SignInTest.PHONE));
        // The double-click guard is reset before each commit so that a click in quick succession
        // is not dropped as a repeat.
        NoDoubleClickUtils.initLastClickTime();
        check.findViewById(R.id.btn_commit).performClick();
        // The next screen is started only after the server answers, so the queue is polled before
        // AppDriver.next takes it.
        assertTrue(AppDriver.waitFor(() -> org.robolectric.Shadows.shadowOf(check).peekNextStartedActivity() != null));
        Activity newPhone = AppDriver.next(check);
        assertTrue(newPhone instanceof CheckNewPhoneActivity);

        String phone = "13700001111";
        ((EditText) newPhone.findViewById(R.id.et_phone)).setText(phone);
        NoDoubleClickUtils.initLastClickTime();
        newPhone.findViewById(R.id.btn_get_check_code).performClick();
        Captcha.click(server, true);
        assertTrue(Captcha.smsSent(server, phone));
        ((EditText) newPhone.findViewById(R.id.et_check_code)).setText(server.store.smsCodes.get(phone));
        NoDoubleClickUtils.initLastClickTime();
        newPhone.findViewById(R.id.btn_commit).performClick();
        assertTrue(AppDriver.waitFor(() -> org.robolectric.Shadows.shadowOf(newPhone).peekNextStartedActivity() != null));
        assertTrue(AppDriver.next(newPhone) instanceof PhoneSuccessActivity);
        // The account keeps its account id while its mobile becomes the new number.
        assertEquals("OA20260101000001", server.store.find("accountUsers", "mobile", phone).getString("accountid"));
    }

    /** The new number is sent while the server can't be reached: the wait ends with a message. */
    @Test
    public void newNumberSentWithoutAConnectionEndsTheWait() {
        AppDriver.server();
        SignInTest.signedIn(SignInTest.PHONE, SignInTest.PASSWORD);
        Activity newPhone = AppDriver.start(new Intent(SoftApplication.softApplication, CheckNewPhoneActivity.class));
        ((EditText) newPhone.findViewById(R.id.et_phone)).setText("13700001111");
        ((EditText) newPhone.findViewById(R.id.et_check_code)).setText("123456");
        // nothing listens on port 1: the connection is refused
        SoftApplication.softApplication.getAppInfo().newserverTestAddress = "http://127.0.0.1:1/new/";
        NoDoubleClickUtils.initLastClickTime();
        newPhone.findViewById(R.id.btn_commit).performClick();
        // A refused connection must end in the network toast with the progress dialog closed.
        assertTrue(AppDriver.waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void accountIsCancelledFromSettings() {
        StubServer server = AppDriver.server();
        // a user who has just registered: no money in a wallet
        String mobile = "13912340008";
        RegisterTest.register(server, mobile, "newpass88");
        // A chat user id is stored so that its clearing can be checked once the account is
        // cancelled.
        SharedPrefHelper.getInstance().setTencentImUserId(mobile);
        Activity settings = Robolectric.buildActivity(MyZhangHaoGuanLiActivity.class).setup().get();
        settings.findViewById(R.id.rl_logout).performClick();
        Activity logout = AppDriver.next(settings);
        assertTrue(logout instanceof LogoutActivity);
        NoDoubleClickUtils.initLastClickTime();
        logout.findViewById(R.id.btn_commit).performClick();
        assertTrue(AppDriver.waitFor(() -> org.robolectric.Shadows.shadowOf(logout).peekNextStartedActivity() != null));
        Activity phone = AppDriver.next(logout);
        assertTrue(phone instanceof LogoutPhoneActivity);
        assertEquals(mobile, SharedPrefHelper.getInstance().getTencentImUserId()); // the user may still turn back here

        phone.findViewById(R.id.btn_get_check_code).performClick();
        Captcha.click(server, true);
        assertTrue(Captcha.smsSent(server, mobile));
        ((EditText) phone.findViewById(R.id.et_check_code)).setText(server.store.smsCodes.get(mobile));
        NoDoubleClickUtils.initLastClickTime();
        phone.findViewById(R.id.btn_commit).performClick();
        assertTrue(AppDriver.waitFor(() -> org.robolectric.Shadows.shadowOf(phone).peekNextStartedActivity() != null));
        assertTrue(AppDriver.next(phone) instanceof LogoutSuccessActivity);
        // Cancellation clears the stored chat user id to an empty string and removes the account
        // record from the server.
        assertEquals("", SharedPrefHelper.getInstance().getTencentImUserId());
        assertNull(server.store.find("accountUsers", "mobile", mobile));
    }

    @Test
    public void accountWithMoneyLeftIsNotCancelled() {
        StubServer server = AppDriver.server();
        SignInTest.signedIn(SignInTest.PHONE, SignInTest.PASSWORD);
        // The seeded account for SignInTest.PHONE has money left, so the commit leads to
        // LogoutFailActivity.
        Activity logout = AppDriver.start(new Intent(SoftApplication.softApplication, LogoutActivity.class)
                .putExtra("mobile", SignInTest.PHONE));
        NoDoubleClickUtils.initLastClickTime();
        logout.findViewById(R.id.btn_commit).performClick();
        assertTrue(AppDriver.waitFor(() -> org.robolectric.Shadows.shadowOf(logout).peekNextStartedActivity() != null));
        assertTrue(AppDriver.next(logout) instanceof LogoutFailActivity);
        // the account stays, and so does its chat sign-in
        assertFalse(SharedPrefHelper.getInstance().getTencentImUserId().isEmpty());
        // The stored password is still the MD5 encoding of the original password, so the failed
        // attempt changed nothing.
        assertEquals(MD5Util.encode(SignInTest.PASSWORD),
                server.store.find("accountUsers", "mobile", SignInTest.PHONE).getString("password"));
    }
}
