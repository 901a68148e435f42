/*
 * Shows the result screen after a payment. It reveals a login button and/or a return button
 * depending on whether the application holds user info, and shows the application's current
 * orderId through a formatted string resource. The return button closes the screen with a result
 * code: a logged-in user gets CLOSE_WEBVIEW and is sent on to GouKaJiLuActivity, and anyone else
 * gets 1. The login button opens WeiXinLoginActivity.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.login.bean.UserInfo;

public class PaySuccessActivity extends BaseActivity {
    private TextView tv_login, tv_return , tv_orderinfo;
    /**
     * Read once in dealLogicAfterInitView; onClickEvent branches on this snapshot rather than on
     * the application's current user.
     */
    private UserInfo userInfo;
    /** 返回给上一页的结果码 */
    public static final int CLOSE_WEBVIEW = 10086;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_paysuccess);

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this);
        tv_return = (TextView) findViewById(R.id.tv_return);
        tv_return.setOnClickListener(this);
        tv_orderinfo = (TextView) findViewById(R.id.tv_orderinfo);
    }

    @Override
    public void dealLogicAfterInitView() {
        userInfo = SoftApplication.softApplication.getUserInfo();
        // The return button is made visible in both branches; only the login button depends on the
        // missing user info.
        if (userInfo != null) {
            tv_return.setVisibility(View.VISIBLE);
        } else {
            tv_login.setVisibility(View.VISIBLE);
            tv_return.setVisibility(View.VISIBLE);
        }
        // When orderId is null or empty, tv_orderinfo keeps whatever text the layout gives it.
        if (StringUtil.isNotNull(SoftApplication.softApplication.orderId)) {
            String result = String.format(getResources().getString(R.string.orderinfo),SoftApplication.softApplication.orderId);
            tv_orderinfo.setText(result);
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                Intent intent = new Intent();
                // The login screen receives the extra "from" with value 4.
                intent.putExtra("from",4);
                intent.setClass(this, WeiXinLoginActivity.class);
                startActivity(intent);

                break;
            case R.id.tv_return:

                if (userInfo != null) {
                    // setResult is called before finish so the caller receives CLOSE_WEBVIEW; the
                    // logged-in path also opens the card-record screen before closing.
                    setResult(CLOSE_WEBVIEW);

                    // 已登录时跳转到购卡记录页
                    Intent intent1 = new Intent(this, GouKaJiLuActivity.class);
                    startActivity(intent1);
                    finish();

                } else {
                    // Without user info the caller receives result code 1 instead of
                    // CLOSE_WEBVIEW.
                    setResult(1);
                    finish();
                }

                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public String ActivityTAG() {
        return "PaySuccessActivity";
    }
}
