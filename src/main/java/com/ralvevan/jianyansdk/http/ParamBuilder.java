/*
 * Builds request parameter maps from the strings passed in, returning a new HashMap on each call.
 * A single eagerly created instance is reached through getInstance. Key spelling differs between
 * builders (appid in some, appId in others), so switching builders changes the field names sent.
 * Values are stored as given, including null, which HttpClient2 encodes as an empty value. Because
 * the maps are HashMaps, posted fields have no fixed order.
 */
package com.ralvevan.jianyansdk.http;

import java.util.HashMap;
import java.util.Map;

public class ParamBuilder {

    /**
     * 获取秘钥的参数
     *
     * @param str_appId          应用ID
     * @param str_isResult       非加密参数
     * @param str_timeStamp      请求时间戳
     * @param str_sdk_version    SDK版本
     * @param str_sign           签名
     * @param str_client_version 客户端版本
     * @return
     */
    public Map<String, String> buildTokenParams(String str_appId, int str_isResult, String str_timeStamp,
                                                String str_sdk_version, String str_sign, String str_client_version) {
        // isResult is stored as its decimal string, so 1 becomes "1"; the client version goes
        // under the key version.
        Map<String, String> params = null;
        params = new HashMap<String, String>();
        params.put("appid", str_appId);
        params.put("isResult", String.valueOf(str_isResult));
        params.put("timestamp", str_timeStamp);
        params.put("sdkVersion", str_sdk_version);
        params.put("sign", str_sign);
        params.put("version", str_client_version);
        return params;

    }

    /**
     * 单例
     */
    private static ParamBuilder builder = null;

    static {
        // Created when the class loads; the private constructor leaves getInstance as the only way
        // to reach it.
        builder = new ParamBuilder();
    }

    public static ParamBuilder getInstance() {
        return builder;
    }

    private ParamBuilder() {
    }

    /**
     * Uses the camel-case appId key and carries randoms and telecom next to the token, with no
     * sdkVersion key.
     */
    public Map<String, String> buildVerifyParams(String appId, String accessToken, String telecom, String timestamp, String randoms, String sign, String version) {
        Map<String, String> params = null;
        params = new HashMap<String, String>();
        params.put("appId", appId);
        params.put("accessToken", accessToken);
        params.put("randoms", randoms);
        params.put("timestamp", timestamp);
        params.put("sign", sign);
        params.put("telecom", telecom);
        params.put("version", version);
        return params;
    }

    /**
     * Eight keys, with appId in camel case; accessCode and mobile are stored exactly as passed.
     */
    public Map<String, String> buildTradeParams(String appId, String accessCode, String mobile, String telecom, String timestamp, String randoms, String tradeNo, String sign) {
        Map<String, String> params = null;
        params = new HashMap<String, String>();
        params.put("appId", appId);
        params.put("randoms", randoms);
        params.put("timestamp", timestamp);
        params.put("accessCode", accessCode);
        params.put("mobile", mobile);
        params.put("sign", sign);
        params.put("telecom", telecom);
        params.put("tradeNo", tradeNo);
        return params;
    }

    /**
     * 采集信息提交参数
     *
     * @param appid      appId
     * @param sdkVersion sdk版本
     * @param osVersion  操作系统版本
     * @param mnc        运营商
     * @param time       时间
     * @param mobile     消息
     * @param sign       签名
     * @return
     */
    public Map<String, String> buildSubmitParams(String appid, String sdkVersion, String osVersion, String mnc, String time, String mobile, String sign, String reqKey, String resultCode, String osName) {
        // The map keys don't follow the argument names: mnc is stored under operator and mobile
        // under message.
        Map<String, String> params = null;
        params = new HashMap<String, String>();

        params.put("appid", appid);
        params.put("sdkVersion", sdkVersion);
        params.put("osVersion", osVersion);
        params.put("operator", mnc);
        params.put("timestamp", time);
        params.put("message", mobile);
        params.put("sign", sign);
        params.put("reqKey", reqKey);
        params.put("resultCode", resultCode);
        params.put("osName", osName);
        return params;
    }

    /**
     * Produces 14 keys for the activity's status reports, whose signed string covers the 13 keys
     * other than sign in alphabetical order plus appkey; appkey itself is not a key here.
     */
    public Map<String, String> buildSubmitStatusParams(String appid, String sdkVersion, String osVersion, String operator, String timestamp, String message, String sign, String reqKey, String resultCode, String osName, String status, String reqId, String remark, String version) {
        Map<String, String> params = null;
        params = new HashMap<String, String>();
        params.put("appid", appid);
        params.put("sdkVersion", sdkVersion);
        params.put("osVersion", osVersion);
        params.put("operator", operator);
        params.put("timestamp", timestamp);
        params.put("message", message);
        params.put("sign", sign);
        params.put("reqKey", reqKey);
        params.put("resultCode", resultCode);
        params.put("osName", osName);
        params.put("status", status);
        params.put("reqId", reqId);
        params.put("remark", remark);
        params.put("version", version);
        return params;
    }

    public Map<String, String> buildActionParams(String appId, String telecom, String type, String action, String randoms, String timestamp, String sign) {
        Map<String, String> params = null;
        params = new HashMap<String, String>();
        params.put("appId", appId);
        params.put("action", action);
        params.put("telecom", telecom);
        params.put("type", type);
        params.put("randoms", randoms);
        params.put("timestamp", timestamp);
        params.put("sign", sign);
        return params;
    }


    /**
     * bundleId and packageName are separate keys, both stored as passed.
     */
    public Map<String, String> buildAppParams(String appId, String timestamp, String bundleId, String randoms, String client, String packageName, String packageSign, String sign) {
        Map<String, String> params = null;
        params = new HashMap<String, String>();
        params.put("appId", appId);
        params.put("randoms", randoms);
        params.put("timestamp", timestamp);
        params.put("client", client);
        params.put("packageName", packageName);
        params.put("packageSign", packageSign);
        params.put("sign", sign);
        params.put("bundleId", bundleId);
        return params;
    }
}
