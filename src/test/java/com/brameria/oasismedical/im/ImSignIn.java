package com.brameria.oasismedical.im;

import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.login.activity.SignInTest;
import com.brameria.oasismedical.server.StubServer;
import com.pridatec.im.base.BaseApplication;

/** Signs the seeded chat user (account OA20260101007001) in through the app's own sign-in, up to its chat login. */
public final class ImSignIn {

    private ImSignIn() {
    }

    public static JSONObject signIn() {
        // This reads the seeded chat user from the store. Nothing is reset here, so the caller's
        // changes to the store stay.
        JSONObject u = StubServer.start().store.find("accountUsers", "accountid", "OA20260101007001");
        // The sign-in uses the user's mobile number and the shared test password.
        SignInTest.signedIn(u.getString("mobile"), SignInTest.PASSWORD);
        // the chat logs in with the account that the sign-in hands out: the user's own
        assertTrue(AppDriver.waitFor(() -> BaseApplication.getChatVo() != null
                && u.getString("hxaccount").equals(BaseApplication.getChatVo().getCurrentUsername())));
        // The store record is returned so callers can read name, mobile and hxaccount.
        return u;
    }
}
