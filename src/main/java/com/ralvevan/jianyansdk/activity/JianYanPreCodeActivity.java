/*
 * Runs a CtAuth pre-code request as soon as the activity is created, using app and request values
 * read from the launching intent. When the result arrives, it either opens the auth page with the
 * returned number and access code, or reports failure code 100400 to the JianYanRequireHandle
 * listener. Either way, it posts a signed status report and closes. The return button and back key
 * finish the screen, send code 100002 to the same listener and set a cancelled flag, which makes
 * any later pre-code result be ignored.
 */
package com.ralvevan.jianyansdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.ResultListener;

import com.ralvevan.jianyansdk.callback.JianYanRequireHandle;
import com.ralvevan.jianyansdk.http.AsyncHttpClient;
import com.ralvevan.jianyansdk.http.ParamBuilder;
import com.ralvevan.jianyansdk.http.TextResponseCallback;
import com.ralvevan.jianyansdk.utils.AuthPageLauncher;
import com.ralvevan.jianyansdk.utils.DeviceInfo;
import com.ralvevan.jianyansdk.utils.SignUtils;
import com.ralvevan.jianyansdk.utils.StringUtils;
import com.ralvevan.jianyansdk.utils.TimeUtils2;
import com.sdk.base.framework.utils.e.a;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进行预取号请求的页面
 */

public class JianYanPreCodeActivity extends Activity {

    /**
     * All five values come from intent extras in initView, before requestPreCode2 starts, so the
     * result listener can pass them on; any may be null if the caller left that extra out.
     */
    private String appId;
    private String appKey;
    private String pubKey;
    private String reqKey;
    private String reqId;
    private Button returnButton;
    /**
     * Set when the user leaves by the return button or back key; onResult checks it, so a result
     * that arrives afterwards neither notifies the listener a second time nor sends a report.
     */
    private boolean cancelled = false;



    /**
     * Response handler for the status report; both methods are empty, so the report's outcome
     * never changes the flow.
     */
    TextResponseCallback callback = new TextResponseCallback() {
        @Override
        public void onText(final String responseString) {

        }

        @Override
        public void onFailure(final String errorMessage) {
        }
    };
    private void initView(){
        setContentView(a.a(this,"layout","jysdk_activity_pre_code"));

        appId = getIntent().getStringExtra("appid");
        appKey = getIntent().getStringExtra("appkey");
        pubKey = getIntent().getStringExtra("pubKey");
        reqKey = getIntent().getStringExtra("reqKey");
        reqId = getIntent().getStringExtra("reqId");

        requestPreCode2();
        /**
         * 返回按钮
         */
        returnButton = (Button)findViewById(a.a(this,"id","jysdk_title_return_button"));
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JianYanPreCodeActivity.this.finish();
                cancelled = true;
                JianYanRequireHandle.getOnlidelistener().OnRequire(100002,"电信免密认证取消");
            }
        });
    }

    /**
     * Builds a sign string of key=value pairs in alphabetical key order, with sdkVersion v1.4.8
     * and version 1.2 fixed and appkey appended last, e.g.
     * appid=A&message=ok&operator=3&osName=..., signs it with SignUtils.sign and posts the same
     * fields.
     */
    private void reportResult(int resultCode,String resultMessage,int  operator,int status,String reqId,String remark){
        String timestamp = TimeUtils2.getTimestamp();
        String osName = DeviceInfo.getOsName();
        String osVersion= DeviceInfo.getOsVersion();
        String operatorStr = String.valueOf(operator);
        String signText = "appid="+ appId + "&message="+resultMessage + "&operator=" + operatorStr+ "&osName="+ osName+"&osVersion="+ osVersion+"&remark="+remark+ "&reqId="+ reqId+"&reqKey="+ reqKey +"&resultCode="+ resultCode+"&sdkVersion=v1.4.8&status="+  status +"&timestamp="+timestamp+"&version=1.2&"+ "appkey="+ appKey;
        String sign = SignUtils.sign(signText);
        Map m = null;
        // Parameters are built only when appid, appkey and timestamp are all non-empty; otherwise
        // m stays null when it is passed to post.
        if (!StringUtils.isEmpty(appId) && !StringUtils.isEmpty(appKey)&& !StringUtils.isEmpty(timestamp)) {
            m = ParamBuilder.getInstance().buildSubmitStatusParams(appId, "v1.4.8", osVersion,operatorStr,timestamp,resultMessage,sign,reqKey, String.valueOf(resultCode),osName,String.valueOf(status),reqId,remark,"1.2");
        }

        new AsyncHttpClient("https://submit.service.example/api/operatorPreGetSubmit").post(m, callback);

    }


    private void requestPreCode2(){
        // The result arrives as a JSON string; number and accessCode are read from its data object
        // only when result is 0.
        CtAuth.getInstance().requestPreCode(new CtSetting(0,0,5000),new ResultListener(){
            @Override
            public void onResult(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int result = jsonObject.optInt("result");
                    String msg = jsonObject.optString("msg");
                    if(!cancelled){
                        if(result == 0){
                            // getJSONObject throws JSONException when data is absent or not an
                            // object, so that case goes to the catch block rather than the else
                            // below.
                            JSONObject dataJson = jsonObject.getJSONObject("data");
                            if(dataJson != null){
                                String number = dataJson.optString("number");
                                String accessCode = dataJson.optString("accessCode");
                                // A result of 0 is still treated as a failure if either number or
                                // accessCode is empty.
                                if(StringUtils.isEmpty(number) || StringUtils.isEmpty(accessCode)){
                                    JianYanRequireHandle.getOnlidelistener().OnRequire(100400,s);
                                    reportResult(result,msg,3,0,reqId,jsonObject.toString());
                                }else{
                                    // With both values present, the auth page opens and the report
                                    // uses status 1 with accessCode as its message; the failure
                                    // paths use status 0 and msg.
                                    AuthPageLauncher.launch(getApplicationContext(),appId,appKey,accessCode,number,pubKey,reqKey,reqId,5000);
                                    reportResult(result,accessCode,3,1,reqId,jsonObject.toString());
                                }
                            }else{
                                JianYanRequireHandle.getOnlidelistener().OnRequire(100400,s);
                                reportResult(result,msg,3,0,reqId,jsonObject.toString());
                            }
                        }else{
                            JianYanRequireHandle.getOnlidelistener().OnRequire(100400,s);
                            reportResult(result,msg,3,0,reqId,jsonObject.toString());
                        }
                        // Reached on every outcome that was not cancelled, so the screen closes
                        // whether or not the auth page was launched.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(!cancelled){
                        JianYanRequireHandle.getOnlidelistener().OnRequire(100400,s);
                        // Since the JSON could not be parsed, the raw string goes in as remark and
                        // 100400 as resultCode; String.valueOf turns a null message into the text
                        // null.
                        reportResult(100400,String.valueOf(e.getMessage()),3,0,reqId,s);
                        finish();
                    }
                }
            }
        });
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is handled, and returning true consumes it so the default back
        // handling does not also run; repeats of a held key go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            JianYanRequireHandle.getOnlidelistener().OnRequire(100002,"电信免密认证取消");
            cancelled = true;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
