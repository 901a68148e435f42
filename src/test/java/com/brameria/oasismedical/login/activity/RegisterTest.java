/*
 * Drives registration end to end on Robolectric against the StubServer. register() goes from the
 * sign-in screen to RegisterActivity and passes the word-click captcha. It then fills in the SMS
 * code the server stored for the phone, sets a password and waits for the screen to finish. One
 * test reuses register() and then signs in with the new password through
 * SignInTest.signInWithPassword, after clearing the in-memory user. The other checks that an
 * already registered phone gets an error dialog and that no code is stored anywhere. Both tests
 * share SoftApplication's static user state.
 */
package com.brameria.oasismedical.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Registration from the sign-in screen (captcha, SMS code, password), then sign-in with that password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Phone for the new account; it must differ from SignInTest.PHONE, which
     * registeredPhoneGetsNoCode treats as already registered.
     */
    static final String NEW_PHONE = "13912345678";

    /** Registers a new phone from the sign-in screen; the app is then signed in as the new account. */
    public static void register(StubServer server, String phone, String password) {
        // setup() takes the sign-in screen through create to resume and makes it visible, so its
        // views exist before they are clicked.
        Activity login = Robolectric.buildActivity(WeiXinLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        // The register link must start RegisterActivity; AppDriver.next hands back the activity
        // that login started, and the check below confirms its type.
        Activity register = AppDriver.next(login);
        assertTrue(register instanceof RegisterActivity);
        // The latest dialog after opening must be closed through its tv_ok button before the form
        // is used.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();

        ((EditText) register.findViewById(R.id.et_phone)).setText(phone);
        // Next asks for the captcha, and a correct Captcha.click is what lets the server store an
        // SMS code for the phone.
        register.findViewById(R.id.btn_register_next).performClick();
        Captcha.click(server, true);
        assertTrue(Captcha.smsSent(server, phone));
        ((EditText) register.findViewById(R.id.et_check_code)).setText(server.store.smsCodes.get(phone));
        register.findViewById(R.id.btn_login_next).performClick();
        // The set-password section becomes visible only once the code is accepted; waiting for it
        // keeps the password step from running early.
        assertTrue(AppDriver.waitFor(() -> register.findViewById(R.id.register_set_password_root).getVisibility() == View.VISIBLE));
        ((EditText) register.findViewById(R.id.et_set_password)).setText(password);
        register.findViewById(R.id.btn_login_register).performClick();
        // The register screen finishing marks success, and after it the app is signed in as the
        // new account.
        assertTrue(AppDriver.waitFor(register::isFinishing));
    }

    @Test
    public void registerThenSignInWithTheNewPassword() {
        StubServer server = AppDriver.server();
        register(server, NEW_PHONE, "newpass88");

        // Clearing the user info makes the following sign-in go to the server with the new
        // password instead of reusing the registration session.
        SoftApplication.softApplication.setUserInfo(null);
        Activity again = Robolectric.buildActivity(WeiXinLoginActivity.class).setup().get();
        SignInTest.signInWithPassword(again, NEW_PHONE, "newpass88");
        assertTrue(AppDriver.waitFor(again::isFinishing));
        // A mobile equal to NEW_PHONE proves that the password set during registration is the one
        // the server accepted.
        assertEquals(NEW_PHONE, SoftApplication.softApplication.getUserInfo().mobile);
    }

    @Test
    public void registeredPhoneGetsNoCode() {
        StubServer server = AppDriver.server();
        // RegisterActivity is built directly here, not reached through the sign-in screen.
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.et_phone)).setText(SignInTest.PHONE);
        register.findViewById(R.id.btn_register_next).performClick();
        Captcha.click(server, true);
        // Success is the already-registered message appearing in the latest dialog, whose texts
        // AppDriver.texts gathers from the decor view.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("手机号已注册，请直接登录")));
        // An empty smsCodes map means no code was issued for any phone, not just for this one.
        assertTrue(server.store.smsCodes.isEmpty());
    }
}
