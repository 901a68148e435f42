/*
 * Exercises sign-in by SMS code against the StubServer. The get-code button brings up a word-click
 * captcha, and only a correct Captcha.click makes the server store a code in smsCodes, which the
 * tests read back to fill in the form. One test signs in with the right code. One shows that a
 * wrong click replaces the captcha without sending a code, and that a wrong code is refused. One
 * signs each seeded account in through SoftApplication.login and checks the member number the Mine
 * tab shows.
 */
package com.brameria.oasismedical.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.request.NewLoginRequest;
import com.brameria.oasismedical.main.MainActivity;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign-in with phone and SMS code, the code sent only after the word-click captcha is passed. */
@RunWith(RobolectricTestRunner.class)
public class SmsSignInTest {

    @Test
    public void smsCodeSignInAfterWordCaptcha() {
        StubServer server = AppDriver.server();
        Activity login = Robolectric.buildActivity(WeiXinLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(SignInTest.PHONE);
        // The sign-in screen opens in SMS mode, so no mode switch is needed before asking for a
        // code.
        login.findViewById(R.id.btn_get_check_code).performClick();
        Captcha.click(server, true);
        assertTrue(Captcha.smsSent(server, SignInTest.PHONE));

        ((EditText) login.findViewById(R.id.et_check_code)).setText(server.store.smsCodes.get(SignInTest.PHONE));
        login.findViewById(R.id.btn_login).performClick();
        // Finishing, together with the seeded account id, confirms that the code was accepted.
        assertTrue(AppDriver.waitFor(login::isFinishing));
        assertEquals("OA20260101000001", SoftApplication.softApplication.getUserInfo().accountid);
    }

    @Test
    public void wrongClicksOrWrongCodeAreRefused() {
        StubServer server = AppDriver.server();
        Activity login = Robolectric.buildActivity(WeiXinLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(SignInTest.PHONE);
        login.findViewById(R.id.btn_get_check_code).performClick();
        // Exactly one captcha record exists after the request; its token is kept so that a
        // replacement can be told apart from it.
        assertTrue(AppDriver.waitFor(() -> server.store.list("accountCaptchas").size() == 1));
        String wrong = server.store.list("accountCaptchas").getJSONObject(0).getString("token");
        // A wrong click must leave a single captcha with a new token and no SMS code for the
        // phone.
        Captcha.click(server, false);
        assertTrue(AppDriver.waitFor(() -> server.store.list("accountCaptchas").size() == 1
                && !wrong.equals(server.store.list("accountCaptchas").getJSONObject(0).getString("token"))));
        assertFalse(server.store.smsCodes.containsKey(SignInTest.PHONE));

        // 点错后换了一张新图，点对才发短信；验证码填错不能登录
        Captcha.click(server, true);
        assertTrue(Captcha.smsSent(server, SignInTest.PHONE));
        ((EditText) login.findViewById(R.id.et_check_code)).setText("000000".equals(server.store.smsCodes.get(SignInTest.PHONE)) ? "111111" : "000000");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(AppDriver.waitFor(() -> ShadowToast.showedToast("验证码错误")));
        assertFalse(login.isFinishing());
        assertNull(SoftApplication.softApplication.getUserInfo());
    }

    /** Each seeded account signs in with the texted code and opens the Mine tab, which shows its member number. */
    @Test
    public void everySeededAccountOpensTheMineTab() {
        StubServer server = AppDriver.server();
        // Iterates the server's own accountUsers list, so accounts added to the seed data are
        // covered without changing the test.
        for (Object o : server.store.list("accountUsers")) {
            JSONObject account = (JSONObject) o;
            // Clearing the previous account's user keeps the wait below from passing on stale
            // info.
            SoftApplication.softApplication.setUserInfo(null);
            // The code is put into smsCodes directly, skipping the captcha, and is then sent
            // through a NewLoginRequest.
            server.store.smsCodes.put(account.getString("mobile"), "246810");
            SoftApplication.softApplication.login(RequestMaker.getInstance()
                    .getNewLoginRequest(new NewLoginRequest(account.getString("mobile"), "246810")));
            assertTrue(AppDriver.waitFor(() -> SoftApplication.softApplication.getUserInfo() != null));
            // A fresh MainActivity for each account draws the Mine tab for the current user.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.mine_center).performClick();
            String id = account.getString("accountid");
            // The expected member number is the id's first two characters joined to everything
            // from index 14 onward, so a 16-character id shows its first two and last two
            // characters. The id serves as the failure message.
            assertTrue(id, AppDriver.waitFor(() -> (id.substring(0, 2) + id.substring(14))
                    .equals(((TextView) main.findViewById(R.id.mTvMineVipNum)).getText().toString())));
        }
    }
}
