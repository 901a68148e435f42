/*
 * Covers password sign-in on Robolectric against the StubServer: starting from MainActivity's Mine
 * tab, refusing a wrong password, and which fields each sign-in mode shows. signInWithPassword
 * switches the sign-in screen to password mode, fills in phone and password and presses login;
 * RegisterTest reuses it, and PHONE is shared with the SMS and WeChat tests. A successful sign-in
 * saves the auto-login flag. The first test then clears the in-memory user and starts MainActivity
 * again to check that it signs itself back in, which it detects by the server issuing a new token.
 */
package com.brameria.oasismedical.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.main.MainActivity;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Sign-in with phone and password from the Mine tab, and the auto-login that it sets up for the next start. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Phone of the seeded account. signedIn passes PASSWORD through MD5Util.encode because it
     * builds the request itself instead of going through the screen.
     */
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "abc12345";

    /** Main -> Mine tab -> "登录/注册" -> password sign-in; the Mine tab then shows the user; a restart signs in again. */
    @Test
    public void passwordSignInFromMineTabAndAutoLoginAfterRestart() {
        StubServer server = AppDriver.server();
        // The controller is kept, not just the activity, so the test can pause and resume
        // MainActivity later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.mine_center).performClick();
        // Gives the tab switch 100 ms of idle time before the name label is read.
        AppDriver.idleFor(100);
        TextView name = (TextView) main.get().findViewById(R.id.mTvMineName);
        // The signed-out label is also the entry point to the sign-in screen.
        assertEquals("登录/注册", name.getText().toString());
        name.performClick();
        Activity login = AppDriver.next(main.get());
        assertTrue(login instanceof WeiXinLoginActivity);

        signInWithPassword(login, PHONE, PASSWORD);
        assertTrue(AppDriver.waitFor(login::isFinishing));
        // The sign-in screen hands RESULT_OK back to its caller, and the account id matches the
        // seeded PHONE account.
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(login).getResultCode());
        assertEquals("OA20260101000001", SoftApplication.softApplication.getUserInfo().accountid);
        // The auto-login flag saved in shared preferences is what the restart below relies on.
        assertTrue(SharedPrefHelper.getInstance().isAutoLogin());

        // Pause and resume take MainActivity through onPause and onResume, after which the Mine
        // tab is expected to show the signed-in user's name.
        main.pause().resume();
        assertTrue(AppDriver.waitFor(() -> "张晓明".equals(name.getText().toString())));

        // 重启：内存中的登录信息没有了，MainActivity用保存的手机号和密码自动登录
        String firstToken = user(server).getString("token");
        // The token was captured before this line so that the wait below can tell a second sign-in
        // from the old session.
        SoftApplication.softApplication.setUserInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        // A changed token on the server record proves that a real second sign-in request was made.
        assertTrue(AppDriver.waitFor(() -> !firstToken.equals(user(server).getString("token"))));
        assertTrue(AppDriver.waitFor(() -> SoftApplication.softApplication.getUserInfo() != null));
        assertEquals(PHONE, SoftApplication.softApplication.getUserInfo().mobile);
    }

    @Test
    public void wrongPasswordIsRefused() {
        StubServer server = AppDriver.server();
        Activity login = Robolectric.buildActivity(WeiXinLoginActivity.class).setup().get();
        // With a wrong password, the refusal toast must appear, the screen must stay open and no
        // user may be stored.
        signInWithPassword(login, PHONE, "wrong999");
        assertTrue(AppDriver.waitFor(() -> ShadowToast.showedToast("手机号或密码错误")));
        assertTrue(!login.isFinishing());
        assertNull(SoftApplication.softApplication.getUserInfo());
    }

    /** The sign-in screen, drawn in each way of signing in, shows that way's fields (wide, each saying what goes in it), not the other's. */
    @Test
    public void eachWayShowsOnlyItsOwnFields() {
        Activity login = Robolectric.buildActivity(WeiXinLoginActivity.class).setup().get();
        // Each array pairs an input field with its companion control: the SMS field with its
        // get-code button, and the password field with its visibility toggle.
        int[] sms = {R.id.et_check_code, R.id.btn_get_check_code}, password = {R.id.et_password, R.id.iv_visiable_password};
        // There are two passes. The first expects SMS mode, which is the screen's starting mode,
        // and the second expects password mode after the toggle at the end of the first pass.
        // shownHidden[0] must be visible and shownHidden[1] hidden.
        for (int[][] shownHidden : new int[][][] {{sms, password}, {password, sms}}) {
            // Idle time lets layout run after the mode change, so the widths read below are real.
            AppDriver.idleFor(100);
            int width = login.getWindow().getDecorView().getWidth();
            for (int id : new int[] {R.id.et_phone, shownHidden[0][0]}) {
                EditText field = login.findViewById(id);
                // Each shown field must be wider than half the window (for example over 540 px on
                // a 1080 px window) and carry a non-empty hint.
                assertTrue(field.isShown() && field.getWidth() > width / 2 && field.getHint().length() > 0);
            }
            // The companion button or toggle only needs to be visible and have some width.
            assertTrue(login.findViewById(shownHidden[0][1]).isShown() && login.findViewById(shownHidden[0][1]).getWidth() > 0);
            for (int id : shownHidden[1]) {
                assertFalse(login.findViewById(id).isShown());
            }
            // tv_login_type toggles between the two modes, which sets up the next pass.
            login.findViewById(R.id.tv_login_type).performClick();
        }
    }

    /**
     * Expects the screen to be in SMS mode: tv_login_type is clicked once to reach the password
     * fields, so on a screen already in password mode this click would switch back.
     */
    public static void signInWithPassword(Activity login, String phone, String password) {
        login.findViewById(R.id.tv_login_type).performClick();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Signs the seeded user in the way the app's start does (SoftApplication.login with the password request). */
    public static void signedIn(String phone, String password) {
        // Calls SoftApplication.login directly with a request from RequestMaker, so no screen is
        // involved. The password is MD5-encoded here and the last two request fields are left
        // empty.
        SoftApplication.softApplication.login(com.brameria.oasismedical.framework.network.RequestMaker.getInstance()
                .getLoginRequest(new com.brameria.oasismedical.login.request.LoginRequest(phone,
                        com.brameria.oasismedical.util.MD5Util.encode(password), "", "")));
        // The result of the wait is not asserted; the method returns once user info appears or the
        // wait ends without it.
        AppDriver.waitFor(() -> SoftApplication.softApplication.getUserInfo() != null);
    }

    static JSONObject user(StubServer server) {
        // Looks up the seeded PHONE account in the server's accountUsers collection; the restart
        // check compares its token before and after.
        return server.store.find("accountUsers", "mobile", PHONE);
    }
}
