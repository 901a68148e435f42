package com.brameria.oasismedical.myshequ;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.server.StubServer;

import java.net.URLEncoder;

/** Signs the seeded community user in, storing it the way LoginSuccessHelper does after a sign-in. */
final class ShequSignIn {

    private ShequSignIn() {
    }

    static UserInfo signIn(StubServer server) throws Exception {
        JSONObject seeded = server.store.find("shequUsers", "accountid", "7001");
        UserInfo userInfo = seeded.toJavaObject(UserInfo.class);
        SharedPrefHelper sp = SharedPrefHelper.getInstance();
        SoftApplication.softApplication.setUserInfo(userInfo);
        sp.setWhetherLogin(1);
        sp.setPhoneNumber(userInfo.mobile);
        SoftApplication.token = "token-7001";
        sp.setCurrentAccount(userInfo.mobile);
        SoftApplication.softApplication.setLoginStatus(true);
        sp.setUserToken(SoftApplication.token);
        sp.setUserInfo(URLEncoder.encode(JSONObject.toJSONString(userInfo), "UTF-8"));
        return userInfo;
    }
}
