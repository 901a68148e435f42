package com.brameria.oasismedical.myshequ;

import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.login.activity.SignInTest;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.server.StubServer;

/** Signs the seeded community user (account 7001) in through the app's own sign-in. */
final class ShequSignIn {

    static final String PHONE = "13900017001";

    private ShequSignIn() {
    }

    /**
     * Signs in through the app, then returns the user info the app now holds.
     */
    static UserInfo signIn(StubServer server) throws Exception {
        SignInTest.signedIn(PHONE, SignInTest.PASSWORD);
        return SoftApplication.softApplication.getUserInfo();
    }
}
