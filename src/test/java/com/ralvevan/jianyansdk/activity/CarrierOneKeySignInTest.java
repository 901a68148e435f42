/*
 * Runs the carrier one-key sign-in from WeiXinLoginActivity and records every result code in
 * order. First JianYanPreCodeActivity is built with app credentials; it must finish at once,
 * report one code 100400 and open no authorisation page. Next JianYanOneKeyLoginActivity is built
 * directly with a masked number and an access code. Tapping one-key login must report a second
 * 100400 and finish that screen. Finally the user signs in with SignInTest's phone and password on
 * the still-open login screen, and the test checks the signed-in user's mobile.
 */
package com.ralvevan.jianyansdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.login.activity.SignInTest;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.ralvevan.jianyansdk.callback.JianYanRequireHandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Carrier one-key sign-in on the carriers' stand-ins: the pre-fetch page and the authorisation page open, the
 * carrier hands out no number and no token (code 100400 to the caller), and the user signs in with the password.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierOneKeySignInTest {

    @Test
    public void carrierGrantsNothingAndTheUserFallsBackToThePassword() {
        AppDriver.server();
        Activity login = Robolectric.buildActivity(WeiXinLoginActivity.class).setup().get();
        // codes collects, in order, each result code passed to the JianYanRequireHandle callback
        // created next; that object is made only for its registration and is not kept.
        List<Integer> codes = new ArrayList<>();
        // 一键登录的结果回调，JianYanOneKeyLoginManager.getPhoneCode 也是这样登记的
        new JianYanRequireHandle((code, msg) -> codes.add(code));

        Intent preCode = new Intent(login, JianYanPreCodeActivity.class);
        preCode.putExtra("appid", "app1").putExtra("appkey", "key1").putExtra("pubKey", "0123456789abcdef")
                .putExtra("reqKey", "rk").putExtra("reqId", "r1");
        Activity pre = Robolectric.buildActivity(JianYanPreCodeActivity.class, preCode).setup().get();
        assertTrue(pre.isFinishing());
        assertEquals(Arrays.asList(100400), codes);
        assertNull(Shadows.shadowOf(pre).getNextStartedActivity()); // 没有号码，不打开授权页

        Intent authPage = new Intent(login, JianYanOneKeyLoginActivity.class);
        // putExtras(preCode) copies every extra of the pre-fetch intent. The authorisation page
        // therefore gets the same credentials plus number and accessCode.
        authPage.putExtras(preCode).putExtra("number", "189****0000").putExtra("accessCode", "ac1");
        Activity auth = Robolectric.buildActivity(JianYanOneKeyLoginActivity.class, authPage).setup().get();
        // The page must show the masked number exactly as passed, together with the 本机号码一键登录
        // label.
        assertTrue(AppDriver.texts(auth).containsAll(Arrays.asList("189****0000", "本机号码一键登录")));
        auth.findViewById(R.id.bt_one_key_login).performClick();
        assertTrue(auth.isFinishing());
        // Each carrier screen adds exactly one code, so the list now holds two entries, both
        // 100400.
        assertEquals(Arrays.asList(100400, 100400), codes);

        // The login activity built at the start is still alive. The password sign-in runs on it,
        // and the wait below expects that screen to finish.
        SignInTest.signInWithPassword(login, SignInTest.PHONE, SignInTest.PASSWORD);
        assertTrue(AppDriver.waitFor(login::isFinishing));
        assertEquals(SignInTest.PHONE, SoftApplication.softApplication.getUserInfo().mobile);
    }
}
