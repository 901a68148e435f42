/*
 * Runs a three-step password reset on one screen by switching between three panels: phone entry
 * (rl_find_password_root), SMS code entry (forget_password_root) and new password entry
 * (again_password_root). A valid phone number opens a word captcha through WordCaptchaHelper. The
 * captcha result triggers sendSmsCode, and a successful send sets isSms and shows the code panel
 * while a 60-second CountDownTimer locks the resend button. setCheckCode then posts the code; on
 * success it sets isThreeUi and shows the password panel, and setNetPassWord posts phone, code and
 * encoded password, closing the screen on a zero result code. onBackPressed reads the isSms and
 * isThreeUi flags to decide whether to step back one panel, ask before abandoning, or finish.
 */
package com.brameria.oasismedical.login.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.pridatec.oasismedical.util.NetUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.ToastUtil;
import com.pridatec.oasismedical.util.VerifyCheck;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.contant.Constants;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.helper.WordCaptchaHelper;
import com.brameria.oasismedical.login.request.GetSMSRequest;
import com.brameria.oasismedical.login.response.GetSmsCodeResponse;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.OKHelper;
import com.brameria.oasismedical.util.DialogUtils;
import com.brameria.oasismedical.util.DisplayUtil;
import com.brameria.oasismedical.util.MD5Util;
import com.brameria.oasismedical.util.PhoneCallUtil;
import com.lannorio.imagecaptcha.widget.WordCaptchaDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码，设置新密码界面
 */
public class ForgetPassWordActivity extends BaseActivity {
    private Button btn_login_again, btn_forget_next, btn_login_forget;
    private EditText et_password, et_check_code, et_phone, et_check_voice;
    private RelativeLayout again_password_root;
    private RelativeLayout forget_password_root;
    private ImageView iv_clearname, iv_clearname_sms;
    private TextView btn_get_check_code;
    private ImageView iv_back_forget, iv_back_sms, iv_back_again, iv_visiable_password;
    private RelativeLayout rl_find_password_root;
    /**
     * True while et_password shows plain text; only the visibility toggle in onClickEvent changes
     * it.
     */
    private boolean isPassVisiable;
    private LinearLayout ll_service, ll_service_password, ll_service_sms;
    /**
     * Optional phone number from the launching Intent under the key phone_forget; it prefills
     * et_phone when non-empty.
     */
    private String phone_forget;
    /**
     * Set once an SMS code has been sent successfully, and cleared when the user gives up in the
     * abandon dialog. While it is set, back asks before leaving, and the phone panel's button goes
     * straight to the password panel.
     */
    private boolean isSms = false;
    /**
     * Set only after setCheckCode gets result code 0; both the back key and iv_back_again clear it
     * and return to the code panel.
     */
    private boolean isThreeUi; // 忘记密码，检验验证码输入密码界面
    /**
     * Created in dealLogicAfterInitView, so the click branches that use it depend on that method
     * having run after initView.
     */
    private WordCaptchaHelper wordCaptchaHelper;
    private TextView tv_phone;

