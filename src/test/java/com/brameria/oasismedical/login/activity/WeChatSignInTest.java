package com.brameria.oasismedical.login.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.server.StubServer;
import com.brameria.oasismedical.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** WeChat sign-in: the request goes to WeChat (a stand-in that grants nothing) and comes back without a code. */
@RunWith(RobolectricTestRunner.class)
public class WeChatSignInTest {

    /** WeChat button -> WeChat -> WXEntryActivity: refused, so no bind screen and nobody signed in. */
    @Test
    public void weChatAnswersWithoutACodeAndNothingIsGranted() {
        // Only started for its side effects on the app's server address; the store is not read
        // here.
        AppDriver.server();
        Activity login = Robolectric.buildActivity(WeiXinLoginActivity.class).setup().get();
        login.findViewById(R.id.ll_weixin_login).performClick();
        // The flag marks a WeChat sign-in in progress; the entry screen must clear it.
        assertTrue(WeiXinLoginActivity.isWeiXinLogin);

        Activity entry = AppDriver.next(login);
        assertTrue(entry instanceof WXEntryActivity);
        // The entry screen closes itself at once when the answer carries no code.
        assertTrue(entry.isFinishing());
        assertFalse(WeiXinLoginActivity.isWeiXinLogin);
        // Gives any delayed start a chance to appear before checking that no further screen, such
        // as the bind screen, was opened.
        AppDriver.idleFor(100);
        assertNull(AppDriver.next(login));
        assertFalse(login.isFinishing());
        assertNull(SoftApplication.softApplication.getUserInfo());
    }

    /** Binding a phone to a WeChat code that WeChat never issued: the SMS code is sent, the binding is refused. */
    @Test
    public void bindingWithACodeWeChatNeverIssuedIsRefused() {
        StubServer server = AppDriver.server();
        Intent intent = new Intent(SoftApplication.softApplication, WeiXinBindLoginActivity.class);
        // An openid the server never issued, so the server has nothing to bind the phone to.
        intent.putExtra("openid", "not-from-wechat");
        Activity bind = AppDriver.start(intent);
        ((EditText) bind.findViewById(R.id.et_phone)).setText(SignInTest.PHONE);
        bind.findViewById(R.id.btn_get_check_code).performClick();
        Captcha.click(server, true);
        // The SMS step still works for this screen; only the final binding is refused.
        assertTrue(Captcha.smsSent(server, SignInTest.PHONE));

        ((EditText) bind.findViewById(R.id.et_check_code)).setText(server.store.smsCodes.get(SignInTest.PHONE));
        bind.findViewById(R.id.btn_login).performClick();
        assertTrue(AppDriver.waitFor(() -> ShadowToast.showedToast("微信授权无效，请重新授权")));
        // On refusal the bind screen stays open and no user is stored.
        assertFalse(bind.isFinishing());
        assertNull(SoftApplication.softApplication.getUserInfo());
    }
}
