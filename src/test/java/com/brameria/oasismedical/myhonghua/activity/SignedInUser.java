package com.brameria.oasismedical.myhonghua.activity;

import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.login.activity.SignInTest;
import com.brameria.oasismedical.login.bean.UserInfo;

/** Signs the seeded user of stubs/server/data/account.json in through the app's own sign-in. */
public final class SignedInUser {

    /**
     * The seeded user's account id, which records carry in their accountid field.
     */
    static final String ACCOUNT = "OA20260101000001";

    private SignedInUser() {
    }

    public static UserInfo signIn() throws Exception {
        // Signs in through the real sign-in flow, then returns the user that the application now
        // holds.
        SignInTest.signedIn(SignInTest.PHONE, SignInTest.PASSWORD);
        return SoftApplication.softApplication.getUserInfo();
    }
}
