package com.brameria.oasismedical.im;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.server.StubServer;
import com.pridatec.im.util.LoginUtil;

/** Signs the seeded chat user in as the app's sign-in does (LoginSuccessHelper): the user, the prefs, the chat login. */
public final class ImSignIn {

    private ImSignIn() {
    }

    public static JSONObject signIn() {
        JSONObject u = StubServer.start().store.find("imUsers", "accountid", "u7001");
        UserInfo user = new UserInfo();
        user.accountid = u.getString("accountid");
        user.mobile = u.getString("mobile");
        user.name = u.getString("name");
        user.enname = u.getString("enname");
        user.iconpath = u.getString("iconpath");
        SoftApplication.softApplication.setUserInfo(user);
        SoftApplication.softApplication.setLoginStatus(true);
        SharedPrefHelper sp = SharedPrefHelper.getInstance();
        sp.setWhetherLogin(1);
        sp.setPhoneNumber(user.mobile);
        sp.setCurrenthxaccount(u.getString("hxaccount"));
        sp.setCurrenthxpassword(u.getString("hxpassword"));
        SoftApplication.token = u.getString("token");
        sp.setUserToken(u.getString("token"));
        sp.setUserTokenName("ACCESS_TOKEN");
        sp.setUserHeaderToken(u.getString("token"));
        sp.setTencentImAppId(u.getString("tencentImAppId"));
        sp.setTencentImUserId(u.getString("tencentImUserId"));
        sp.setTencentImUserSign(u.getString("tencentImUserSign"));
        SoftApplication.softApplication.loginIm(u.getString("hxaccount"), u.getString("hxpassword"), new LoginUtil.onLoginCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void OnError(int code, String message) {
            }
        }, user.accountid, user.enname);
        return u;
    }
}
