package com.brameria.oasismedical.myhonghua.activity;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.bean.UserInfo;

import java.net.URLEncoder;

/** Signs in the user that stubs/server/data/honghua.json seeds, storing it as LoginSuccessHelper does. */
public final class SignedInUser {

    static final String ACCOUNT = "OA20260101000001";
    static final String TOKEN = "hh-token-501";

    private SignedInUser() {
    }

    public static UserInfo signIn() throws Exception {
        UserInfo userInfo = new UserInfo();
        userInfo.accountid = ACCOUNT;
        userInfo.customerid = "501";
        userInfo.mobile = "13800138000";
        userInfo.name = "张晓明";
        SharedPrefHelper sp = SharedPrefHelper.getInstance();
        SoftApplication.softApplication.setUserInfo(userInfo);
        sp.setWhetherLogin(1);
        sp.setPhoneNumber(userInfo.mobile);
        SoftApplication.token = TOKEN;
        sp.setCurrentAccount(userInfo.mobile);
        SoftApplication.softApplication.setLoginStatus(true);
        sp.setUserToken(TOKEN);
        sp.setUserInfo(URLEncoder.encode(JSONObject.toJSONString(userInfo), "UTF-8"));
        return userInfo;
    }
}
