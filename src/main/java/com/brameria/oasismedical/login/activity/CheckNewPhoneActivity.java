/*
 * Lets the user enter a new mobile number, get an SMS code for it and submit that code to switch
 * the account's number. Asking for a code first passes local format checks and then a word-captcha
 * dialog. Only the captcha's result sends the code request, and a success reply starts a 60-second
 * resend countdown on the send button. Submitting checks the number and code locally, shows a
 * loading dialog and posts the new number, the code, the account id and the current number. A zero
 * result code opens PhoneSuccessActivity with the new number. Both requests go through the shared
 * OkHttp client and post their UI work back to the main thread.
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

//换绑手机号新手机
public class CheckNewPhoneActivity extends BaseActivity {

    public TextView tv_title;
    public EditText et_phone, et_check_code;
    public LinearLayout ll_left;
    /**
     * Declared as a TextView although it acts as the send-code button; the countdown timer
     * rewrites its label, enabled state and colour.
     */
    public TextView btn_get_check_code;
    public Button btn_commit;
    /**
     * Assigned in dealLogicAfterInitView. The send-code branch of onClickEvent calls it, so that
     * step must have run before such a click arrives.
     */
    private WordCaptchaHelper wordCaptchaHelper;

    @Override
    public String ActivityTAG() {
        return null;
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_phone_new);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Registers this activity as the click listener for back, send-code and commit; their ids
        // are the cases onClickEvent switches on.
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);

        et_phone = (EditText) findViewById(R.id.et_phone);
        et_check_code = (EditText) findViewById(R.id.et_check_code);
        btn_get_check_code = (TextView) findViewById(R.id.btn_get_check_code);
        btn_commit = (Button) findViewById(R.id.btn_commit);

        ll_left.setOnClickListener(this);
        btn_get_check_code.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
    }

    @Override
    public void initView() {
        tv_title.setText("验证手机号");
    }


    @Override
    public void dealLogicAfterInitView() {
        // The captcha's result listener is the only place that calls sendMobileCode. The dialog is
        // hidden right after the request is enqueued, not when it completes.
        wordCaptchaHelper = new WordCaptchaHelper(this);
        wordCaptchaHelper.setOnResultListener(new WordCaptchaDialog.OnResultsListener() {
            @Override
            public void onResultsClick(String captchaVerification) {
                // The phone field is read again here, so the number sent is whatever the field
                // holds when the captcha is solved.
                sendMobileCode(et_phone.getText().toString().trim(),captchaVerification);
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
                // A tap that NoDoubleClickUtils reports as a repeat is ignored, so no second
                // captcha dialog opens.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    String phone = et_phone.getText().toString().trim();
                    if (StringUtil.isNullOrEmpty(phone)) {
                        showToast("请输入手机号码");
                        et_phone.requestFocus();
                        return;
                    }
                    // An empty or badly formatted number stops here with a toast and focus on the
                    // field, so the captcha dialog never opens for it.
                    if (!VerifyCheck.isMobilePhoneVerify(phone)) {
                        showToast("手机号格式不对");
                        et_phone.requestFocus();
                        return;
                    }
                    wordCaptchaHelper.getImageCaptcha(et_phone);
                }
                break;
            case R.id.btn_commit:
                // The commit branch repeats the number checks, using the Constants messages,
                // because the field may have changed since the code was sent.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    String phone = et_phone.getText().toString().trim();
                    String msgCode = et_check_code.getText().toString().trim();

                    if (StringUtil.isNullOrEmpty(phone)) {
                        showToast(Constants.NO_PHONE);
                        et_phone.requestFocus();
                        return;
                    }
                    if (!VerifyCheck.isMobilePhoneVerify(phone)) {
                        showToast(Constants.ERROR_PHONE);
                        et_phone.requestFocus();
                        return;
                    }
                    if (!StringUtil.isNotNull(msgCode)) {
                        ToastUtil.showToast(CheckNewPhoneActivity.this, "验证码不能为空");
                        return;
                    }
                    // Only a lower bound is enforced: "123" is rejected with a toast, while "1234"
                    // or anything longer goes to the server.
                    if (msgCode.length() < 4) {
                        ToastUtil.showToast(CheckNewPhoneActivity.this, "请输入正确的验证码");
                        return;
                    }
                    // The loading dialog shown here is dismissed in setMobile's callbacks, on a
                    // response or a failure.
                    DialogUtils.showLoadingDialog(CheckNewPhoneActivity.this, "加载中....");
                    setMobile(phone,msgCode);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs for 60 seconds with one tick per second. Only sendMobileCode starts it, and only after
     * a successful reply; onDestroy cancels it.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        public void onTick(long millisUntilFinished) {
            // The label shows whole seconds left, by integer division: with 45,500 ms remaining,
            // 45500 / 1000 gives 45, so the text ends "(45s)".
            btn_get_check_code.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
            btn_get_check_code.setEnabled(false);
            btn_get_check_code.setClickable(false);
            btn_get_check_code.setTextColor(Color.parseColor("#BBBBBB"));
        }

        // Turns the button back on and restores its original label and colour, so another code can
        // be requested.
        public void onFinish() {
            btn_get_check_code.setEnabled(true);
            btn_get_check_code.setClickable(true);
            btn_get_check_code.setText("发送验证码");
            btn_get_check_code.setTextColor(Color.parseColor("#FF1FCC87"));
        }
    };

    /**
     * Posts the change request with the new number and code. The account id and current number
     * come from the user info held by SoftApplication.
     */
    private void setMobile(String phone,String msgCode) {
        JSONObject jsonObject  =new JSONObject();
        try {
            jsonObject.put("mobile",phone);
            jsonObject.put("verifyCode",msgCode);
            jsonObject.put("accountId",SoftApplication.softApplication.getUserInfo().accountid);
            // The new-number screen sends mobileType 2, while CheckPhoneActivity sends 1 for the
            // current number to the same endpoints.
            jsonObject.put("mobileType",2);
            jsonObject.put("oldMobile",SoftApplication.softApplication.getUserInfo().mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Log.i("zhuds","====换绑手机号===="+jsonObject.toString());
        Request request = new Request.Builder().url(SoftApplication.softApplication.getAppInfo().newserverTestAddress+"/uc/phoneNumberChangeOrCheck ").post(body).build();
        // OkHttp calls these callbacks on a background thread, so each one moves its dialog and
        // toast work onto the UI thread.
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CheckNewPhoneActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissDialog();
                        ToastUtil.showToast(CheckNewPhoneActivity.this, "网络异常，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // OkHttp callbacks run off the main thread. The body is read here; the UI work and
                // toasts are posted back to the UI thread.
                final String result;
                try {
                    result = response.body().string();
                } catch (IOException e) {
                    // A failed body read takes the same path as a network failure: the loading
                    // dialog is dismissed and the network-error toast is shown.
                    onFailure(call, e);
                    return;
                }
                CheckNewPhoneActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            DialogUtils.dismissDialog();
                            Log.i("zhuds", "------换绑手机号---成功----===" + result);
                            CommonBean bean = GsonUtil.getGsonInfo().fromJson(result,CommonBean.class);
                            // Code 0 means success. Any other code shows the server's message and
                            // leaves the user on this screen to retry.
                            if (bean.code==0){
                                Intent intent = new Intent(CheckNewPhoneActivity.this,PhoneSuccessActivity.class);
                                // Passes the new number (the method's parameter, not the field
                                // re-read) to the success screen under the "phone" extra.
                                intent.putExtra("phone",phone);
                                startActivity(intent);
                            }else {
                                ToastUtil.showToast(CheckNewPhoneActivity.this,bean.message);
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
     * Asks the server to text a code to the new number. The captchaVerification string from the
     * word-captcha dialog goes along with the number.
     */
    private void sendMobileCode(String phone,String captchaVerification) {
        JSONObject jsonObject  =new JSONObject();
        try {
            jsonObject.put("mobile",phone);
            jsonObject.put("mobileType",2);
            jsonObject.put("captchaVerification",captchaVerification);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Log.i("zhuds","====换绑新手机发送验证码===="+jsonObject.toString());
        Request request = new Request.Builder().url(SoftApplication.softApplication.getAppInfo().newserverTestAddress+"/uc/phoneNumberChangeOrCheck/captcha").post(body).build();
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read on the callback thread before switching to the UI thread; the
                // string is captured in a final local for the Runnable.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            Log.i("zhuds", "------换绑新手机发送验证码---成功----===" + result);
                            CommonBean bean = GsonUtil.getGsonInfo().fromJson(result,CommonBean.class);
                            if (bean.code==0){
                                // The countdown starts only on code 0, so after a rejected request
                                // the button stays enabled for another try.
                                timer.start();
                                ToastUtil.showToast(CheckNewPhoneActivity.this.getApplicationContext(), Constants.ALLREADY_SEND_SMS_CODE);
                            }else {
                                ToastUtil.showToast(CheckNewPhoneActivity.this,bean.message);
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
        // Cancels the countdown so its ticks stop touching this activity's views after it is
        // destroyed.
        timer.cancel();
    }
}
