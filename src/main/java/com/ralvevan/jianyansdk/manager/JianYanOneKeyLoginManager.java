/*
 * Runs a carrier one-key phone login flow on Android, built around a single shared manager
 * instance. init checks SIM, mobile data and a one-time OPPO Wi-Fi gate, then posts a signed
 * config request whose JSON reply supplies the per-carrier ids and keys plus pubKey and reqKey;
 * with those stored, the three carrier SDKs are initialised and the init listener is told.
 * jyLoginPre picks a carrier from the SIM operator code and pre-fetches a number, saving expiry
 * data in PrefsStore. getPhoneCode then reads that saved data to decide whether to open the
 * carrier auth page directly or pre-fetch again. Each step reports its outcome to the server in
 * the background and to the caller through a listener.
 */
package com.ralvevan.jianyansdk.manager;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.ResultListener;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.ralvevan.jianyansdk.http.AsyncHttpClient;
import com.ralvevan.jianyansdk.http.ParamBuilder;
import com.ralvevan.jianyansdk.http.TextResponseCallback;
import com.ralvevan.jianyansdk.callback.JianYanOnRequireRefreshCallBack;
import com.ralvevan.jianyansdk.callback.JianYanRequireHandle;
import com.ralvevan.jianyansdk.utils.AesEncryptor;
import com.ralvevan.jianyansdk.utils.AuthPageLauncher;
import com.ralvevan.jianyansdk.utils.DeviceInfo;
import com.ralvevan.jianyansdk.utils.NetworkChecker;
import com.ralvevan.jianyansdk.utils.PrefsStore;
import com.ralvevan.jianyansdk.utils.SignUtils;
import com.ralvevan.jianyansdk.utils.StringUtils;
import com.ralvevan.jianyansdk.utils.TimeUtils2;
import com.sdk.base.api.CallBack;
import com.sdk.base.api.UiOauthListener;
import com.sdk.base.framework.bean.OauthResultMode;
import com.sdk.base.module.manager.SDKManager;
import com.sdk.mobile.handler.UiHandler;
import com.sdk.mobile.manager.login.UiConfig;
import com.sdk.mobile.manager.login.cucc.UiOauthManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds every credential, listener and request id in instance fields, so a later call on the
 * shared instance overwrites what an earlier one set; pre-login and login keep separate context,
 * request id and timeout fields so they do not clobber each other.
 */
public class JianYanOneKeyLoginManager {
    /**
     * Set once by getInstance and then reused by every caller.
     */
    private static JianYanOneKeyLoginManager instance;

    private int initState = 1;

    /**
     * Set to CMCC, CUCC or CTCC by initForOperator from the SIM operator code, or to the
     * unsupported-operator text when no group matches.
     */
    private String operator;
    private InitSDKListener initListener;
    private OneKeyLoginListener oneKeyListener;
    private JyLoginPreListener preLoginListener;

    private String cmccAppId;
    private String cmccAppKey;
    private String ctccAppId;
    private String ctccAppKey;
    private String cuccAppId;
    private String cuccAppKey;

    /**
     * Context of the latest getPhoneCode call; the login paths read PrefsStore and open carrier
     * pages through it.
     */
    private Context context;
    /**
     * Context of the latest jyLoginPre call; the pre-login paths write their PrefsStore keys
     * through it.
     */
    private Context preContext;
    /**
     * appId and appKey come from init and are folded into every signed request; the reports skip
     * building parameters when either is empty.
     */
    private String appId;
    private String appKey;
    private Context appContext;

    /**
     * Carrier credentials, pubKey and reqKey are filled only by a config reply with code 1, so
     * pre-login and login need a successful init first.
     */
    private String token;
    private String reqId;
    private String preReqId;
    private String pubKey;
    private boolean initialized = false;
    private String reqKey;
    /**
     * Both copies take the same cmccOutTime value from the config data, which optInt turns into 0
     * when the key is absent.
     */
    private long cmccOutTime;
    private long cmccOutTimeCopy;

    private String oppoCount;
    /**
     * Pre-login timeout in seconds; the CTCC and CMCC pre-fetches multiply it by 1000, so 8 gives
     * 8000 ms.
     */
    private int timeoutSeconds;
    /**
     * Login timeout in seconds, handed to AuthPageLauncher on the CTCC path.
     */
    private int lastTimeout;
    private String sdkVersion;
    private boolean newSdk;
    /**
     * Raw expiredTime from the last CTCC pre-fetch; ctccTimestamp and the saved ctcc_timestamp are
     * derived from it.
     */
    private int ctccExpiredTime;
    private String ctccTimestamp;
    private String cuccExpireStamp;
    /**
     * Captured from the CUCC auth page callbacks so reportPhoneCode can dismiss and finish that
     * page once a CUCC access code arrives.
     */
    private UiHandler uiHandler;
    private AuthnHelper authnHelper;
    /**
     * Created anew on each getPhoneCode call; its callback forwards any code and message straight
     * to the current login listener.
     */
    private JianYanRequireHandle requireHandle;


