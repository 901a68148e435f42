/*
 * Login result holding the session tokens, the user's info and company, the hxaccount credentials,
 * and the Tencent IM app id, user id and signature, all as public fields.
 */
package com.brameria.oasismedical.login.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.login.bean.Company;
import com.brameria.oasismedical.login.bean.UserInfo;

public class LoginResponse extends BaseResponse {
    private static final long serialVersionUID = 5869934622069869804L;
    public String token;
    public String ACCESS_TOKEN;
    public UserInfo userInfo;
    public String hxaccount;
    public String hxpassword;

    public String tencentImAppId;
    public String tencentImUserId;
    public String tencentImUserSign;

    public Company company;

}
