/*
 * Runs the first step of account cancellation. It shows the mobile number from the "mobile" extra,
 * offers the cancellation agreement as a web page, and on confirm posts the current account id to
 * the wallet endpoint. The reply is parsed as a CommonBean on the main thread. A success code with
 * data "0" opens LogoutPhoneActivity with the same mobile, any other data opens
 * LogoutFailActivity, and a non-zero code shows the server message. initView reads the mobile that
 * dealLogicBeforeInitView stored, so it depends on that hook running first.
 */
package com.brameria.oasismedical.login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.ToastUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.main.bean.CommonBean;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.OKHelper;
import com.brameria.oasismedical.util.GsonUtil;
import com.brameria.oasismedical.util.NoDoubleClickUtils;
import com.brameria.oasismedical.util.StatusBarUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutActivity extends BaseActivity {
    public TextView tv_title;
    public LinearLayout ll_left;
    public TextView tv_phome;
    /**
     * Set from the intent in dealLogicBeforeInitView and passed on unchanged to
     * LogoutPhoneActivity; it is null when the caller sends no "mobile" extra.
     */
    private String mobile;
    public LinearLayout ll_agree;
    public Button btn_commit;


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_logout);
    }

    @Override
    public void dealLogicBeforeInitView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        tv_phome = (TextView) findViewById(R.id.tv_phome);
        ll_agree = (LinearLayout) findViewById(R.id.ll_agree);
        btn_commit = (Button) findViewById(R.id.btn_commit);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FF0CC28B"));
        mobile = getIntent().getStringExtra("mobile");
        // The activity itself is registered as the listener for the back area, the confirm button
        // and the agreement link, and all three ids are handled in onClickEvent.
        ll_left.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        ll_agree.setOnClickListener(this);
    }

    @Override
    public void initView() {
        String phone = StringUtil.getPhone(mobile);
        tv_phome.setText(phone);
        tv_title.setText("验证手机号");
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_commit:
                // The wallet request is sent only when NoDoubleClickUtils does not report a
                // repeated tap; a tap reported as a repeat sends nothing.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    getIsLogout();
                }

                break;
            case R.id.ll_agree:
                Intent intent = new Intent(this, WebActivityForHome.class);
                // The agreement page address is the app info's e_address with "/cancellation"
                // appended, handed to WebActivityForHome in the "webInfo" extra.
                intent.putExtra("webInfo", softApplication.getAppInfo().e_address + "/cancellation");
                startActivity(intent);
                break;

        }
    }

    private void getIsLogout() {
        // Reads the account id from the in-memory user info; a null from getUserInfo() would throw
        // a NullPointerException here, so a logged-in user is assumed.
        String accountid = SoftApplication.softApplication.getUserInfo().accountid;
        JSONObject jsonObject = new JSONObject();
        try {
            // With a null accountid, JSONObject.put stores nothing, so the body sent is just an
            // empty JSON object.
            jsonObject.put("accountId", accountid);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Posts the JSON to "/base/balance/getWallet" under the server address from the app info;
        // the reply decides whether cancellation may continue.
        Request request = new Request.Builder()
                .url(SoftApplication.softApplication.getAppInfo().newserverTestAddress + "/base/balance/getWallet")
                .post(requestBody)
                .build();

        // enqueue returns at once and the result arrives later through the callback, so
        // getIsLogout itself changes nothing on screen.
        OKHelper.getInstance().okHttpClient.newCall(request)
                .enqueue(new Callback() {

                    // A network failure is ignored: no message is shown and the user stays on this
                    // screen.
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The OkHttp callback runs on a worker thread; views, toasts and
                        // startActivity need the main thread, hence the hop. The body is read
                        // here on the worker thread, before the hop.
                        final String s = response.body().string();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Any parse failure or a null data field lands in
                                // this catch and is only printed, leaving the screen unchanged.
                                try {
                                    Log.i("zhuds", "------是否可注销---成功----===" + s);

                                    CommonBean commonBean = GsonUtil.getGsonInfo().fromJson(
                                            s, CommonBean.class);
                                    // Only code 0 goes on to inspect the data field; any other
                                    // code shows the server's message and keeps this screen.
                                    if (commonBean.code == 0) {

                                        if (commonBean.data.equals("0")) {
                                            //为"0"时进行下一个页面，否则提示注销失败
                                            Intent intent = new Intent(LogoutActivity.this, LogoutPhoneActivity.class);
                                            // Forwards the mobile so the next screen can show it
                                            // and request the SMS code for it; this screen is not
                                            // finished and stays beneath.
                                            intent.putExtra("mobile", mobile);
                                            startActivity(intent);
                                        } else {
                                            // The failure screen receives no extras.
                                            Intent intent = new Intent(LogoutActivity.this, LogoutFailActivity.class);
                                            startActivity(intent);
                                        }
                                    } else {
                                        ToastUtil.showToast(LogoutActivity.this, commonBean.message);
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
    public String ActivityTAG() {
        return null;
    }
}
