/*
 * This is the first step of changing the phone number: the user proves control of the current
 * number, which arrives as the "mobile" intent extra. Tapping send checks that number and shows a
 * word captcha. Once the captcha is solved, the code asks the server to text a code and starts a
 * 60-second resend countdown on success. Submitting checks the typed code's length, shows a
 * loading dialog and posts the number and code. A zero result code opens CheckNewPhoneActivity,
 * where the new number is entered. Both requests use the shared OkHttp client and return to the
 * main thread for UI updates.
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
import com.pridatec.oasismedical.util.VerifyCheck;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.contant.Constants;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.login.helper.WordCaptchaHelper;
import com.brameria.oasismedical.main.bean.CommonBean;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.OKHelper;
import com.brameria.oasismedical.util.DialogUtils;
import com.brameria.oasismedical.util.GsonUtil;
import com.brameria.oasismedical.util.NoDoubleClickUtils;
import com.lannorio.imagecaptcha.widget.WordCaptchaDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//换绑手机号老手机
public class CheckPhoneActivity extends BaseActivity {

    public TextView tv_title, tv_phone;
    public EditText et_check_code;
    public LinearLayout ll_left;
    public TextView btn_get_check_code;
    public Button btn_commit;
    /**
     * The current number, taken unchanged from the launching intent. It is used for the display,
     * the code request and the verification request.
     */
    private String mobile;
    private WordCaptchaHelper wordCaptchaHelper;

    @Override
    public String ActivityTAG() {
        return null;
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_phone_check);
    }

    @Override
    public void dealLogicBeforeInitView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);

        tv_phone = (TextView) findViewById(R.id.tv_phone);
        btn_get_check_code = (TextView) findViewById(R.id.btn_get_check_code);
        et_check_code = (EditText) findViewById(R.id.et_check_code);
        btn_commit = (Button) findViewById(R.id.btn_commit);
        // Read from the intent before initView runs, because initView formats this value for
        // tv_phone.
        mobile = getIntent().getStringExtra("mobile");
        ll_left.setOnClickListener(this);
        btn_get_check_code.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // StringUtil.getPhone formats the stored number for display only; the raw value is what
        // gets sent to the server.
        String phone = StringUtil.getPhone(mobile);
        tv_title.setText("验证手机号");
        tv_phone.setText(phone);
    }


    @Override
    public void dealLogicAfterInitView() {
        wordCaptchaHelper = new WordCaptchaHelper(this);
        wordCaptchaHelper.setOnResultListener(new WordCaptchaDialog.OnResultsListener() {
            @Override
            public void onResultsClick(String captchaVerification) {
                // When the captcha is solved, the code request is sent for the stored number, and
                // the captcha dialog is hidden right after it is enqueued.
                getMobile(captchaVerification);
                wordCaptchaHelper.hide();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_get_check_code:
                // This screen has no number input, so these checks apply to the number passed in
                // through the intent. A missing or bad value only shows a toast.
                if (StringUtil.isNullOrEmpty(mobile)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!VerifyCheck.isMobilePhoneVerify(mobile)) {
                    showToast("手机号格式不对");
                    return;
                }
                // The captcha helper gets the number string here, whereas the new-number screen
                // passes its EditText.
                wordCaptchaHelper.getImageCaptcha(mobile);
                break;
            case R.id.btn_commit:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    String smsCode = et_check_code.getText().toString().trim();
                    if (!StringUtil.isNotNull(smsCode)) {
                        ToastUtil.showToast(CheckPhoneActivity.this, "验证码不能为空");
                        return;
                    }
                    // The code must be at least 4 characters: "12" fails with a toast, "123456"
                    // passes. There is no upper bound in this check.
                    if (smsCode.length() < 4) {
                        ToastUtil.showToast(CheckPhoneActivity.this, "请输入正确的验证码");
                        return;
                    }
                    DialogUtils.showLoadingDialog(CheckPhoneActivity.this, "加载中....");
                    // checkMobileCode reads the code field again itself; the loading dialog shown
                    // above is dismissed only in its callbacks.
                    checkMobileCode();

                }
                break;
            default:
                break;
        }
    }

    //重新发送
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        public void onTick(long millisUntilFinished) {
            // The remaining time is shown in whole seconds: 30,900 ms gives 30900 / 1000 = 30,
            // shown as "(30s)". The button stays disabled throughout.
            btn_get_check_code.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
            btn_get_check_code.setEnabled(false);
            btn_get_check_code.setClickable(false);
            btn_get_check_code.setTextColor(Color.parseColor("#BBBBBB"));
        }

        // Enables the button again and restores its label and colour, so another code can be
        // requested.
        public void onFinish() {
            btn_get_check_code.setEnabled(true);
            btn_get_check_code.setClickable(true);
            btn_get_check_code.setText("发送验证码");
            btn_get_check_code.setTextColor(Color.parseColor("#FF1FCC87"));
        }
    };

    /**
     * Sends the code request for the current number, with the captcha verification string and
     * mobileType 1.
     */
    private void getMobile(String captchaVerification) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("mobileType", 1);
            jsonObject.put("captchaVerification",captchaVerification);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Log.i("zhuds","====换绑发送验证码===="+jsonObject.toString());
        Request request = new Request.Builder().url(SoftApplication.softApplication.getAppInfo().newserverTestAddress+"/uc/phoneNumberChangeOrCheck/captcha").post(body).build();
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's background thread; only parsing and toasts run on
                // the UI thread.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            Log.i("zhuds", "------换绑发送验证码---成功----===" + result);
                            CommonBean bean = GsonUtil.getGsonInfo().fromJson(result, CommonBean.class);
                            if (bean.code == 0) {
                                // 验证码发送成功
                                timer.start();
                                ToastUtil.showToast(CheckPhoneActivity.this, Constants.ALLREADY_SEND_SMS_CODE);
                            } else {
                                ToastUtil.showToast(CheckPhoneActivity.this,bean.message);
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
     * Posts the current number and the typed code to the verification endpoint, the one
     * CheckNewPhoneActivity later uses with mobileType 2.
     */
    private void checkMobileCode() {
        JSONObject jsonObject = new JSONObject();
        String smsCode = et_check_code.getText().toString().trim();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("mobileType", 1);
            jsonObject.put("verifyCode", smsCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Log.i("zhuds","====验证验证码===="+jsonObject.toString());
        Request request = new Request.Builder().url(SoftApplication.softApplication.getAppInfo().newserverTestAddress+"/uc/phoneNumberChangeOrCheck").post(body).build();
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures dismiss the loading dialog and show a retry toast; both calls
                // must run on the UI thread.
                CheckPhoneActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissDialog();
                        ToastUtil.showToast(CheckPhoneActivity.this, "网络异常，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result;
                try {
                    result = response.body().string();
                } catch (IOException e) {
                    // A failed body read is routed through onFailure, so the dialog is dismissed
                    // and the same network toast appears.
                    onFailure(call, e);
                    return;
                }

                CheckPhoneActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The dialog is dismissed before parsing, so a parse exception caught
                            // below still leaves the screen usable.
                            DialogUtils.dismissDialog();
                            Log.i("zhuds", "------验证验证码---成功----===" + result);
                            CommonBean bean = GsonUtil.getGsonInfo().fromJson(result, CommonBean.class);
                            if (bean.code == 0) {
                                // 跳转输入新手机号页面
                                Intent intent = new Intent(CheckPhoneActivity.this, CheckNewPhoneActivity.class);
                                startActivity(intent);
                            }else {
                                ToastUtil.showToast(CheckPhoneActivity.this,bean.message);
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
        // Stops the countdown so its callbacks no longer update the send button after the activity
        // is destroyed.
        timer.cancel();
    }
}
