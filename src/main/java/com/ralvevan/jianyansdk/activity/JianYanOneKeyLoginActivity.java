/*
 * Shows the carrier authorization page for one-tap login and takes the app credentials, phone
 * number and access code from the launching Intent. Tapping login asks CtAuth for a token. On
 * success the token is joined with reqKey, encrypted with pubKey, signed and handed to the
 * registered JianYanRequireHandle listener as code 200300, and a failure goes to that listener as
 * 100400. The back button or back key cancels with 100002. Each outcome, and entry to the page, is
 * also reported to the service through signed form posts that run in the background and whose
 * replies are ignored.
 */
package com.ralvevan.jianyansdk.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.ResultListener;

import com.ralvevan.jianyansdk.ApiConfig;
import com.ralvevan.jianyansdk.http.AsyncHttpClient;
import com.ralvevan.jianyansdk.http.ParamBuilder;
import com.ralvevan.jianyansdk.http.TextResponseCallback;
import com.ralvevan.jianyansdk.callback.JianYanCustomInterface;
import com.ralvevan.jianyansdk.callback.JianYanRegistListener;
import com.ralvevan.jianyansdk.callback.JianYanRequireHandle;
import com.ralvevan.jianyansdk.utils.AesEncryptor;
import com.ralvevan.jianyansdk.utils.DeviceInfo;
import com.ralvevan.jianyansdk.utils.JianYanSign;
import com.ralvevan.jianyansdk.utils.PrefsStore;
import com.ralvevan.jianyansdk.utils.StringUtils;
import com.ralvevan.jianyansdk.utils.TimeUtils2;
import com.sdk.base.framework.utils.e.a;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JianYanOneKeyLoginActivity extends Activity {

    // 前端UI
    private RelativeLayout loginButton;
    private Button returnButton;
    private ProgressBar loadingBar;
    private TextView tvPerCode;
    private TextView agreementText;
    // 其他参数
    private String number;
    private String accessCode;
    private String appId;
    private String appKey;
    private String pubKey;
    /**
     * Appended to the token after an "@" before encryption, and sent and signed in every status
     * report.
     */
    private String reqKey;
    /**
     * Identifies this attempt in the token payload and in every report; the submit methods take it
     * as a parameter that shadows this field, and callers pass the field.
     */
    private String reqId;
    private Context context;
    private int outTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initViews();
    }

    /**
     * 初始化页面内容
     */
    private void initViews() {
        setContentView(a.a(this, "layout", "jysdk_activity_onekey_login"));

        // Extras are read once here and are null when absent; string concatenation in the signing
        // code would then contain the text null.
        appId = getIntent().getStringExtra("appid");
        appKey = getIntent().getStringExtra("appkey");
        number = getIntent().getStringExtra("number");
        accessCode = getIntent().getStringExtra("accessCode");
        pubKey = getIntent().getStringExtra("pubKey");
        reqKey = getIntent().getStringExtra("reqKey");
        reqId = getIntent().getStringExtra("reqId");
        outTime = getIntent().getIntExtra("outTime", 5);
        tvPerCode = findViewById(a.a(this, "id", "tv_per_code"));
        loginButton = findViewById(a.a(this, "id", "bt_one_key_login"));
        returnButton = findViewById(a.a(this, "id", "jysdk_title_return_button"));
        loadingBar = findViewById(a.a(this, "id", "loading"));
        agreementText = findViewById(a.a(this, "id", "tv_telecom_agreement"));
        // Reported with code 200 and status 1 before any listener is attached, so entry is
        // recorded even if the user leaves at once.
        submitLoginResult(200, "电信成功进入授权页", 3, 1, reqId, "电信成功进入授权页");

        Log.i("是否调起授权页：", "电信成功调起授权页");
        /**
         * 电信协议界面跳转
         */
        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The agreement page is started by explicit class name inside the host package, so
                // that activity has to be declared in the host app's manifest.
                intent.setComponent(new ComponentName(context.getPackageName(), "com.ralvevan.jianyansdk.activity.JianYanWebViewActivity"));
                startActivity(intent);
            }
        });

        tvPerCode.setText(number);
        // 自定义控件监听
        bindCustomViews(context);
        /**
         * 一键登录
         */
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingBar.setVisibility(View.VISIBLE);
                // The third CtSetting argument is outTime times 1000, so the default of 5 gives
                // 5000.
                CtSetting setting = new CtSetting(0, 0, outTime * 1000);
                // The listener gets the raw JSON reply. Result 0 with a non-empty
                // responseData.accessToken is the only success case, and every branch, including a
                // JSON error, finishes the page.
                CtAuth.getInstance().requestLogin(accessCode, setting, new ResultListener() {
                    @Override
                    public void onResult(String arg0) {
                        try {
                            // The stored number and access code are cleared before the reply is
                            // parsed, so they end up blank whether the attempt succeeds or fails.
                            PrefsStore.getInstance(context).putString("number", "");
                            PrefsStore.getInstance(context).putString("accessCode", "");
                            JSONObject json = new JSONObject(arg0);
                            int result = json.optInt("result");
                            String msg = json.optString("msg");
                            String strLog;
                            if (result == 0) {
                                // getJSONObject throws when the key is missing. That is caught
                                // below, where the listener gets code 100400 and the page closes.
                                JSONObject data = json.getJSONObject("responseData");
                                if (data != null) {
                                    String token = data.optString("accessToken");
                                    if (!StringUtils.isEmpty(token)) {
                                        // notifyAuthToken runs before the report, so the listener
                                        // sees 200300, or 100400 if encryption fails, before the
                                        // page closes; the report carries the raw token as its
                                        // message with status 1.
                                        notifyAuthToken(3, token);
                                        submitLoginResult(result, token, 3, 1, reqId, json.toString());
                                        finish();
                                        strLog = "成功";
                                    } else {
                                        // Empty token: the listener gets 100400 with the raw
                                        // reply, and the report carries the reply's msg with
                                        // status 0.
                                        if (JianYanRequireHandle.getOnlidelistener() != null) {
                                            JianYanRequireHandle.getOnlidelistener().OnRequire(100400, arg0);
                                        }
                                        submitLoginResult(result, msg, 3, 0, reqId, json.toString());
                                        finish();
                                        strLog = "失败，" + json.toString();
                                    }
                                } else {
                                    if (JianYanRequireHandle.getOnlidelistener() != null) {
                                        JianYanRequireHandle.getOnlidelistener().OnRequire(100400, arg0);
                                    }
                                    submitLoginResult(result, msg, 3, 0, reqId, json.toString());
                                    finish();
                                    strLog = "失败，" + json.toString();
                                }
                            } else {
                                // A non-zero result is handled like an empty token, and the
                                // carrier's own result code is passed as resultCode.
                                if (JianYanRequireHandle.getOnlidelistener() != null) {
                                    JianYanRequireHandle.getOnlidelistener().OnRequire(100400, arg0);
                                }
                                submitLoginResult(result, msg, 3, 0, reqId, json.toString());
                                finish();
                                strLog = "失败，" + json.toString();
                            }
                            Log.i("电信获取token：", strLog);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (JianYanRequireHandle.getOnlidelistener() != null) {
                                JianYanRequireHandle.getOnlidelistener().OnRequire(100400, arg0);
                            }
                            // JSON errors are reported with resultCode 100400; String.valueOf
                            // turns a null message or reply into the text null instead of
                            // throwing.
                            submitLoginResult(100400, String.valueOf(e.getMessage()), 3, 0, reqId, String.valueOf(arg0));
                            finish();
                        }


                    }
                });
            }
        });

        /**
         * 返回按钮点击监听
         */
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏加载loading
                loadingBar.setVisibility(View.GONE);
                // finish only schedules closing, so the listener call and cancel report below it
                // still run.
                finish();
                if (JianYanRequireHandle.getOnlidelistener() != null) {
                    JianYanRequireHandle.getOnlidelistener().OnRequire(100002, "电信免密认证取消");
                }
                submitCancelResult(100002, "电信免密认证取消", 3, 1, reqId, "电信免密认证取消");
            }
        });
    }

    /**
     * 生成一键登录核验参数并回调
     */
    private void notifyAuthToken(int operatorType, String token) {
        // Encrypts token + "@" + reqKey with pubKey, then signs the payload keys in alphabetical
        // order with appkey appended last, e.g.
        // accessToken=X&appid=A&operator=3&reqId=R&sdkVersion=v1.5.3&timestamp=T&version=v1.2&appkey=K.
        String accessToken = null;
        try {
            String finalToken = token + "@" + reqKey;
            // If encryption throws, the listener gets code 100400 and no token payload.
            accessToken = AesEncryptor.encrypt(finalToken, pubKey);
        } catch (Exception e3) {
            e3.printStackTrace();
            if (JianYanRequireHandle.getOnlidelistener() != null) {
                JianYanRequireHandle.getOnlidelistener().OnRequire(100400, String.valueOf(e3.getMessage()));
            }
            return;
        }
        String timestamp = TimeUtils2.getTimestamp();
        String operator = String.valueOf(operatorType);
        // appkey takes part only in this signed string and is not put into the JSON sent to the
        // listener.
        String sign = JianYanSign.sign("accessToken=" + accessToken + "&appid=" + appId + "&operator=" + operator + "&reqId=" + reqId + "&sdkVersion=v1.5.3&timestamp=" + timestamp + "&version=v1.2&appkey=" + appKey);
        JSONObject json = new JSONObject();

        try {
            json.put("appid", appId);
            json.put("accessToken", accessToken);
            json.put("operator", operator);
            json.put("timestamp", timestamp);
            json.put("sdkVersion", "v1.5.3");
            json.put("reqId", reqId);
            json.put("version", "v1.2");
            json.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requireCode = json.toString();
        if (JianYanRequireHandle.getOnlidelistener() != null) {
            // The listener receives the whole payload as one JSON string under code 200300.
            JianYanRequireHandle.getOnlidelistener().OnRequire(200300, requireCode);
        }
    }

    /**
     * 登录结果提交
     */
    private void submitLoginResult(int resultCode, String message, int operator, int status, String reqId, String remark) {
        // Reports one login status. The map stays null unless appId, appKey and the timestamp are
        // all non-empty, and HttpClient2.encodeParams posts a null map as an empty body.
        Map<String, String> params = null;
        String mTimeStamp = TimeUtils2.getTimestamp();
        String osName = DeviceInfo.getOsName();
        String osVersion = DeviceInfo.getOsVersion();
        // The signed string lists the 13 posted fields other than sign in alphabetical key order
        // and adds appkey last; values go in unencoded here, while the posted form URL-encodes
        // them.
        String mSign = JianYanSign.sign("appid=" + appId + "&message=" + message + "&operator=" + operator + "&osName=" + osName + "&osVersion=" + osVersion + "&remark=" + remark + "&reqId=" + reqId + "&reqKey=" + reqKey + "&resultCode=" + resultCode + "&sdkVersion=v1.5.3&status=" + status + "&timestamp=" + mTimeStamp + "&version=v1.2&appkey=" + appKey);
        if (!StringUtils.isEmpty(appId) && !StringUtils.isEmpty(appKey) && !StringUtils.isEmpty(mTimeStamp)) {
            params = ParamBuilder.getInstance().buildSubmitStatusParams(appId, "v1.5.3", osVersion, operator + "", mTimeStamp, message, mSign, reqKey, resultCode + "", osName, status + "", reqId, remark, "v1.2");
        }
        // A new client, with its own thread pool, is made per report; post returns at once.
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient(ApiConfig.OPERATOR_CHECK_URL);
        asyncHttpClient.post(params, submitListener);
    }

    /**
     * 请求结果提交回调
     */
    TextResponseCallback submitListener = new TextResponseCallback() {

        // Replies and failures are both ignored, so reports are fire-and-forget.
        @Override
        public void onText(String arg0) {
        }

        @Override
        public void onFailure(String arg0) {
        }

    };

    /**
     * 自定义控件
     *
     * @param context
     */
    private void bindCustomViews(Context context) {
        // Each registered key is taken as a view id name in the host package, and its click runs
        // the registered handler with this activity's context.
        final HashMap<String, JianYanCustomInterface> customMap = JianYanRegistListener.getInstance().get();
        for (final String viewName : customMap.keySet()) {
            int resourceId = getResources().getIdentifier(viewName, "id", getPackageName());
            findViewById(resourceId).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 执行自定义事件
                    customMap.get(viewName).onClick(context);
                    // Names that begin with jysdk_authority_finish also close the page once the
                    // custom handler has run.
                    if (viewName.startsWith("jysdk_authority_finish")) {
                        // 结束授权页
                        finish();
                    }
                }
            });
        }
    }

    /**
     * 物理返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press counts, since the repeat count must be 0. It acts like the return
        // button but leaves the loading bar as it is, and returns true to consume the key; other
        // keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            if (JianYanRequireHandle.getOnlidelistener() != null) {
                JianYanRequireHandle.getOnlidelistener().OnRequire(100002, "电信免密认证取消");
            }
            submitCancelResult(100002, "电信免密认证取消", 3, 1, reqId,"电信免密认证取消");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 取消提交，上报取消原因
     */
    private void submitCancelResult(int resultCode, String message, int operator, int status, String reqId, String remark) {
        // Uses the same fields and signature layout as submitLoginResult; only the endpoint and
        // the ignored listener differ.
        Map<String, String> params = null;

        String mTimeStamp = TimeUtils2.getTimestamp();
        String osName = DeviceInfo.getOsName();
        String osVersion = DeviceInfo.getOsVersion();
        String mSign = JianYanSign.sign("appid=" + appId + "&message=" + message + "&operator=" + operator + "&osName=" + osName + "&osVersion=" + osVersion + "&remark=" + remark + "&reqId=" + reqId + "&reqKey=" + reqKey + "&resultCode=" + resultCode + "&sdkVersion=v1.5.3&status=" + status + "&timestamp=" + mTimeStamp + "&version=v1.2&appkey=" + appKey);

        if (!StringUtils.isEmpty(appId) && !StringUtils.isEmpty(appKey) && !StringUtils.isEmpty(mTimeStamp)) {
            params = ParamBuilder.getInstance().buildSubmitStatusParams(appId, "v1.5.3", osVersion, operator + "", mTimeStamp, message, mSign, reqKey, resultCode + "", osName, status + "", reqId, remark, "v1.2");
        }
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient(ApiConfig.CANCEL_LOGIN_URL);
        asyncHttpClient.post(params, cancelListener);
    }

    /**
     * 结果提交回调
     */
    TextResponseCallback cancelListener = new TextResponseCallback() {

        @Override
        public void onText(String arg0) {
        }

        @Override
        public void onFailure(String arg0) {
        }

    };


}
