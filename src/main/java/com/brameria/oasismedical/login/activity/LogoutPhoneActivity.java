/*
 * Runs the SMS step of account cancellation and then freezes the account. Tapping the get-code
 * text opens a word captcha through WordCaptchaHelper. Its result feeds getMobile, which asks the
 * server to send the SMS and, on success, starts the 60-second timer that locks the button.
 * Tapping commit validates the typed code and checks it with checkMobileCode, and only a success
 * reply calls logoutAccount with that same code. All three requests post JSON built from the
 * "mobile" extra, and each reply is read on OkHttp's worker thread and parsed into a CommonBean on
 * the main thread.
 */
package com.brameria.oasismedical.login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.ToastUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.contant.Constants;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.helper.WordCaptchaHelper;
import com.brameria.oasismedical.main.bean.CommonBean;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.OKHelper;
import com.brameria.oasismedical.util.GsonUtil;
import com.brameria.oasismedical.util.NoDoubleClickUtils;
import com.lannorio.imagecaptcha.widget.WordCaptchaDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutPhoneActivity extends BaseActivity {
    public TextView tv_title;
    public LinearLayout ll_left;
    public TextView tv_phone;
    /**
     * Taken from the intent, sent as "mobile" in the captcha, check and freeze requests, and
     * forwarded to the success screen.
     */
    private String mobile;
    public TextView tv_logout_desc;
    /**
     * A TextView acting as the send-code button; the timer below rewrites its text, colour and
     * enabled state.
     */
    public TextView btn_get_check_code;
    public EditText et_check_code;
    public Button btn_commit;



    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_phone_check);
    }

    @Override
    public void dealLogicBeforeInitView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_logout_desc = (TextView) findViewById(R.id.tv_logout_desc);
        btn_get_check_code = (TextView) findViewById(R.id.btn_get_check_code);
        et_check_code = (EditText) findViewById(R.id.et_check_code);
        btn_commit = (Button) findViewById(R.id.btn_commit);
        mobile = getIntent().getStringExtra("mobile");
        ll_left.setOnClickListener(this);
        btn_get_check_code.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
    }

    @Override
    public void initView() {
        String phone = StringUtil.getPhone(mobile);
        tv_phone.setText(phone);
        tv_title.setText("验证手机号");
        // The description is made visible in code, so this screen does not rely on the layout's
        // own setting for it.
        tv_logout_desc.setVisibility(View.VISIBLE);

    }

    @Override
    public void dealLogicAfterInitView() {
        // The helper is created in this hook, and onClickEvent uses it for the send-code button; a
        // tap reaching onClickEvent before this hook would meet a null field.
        wordCaptchaHelper = new WordCaptchaHelper(this);
        wordCaptchaHelper.setOnResultListener(new WordCaptchaDialog.OnResultsListener() {
            @Override
            public void onResultsClick(String s) {
                // The captcha result string goes out as captchaVerification, and the dialog is
                // hidden as soon as the request is queued, not when the server replies.
                getMobile(s);
                wordCaptchaHelper.hide();
            }
        });
    }
    /**
     * Owns the captcha dialog; it is null until dealLogicAfterInitView runs.
     */
    private WordCaptchaHelper wordCaptchaHelper;
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;

            case R.id.btn_get_check_code:
                // The mobile is passed to the helper when it fetches the captcha image.
                wordCaptchaHelper.getImageCaptcha(mobile);
                break;
            case R.id.btn_commit:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    checkMobileCode();
                }
                break;

        }
    }

    private void getMobile(String captchaVerification) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            // mobileType is 1 in each of the three requests this screen sends.
            jsonObject.put("mobileType", 1);
            jsonObject.put("captchaVerification", captchaVerification);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        Log.i("zhuds", "====注销发送验证码====" + jsonObject.toString());
        Request request = new Request.Builder()
                .url(SoftApplication.softApplication.getAppInfo().newserverTestAddress + "/uc/phoneNumberChangeOrCheck/captcha")
                .post(requestBody)
                .build();

        OKHelper.getInstance().okHttpClient.newCall(request)
                .enqueue(new Callback() {

                    // A network failure is ignored, so no toast appears and the countdown does not
                    // start, leaving the button usable.
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String s = response.body().string();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Log.i("zhuds", "------发送验证码---成功----===" + s);

                                    CommonBean commonBean = GsonUtil.getGsonInfo().fromJson(
                                            s, CommonBean.class);
                                    if (commonBean.code == 0) {
                                        ToastUtil.showToast(getApplicationContext(),
                                                Constants.ALLREADY_SEND_SMS_CODE);
                                        // The countdown starts only after a code 0 reply; a failed
                                        // send leaves the button enabled for another try.
                                        timer.start();
                                    } else {
                                        ToastUtil.showToast(LogoutPhoneActivity.this, commonBean.message);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });


                    }
                });
    }

    private void checkMobileCode() {
        JSONObject jsonObject = new JSONObject();
        // Leading and trailing spaces are trimmed before validation and before the code is sent.
        String verifyCode = et_check_code.getText().toString().trim();
        if (!StringUtil.isNotNull(verifyCode)) {
            ToastUtil.showToast(this, "验证码不能为空");
            return;
        }
        // Only a minimum length is checked: "123" is rejected, while "1234" or any longer text,
        // digits or not, is sent to the server.
        if (verifyCode.length() < 4) {
            ToastUtil.showToast(this, "请输入正确的验证码");
            return;
        }
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("mobileType", 1);
            jsonObject.put("verifyCode", verifyCode);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        Log.i("zhuds", "====验证验证码====");
        Request request = new Request.Builder()
                .url(SoftApplication.softApplication.getAppInfo().newserverTestAddress + "/uc/phoneNumberChangeOrCheck")
                .post(requestBody)
                .build();

        // The code is checked first, and the account is frozen only after this call returns code
        // 0; the freeze request repeats the same code.
        OKHelper.getInstance().okHttpClient.newCall(request)
                .enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String s = response.body().string();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Log.i("zhuds", "------验证验证码---成功----===" + s);

                                    CommonBean commonBean = GsonUtil.getGsonInfo().fromJson(
                                            s, CommonBean.class);
                                    if (commonBean.code == 0) {
                                       // verifyCode is a local that is never reassigned, which
                                       // lets the anonymous Runnable capture it and pass it on to
                                       // logoutAccount.
                                       logoutAccount(verifyCode);
                                    } else {
                                        ToastUtil.showToast(LogoutPhoneActivity.this, commonBean.message);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });


                    }
                });
    }

    /**
     * Freezes the account via "/uc/accountFrozen". On success logs out of IM and opens the success
     * screen with the mobile; this screen is not finished, so it stays beneath.
     */
    private void logoutAccount(String verifyCode) {

        // The body has the same three fields as the check request, so the server receives the code
        // that was just verified.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("mobileType", 1);
            jsonObject.put("verifyCode", verifyCode);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        Log.i("zhuds", "====冻结账号====");
        Request request = new Request.Builder()
                .url(SoftApplication.softApplication.getAppInfo().newserverTestAddress + "/uc/accountFrozen")
                .post(requestBody)
                .build();

        OKHelper.getInstance().okHttpClient.newCall(request)
                .enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String s = response.body().string();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Log.i("zhuds", "------冻结账号---成功----===" + s);

                                    CommonBean commonBean = GsonUtil.getGsonInfo().fromJson(
                                            s, CommonBean.class);
                                    if (commonBean.code == 0) {
                                        // The IM session is logged out only once the account
                                        // is frozen. The call is asynchronous, so navigation
                                        // below does not wait for it.
                                        V2TIMManager.getInstance().logout(new V2TIMCallback() {
                                            @Override
                                            public void onSuccess() {
                                                Log.i("imsdk", "success");

                                                // After a successful IM logout, the stored IM app
                                                // id, user id and signature are blanked so no stored
                                                // IM credentials remain.
                                                SharedPrefHelper.getInstance().setTencentImAppId("");
                                                SharedPrefHelper.getInstance().setTencentImUserId("");
                                                SharedPrefHelper.getInstance().setTencentImUserSign("");

                                            }

                                            @Override
                                            public void onError(int code, String desc) {
                                                // On error only a log line is written, and the
                                                // stored IM values stay as they were.
                                                Log.i("imsdk", "failure, code:" + code + ", desc:" + desc);

                                            }
                                        });
                                        // Reached right after the IM logout is requested, so the
                                        // success screen opens whatever the IM result turns out to
                                        // be.
                                        Intent intent = new Intent(LogoutPhoneActivity.this, LogoutSuccessActivity.class);
                                        intent.putExtra("mobile", mobile);
                                        startActivity(intent);
                                    } else {
                                        ToastUtil.showToast(LogoutPhoneActivity.this, commonBean.message);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });


                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise touch the
        // views of a destroyed screen; cancelling a timer that never started has no effect.
        timer.cancel();
    }
    /**
     * Counts down 60000 ms in 1000 ms steps. It is created as a field initializer, so it exists
     * before any click and before onDestroy cancels it.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds come from integer division, so 59999 ms left shows 59s and 999 ms shows 0s.
            btn_get_check_code.setText("重新发送" + "(" + (millisUntilFinished / 1000) + "s" + ")");
            // The button is disabled on every tick, so a second send cannot be started by tapping
            // during the countdown.
            btn_get_check_code.setEnabled(false);
            btn_get_check_code.setClickable(false);
            btn_get_check_code.setTextColor(Color.parseColor("#BBBBBB"));
        }

        @Override
        public void onFinish() {
            // When the 60 seconds run out, the button is enabled again and its label and green
            // colour are restored.
            btn_get_check_code.setEnabled(true);
            btn_get_check_code.setClickable(true);
            btn_get_check_code.setText("发送验证码");
            btn_get_check_code.setTextColor(Color.parseColor("#FF1FCC87"));


        }
    };
    @Override
    public String ActivityTAG() {
        return null;
    }
}