    @Override
    public void setContentLayout() {
        this.setContentView(R.layout.activity_forget_password);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void initView() {
        // May be null when the caller passed no number; StringUtil.isNotNull below skips the
        // prefill in that case.
        phone_forget = getIntent().getStringExtra("phone_forget");
        iv_back_forget = findViewById(R.id.iv_back_forget);
        et_phone = findViewById(R.id.et_phone);
        btn_login_forget = findViewById(R.id.btn_login_forget);
        rl_find_password_root = findViewById(R.id.rl_find_password_root);
        forget_password_root = findViewById(R.id.forget_password_root);
        again_password_root = findViewById(R.id.again_password_root);
        btn_forget_next = findViewById(R.id.btn_forget_next);
        iv_back_sms = findViewById(R.id.iv_back_sms);
        btn_get_check_code = findViewById(R.id.btn_get_check_code);
        et_check_code = findViewById(R.id.et_check_code);
        iv_back_again = findViewById(R.id.iv_back_again);
        et_password = findViewById(R.id.et_password);
        tv_phone = findViewById(R.id.tv_phone);
        iv_clearname = findViewById(R.id.iv_clearname);
        ll_service = findViewById(R.id.ll_service);
        iv_clearname_sms = findViewById(R.id.iv_clearname_sms);
        ll_service_password = findViewById(R.id.ll_service_password);
        ll_service_sms = findViewById(R.id.ll_service_sms);
        btn_get_check_code.setOnClickListener(this);
        btn_login_again = findViewById(R.id.btn_login_again);
        iv_visiable_password = findViewById(R.id.iv_visiable_password);
        iv_back_forget.setOnClickListener(this);
        iv_back_sms.setOnClickListener(this);
        btn_login_forget.setOnClickListener(this);
        btn_login_again.setOnClickListener(this);
        btn_forget_next.setOnClickListener(this);
        iv_back_again.setOnClickListener(this);
        iv_clearname.setOnClickListener(this);
        ll_service.setOnClickListener(this);
        iv_clearname_sms.setOnClickListener(this);
        ll_service_password.setOnClickListener(this);
        ll_service_sms.setOnClickListener(this);
        iv_visiable_password.setOnClickListener(this);
        // Opens the keyboard on the phone field when the screen appears, because the phone panel
        // is the first step shown.
        showSoftInputFromWindow(et_phone);
        if (StringUtil.isNotNull(phone_forget)) {
            et_phone.setText(phone_forget);
            CharSequence text = et_phone.getText();
            // Moves the cursor to the end of the prefilled number so typing appends to it; the
            // button gets the active background whatever the prefilled length.
            Selection.setSelection((Spannable) text, text.length());
            btn_login_forget.setBackgroundResource(R.drawable.bg_login_default);
        }


        // Only restyles the phone panel's button and never disables it: exactly 11 characters give
        // the active background and any other length the pressed one. The real format check runs
        // on click through VerifyCheck.
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 11) {
                    btn_login_forget.setBackgroundResource(R.drawable.bg_login_default);
                } else {
                    btn_login_forget.setBackgroundResource(R.drawable.bg_login_pressed);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    iv_clearname.setVisibility(View.VISIBLE);
                } else {
                    iv_clearname.setVisibility(View.INVISIBLE);
                }

            }
        });
        et_check_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The code panel's Next button is enabled only while the code field holds at least one
            // character, so an empty field cannot be submitted by tapping.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    btn_forget_next.setBackgroundResource(R.drawable.bg_login_default);
                    btn_forget_next.setEnabled(true);
                } else {
                    btn_forget_next.setBackgroundResource(R.drawable.bg_login_gray);
                    btn_forget_next.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon for the code field shows whenever it has any text.
                if (s.length() > 0) {
                    iv_clearname_sms.setVisibility(View.VISIBLE);
                } else {
                    iv_clearname_sms.setVisibility(View.INVISIBLE);
                }
            }
        });
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are removed by splitting on a space and joining the pieces, e.g. "ab c"
                // becomes "abc". setText then fires this watcher again with text that has no
                // spaces, and that nested call applies the button and icon rules in the else
                // branch.
                if (s.toString().contains(" ")) {
                    String[] st = s.toString().split(" ");
                    String str = "";
                    for (int i = 0; i < st.length; i++) {
                        str += st[i];
                    }
                    et_password.setText(str);
                    CharSequence text = et_password.getText();
                    // Puts the cursor back at the end of the text after it has been replaced.
                    Selection.setSelection((Spannable) text, text.length());
                } else {
                    // At least six characters (length greater than 5) enable the submit button;
                    // five or fewer keep it disabled with the pressed background.
                    if (s.length() > 5) {
                        btn_login_again.setBackgroundResource(R.drawable.bg_login_default);
                        btn_login_again.setEnabled(true);
                    } else {
                        btn_login_again.setBackgroundResource(R.drawable.bg_login_pressed);
                        btn_login_again.setEnabled(false);
                    }

                    // The show/hide password icon appears only when the password field has text.
                    if (s.length() > 0) {
                        iv_visiable_password.setVisibility(View.VISIBLE);
                    } else {
                        iv_visiable_password.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Deletes, in place, characters whose code lies between 19968 and 40959. Each
                // delete on the Editable notifies the watchers again.
                if (s.length() > 0) {
                    for (int i = 0; i < s.length(); i++) {
                        char a = s.charAt(i);
                        if (a >= 19968 && a <= 40959) { // 这个是unicode编码
                            s.delete(i, i + 1);

                        }
                    }
                }
                int length = s.length();
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        // The captcha result string becomes the captcha verification of the SMS request, and the
        // captcha view is hidden right after the request starts.
        wordCaptchaHelper=new WordCaptchaHelper(this);
        wordCaptchaHelper.setOnResultListener(new WordCaptchaDialog.OnResultsListener() {
            @Override
            public void onResultsClick(String results) {
                sendSmsCode(results);
                wordCaptchaHelper.hide();
            }
        });
    }

    @Override
    public String ActivityTAG() {
        return null;
    }

    @Override
    public void onClickEvent(View v) {
        // Every listener registered in initView routes here and is told apart by view id.
        switch (v.getId()) {
            case R.id.iv_back_forget:
                finish();
                break;
            case R.id.btn_login_forget: // 忘记密码
                // 下一步
                if (isSms) {
                    // Once a code has been sent, this button shows the password panel directly,
                    // without calling setCheckCode or setting isThreeUi.
                    rl_find_password_root.setVisibility(View.GONE);
                    forget_password_root.setVisibility(View.GONE);
                    again_password_root.setVisibility(View.VISIBLE);
                } else {
                    // Network, empty and format checks run before the captcha, so no captcha opens
                    // for a number that cannot be used. Each failure shows a toast and puts focus
                    // back on the phone field.
                    boolean isAvailable = NetUtil.isNetDeviceAvailable(SoftApplication.softApplication);
                    if (!isAvailable) {
                        showToast(R.string.network_is_not_available);
                        return;
                    }
                    String phone = et_phone.getText().toString().trim();
                    if (StringUtil.isNullOrEmpty(phone)) {
                        showToast("请输入手机号码");
                        et_phone.requestFocus();
                        return;
                    } else if (!VerifyCheck.isMobilePhoneVerify(phone)) {
                        showToast("手机号格式不对");
                        et_phone.requestFocus();
                        return;
                    }
                    // Only starts the captcha; its result listener, set in dealLogicAfterInitView,
                    // sends the SMS request.
                    wordCaptchaHelper.getImageCaptcha(et_phone);
                }
                break;
            case R.id.iv_back_sms:
                // The back arrow on the code panel shows the same abandon dialog that
                // onBackPressed shows while isSms is set.
                showPaiDuiDialog("接收验证码仅需数秒，您还差一步就将成功，确定要放弃？", "先放弃", "去完成");
                break;
            case R.id.btn_get_check_code: // 验证码
                // The resend path repeats the phone checks on et_phone, the field that sendSmsCode
                // reads, but passes the tv_phone label to the captcha helper.
                boolean isAvailable = NetUtil.isNetDeviceAvailable(SoftApplication.softApplication);
                if (!isAvailable) {
                    showToast(R.string.network_is_not_available);
                    return;
                }
                String phone = et_phone.getText().toString().trim();
                if (StringUtil.isNullOrEmpty(phone)) {
                    showToast("请输入手机号码");
                    et_phone.requestFocus();
                    return;
                } else if (!VerifyCheck.isMobilePhoneVerify(phone)) {
                    showToast("手机号格式不对");
                    et_phone.requestFocus();
                    return;
                }
                wordCaptchaHelper.getImageCaptcha(tv_phone);
                break;
            // Returns from the password panel to the code panel and clears isThreeUi, the same as
            // the back key does in that state.
            case R.id.iv_back_again:
                rl_find_password_root.setVisibility(View.GONE);
                forget_password_root.setVisibility(View.VISIBLE);
                again_password_root.setVisibility(View.GONE);
                isThreeUi = false;
                break;
            case R.id.btn_login_again: // 设置新密码
                // Only an empty trimmed password is rejected here, since the watcher already keeps
                // this button disabled below six characters. Phone and code are read again from
                // their fields and sent with the password.
                String phone1 = et_phone.getText().toString().trim();
                String check_code = et_check_code.getText().toString().trim();
                String new_password = et_password.getText().toString().trim();
                if (StringUtil.isNullOrEmpty(new_password)) {
                    showToast(Constants.NO_NEW_PSW);
                    et_phone.requestFocus();
                    return;
                }
                Log.i("zhuds", "==========check_code2========" + check_code);
                setNetPassWord(phone1, check_code, new_password);
                break;
            case R.id.btn_forget_next:
                // Checks the trimmed code again even though the watcher disables the button when
                // the field is empty, because a code made only of spaces becomes empty after trim.
                String phone2 = et_phone.getText().toString().trim();
                String check_code2 = et_check_code.getText().toString().trim();
                Log.i("zhuds", "==========check_code========" + check_code2);
                if (StringUtil.isNullOrEmpty(check_code2)) {
                    showToast(Constants.NO_CODE);
                    et_phone.requestFocus();
                    return;
                }
                setCheckCode(phone2, check_code2);
                break;
            case R.id.iv_visiable_password:
                // Swaps the icon, the transformation method and the flag together, then moves the
                // cursor back to the end of the text.
                if (isPassVisiable) {
                    iv_visiable_password.setImageResource(R.drawable.ic_password_visiable);
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());

                    isPassVisiable = false;
                } else {
                    iv_visiable_password.setImageResource(R.drawable.ic_password_gone);
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isPassVisiable = true;
                }
                CharSequence text = et_password.getText();
                Selection.setSelection((Spannable) text, text.length());
                break;
            case R.id.ll_service:
                // When the call permission is missing, checkPermission requests it and returns
                // false, so nothing is dialled here; on a grant, onRequestPermissionsResult places
                // the call itself.
                if (checkPermission()) {
                    try {
                        // ACTION_DIAL opens the dialer with the service number filled in rather
                        // than calling right away.
                        Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Constants.keFuPhone));
                        startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace(); // 打印错误日志
                    }
                }


                break;
            case R.id.iv_clearname:
                et_phone.setText("");
                break;
            case R.id.iv_clearname_sms:
                et_check_code.setText("");
                break;
            case R.id.ll_service_password:
                // Uses the same permission check as ll_service, but the call goes through
                // PhoneCallUtil.
                if (checkPermission()) {
                    try {
                        PhoneCallUtil.call(this, Constants.keFuPhone);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case R.id.ll_service_sms:
                if (checkPermission()) {
                    try {
                        PhoneCallUtil.call(this, Constants.keFuPhone);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    private void sendSmsCode(String captchaVerification) {
        String phone =et_phone .getText().toString().trim();
        // The countdown starts when the request is made, before any reply, so the resend button
        // stays locked even if sending fails; getLoginCaptchaCode starts it again on success.
        timer.start();
        GetSMSRequest request = new GetSMSRequest(phone);
        request.setCaptchaVerification(captchaVerification);
        // RequestMaker builds the framework request from GetSMSRequest, and getLoginCaptchaCode
        // sends it and handles the reply.
        getLoginCaptchaCode(RequestMaker.getInstance().getLoginForgetCaptchaCode(request));
    }

    // 设置新密码
    private void setNetPassWord(String phone2, String phone_code2, String phone_password2) {
        // Only the value returned by MD5Util.encode goes into the JSON body, never the typed
        // password.
        String md5Password = MD5Util.encode(phone_password2);
        // The loading dialog is closed on every path: network failure, unreadable body, and after
        // parsing on the UI thread.
        DialogUtils.showLoadingDialog(this, "加载中....");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phone2);
            jsonObject.put("verifyCode", phone_code2);
            jsonObject.put("password", md5Password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Posts to the same forgot-password path that setCheckCode uses; this call differs in
        // carrying the password field.
        Request request = new Request.Builder().url(SoftApplication.softApplication.getAppInfo().newserverTestAddress + "uc/forgot-password").post(body).build();
        Log.i("zhuds", "修改密码接口->url: " + request.url().toString());
        // enqueue runs the callbacks off the main thread, so every dialog, view and toast change
        // is posted through runOnUiThread.
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissDialog();
                        ToastUtil.showToast(ForgetPassWordActivity.this, "修改密码失败");
                        Log.i("zhuds", "----修改密码接口-----失败----===" + e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String str;
                try {
                    // The body is read on the background thread. A read error goes to onFailure,
                    // so the dialog still closes and the same failure toast appears.
                    str = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                ForgetPassWordActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissDialog();
                        try {
                            Log.i("zhuds", "------修改密码接口---成功----===" + str);
                            JSONObject json = new JSONObject(str);
                            int code = json.getInt("code");
                            // A zero code means the password was changed and closes the screen.
                            // Any other code shows the server's message, and a missing key or a
                            // non-JSON body falls to the catch with the generic toast.
                            if (code == 0) {
                                finish();
                            } else {
                                String message = json.getString("message");
                                ToastUtil.showToast(ForgetPassWordActivity.this, message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(ForgetPassWordActivity.this, "修改密码失败");
                        }
                    }
                });


            }
        });
    }

    // 忘记密码验证码验证
    private void setCheckCode(String phone, String phone_code) {
        // Verifies the code by posting only phone and code; on success it switches to the password
        // panel.
        DialogUtils.showLoadingDialog(this, "加载中....");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phone);
            jsonObject.put("verifyCode", phone_code);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Request request = new Request.Builder().url(SoftApplication.softApplication.getAppInfo().newserverTestAddress + "uc/forgot-password").post(body).build();
        Log.i("zhuds", "忘记密码检验验证码接口->url: " + request.url().toString() + "===========" + jsonObject.toString());
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissDialog();
                        ToastUtil.showToast(ForgetPassWordActivity.this, "验证码校验失败");
                        Log.i("zhuds", "----忘记密码检验验证码接口-----失败----===" + e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String str;
                try {
                    str = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissDialog();
                        try {
                            Log.i("zhuds", "------忘记密码检验验证码接口---成功----===" + str);
                            JSONObject json = new JSONObject(str);
                            int code = json.getInt("code");
                            if (code == 0) {
                                // Sets isThreeUi so that back returns to the code panel, then
                                // shows the password panel with focus in an emptied password
                                // field.
                                isThreeUi = true;
                                rl_find_password_root.setVisibility(View.GONE);
                                forget_password_root.setVisibility(View.GONE);
                                again_password_root.setVisibility(View.VISIBLE);
                                et_password.requestFocus();
                                et_password.setText("");
                            } else {
                                String message = json.getString("message");
                                ToastUtil.showToast(ForgetPassWordActivity.this, message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(ForgetPassWordActivity.this, "验证码校验失败");
                        }
                    }
                });

            }
        });
    }

    private void getLoginCaptchaCode(com.brameria.oasismedical.framework.network.Request request) {
        // Both callbacks below close this loading dialog.
        DialogUtils.showLoadingDialog(this, "加载中...");
        getNetWorkDate(request, new OnNetWorkComplete<GetSmsCodeResponse>() {

            @Override
            public void onNetError(String result) {
                showToast(result);
                DialogUtils.dismissDialog();
            }

            @Override
            public void onComplete(GetSmsCodeResponse response) {
                DialogUtils.dismissDialog();
                // A null response only closes the dialog and shows no message. The result code is
                // compared as the string "0".
                if (null != response) {
                    if ("0".equals(response.code)) {
                        ToastUtil.showToast(getApplicationContext(), Constants.ALLREADY_SEND_SMS_CODE);
                        // Starts again the countdown that sendSmsCode already began, so the 60
                        // seconds run from the confirmed send.
                        timer.start();
                        String phone = et_phone.getText().toString().trim();
                        // Marks the SMS step as reached and shows the code panel with an empty,
                        // focused code field and the number copied into tv_phone.
                        isSms = true;
                        rl_find_password_root.setVisibility(View.GONE);
                        forget_password_root.setVisibility(View.VISIBLE);
                        et_check_code.requestFocus();
                        showSoftInputFromWindow(et_check_code);
                        et_check_code.setText("");
                        tv_phone.setText(phone);
                    } else {
                        ToastUtil.showToast(ForgetPassWordActivity.this, response.message);
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks do not touch this screen's views after it is
        // destroyed.
        timer.cancel();
    }

    @Override
    public void onBackPressed() {
        // Back moves one step at a time: from the password panel to the code panel, from the code
        // panel to the abandon dialog, and from the phone panel out of the screen.
        if (isThreeUi) {
            rl_find_password_root.setVisibility(View.GONE);
            forget_password_root.setVisibility(View.VISIBLE);
            again_password_root.setVisibility(View.GONE);
            isThreeUi = false;
        } else if (isSms) {
            showPaiDuiDialog("接收验证码仅需数秒，您还差一步就将成功，确定要放弃？", "先放弃", "去完成");
        } else {
            finish();
            super.onBackPressed();
        }

    }

    // 倒计时提示
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        // The timer runs 60000 ms with a tick every 1000 ms. Each tick shows the whole seconds
        // left, e.g. 45300 ms gives 45s, and keeps the send button disabled and greyed.
        @Override
        public void onTick(long millisUntilFinished) {
            btn_get_check_code.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
            btn_get_check_code.setEnabled(false);
            btn_get_check_code.setClickable(false);
            btn_get_check_code.setBackgroundResource(R.drawable.shape_login_code_bg);
            btn_get_check_code.setTextColor(Color.parseColor("#BBBBBB"));
        }

        @Override
        public void onFinish() {
            // After the last tick the button is enabled again and styled for sending a new code.
            btn_get_check_code.setEnabled(true);
            btn_get_check_code.setClickable(true);
            btn_get_check_code.setText("发送验证码");
            btn_get_check_code.setTextColor(Color.parseColor("#32BF8B"));
            btn_get_check_code.setBackgroundResource(R.drawable.shape_login_code_bg2);
        }
    };

    private void showPaiDuiDialog(String detail, String off, String confirm) {
        // Builds a centred 320 by 180 dp dialog that a touch outside it does not close.
        final Dialog dialog = new Dialog(this, R.style.dialog_cancle_order);
        View view2 = View.inflate(this, R.layout.activity_dialog_common, null);
        dialog.setContentView(view2);
        dialog.setCanceledOnTouchOutside(false);

        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtil.dip2px(this, 320);
        lp.height = DisplayUtil.dip2px(this, 180);
        dialogWindow.setAttributes(lp);

        dialogWindow.setGravity(Gravity.CENTER);

        TextView tv_quxiao = view2.findViewById(R.id.tv_quxiao);
        TextView tv_ok = view2.findViewById(R.id.tv_ok);
        TextView tv_cotent = view2.findViewById(R.id.tv_cotent);
        tv_quxiao.setText(off);
        tv_ok.setText(confirm);
        tv_cotent.setText(detail);

        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Giving up returns to the phone panel and clears isSms, so the next tap on that
                // panel's button goes through the captcha again.
                dialog.dismiss();
                rl_find_password_root.setVisibility(View.VISIBLE);
                forget_password_root.setVisibility(View.GONE);
                isSms = false;

            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continuing only closes the dialog and leaves the code panel on screen.
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    //检查打电话权限
    private boolean checkPermission() {
        // 兼容android6.0以上版本的系统权限问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //创建  需要申请的权限  的 集合
            List<String> permissions = new ArrayList<>();
            //如果没有打电话权限就添加到集合中
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Only CALL_PHONE is ever requested, which is why the result handler expects
                // exactly one grant result.
                permissions.add(Manifest.permission.CALL_PHONE);
            }
            //如果集合中没东西,就不需要申请权限了
            if (permissions.size() != 0) {
                // The request code 4*1024 is matched again in onRequestPermissionsResult.
                // Returning false stops the caller from dialling now.
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        4*1024);
                return false;
            }
        }
        // Below Android 6.0, permissions are granted at install time, so this returns true without
        // any check.
        return true;//默认的值为true,表示有权限
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //判断权限回调的标识码
        if (requestCode == 4 * 1024) {
            //grantResults 数组中存放的是授权成功还是失败
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // On a grant, the call is placed here with ACTION_CALL rather than through the
                // tapped button's own path. A cancelled request gives an empty result array and
                // falls to the refusal toast.
                try {
                    Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Constants.keFuPhone));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace(); // 打印错误日志
                }
            } else {
                //返回了failure则提示
                ToastUtil.showToast(this, "用户没有允许拨打电话权限，使用会受到限制！");

            }
        }
    }

    /**
     * 弹出键盘
     */
    public void showSoftInputFromWindow(EditText editText) {
        // Makes the field focusable and focused, then asks the window to show the keyboard through
        // its soft input mode.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