    /**
     * Handles the config reply: on code 1 it stores the carrier ids and keys, pubKey, reqKey,
     * cmccOutTime, sdkVersion and isNewSdk, and moves on to initForOperator only if all six
     * carrier values and pubKey are non-empty; any other outcome reports 100201.
     */
    TextResponseCallback configListener = new TextResponseCallback() {
        @Override
        public void onText(String t) {
            // A missing "data" object makes getJSONObject throw, so that case lands in the catch
            // below and reports 100201 with the exception text.
            try {
                if (!StringUtils.isEmpty(t)) {
                    JSONObject object = new JSONObject(t);
                    // Only code 1 counts as success; any other code, or a missing code that optInt
                    // reads as 0, passes the whole reply text back with 100201.
                    if (object.optInt("code") == 1) {
                        JSONObject appInfo = object.getJSONObject("data");
                        if (appInfo == null) {
                            initListener.initSDK(100201, t, "", "", false);
                            return;
                        }
                        cmccAppId = appInfo.optString("cmccId");
                        cmccAppKey = appInfo.optString("cmccKey");
                        cuccAppId = appInfo.optString("cuccId");
                        cuccAppKey = appInfo.optString("cuccKey");
                        ctccAppId = appInfo.optString("ctccId");
                        ctccAppKey = appInfo.optString("ctccKey");
                        pubKey = appInfo.optString("pubKey");
                        reqKey = appInfo.optString("reqKey");
                        cmccOutTime = appInfo.optInt("cmccOutTime");
                        cmccOutTimeCopy = appInfo.optInt("cmccOutTime");

                        sdkVersion = appInfo.optString("sdkVersion");

                        newSdk =appInfo.optBoolean("isNewSdk");

                        // reqKey is not part of this check, so an empty reqKey still lets
                        // initialisation continue.
                        if (StringUtils.isEmpty(cmccAppId) || StringUtils.isEmpty(cmccAppKey) || StringUtils.isEmpty(ctccAppId) || StringUtils.isEmpty(ctccAppKey) ||
                                StringUtils.isEmpty(cuccAppId) || StringUtils.isEmpty(cuccAppKey) || StringUtils.isEmpty(pubKey)) {

                            initListener.initSDK(100201, "运营商配置信息获取失败", "", "", false);

                        } else {
                            // Picks the carrier and then starts the carrier SDKs; initSDK(100100)
                            // comes later, from initSdks.
                            initForOperator();
                        }

                    } else {
                        initListener.initSDK(100201, t, "", "", false);
                    }
                } else {
                    initListener.initSDK(100201, "运营商配置信息获取失败", "", "", false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                initListener.initSDK(100201, e.toString(), "", "", false);
            }
        }

        // Transport failures use a separate code, 100301, so callers can tell them apart from a
        // bad config reply.
        @Override
        public void onFailure(String failureException) {
            initListener.initSDK(100301, failureException, "", "", false);
        }
    };


    /**
     * The server reports are posted without a follow-up: these three callbacks ignore both the
     * reply and the failure.
     */
    TextResponseCallback operatorCheckListener = new TextResponseCallback() {
        @Override
        public void onText(String t) {
        }

        @Override
        public void onFailure(String failureException) {
        }
    };
    TextResponseCallback preGetListener = new TextResponseCallback() {
        @Override
        public void onText(String t) {
        }

        @Override
        public void onFailure(String failureException) {

        }
    };
    TextResponseCallback cancelListener = new TextResponseCallback() {
        @Override
        public void onText(String t) {
        }

        @Override
        public void onFailure(String failureException) {

        }
    };


    /**
     * Double-checked creation: the first null check skips the lock once the instance exists, and
     * the second stops two threads that both saw null from each building one.
     */
    public static JianYanOneKeyLoginManager getInstance() {
        if (instance == null) {
            synchronized (JianYanOneKeyLoginManager.class) {
                if (instance == null) {
                    instance = new JianYanOneKeyLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the init listener that initSDK results are sent to, including those from a config
     * request already in flight.
     */
    public void setOnInitSDKListener(InitSDKListener listener) {
        initListener = listener;
    }

    /**
     * Stores the app credentials and listener first, because requestConfig signs with appId and
     * appKey and every later result goes to initListener.
     */
    public void init(Context context, String appid, String appkey, InitSDKListener listener) {
        appContext = context;
        appId = appid;
        appKey = appkey;
        initListener = listener;
        String manufacturer = Build.MANUFACTURER;
        // A missing oppo_count counts as "1", meaning the OPPO Wi-Fi warning has not been shown
        // yet.
        String oppoCountTemp = PrefsStore.getInstance(context).get("oppo_count");
        oppoCount = StringUtils.isEmpty(oppoCountTemp) ? "1" : oppoCountTemp;

        // Checks run in order: no SIM gives 100501, mobile data off gives 100401, and only then is
        // the OPPO case tested.
        if (NetworkChecker.isSimReady(context)) {
            if (NetworkChecker.isDataEnabled(context, null)) {
                // On an OPPO device with Wi-Fi on and the flag still "1", the call reports 100601
                // and stops; it then stores "2", so the next call skips this branch and requests
                // the config.
                if (manufacturer.equals("OPPO") && NetworkChecker.isWifiEnabled(context) && oppoCount.equals("1")) {
                    initListener.initSDK(100601, "OPPO第一次使用移动网络需要用户授权，需要关闭WiFi", "", "", false);
                    PrefsStore.getInstance(context).put("oppo_count", "2");
                } else {
                    requestConfig(1);
                }
            } else {
                initListener.initSDK(100401, "请打开数据网络", "", "", false);
            }
        } else {
            initListener.initSDK(100501, "未检测到SIM卡", "", "", false);
        }
    }

    /**
     * Posts the signed config request; the reply is handled by configListener.
     */
    private void requestConfig(int isResult) {
        String currentTime = TimeUtils2.currentTime();
        // Sign input lists its keys in ascending name order (appid, isResult, sdkVersion,
        // timestamp, version) with appkey appended last, and the same layout is used by every
        // request built here.
        String sign = SignUtils.sign("appid=" + appId + "&isResult=" + isResult + "&sdkVersion=v1.5.2&timestamp=" + currentTime + "&version=v1.2" + "&appkey=" + appKey);
        Map<String, String> params = null;
        // params stays null when appId, appKey or the timestamp is empty, and it is posted that
        // way.
        if (!StringUtils.isEmpty(appId) && !StringUtils.isEmpty(appKey) && !StringUtils.isEmpty(currentTime)) {
            params = ParamBuilder.getInstance().buildTokenParams(
                    appId,
                    isResult,
                    currentTime,
                    "v1.5.2",
                    sign,
                    "v1.2"
            );
        }
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient("https://onekey-auth.example/api/config");
        asyncHttpClient.post(params, configListener);

    }


    /**
     * Maps the SIM operator code to a carrier name; an unknown code ends initialisation with
     * 102104 and the two version strings.
     */
    private void initForOperator() {
        String simOperatorName = DeviceInfo.getSimOperator(appContext);
        // The same three groups of operator codes are repeated in preLoginByOperator and
        // oneKeyLogin, so a code added to one group has to be added in all three places.
        if (simOperatorName.equals("46000") || simOperatorName.equals("46002") || simOperatorName.equals("46004") || simOperatorName.equals("46007")) {
            operator = "CMCC";
        } else if (simOperatorName.equals("46001") || simOperatorName.equals("46006") || simOperatorName.equals("46009")) {
            operator = "CUCC";
        } else if (simOperatorName.equals("46003") || simOperatorName.equals("46005") || simOperatorName.equals("46011")) {
            operator = "CTCC";
        } else {
            operator = "不支持的运营商类型";
            initListener.initSDK(102104, "不支持的运营商类型", "v1.5.3", sdkVersion,newSdk);
            return;
        }
        // initSdks starts every carrier SDK, not just the one matching the SIM.
        initSdks();
    }


    /**
     * Stores the listener, request id, context and timeout in the pre-login fields, then runs the
     * same SIM, data and OPPO gate as init before pre-fetching.
     */
    public void jyLoginPre(Context context, String reqId, int timeout, JyLoginPreListener preLoginListener) {
        this.preLoginListener = preLoginListener;
        this.preReqId = reqId;
        this.timeoutSeconds = timeout;
        this.preContext = context;
        // A timeout of zero or below becomes 8 seconds, so -1 gives 8 while 10 stays 10.
        timeoutSeconds = StringUtils.isEmpty(String.valueOf(timeout)) || timeout <= 0 ? 8 : timeout;
        String manufacturer = Build.MANUFACTURER;
        String oppoCountTemp = PrefsStore.getInstance(context).get("oppo_count");
        oppoCount = StringUtils.isEmpty(oppoCountTemp) ? "1" : oppoCountTemp;
        Log.i("oppo_count===", oppoCount);
        if (NetworkChecker.isSimReady(preContext)) {
            if (NetworkChecker.isDataEnabled(preContext, null)) {
                // Failures before the carrier call report an empty time and an expiry of 0, the
                // same shape as the carrier failure results.
                if (manufacturer.equals("OPPO") && NetworkChecker.isWifiEnabled(preContext) && oppoCount.equals("1")) {
                    preLoginListener.loginPre(100601, "", 0, "OPPO第一次使用移动网络需要用户授权，需要关闭WiFi");
                    PrefsStore.getInstance(context).put("oppo_count", "2");
                } else {
                    //开始预登
                    preLoginByOperator();
                }
            } else {
                preLoginListener.loginPre(100401, "", 0, "移动网络未开启，请打开数据网络");
            }
        } else {
            preLoginListener.loginPre(100501, "", 0, "未检测到SIM卡");
        }
    }


    public void setOnJyLoginPreListener(JyLoginPreListener preLoginListener) {
        this.preLoginListener = preLoginListener;
    }


    /**
     * Sends the pre-fetch to the carrier SDK that matches the SIM; cmccPreLogin, cuccPreLogin and
     * ctccPreLogin each report to preLoginListener and the server.
     */
    private void preLoginByOperator() {
        String simOperatorName = DeviceInfo.getSimOperator(preContext);
        if (simOperatorName.equals("46000") || simOperatorName.equals("46002") || simOperatorName.equals("46004") || simOperatorName.equals("46007")) {
            cmccPreLogin();
        } else if (simOperatorName.equals("46001") || simOperatorName.equals("46006") || simOperatorName.equals("46009")) {
            cuccPreLogin();
        } else if (simOperatorName.equals("46003") || simOperatorName.equals("46005") || simOperatorName.equals("46011")) {
            ctccPreLogin();
        } else {
            operator = "不支持的运营商类型";
            preLoginListener.loginPre(102104, "", 0, "不支持的运营商类型：未知运营商");
        }
    }


    /**
     * Starts a login: stores the listener, request id, context and timeout in the login fields,
     * runs the SIM, data and OPPO gate, and on success dispatches to the matching carrier through
     * oneKeyLogin.
     */
    public void getPhoneCode(Context context, String reqId, int timeout, OneKeyLoginListener oneKeyLoginListener) {
        this.oneKeyListener = oneKeyLoginListener;
        this.reqId = reqId;
        this.lastTimeout = timeout;
        this.context = context;
        // A timeout of zero or below becomes 5 seconds here, not the 8 used for pre-login.
        lastTimeout = StringUtils.isEmpty(String.valueOf(timeout)) || timeout <= 0 ? 5 : timeout;
        String manufacturer = Build.MANUFACTURER;
        String oppoCountTemp = PrefsStore.getInstance(context).get("oppo_count");
        oppoCount = StringUtils.isEmpty(oppoCountTemp) ? "1" : oppoCountTemp;
        if (NetworkChecker.isSimReady(context)) {
            if (NetworkChecker.isDataEnabled(context, null)) {
                if (manufacturer.equals("OPPO") && NetworkChecker.isWifiEnabled(context) && oppoCount.equals("1")) {
                    oneKeyListener.getPhoneCode(100601, "OPPO第一次使用移动网络需要用户授权，需要关闭WiFi");
                    PrefsStore.getInstance(context).put("oppo_count", "2");
                } else {
                    oneKeyLogin();
                }
            } else {
                oneKeyListener.getPhoneCode(100401, "请打开数据网络");
            }
        } else {
            oneKeyListener.getPhoneCode(100501, "未检测到SIM卡");
        }

        // Built after the gate and dispatch above, so it exists only once the carrier call has
        // been started.
        requireHandle = new JianYanRequireHandle(new JianYanOnRequireRefreshCallBack() {
            @Override
            public void OnRequire(int code, String msg) {
                oneKeyListener.getPhoneCode(code, msg);
            }
        });

    }

    /**
     * Replaces the listener that getPhoneCode results are delivered to, including results of a
     * login already in progress.
     */
    public void setOnOneKeyLoginListener(OneKeyLoginListener oneKeyLoginListener) {
        this.oneKeyListener = oneKeyLoginListener;
    }

    /**
     * Sets up the CMCC helper with SMS auth off, CTCC when its id and key are present, and CUCC,
     * all with the application context from init; initSDK(100100) then follows after a 100 ms
     * delay.
     */
    private void initSdks() {
        AuthnHelper.setDebugMode(true);
        // Kept in authnHelper so the CMCC pre-login and login reuse it instead of creating their
        // own.
        authnHelper = AuthnHelper.getInstance(appContext);
        authnHelper.SMSAuthOn(false);
        //初始化电信
        if (!StringUtils.isEmpty(ctccAppId) && !StringUtils.isEmpty(ctccAppKey)) {
            CtAuth.getInstance().init(appContext, ctccAppId, ctccAppKey, null);
        }
        //初始化联通
        SDKManager.setDebug(true);
        SDKManager.init(appContext, cuccAppId, cuccAppKey);

        // new Handler() binds to the looper of the calling thread, so the 100 ms delayed success
        // callback runs on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initListener.initSDK(100100, "SDK初始化完成", "v1.5.3", sdkVersion,newSdk);
            }
        }, 100);


    }


    /**
     * Requests a CMCC token; a 103000 code with a token triggers reportPhoneCode, 200020 is a user
     * cancel, and every other code is a failure.
     */
    private void cmccLoginAuth() {
        // Creates the helper with the pre-login context if init never created one.
        if (authnHelper == null) {
            AuthnHelper.setDebugMode(true);
            authnHelper = AuthnHelper.getInstance(preContext);
            authnHelper.SMSAuthOn(false);
        }

        authnHelper.loginAuth(cmccAppId, cmccAppKey, new TokenListener() {
            @Override
            public void onGetTokenComplete(int requestCode, JSONObject resultObj) {
                // When the SDK returns no result object, nothing reaches the login listener.
                if (resultObj != null) {
                    int code = resultObj.optInt("resultCode");
                    String msg = "";
                    // The message is taken from desc, then resultString, then resultDesc,
                    // whichever is first non-empty; it stays "" if none is.
                    if (!StringUtils.isEmpty(resultObj.optString("desc"))) {
                        msg = resultObj.optString("desc");
                    } else if (!StringUtils.isEmpty(resultObj.optString("resultString"))) {
                        msg = resultObj.optString("resultString");
                    } else if (!StringUtils.isEmpty(resultObj.optString("resultDesc"))) {
                        msg = resultObj.optString("resultDesc");
                    }

                    // Both the code and the presence of a token are required; a 103000 without a
                    // token falls through to the failure branch.
                    if (resultObj.has("token") && code == 103000) {
                        token = resultObj.optString("token");
                        reportPhoneCode(1, token);
                        reportOperatorCheck(code, token, 1, 1, reqId, resultObj.toString());
                        Log.i("移动获取token====", "成功");
                        return;
                    }

                    // A cancel is passed to the caller as 100001 and reported through the cancel
                    // endpoint rather than the operator-check one.
                    if (code == 200020) {
                        oneKeyListener.getPhoneCode(100001, "移动取消登录");
                        reportCancel(code, msg, 1, 0, reqId, resultObj.toString());
                        Log.i("移动获取token====", "取消登录");
                        return;
                    }
                    // The caller gets a fixed message with 100500, while the server report carries
                    // the SDK's code, message and full result.
                    oneKeyListener.getPhoneCode(100500, "移动获取token失败");
                    reportOperatorCheck(code, msg, 1, 0, reqId, resultObj.toString());
                    Log.i("移动获取token====", resultObj.toString());

                }

            }
        });
    }


    /**
     * Launches the CTCC auth page with the number and access code saved by ctccPreLogin when they
     * are still usable; otherwise it pre-fetches again and launches with the fresh values.
     */
    private void ctccOneKeyLogin() {
        // A missing timestamp falls back to the current time before the isValid check.
        String ctccTime = PrefsStore.getInstance(context).get("cucc_timestamp");
        if (StringUtils.isEmpty(ctccTime)) {
            ctccTime = TimeUtils2.currentTime();
        }
        String number = PrefsStore.getInstance(context).get("number");
        if (StringUtils.isEmpty(number)) {
            number = "";
        }
        String accessCode = PrefsStore.getInstance(context).get("accessCode");
        if (StringUtils.isEmpty(accessCode)) {
            accessCode = "";
        }
        // All three must hold: the time passes TimeUtils2.isValid and both the number and the
        // access code are non-empty.
        if (TimeUtils2.isValid(ctccTime) && !StringUtils.isEmpty(number) && !StringUtils.isEmpty(accessCode)) {
            Log.i("电信预取号成功且未失效：", "调起授权页");
            AuthPageLauncher.launch(context, appId, appKey, accessCode, number, pubKey, reqKey, reqId, lastTimeout);
        } else {
            Log.i("电信预取号失败或者失效：", "重新调用预取号");
            // The new pre-fetch uses the pre-login timeout, and its failures go to
            // preLoginListener and are reported with preReqId, even though this runs inside a
            // login.
            CtAuth.getInstance().requestPreLogin(new CtSetting(0, 0, timeoutSeconds * 1000), new ResultListener() {
                @Override
                public void onResult(String preLoginResult) {
                    try {
                        if (!StringUtils.isEmpty(preLoginResult)) {
                            JSONObject resultObj = new JSONObject(preLoginResult);
                            int code = resultObj.optInt("result");
                            String msg = resultObj.optString("msg");
                            // The CTCC result counts as success only when "result" is 0; an empty
                            // result string produces no callback at all.
                            if (code == 0) {
                                JSONObject dataObj = resultObj.getJSONObject("data");
                                if (dataObj != null) {
                                    String number = dataObj.optString("number");
                                    String accessCode = dataObj.optString("accessCode");
                                    ctccExpiredTime = dataObj.optInt("expiredTime");
                                    // The argument is expiredTime in milliseconds minus 300500;
                                    // for expiredTime 3600 that is 3600000 - 300500 = 3299500.
                                    TimeUtils2.formatTimestamp(ctccExpiredTime * 1000 - 300500);
                                    if (StringUtils.isEmpty(number) || StringUtils.isEmpty(accessCode)) {
                                        Log.i("电信重新预取号失败：", resultObj.toString());
                                        preLoginListener.loginPre(100801, "", 0, "电信预取号失败");
                                        reportPreGet(code, msg, 3, 0, preReqId, resultObj.toString());
                                    } else {
                                        Log.i("电信重新预取号成功：", "调起授权页");
                                        reportPreGet(code, accessCode, 3, 1, preReqId, resultObj.toString());
                                        // Unlike the saved-data path above, which uses the login
                                        // context, this launch uses the application context from
                                        // init.
                                        AuthPageLauncher.launch(appContext, appId, appKey, accessCode, number, pubKey, reqKey, reqId, lastTimeout);
                                    }
                                } else {
                                    Log.i("电信重新预取号失败：", resultObj.toString());
                                    preLoginListener.loginPre(100801, "", 0, "电信预取号失败");
                                    reportPreGet(code, msg, 3, 0, preReqId, resultObj.toString());
                                }
                            } else {
                                Log.i("电信重新预取号失败：", resultObj.toString());
                                preLoginListener.loginPre(100801, "", 0, "电信预取号失败");
                                reportPreGet(code, msg, 3, 0, preReqId, resultObj.toString());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Pre-fetches a CTCC number and access code, saves them together with a derived time in
     * PrefsStore for ctccOneKeyLogin, and reports 100800 or 100801.
     */
    private void ctccPreLogin() {
        CtAuth.getInstance().requestPreLogin(new CtSetting(0, 0, timeoutSeconds * 1000), new ResultListener() {
            @Override
            public void onResult(String preLoginResult) {
                try {
                    if (!StringUtils.isEmpty(preLoginResult)) {
                        JSONObject resultObj = new JSONObject(preLoginResult);
                        int code = resultObj.optInt("result");
                        String msg = resultObj.optString("msg");
                        if (code == 0) {
                            JSONObject dataObj = resultObj.getJSONObject("data");
                            if (dataObj != null) {
                                String number = dataObj.optString("number");
                                String accessCode = dataObj.optString("accessCode");
                                ctccExpiredTime = dataObj.optInt("expiredTime");
                                // The time handed back and saved uses expiredTime milliseconds
                                // minus 300500, while ctccTimestamp uses the full expiredTime
                                // milliseconds; for 3600 these are 3299500 and 3600000.
                                String ctccTime = TimeUtils2.formatTimestamp(ctccExpiredTime * 1000 - 300500);
                                ctccTimestamp = TimeUtils2.formatTimestamp(ctccExpiredTime * 1000);
                                // The values are saved before the emptiness check, so a reply that
                                // is missing one of them still overwrites whatever was saved
                                // before.
                                PrefsStore.getInstance(preContext).put("ctcc_timestamp", ctccTime);
                                PrefsStore.getInstance(preContext).put("number", number);
                                PrefsStore.getInstance(preContext).put("accessCode", accessCode);
                                // Success needs both number and accessCode; the success report
                                // sends the accessCode as its message.
                                if (StringUtils.isEmpty(number) || StringUtils.isEmpty(accessCode)) {
                                    Log.i("电信预取号失败：", resultObj.toString());
                                    preLoginListener.loginPre(100801, "", 0, "电信预取号失败");
                                    reportPreGet(code, msg, 3, 0, preReqId, resultObj.toString());
                                } else {
                                    Log.i("电信预取号成功===", "电信预取号成功");
                                    // The listener gets the derived time string and the raw
                                    // expiredTime value.
                                    preLoginListener.loginPre(100800, ctccTime, ctccExpiredTime, "电信预取号成功");
                                    reportPreGet(code, accessCode, 3, 1, preReqId, resultObj.toString());
                                }
                            } else {
                                Log.i("电信预取号失败：", resultObj.toString());
                                preLoginListener.loginPre(100801, "", 0, "电信预取号失败");
                                reportPreGet(code, msg, 3, 0, preReqId, resultObj.toString());
                            }
                        } else {
                            Log.i("电信预取号失败：", resultObj.toString());
                            preLoginListener.loginPre(100801, "", 0, "电信预取号失败");
                            reportPreGet(code, msg, 3, 0, preReqId, resultObj.toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Pre-fetches through CMCC getPhoneInfo; code 103000 counts as success and every other code as
     * failure, and nothing is saved to PrefsStore on this path.
     */
    private void cmccPreLogin() {
        if (authnHelper == null) {
            AuthnHelper.setDebugMode(true);
            authnHelper = AuthnHelper.getInstance(preContext);
            authnHelper.SMSAuthOn(false);
        }

        // Uses the same id and key as cmccLoginAuth, so both need a successful config reply first.
        authnHelper.getPhoneInfo(cmccAppId, cmccAppKey, timeoutSeconds * 1000, new TokenListener() {
            @Override
            public void onGetTokenComplete(int requestCode, JSONObject resultObj) {
                if (resultObj != null) {
                    int code = resultObj.optInt("resultCode");
                    String msg = "";
                    if (!StringUtils.isEmpty(resultObj.optString("desc"))) {
                        msg = resultObj.optString("desc");
                    } else if (!StringUtils.isEmpty(resultObj.optString("resultString"))) {
                        msg = resultObj.optString("resultString");
                    } else if (!StringUtils.isEmpty(resultObj.optString("resultDesc"))) {
                        msg = resultObj.optString("resultDesc");
                    }

                    if (code == 103000) {
                        // The time comes from 1800000, while the expiry passed to the listener is
                        // 300.
                        String cmccTime = TimeUtils2.formatTimestamp(1800000);
                        preLoginListener.loginPre(100800, cmccTime, 300, "移动预取号成功");
                        reportPreGet(code, msg, 1, 1, preReqId, resultObj.toString());
                        Log.i("移动预取号====", "成功");
                    } else {
                        preLoginListener.loginPre(100801, "", 0, "移动预取号失败");
                        reportPreGet(code, msg, 1, 0, preReqId, resultObj.toString());
                        Log.i("移动预取号失败====", resultObj.toString());
                    }
                }
            }
        });

    }


    /**
     * Pre-fetches through CUCC and records the outcome in cucc_pre_code, which cuccOneKeyLogin
     * reads to decide whether to pre-fetch again.
     */
    private void cuccPreLogin() {
        // The timeout is passed in seconds here, not multiplied by 1000 as on the CTCC and CMCC
        // paths.
        UiOauthManager.getInstance(preContext).login(timeoutSeconds, new CallBack() {
            @Override
            public void onFailed(int requestCode, int resultCode, String resultMessage) {
                // Every failure stores "0", so a later login will run a fresh pre-fetch instead of
                // opening the page directly.
                PrefsStore.getInstance(preContext).put("cucc_pre_code", "0");
                preLoginListener.loginPre(100801, "", 0, "联通预取号失败");
                reportPreGet(resultCode, resultMessage, 2, 0, preReqId, resultMessage);
                Log.i("联通预取号失败===", resultMessage);
            }

            @Override
            public void onSuccess(int code, String msg, int requestCode, Object result, String resultMessage) {
                Log.i("联通预取号成功","成功");
                // onSuccess is not enough on its own; only code 0 counts as success, and any other
                // code goes down the failure branch.
                if (code == 0) {
                    // 1499500 is 300500 less than the 1800000 used for cuccExpireStamp, the same
                    // margin the CTCC path subtracts.
                    String cuccTime = TimeUtils2.formatTimestamp(1499500);
                    cuccExpireStamp = TimeUtils2.formatTimestamp(1800000);
                    PrefsStore.getInstance(preContext).put("cucc_timestamp", cuccTime);
                    PrefsStore.getInstance(preContext).put("cucc_pre_code", "1");
                    preLoginListener.loginPre(100800, cuccTime, 1800000, "联通预取号成功");
                    reportPreGet(requestCode, resultMessage, 2, 1, preReqId, "联通预取号成功");
                    Log.i("联通预取号成功===", "联通预取号成功");
                } else {
                    PrefsStore.getInstance(preContext).put("cucc_pre_code", "0");
                    preLoginListener.loginPre(100801, "", 0, "联通预取号失败");
                    reportPreGet(requestCode, msg, 2, 0, preReqId, msg);
                    Log.i("联通预取号失败===", msg);
                }
            }
        });
    }

    /**
     * Opens the CUCC auth activity directly when the saved pre-fetch is still valid; otherwise it
     * runs a 5-second pre-fetch first and opens the activity only if that returns code 0.
     */
    private void cuccOneKeyLogin() {
        // One config object, declared final, is shared by both the direct path and the callback of
        // the fresh pre-fetch.
        final UiConfig config = new UiConfig();
        config.setAdapterSystemBar(true);
        config.setShowLoading(true);
        config.setStarMessage("正在登陆...");
        config.setShowProtocolBox(false);

        // A missing timestamp becomes the current time, and a missing flag becomes "0", which
        // forces the fresh pre-fetch path.
        String cusTime = PrefsStore.getInstance(context).get("cucc_timestamp");
        if (StringUtils.isEmpty(cusTime)) {
            cusTime = TimeUtils2.currentTime();
        }

        String isPreSuccess = PrefsStore.getInstance(context).get("cucc_pre_code");
        if (StringUtils.isEmpty(isPreSuccess)) {
            isPreSuccess = "0";
        }

        // Both conditions are needed, so a timestamp that passes isValid still leads to a new
        // pre-fetch if the last one stored "0".
        if (TimeUtils2.isValid(cusTime) && isPreSuccess.equals("1")) {
            UiOauthManager.getInstance(context).openActivity(config, new UiOauthListener() {
                @Override
                public void onSuccess(OauthResultMode oauthResultMode, UiHandler uiHandler) {
                    JianYanOneKeyLoginManager.this.uiHandler = uiHandler;
                    if (oauthResultMode != null && oauthResultMode.getObject() != null) {
                        int code = oauthResultMode.getCode();
                        String msg = oauthResultMode.getMsg();
                        int status = oauthResultMode.getStatus();
                        String objStrTemp = oauthResultMode.getObject().toString();
                        if (code == 0) {
                            try {
                                JSONObject dataObj = new JSONObject(objStrTemp);
                                // The access code sent on has "&6" appended before it is encrypted
                                // and reported.
                                String accessCode = dataObj.optString("accessCode") + "&6";
                                reportPhoneCode(2, accessCode);
                                reportOperatorCheck(code, accessCode, 2, 1, reqId, objStrTemp);
                                Log.i("联通获取token===", "成功");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Non-zero codes pass the raw result object text to the caller with
                            // 100300, and the server report uses the status field as its result
                            // code.
                            oneKeyListener.getPhoneCode(100300, objStrTemp);
                            reportOperatorCheck(status, msg, 2, 0, reqId, objStrTemp);
                            Log.i("联通获取token===", objStrTemp);
                        }
                    } else {
                        // A null result or a null result object is reported with result code 1 and
                        // a fixed text.
                        oneKeyListener.getPhoneCode(100300, "oauthResultMode为null");
                        reportOperatorCheck(1, "oauthResultMode为null", 2, 0, reqId, "oauthResultMode为null");
                        Log.i("联通获取token===", "失败");
                    }

                }

                @Override
                public void onFailed(OauthResultMode oauthResultMode, UiHandler uiHandler) {
                    JianYanOneKeyLoginManager.this.uiHandler = uiHandler;
                    Log.i("联通获取token==========", "失败");
                    if (oauthResultMode != null && oauthResultMode.getObject() != null) {
                        String objStrTemp = oauthResultMode.getObject().toString();
                        oneKeyListener.getPhoneCode(100300, objStrTemp);
                        reportOperatorCheck(oauthResultMode.getStatus(), oauthResultMode.getMsg(), 2, 0, reqId, objStrTemp);
                        Log.i("联通获取token===", oauthResultMode.getMsg());
                    } else {
                        oneKeyListener.getPhoneCode(100300, "联通获取token失败");
                        reportOperatorCheck(1, "联通获取token失败", 2, 0, reqId, "联通获取token失败");
                        Log.i("联通获取token===", "失败");
                    }
                }
            });
        } else {
            // Errors from this fresh pre-fetch reach the login listener as 100801 and are reported
            // with the login reqId.
            UiOauthManager.getInstance(context).login(5, new CallBack() {
                @Override
                public void onFailed(int requestCode, int resultCode, String resultMessage) {
                    oneKeyListener.getPhoneCode(100801, resultMessage);
                    reportPreGet(resultCode, resultMessage, 2, 0, reqId, resultMessage);
                    Log.i("联通再次预取号失败", resultMessage);
                }

                @Override
                public void onSuccess(int code, String msg, int requestCode, Object result, String resultMessage) {
                    // The success handling below repeats the direct path above, so a change to one
                    // usually needs to be made in the other as well.
                    if (code == 0) {
                        Log.i("联通再次预取号成功", "成功");
                        UiOauthManager.getInstance(context).openActivity(config, new UiOauthListener() {
                            @Override
                            public void onSuccess(OauthResultMode oauthResultMode, UiHandler uiHandler) {
                                JianYanOneKeyLoginManager.this.uiHandler = uiHandler;
                                if (oauthResultMode != null && oauthResultMode.getObject() != null) {
                                    int code = oauthResultMode.getCode();
                                    String msg = oauthResultMode.getMsg();
                                    int status = oauthResultMode.getStatus();
                                    String objStrTemp = oauthResultMode.getObject().toString();
                                    if (code == 0) {
                                        try {
                                            JSONObject dataObj = new JSONObject(objStrTemp);
                                            String accessCode = dataObj.optString("accessCode") + "&6";
                                            reportPhoneCode(2, accessCode);
                                            reportOperatorCheck(code, accessCode, 2, 1, reqId, objStrTemp);
                                            Log.i("联通获取token===", "成功");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        oneKeyListener.getPhoneCode(100300, objStrTemp);
                                        reportOperatorCheck(status, msg, 2, 0, reqId, objStrTemp);
                                        Log.i("联通获取token===", msg);
                                    }
                                } else {
                                    oneKeyListener.getPhoneCode(100300, "oauthResultMode为null");
                                    reportOperatorCheck(1, "oauthResultMode为null", 2, 0, reqId, "oauthResultMode为null");
                                    Log.i("联通获取token===", "失败");
                                }
                            }

                            @Override
                            public void onFailed(OauthResultMode oauthResultMode, UiHandler uiHandler) {
                                JianYanOneKeyLoginManager.this.uiHandler = uiHandler;
                                String resultStr = "联通获取token失败";
                                if (oauthResultMode != null && oauthResultMode.getObject() != null) {
                                    String objStrTemp = oauthResultMode.getObject().toString();
                                    resultStr = objStrTemp;
                                    oneKeyListener.getPhoneCode(100300, objStrTemp);
                                    reportOperatorCheck(oauthResultMode.getStatus(), oauthResultMode.getMsg(), 2, 0, reqId, objStrTemp);
                                } else {
                                    oneKeyListener.getPhoneCode(100300, "联通获取token失败");
                                    reportOperatorCheck(1, "联通获取token失败", 2, 0, reqId, "联通获取token失败");
                                }
                                Log.i("联通再次预取号失败", resultStr);
                            }
                        });
                    } else {
                        oneKeyListener.getPhoneCode(100801, "联通预取号失败");
                        reportPreGet(requestCode, msg, 2, 0, reqId, msg);
                        Log.i("联通再次预取号失败", msg);
                    }
                }
            });
        }
    }

    /**
     * Sends the login to cmccLoginAuth, cuccOneKeyLogin or ctccOneKeyLogin based on the SIM
     * operator code, using the login context.
     */
    private void oneKeyLogin() {
        String simOperatorName = DeviceInfo.getSimOperator(context);
        if (simOperatorName.equals("46000") || simOperatorName.equals("46002") || simOperatorName.equals("46004") || simOperatorName.equals("46007")) {
            cmccLoginAuth();
        } else if (simOperatorName.equals("46001") || simOperatorName.equals("46006") || simOperatorName.equals("46009")) {
            cuccOneKeyLogin();
        } else if (simOperatorName.equals("46003") || simOperatorName.equals("46005") || simOperatorName.equals("46011")) {
            ctccOneKeyLogin();
        } else {
            operator = "不支持的运营商类型";
            oneKeyListener.getPhoneCode(102104, "不支持的运营商类型");
        }
    }


    /**
     * Posts a signed status report for a login attempt; operator is 1 for CMCC, 2 for CUCC and 3
     * for CTCC, and status is 1 on success and 0 on failure.
     */
    private void reportOperatorCheck(int resultCode, String message, int operator, int status, String reqId, String remark) {
        String timeStamp = TimeUtils2.currentTime();
        String os = DeviceInfo.getOsName();
        String versionName = DeviceInfo.getOsVersion();
        // Sign input has its keys in ascending name order from appid to version with appkey
        // appended; a field added to the parameters has to be added here in the same position or
        // the signature will differ.
        String sign = SignUtils.sign("appid=" + appId + "&message=" + message + "&operator=" + operator + "&osName=" + os + "&osVersion=" + versionName + "&remark=" + remark + "&reqId=" + reqId + "&reqKey=" + reqKey + "&resultCode=" + resultCode + "&sdkVersion=" + "v1.5.3" + "&status=" + status + "&timestamp=" + timeStamp + "&version=v1.2" + "&appkey=" + appKey);
        Map<String, String> params = null;
        // As in requestConfig, params stays null and is posted that way when appId, appKey or the
        // timestamp is empty.
        if (!StringUtils.isEmpty(appId) && !StringUtils.isEmpty(appKey) && !StringUtils.isEmpty(timeStamp)) {
            params = ParamBuilder.getInstance().buildSubmitStatusParams(
                    appId,
                    "v1.5.3",
                    versionName,
                    String.valueOf(operator),
                    timeStamp,
                    message,
                    sign,
                    reqKey,
                    String.valueOf(resultCode),
                    os,
                    String.valueOf(status),
                    reqId,
                    remark,
                    "v1.2"
            );
        }

        AsyncHttpClient asyncHttpClient = new AsyncHttpClient("https://onekey-auth.example/api/operatorCheckSubmit");
        asyncHttpClient.post(params, operatorCheckListener);
    }


    /**
     * Turns a carrier token or access code into the final success result: it encrypts it with
     * reqKey appended, signs the payload, and hands the JSON string to the login listener with
     * 200300.
     */
    private void reportPhoneCode(int operator, String phoneCode) {
        String finalToken = null;
        try {
            // Encrypts the text "<code>@<reqKey>" with pubKey; if encryption throws, finalToken
            // stays null and the sign string contains "null".
            finalToken = AesEncryptor.encrypt(phoneCode + "@" + reqKey, pubKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String timeStamp = TimeUtils2.currentTime();
        String sign = SignUtils.sign("accessToken=" + finalToken + "&appid=" + appId + "&operator=" + operator + "&reqId=" + reqId + "&sdkVersion=v1.5.3&timestamp=" + timeStamp + "&version=v1.2" + "&appkey=" + appKey);
        // org.json drops a key whose value is null, so a failed encryption leaves accessToken out
        // of the JSON while it still appears in the signed string.
        JSONObject jsonList = new JSONObject();
        try {
            jsonList.put("appid", appId);
            jsonList.put("accessToken", finalToken);
            jsonList.put("operator", String.valueOf(operator));
            jsonList.put("timestamp", timeStamp);
            jsonList.put("sdkVersion", "v1.5.3");
            jsonList.put("reqId", reqId);
            jsonList.put("version", "v1.2");
            jsonList.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonStr = jsonList.toString();

        // Only CUCC (operator 2) closes its auth page here, through the handler stored by the CUCC
        // callbacks.
        if (operator == 2) {
            uiHandler.disMiss();
            uiHandler.finish();

        }
        // Nothing is posted to the server here; the signed JSON goes only to the caller.
        oneKeyListener.getPhoneCode(200300, jsonStr);

    }

    
    /**
     * Posts a signed pre-fetch status report using the same parameter layout and sign order as
     * reportOperatorCheck, but to a different endpoint.
     */
    private void reportPreGet(int resultCode, String message, int operator, int status, String reqId, String remark) {
        String osName = DeviceInfo.getOsName();
        String osVersion = DeviceInfo.getOsVersion();
        String timeStamp = TimeUtils2.currentTime();
        String sign = SignUtils.sign("appid=" + appId + "&message=" + message + "&operator=" + operator + "&osName=" + osName + "&osVersion=" + osVersion + "&remark=" + remark + "&reqId=" + reqId + "&reqKey=" + reqKey + "&resultCode=" + resultCode + "&sdkVersion=" + "v1.5.3" + "&status=" + status + "&timestamp=" + timeStamp + "&version=v1.2" + "&appkey=" + appKey);
        Map<String, String> params = null;
        if (!StringUtils.isEmpty(appId) && !StringUtils.isEmpty(appKey) && !StringUtils.isEmpty(timeStamp)) {
            params = ParamBuilder.getInstance().buildSubmitStatusParams(
                    appId,
                    "v1.5.3",
                    osVersion,
                    String.valueOf(operator),
                    timeStamp,
                    message,
                    sign,
                    reqKey,
                    String.valueOf(resultCode),
                    osName,
                    String.valueOf(status),
                    reqId,
                    remark,
                    "v1.2"
            );
        }
        // Fire and forget: preGetListener ignores both reply and failure.
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient("https://onekey-auth.example/api/operatorPreGetSubmit");
        asyncHttpClient.post(params, preGetListener);
    }


    /**
     * Reports a user cancel with the same parameters and sign layout as the other status reports;
     * only the CMCC cancel code 200020 leads here.
     */
    private void reportCancel(int resultCode, String message, int operator, int status, String reqId, String remark) {
        String osName = DeviceInfo.getOsName();
        String osVersion = DeviceInfo.getOsVersion();
        String timeStamp = TimeUtils2.currentTime();
        String sign = SignUtils.sign("appid=" + appId + "&message=" + message + "&operator=" + operator + "&osName=" + osName + "&osVersion=" + osVersion + "&remark=" + remark + "&reqId=" + reqId + "&reqKey=" + reqKey + "&resultCode=" + resultCode + "&sdkVersion=" + "v1.5.3" + "&status=" + status + "&timestamp=" + timeStamp + "&version=v1.2" + "&appkey=" + appKey);
        Map<String, String> params = null;
        if (!StringUtils.isEmpty(appId) && !StringUtils.isEmpty(appKey) && !StringUtils.isEmpty(timeStamp)) {
            params = ParamBuilder.getInstance().buildSubmitStatusParams(
                    appId,
                    "v1.5.3",
                    osVersion,
                    String.valueOf(operator),
                    timeStamp,
                    message,
                    sign,
                    reqKey,
                    String.valueOf(resultCode),
                    osName,
                    String.valueOf(status),
                    reqId,
                    remark,
                    "v1.2"
            );
        }
        // The reply is ignored by cancelListener.
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient("https://onekey-auth.example/api/cancelLoginSubmit");
        asyncHttpClient.post(params, cancelListener);
    }

    /**
     * code 100100 means the SDKs started; the 1002xx to 1006xx codes and 102104 are failures. The
     * two version strings and the flag come from the config reply and are left empty on early
     * failures.
     */
    public interface InitSDKListener {
        void initSDK(int code, String msg, String oldSdk, String newSdk,boolean isNewSdk);
    }

    /**
     * code 200300 carries the signed JSON result; every other code comes with a message or the raw
     * carrier output.
     */
    public interface OneKeyLoginListener {
        void getPhoneCode(int code, String result);
    }

    /**
     * code 100800 comes with a time string and an expiry value; the failure results pass "" and 0.
     */
    public interface JyLoginPreListener {
        void loginPre(int code, String time, int expireTime, String result);
    }
}
