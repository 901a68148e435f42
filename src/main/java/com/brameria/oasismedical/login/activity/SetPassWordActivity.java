/*
 * Lets the user add a password to the account whose phone number is stored in SharedPrefHelper. A
 * text watcher keeps the field free of spaces and of characters from 0x4e00 to 0x9fff, and enables
 * submit only at six or more characters. It also shows the visibility toggle once the field has
 * text. Submit checks the network, MD5-hashes the password and posts it as JSON with the phone
 * number to "uc/supplement-password" through the shared OKHelper client. The reply is handled on
 * the UI thread: code 0 stores the same hash locally and closes the screen, and any other code
 * shows the server's message. A service row dials Constants.keFuPhone, asking for CALL_PHONE at
 * runtime first when needed.
 */
package com.brameria.oasismedical.login.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import com.pridatec.oasismedical.util.NetUtil;
import com.pridatec.oasismedical.util.ToastUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.contant.Constants;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.OKHelper;
import com.brameria.oasismedical.util.DialogUtils;
import com.brameria.oasismedical.util.MD5Util;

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

public class SetPassWordActivity extends BaseActivity {
    private Button btn_login_register;
    private ImageView iv_back_register_password;
    private EditText et_set_password;
    private ImageView iv_visiable_password;
    private boolean isPassWord;
    /**
     * True once the toggle has switched the field to plain text; it starts false and is flipped on
     * every tap of the eye icon.
     */
    private boolean isPassVisiable;
    private LinearLayout ll_service_set;

