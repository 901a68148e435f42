/*
 * Shows the end screen for a cancellation the server refused. It sets the title and status bar
 * colour, and its only handled click is the back area, which finishes it and returns to the screen
 * beneath.
 */
package com.brameria.oasismedical.login.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.util.StatusBarUtil;

public class LogoutFailActivity extends BaseActivity {
    public TextView tv_title;
    public LinearLayout ll_left;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_logout_fail);
    }

    @Override
    public void dealLogicBeforeInitView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);

        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FF0CC28B"));
        // The back area is the only view given a click listener, so onClickEvent handles just that
        // id.
        ll_left.setOnClickListener(this);
    }

    @Override
    public void initView() {
        tv_title.setText("注销账号");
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
        }
    }

    @Override
    public String ActivityTAG() {
        return null;
    }
}
