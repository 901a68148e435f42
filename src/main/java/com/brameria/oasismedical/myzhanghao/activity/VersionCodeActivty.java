/*
 * Shows the installed version name and lets the user check for an upgrade by tapping one row.
 * SoftApplication.getVersionUpgrade does the check and gets this screen as context, along with the
 * text for the case where the app is already up to date.
 */
package com.brameria.oasismedical.myzhanghao.activity;

import android.view.View;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;

/**
 * @Description <版本检测界面> <br>
 */
public class VersionCodeActivty extends BaseActivity {


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_version_code);
    }

    @Override
    public String ActivityTAG() {
        return "VersionCodeActivty";
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    TextView tv_code;

    @Override
    public void initView() {
        setTitle("检查更新");
        tv_code = (TextView) findViewById(R.id.tv_code);
        // The label is "V " followed by the version name that SoftApplication reports.
        tv_code.setText("V " + SoftApplication.softApplication.getAppVersionName());

        findViewById(R.id.rl_6).setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.rl_6:
                // The text passed here is the message for the case where no newer version exists.
                SoftApplication.softApplication.getVersionUpgrade(VersionCodeActivty.this, "当前已经是最新版本！");
                break;
        }
    }
}