    @Override
    public String ActivityTAG() {
        return null;
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_set_password);
    }

    @Override
    public void initView() {
        iv_back_register_password = (ImageView) findViewById(R.id.iv_back_register_password);
        et_set_password = (EditText) findViewById(R.id.et_set_password);
        btn_login_register = (Button) findViewById(R.id.btn_login_register);
        iv_visiable_password = (ImageView) findViewById(R.id.iv_visiable_password);
        ll_service_set = (LinearLayout) findViewById(R.id.ll_service_set);
        iv_back_register_password.setOnClickListener(this);
        btn_login_register.setOnClickListener(this);
        iv_visiable_password.setOnClickListener(this);
        ll_service_set.setOnClickListener(this);
        et_set_password.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are stripped by rebuilding the text, for example "ab c" splits to
                // ["ab","c"] and becomes "abc". setText fires this watcher again with the cleaned
                // text, and that pass goes to the else branch and updates the button.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    et_set_password.setText(str1);
                    Editable etable = et_set_password.getText();
                    // setText puts the caret at the start, so it is moved back to the end to let
                    // typing continue.
                    Selection.setSelection(etable, etable.length());
                } else {
                    // More than 5 means at least 6 characters: "12345" leaves submit disabled and
                    // greyed, "123456" enables it.
                    if (s.length() > 5) {
                        btn_login_register.setBackgroundResource(R.drawable.bg_login_default);
                        btn_login_register.setEnabled(true);
                    } else {
                        btn_login_register.setBackgroundResource(R.drawable.bg_login_pressed);
                        btn_login_register.setEnabled(false);
                    }
                    // The eye icon shows only while there is text to reveal.
                    if (s.length() > 0) {
                        iv_visiable_password.setVisibility(View.VISIBLE);
                    } else {
                        iv_visiable_password.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    for (int i = 0; i < s.length(); i++) {
                        char c2 = s.charAt(i);
                        // Any char from 0x4e00 to 0x9fff inclusive is deleted in place. Editing
                        // the Editable here fires the watcher again.
                        if (c2 >= 0x4e00 && c2 <= 0x9fff) {
                            s.delete(i, i + 1);
                        }
                    }
                }
            }
        });
        // Focuses the field and requests the keyboard as soon as the view is built.
        showSoftInputFromWindow(et_set_password);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void dealLogicAfterInitView() {
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back_register_password:
                finish();
                break;
            case R.id.btn_login_register:
                // Without a network device no request is made and the field is left untouched.
                if (!NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
                    showToast(R.string.network_is_not_available);
                    return;
                }
                // 获取手机号
                String phone = SharedPrefHelper.getInstance().getPhoneNumber();
                // 获取密码
                String phone_password = et_set_password.getText().toString().trim();
                // The phone number comes from preferences, not from this screen. An empty trimmed
                // password stops here with a toast and sends nothing.
                if (TextUtils.isEmpty(phone_password)) {
                    showToast("密码不能为空");
                    return;
                }
                setNetPassWord(phone, phone_password);
                break;
            case R.id.iv_visiable_password:
                // Each tap swaps between masked and plain text and sets the icon to match the new
                // state.
                if (isPassVisiable) {
                    iv_visiable_password.setImageResource(R.drawable.ic_password_visiable);
                    et_set_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isPassVisiable = false;
                } else {
                    iv_visiable_password.setImageResource(R.drawable.ic_password_gone);
                    et_set_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isPassVisiable = true;
                }
                Editable etable = et_set_password.getText();
                // Changing the transformation method can move the caret, so it is put back at the
                // end.
                Selection.setSelection(etable, etable.length());
                break;
            case R.id.ll_service_set:
                // On Android 6.0 and up without CALL_PHONE, checkPermission starts a permission
                // request and returns false. The call is then placed from
                // onRequestPermissionsResult instead of here.
                if (checkPermission()) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + Constants.keFuPhone);
                        intent.setData(data);
                        startActivity(intent);
                    } catch (Exception e) {
                        // A failed call launch is only printed; the user sees nothing.
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    // 网络设置密码
    public String userString;
    /**
     * Only the MD5 hash leaves the device, and the same hash is what gets saved locally on
     * success. The loading dialog opened here is dismissed on both the failure and the response
     * path.
     */
    private void setNetPassWord(final String phone, final String phone_password) {
        final String pass_word = MD5Util.encode(phone_password);
        DialogUtils.showLoadingDialog(this, "加载中....");
        JSONObject postJsonObj = new JSONObject();
        // A JSONException is only printed, and the request is still sent with whatever fields were
        // added.
        try {
            postJsonObj.put("mobile", phone);
            postJsonObj.put("password", pass_word);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json");
        RequestBody postBody = RequestBody.create(JSON, postJsonObj.toString());
        // The endpoint path is appended directly to the newserverTestAddress base from the app
        // info.
        Request request = new Request.Builder()
                .url(SoftApplication.softApplication.getAppInfo().newserverTestAddress + "uc/supplement-password")
                .post(postBody)
                .build();
        Log.i("appdev", "设置密码接口->url: " + request.url().toString());
        // enqueue runs its callbacks on an OkHttp background thread, which is why every dialog and
        // toast change is posted back with runOnUiThread.
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissDialog();
                        ToastUtil.showToast(SetPassWordActivity.this, "设置密码失败");
                        Log.i("appdev", "----设置密码接口-----失败----===" + e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on the background thread before switching threads, since
                // reading it is blocking I/O. If that read fails, string stays null and parsing
                // below throws, so only the dialog dismissal happens.
                String body = null;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final String string = body;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissDialog();
                        try {
                            Log.i("appdev", "------设置密码接口---成功----===" + string);
                            JSONObject jsonObject = new JSONObject(string);
                            // Code 0 means success. A missing "code" or "message" field throws
                            // JSONException, which the catch below only prints.
                            if (jsonObject.getInt("code") == 0) {
                                SharedPrefHelper.getInstance().setPassword(pass_word);
                                ToastUtil.showToast(SetPassWordActivity.this, "完善密码成功");
                                finish();
                            } else {
                                String message = jsonObject.getString("message");
                                ToastUtil.showToast(SetPassWordActivity.this, message);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    // 让输入框得到焦点
    public void showSoftInputFromWindow(EditText editText) {
        // Both focus flags are set so requestFocus succeeds even if the layout made the field
        // non-focusable.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // ALWAYS_VISIBLE asks for the keyboard whenever this window gains focus, not only on first
        // show.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
    /**
     * 解决android 6.0以上拨打电话的权限问题
     */
    private boolean checkPermission() {
        // Below Android 6.0 the permission is granted at install time, so this returns true
        // without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CALL_PHONE);
            }
            if (!permissionList.isEmpty()) {  //如果List不为空，说明有相应的权限没有获取
                String[] permissions = permissionList.toArray(new String[permissionList.size()]);
                // The request code 0x1000 links this request to the check in
                // onRequestPermissionsResult. Returning false stops the caller from dialing right
                // now.
                ActivityCompat.requestPermissions(this, permissions, 0x1000);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so a grant yields exactly one result. An empty array,
        // as when the prompt is dismissed, falls to the denial toast.
        if (requestCode == 0x1000) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + Constants.keFuPhone);
                    intent.setData(data);
                    // Dials the same number as the click handler, so granting the permission
                    // completes the tap that asked for it.
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.showToast(SetPassWordActivity.this, "用户没有允许拨打电话权限，使用会受到限制！");
            }
        }
    }

}
