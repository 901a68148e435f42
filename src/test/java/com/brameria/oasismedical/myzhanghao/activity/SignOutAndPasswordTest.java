/*
 * Robolectric tests of the account settings screen, MyZhangHaoGuanLiActivity. In the first, the
 * password is changed on ChangePswActivity, the flow ends at WeiXinLoginActivity, and signing in
 * again with the new password is checked. In the second, sign-out goes through a confirm dialog,
 * clears the cached user and the auto-login flag, and a fresh MainActivity then stays signed out.
 * In the third, the version entry shows a toast when the app is current, or an update dialog once
 * the StubServer's version record is raised.
 */
package com.brameria.oasismedical.myzhanghao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.activity.SignInTest;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.main.MainActivity;
import com.brameria.oasismedical.server.StubServer;
import com.brameria.oasismedical.util.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings: change the password, sign out (no auto-login at the next start), and the version check. */
@RunWith(RobolectricTestRunner.class)
public class SignOutAndPasswordTest {

    @Test
    public void passwordIsChangedThenSignInAgain() {
        StubServer server = AppDriver.server();
        SignInTest.signedIn(SignInTest.PHONE, SignInTest.PASSWORD);
        Activity settings = Robolectric.buildActivity(MyZhangHaoGuanLiActivity.class).setup().get();
        settings.findViewById(R.id.rl_1).performClick();
        Activity change = AppDriver.next(settings);
        assertTrue(change instanceof ChangePswActivity);
        ((EditText) change.findViewById(R.id.clearEditText1)).setText(SignInTest.PASSWORD);
        ((EditText) change.findViewById(R.id.clearEditText2)).setText("second22");
        ((EditText) change.findViewById(R.id.clearEditText3)).setText("second22");
        // clickEditText1 takes the current password and the other two the new one twice; with all
        // three right, the submit leads to the sign-in screen.
        change.findViewById(R.id.button1).performClick();
        // The sign-in screen starts only after the server answers, so the test waits for a started
        // Intent before taking it.
        assertTrue(AppDriver.waitFor(() -> org.robolectric.Shadows.shadowOf(change).peekNextStartedActivity() != null));
        Activity login = AppDriver.next(change);
        assertTrue(login instanceof WeiXinLoginActivity);
        // The stored password is compared with MD5Util.encode of the new one, so the store holds
        // the encoded form, not the plain text.
        assertEquals(MD5Util.encode("second22"), server.store.find("accountUsers", "mobile", SignInTest.PHONE).getString("password"));

        // Signing in with the new password shows the change took effect; a non-null getUserInfo
        // marks that sign-in as done.
        SignInTest.signInWithPassword(login, SignInTest.PHONE, "second22");
        assertTrue(AppDriver.waitFor(() -> SoftApplication.softApplication.getUserInfo() != null));
    }

    @Test
    public void signOutEndsTheSessionAndTheAutoLogin() {
        AppDriver.server();
        SignInTest.signedIn(SignInTest.PHONE, SignInTest.PASSWORD);
        // Signing in turns auto-login on, and the sign-out must turn it off.
        assertTrue(SharedPrefHelper.getInstance().isAutoLogin());
        Activity settings = Robolectric.buildActivity(MyZhangHaoGuanLiActivity.class).setup().get();
        settings.findViewById(R.id.tv_button).performClick();
        // The sign-out button asks for confirmation first; the latest AlertDialog is that dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait's result is not asserted, but the assertion right after still fails on a
        // timeout.
        AppDriver.waitFor(() -> SoftApplication.softApplication.getUserInfo() == null);
        assertNull(SoftApplication.softApplication.getUserInfo());
        assertFalse(SharedPrefHelper.getInstance().isAutoLogin());

        // A new MainActivity with auto-login off must not sign in; two seconds of idling give any
        // start-up request time to run.
        Robolectric.buildActivity(MainActivity.class).setup();
        AppDriver.idleFor(2000);
        assertNull(SoftApplication.softApplication.getUserInfo());
    }

    @Test
    public void versionCheckComparesWithTheServersVersion() {
        StubServer server = AppDriver.server();
        Activity settings = Robolectric.buildActivity(MyZhangHaoGuanLiActivity.class).setup().get();
        settings.findViewById(R.id.rl_6).performClick();
        // With equal versions the check only shows a toast.
        assertTrue(AppDriver.waitFor(() -> "此版本为最新版本".equals(ShadowToast.getTextOfLatestToast())));
        // With equal versions no update dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Raising the server's version to 1.1 makes the app's version the older one, so the same
        // click now offers an update.
        server.store.object("version").put("version", "1.1");
        settings.findViewById(R.id.rl_6).performClick();
        assertTrue(AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("是否更新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
