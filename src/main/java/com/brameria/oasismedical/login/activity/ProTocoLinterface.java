/*
 * Android screen that displays the user agreement layout. Another activity opens it through the
 * static launcher, and the base-class hooks set its layout and titles.
 */
package com.brameria.oasismedical.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;

public class ProTocoLinterface extends BaseActivity {
    /**
     * Opens this screen from the given activity with an explicit intent that carries no extras.
     */
    public static void sendYiTu(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, ProTocoLinterface.class);
        context.startActivity(intent);
    }
    @Override
    public String ActivityTAG() {
        // Supplies no tag string to the base class.
        return null;
    }
    @Override
    public void setContentLayout() {
        setContentView(R.layout.zhuce_xieyi_jiemian);
        showTitle(this,"用户协议");
    }
    @Override
    public void initView() {
        // Sets the activity title to a different text than the one passed to showTitle.
        setTitle("协议简介");
    }
    @Override
    public void dealLogicBeforeInitView() {
    }
    @Override
    public void dealLogicAfterInitView() {
    }
    @Override
    public void onClickEvent(View v) {
    }
}
